package com.galbevel.connect.core.internal.support;

/**
 * Start-up flags that the monitor worker updates on each registered run.
 */
public final class StartupState {

    private static volatile boolean active;
    private static volatile boolean pending;

    private StartupState() {
    }

    public static void setActive(boolean value) {
        active = value;
    }

    public static void setPending(boolean value) {
        pending = value;
    }
}
