package com.galbevel.connect.core.internal.logging.category;

public enum LogCategory {
    COMMUNICATION, MEDIA, POLICY, SYNC
}
