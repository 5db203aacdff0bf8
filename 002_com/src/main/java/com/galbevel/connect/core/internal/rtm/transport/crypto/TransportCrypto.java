package com.galbevel.connect.core.internal.rtm.transport.crypto;

import android.util.Base64;

import com.galbevel.connect.core.internal.util.prefs.PreferenceCipher;

import java.security.GeneralSecurityException;

/**
 * Seals and opens texts under a key made from a secret and the device's key bytes, with the
 * SDK's AES-GCM {@link PreferenceCipher}.
 */
public final class TransportCrypto {

    private TransportCrypto() {
    }

    /** A key made from a secret and the device's key bytes. */
    public static final class ICConfig {
        private final PreferenceCipher cipher;

        ICConfig(PreferenceCipher cipher) {
            this.cipher = cipher;
        }
    }

    /** A text to seal. */
    public static final class Input {
        private final String text;

        public Input(String text) {
            this.text = text;
        }
    }

    public static ICConfig createConfig(String secret, byte[] keyBytes) throws GeneralSecurityException {
        try {
            return new ICConfig(new PreferenceCipher(null, secret + Base64.encodeToString(keyBytes, Base64.NO_WRAP)));
        } catch (Exception e) {
            throw new GeneralSecurityException(e);
        }
    }

    /** @return the text that the sealed value holds, or null when it was not sealed under the key */
    public static String process(String sealed, ICConfig config) {
        return config.cipher.decrypt(sealed);
    }

    /** @return the input's text sealed under the key */
    public static String getServerDomain(Input input, ICConfig config) {
        return config.cipher.encrypt(input.text);
    }
}
