package com.galbevel.connect.core.internal.common;

/**
 * The app state (foreground or background) last sent to the server, and whether an update of it is on its way.
 */
public final class AppStateStore {

    private static volatile String appState;
    private static volatile boolean foregroundUpdatePending;
    private static volatile boolean backgroundUpdatePending;

    private AppStateStore() {
    }

    public static String getAppState() {
        return appState;
    }

    public static void setAppState(String state) {
        appState = state;
    }

    public static boolean isForegroundUpdatePending() {
        return foregroundUpdatePending;
    }

    public static void setForegroundUpdatePending(boolean pending) {
        foregroundUpdatePending = pending;
    }

    public static boolean isBackgroundUpdatePending() {
        return backgroundUpdatePending;
    }

    public static void setBackgroundUpdatePending(boolean pending) {
        backgroundUpdatePending = pending;
    }
}
