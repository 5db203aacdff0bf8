package com.galbevel.connect.core.internal;

/**
 * Where the SDK is in its life: not started, or started.
 */
public enum SdkStatus {
    NOT_INITIALIZED,
    INITIALIZED
}
