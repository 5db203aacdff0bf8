package com.galbevel.connect.core.internal.user;

import com.galbevel.connect.core.internal.storage.PreferenceStore;

/**
 * The user's profile sync: the tracking service marks it pending while a profile update is on its
 * way; shut-down cancels it so that the next start sends it again.
 */
public final class UserSyncScheduler {

    private UserSyncScheduler() {
    }

    public static void cancel() {
        PreferenceStore.setProfileSyncPending(false);
    }
}
