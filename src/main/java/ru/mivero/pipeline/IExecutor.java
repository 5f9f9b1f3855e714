package ru.mivero.pipeline;

/**
 * Middle step: configurable, linked on both sides, consuming from a producer and producing for a
 * consumer.
 */
public interface IExecutor extends IPipelineStep, IConsumer, IProducer {}
