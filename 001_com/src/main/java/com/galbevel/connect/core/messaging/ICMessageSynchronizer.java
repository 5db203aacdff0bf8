package com.galbevel.connect.core.messaging;

import com.galbevel.connect.core.internal.sync.MessageSyncSettings;

/**
 * Class to handle how SDK pulls messages from datastore after startup.
 */
public class ICMessageSynchronizer {
    /**
     * Applies the mode and limits of the given policy.
     *
     * @param policy policy to apply; ignored if {@code null}
     */
    public static void setPolicy(ICMessageSynchronizationPolicy policy) {
        if (policy == null) {
            return;
        }
        MessageSyncSettings.setMode(policy.mode == null ? null : policy.mode.toStringId());
        MessageSyncSettings.setThreadLimit(policy.threadLimit);
        MessageSyncSettings.setMessageLimit(policy.messageLimit);
    }
}
