/*
 * Configurable step wired into a chain: setConsumer names the next step and setProducer links the
 * previous one.
 */
package ru.mivero.pipeline;

public interface IPipelineStep extends IConfigurable {
    RC setConsumer(IConsumer consumer);

    RC setProducer(IProducer producer);
}
