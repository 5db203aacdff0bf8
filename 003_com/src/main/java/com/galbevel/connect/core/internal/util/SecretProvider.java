package com.galbevel.connect.core.internal.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * A random secret kept under an alias in the app's private preferences: the key of an encrypted database.
 */
public final class SecretProvider {

    private final SharedPreferences preferences;
    private final String alias;

    private SecretProvider(SharedPreferences preferences, String alias) {
        this.preferences = preferences;
        this.alias = alias;
    }

    public static SecretProvider forAlias(Context context, String alias) {
        return new SecretProvider(context.getSharedPreferences(SecretProvider.class.getName(), Context.MODE_PRIVATE),
                alias);
    }

    /**
     * @return the secret of the alias; where none is kept, a new one, after the listener has dropped what an
     * earlier secret locked
     */
    public synchronized String getSecret(ResetListener listener) {
        String secret = preferences.getString(alias, null);
        if (secret == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            secret = Base64.encodeToString(bytes, Base64.NO_WRAP);
            if (listener != null) {
                listener.onReset();
            }
            preferences.edit().putString(alias, secret).apply();
        }
        return secret;
    }

    public interface ResetListener {

        void onReset();
    }
}
