package com.galbevel.connect.core.internal.logging.level;

public enum LogCategory {
    CREATION, LIFECYCLE
}
