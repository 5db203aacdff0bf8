/*
 * Copies a synchronization policy's mode and limits into SyncSettings, converting the mode to its
 * string id; a null policy changes nothing.
 */
package com.galbevel.connect.core.messaging;

import com.galbevel.connect.core.internal.sync.SyncSettings;

/**
 * The message synchronizer.
 */
public class ICMessageSynchronizer {
    /**
     * Sets a new policy.
     *
     * @param policy The new policy.
     */
    public static void setPolicy(ICMessageSynchronizationPolicy policy) {
        if (policy == null) {
            return;
        }

        // A null mode is passed through as null instead of being converted.
        SyncSettings.setMode(policy.mode == null ? null : policy.mode.toStringId());
        SyncSettings.setMinLimit(policy.minLimit);
        SyncSettings.setMaxLimit(policy.maxLimit);
    }

    static {
        System.loadLibrary("");
    }

    public static native char n(int arg1);
}
