package com.galbevel.connect.core.internal.logging.levels;

public enum LogLevel {
    DEBUG, ERROR
}
