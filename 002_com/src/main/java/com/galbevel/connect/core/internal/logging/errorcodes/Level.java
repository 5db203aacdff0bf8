package com.galbevel.connect.core.internal.logging.errorcodes;

public enum Level {
    DEBUG
}
