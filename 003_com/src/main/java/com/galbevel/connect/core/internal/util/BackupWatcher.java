package com.galbevel.connect.core.internal.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Keeps the key that a preferences file is encrypted under, in a private file of its own. When no
 * key is found (first start, or app data restored without it) a new key is made and the callback
 * is told, so that values sealed under a lost key are cleared.
 */
public final class BackupWatcher {

    private static final String KEY_FILE_SUFFIX = ".key";
    private static final String KEY_NAME = "key";

    private final Context context;
    private final String name;
    private Callback callback;

    private BackupWatcher(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public static BackupWatcher create(Context context, String name) {
        return new BackupWatcher(context, name);
    }

    public BackupWatcher setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /** The stored key; a new one, stored, with the callback told, when there is none. */
    public synchronized String getKey() {
        SharedPreferences keys = context.getSharedPreferences(context.getPackageName() + name + KEY_FILE_SUFFIX,
                Context.MODE_PRIVATE);
        String key = keys.getString(KEY_NAME, null);
        if (key == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            keys.edit().putString(KEY_NAME, key).commit();
            if (callback != null) {
                callback.onReset();
            }
        }
        return key;
    }

    public interface Callback {
        void onReset();
    }
}
