package ru.mivero.pipeline;

/**
 * One mediator per agreed type, so output types may differ.
 */
public interface IMediator{
    Object getData(); //Returns producer's data converted to the agreed type
}
