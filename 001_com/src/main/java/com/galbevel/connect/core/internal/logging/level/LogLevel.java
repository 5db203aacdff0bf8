package com.galbevel.connect.core.internal.logging.level;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, DEFAULT
}
