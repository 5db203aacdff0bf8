package com.galbevel.connect.core.internal.logging.sink;

/**
 * The level of an entry that a {@link LogSink} writes.
 */
public enum HelperKey {
    VERBOSE, DEBUG, INFO, WARN, ERROR, NONE
}
