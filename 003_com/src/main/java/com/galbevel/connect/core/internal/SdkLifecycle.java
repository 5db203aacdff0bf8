package com.galbevel.connect.core.internal;

/**
 * Holds the SDK's {@link SdkStatus}: start-up sets it, a failed start-up and shut-down set it back.
 */
public final class SdkLifecycle {
    private static volatile SdkStatus status = SdkStatus.NOT_INITIALIZED;

    private SdkLifecycle() {
    }

    public static void setStatus(SdkStatus newStatus) {
        status = newStatus;
    }

    public static SdkStatus getStatus() {
        return status;
    }
}
