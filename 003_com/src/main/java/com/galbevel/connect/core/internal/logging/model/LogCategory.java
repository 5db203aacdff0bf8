package com.galbevel.connect.core.internal.logging.model;

public enum LogCategory {
    MONITORING
}
