package com.galbevel.connect.core.internal.logging.output;

/**
 * The output that the internal logger writes to.
 */
public enum LogOutputType {
    DEFAULT, CONSOLE, FILE
}
