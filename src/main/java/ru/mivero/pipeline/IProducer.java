/*
 * Producer side of type agreement: lists output types and returns a mediator that supplies data in
 * the chosen type.
 */
package ru.mivero.pipeline;

public interface IProducer {
    TYPE[] getOutputTypes();

    IMediator getMediator(TYPE type);
}
