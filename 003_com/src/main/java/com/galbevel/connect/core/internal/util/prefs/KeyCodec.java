package com.galbevel.connect.core.internal.util.prefs;

/**
 * The name under which the encrypted preferences keep an entry, for entries moved into them
 * through putEncrypted, which stores the name as given.
 */
public final class KeyCodec {

    private KeyCodec() {
    }

    public static String encode(String key) {
        return PreferenceCipher.hashKey(key);
    }
}
