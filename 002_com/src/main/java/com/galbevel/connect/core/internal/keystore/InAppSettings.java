package com.galbevel.connect.core.internal.keystore;

// Whether in-app notifications are shown; the host turns them off with ICInAppNotificationManager.setEnabled(false)
public final class InAppSettings {
    private static volatile boolean enabled = true;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
