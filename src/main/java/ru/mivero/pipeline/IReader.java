/*
 * First step: a producer and consumer that takes its data from a file input stream instead of a
 * previous step.
 */
package ru.mivero.pipeline;

import java.io.FileInputStream;

public interface IReader extends IPipelineStep, IConsumer, IProducer {
    RC setInputStream(FileInputStream fin);
}
