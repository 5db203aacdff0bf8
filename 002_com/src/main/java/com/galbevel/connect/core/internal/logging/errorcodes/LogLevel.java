package com.galbevel.connect.core.internal.logging.errorcodes;

public enum LogLevel {
    DEBUG, ERROR
}
