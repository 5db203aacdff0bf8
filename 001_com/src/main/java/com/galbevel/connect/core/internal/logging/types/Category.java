package com.galbevel.connect.core.internal.logging.types;

public enum Category {
    SYNC
}
