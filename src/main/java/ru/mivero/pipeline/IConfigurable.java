/*
 * Any configurable step takes a config file path and reports the outcome as an RC.
 */
package ru.mivero.pipeline;

public interface IConfigurable {
    RC setConfig(String config_file);
}
