package com.galbevel.connect.core.internal.g;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps the last push token that the push service gave, for when a later fetch gives none.
 */
public final class FetchedTokenStore {
    private static final String FETCHED_TOKEN_KEY = "push_token_fetched";
    private static final FetchedTokenStore INSTANCE = new FetchedTokenStore();

    private FetchedTokenStore() {
    }

    public static FetchedTokenStore getInstance() {
        return INSTANCE;
    }

    public String getToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(FETCHED_TOKEN_KEY, null);
    }

    public void saveToken(Context context, String token) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(FETCHED_TOKEN_KEY, token).apply();
    }
}
