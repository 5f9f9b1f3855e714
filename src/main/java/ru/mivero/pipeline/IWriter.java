/*
 * Last step: it consumes from a producer and is given a file output stream, with no consumer of
 * its own.
 */
package ru.mivero.pipeline;

import java.io.FileOutputStream;

public interface IWriter extends IPipelineStep, IConsumer {
    RC setOutputStream(FileOutputStream fout);
}
