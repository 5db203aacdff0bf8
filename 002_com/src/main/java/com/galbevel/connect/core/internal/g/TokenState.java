package com.galbevel.connect.core.internal.g;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galbevel.connect.core.internal.context.ContextHolder;

/**
 * The push token's state between starts: the token last registered, which the device payload
 * carries, with the number of times it has been sent, and the token that the server was last told
 * of. A token that differs from the latter is registered again.
 */
public final class TokenState {
    private static final String TOKEN_KEY = "push_token";
    private static final String TOKEN_USES_KEY = "push_token_uses";
    private static final String SYNCED_TOKEN_KEY = "push_token_synced";

    private static String token;
    // The context of the last save, which the server's answer that follows it is stored through.
    private static Context savedContext;

    private TokenState() {
    }

    public static synchronized boolean hasTokenChanged(Context context, String newToken) {
        return !newToken.equals(preferences(context).getString(SYNCED_TOKEN_KEY, null));
    }

    public static synchronized void updateToken(String newToken) {
        token = newToken;
    }

    public static synchronized void save(Context context) {
        savedContext = context.getApplicationContext();
        preferences(context).edit().putString(TOKEN_KEY, token).apply();
    }

    public static synchronized void setSyncedToken(String syncedToken) {
        if (savedContext != null) {
            preferences(savedContext).edit().putString(SYNCED_TOKEN_KEY, syncedToken).apply();
        }
    }

    public static synchronized String getStoredToken() {
        return preferences(ContextHolder.getContext()).getString(TOKEN_KEY, null);
    }

    public static synchronized int getStoredTokenUses() {
        return preferences(ContextHolder.getContext()).getInt(TOKEN_USES_KEY, 0);
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
