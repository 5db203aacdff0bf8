package com.galbevel.connect.core.internal.logging.codes;

public enum ErrorCode {
    STORAGE
}
