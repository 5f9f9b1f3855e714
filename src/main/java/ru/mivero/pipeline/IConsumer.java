package ru.mivero.pipeline;

/**
 * A producer calls execute to make the next step process the current data, and gets back an RC
 * status.
 */
public interface IConsumer {
    RC execute();
}
