package com.galbevel.connect.core.internal.logging.settings;

/**
 * How much the SDK logs (PRODUCTION, DEBUG, OFF, as ICLogger sets it), and the level of a log entry.
 */
public enum Level {
    VERBOSE, DEBUG, INFO, PRODUCTION, OFF
}
