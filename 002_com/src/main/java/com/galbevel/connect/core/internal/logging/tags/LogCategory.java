package com.galbevel.connect.core.internal.logging.tags;

public enum LogCategory {
    SYNC_WORKER
}
