/*
 * Element types that producers and consumers agree on. BaseProducer's mediator can deliver its
 * bytes as any of the three.
 */
package ru.mivero.pipeline;

public enum TYPE {
    BYTE, SHORT, CHAR
}
