package com.galbevel.connect.core.internal.h;

/**
 * The levels and categories that the SDK's loggers and log sinks are called with.
 */
public enum HelperKey {
    DEFAULT, DEBUG, INFO, WARN, ERROR, NONE, STORAGE, entry, cursorA, helperKey
}
