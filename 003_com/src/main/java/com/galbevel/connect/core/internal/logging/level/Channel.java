package com.galbevel.connect.core.internal.logging.level;

public enum Channel {
    DEFAULT
}
