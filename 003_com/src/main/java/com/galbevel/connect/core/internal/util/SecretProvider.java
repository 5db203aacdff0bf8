package com.galbevel.connect.core.internal.util;

import android.content.Context;

/**
 * A random secret kept under an alias in the app's private preferences, through {@link BackupWatcher}: the key of
 * an encrypted database.
 */
public final class SecretProvider {

    private final BackupWatcher watcher;

    private SecretProvider(BackupWatcher watcher) {
        this.watcher = watcher;
    }

    public static SecretProvider forAlias(Context context, String alias) {
        return new SecretProvider(BackupWatcher.create(context, alias));
    }

    /**
     * @return the secret of the alias; where none is kept, a new one, after the listener has dropped what an
     * earlier secret locked
     */
    public synchronized String getSecret(ResetListener listener) {
        return watcher.setCallback(listener == null ? null : listener::onReset).getKey();
    }

    public interface ResetListener {
        void onReset();
    }
}
