/*
 * Turns a message string into an ICMessage. The string is optionally passed through
 * DateConverter.decryptValue, parsed as a JSONObject and handed to ICMessage.fromJSON, with debug
 * lines written to the PARSE log tag along the way. Empty input or malformed JSON yields null
 * rather than an exception, and JSON errors go to the ERROR tag. Log text comes from decode, which
 * needs decryptKey, set once by the static initializer before any method runs.
 */
package com.galbevel.connect.core.internal.util;

import android.text.TextUtils;

import com.galbevel.connect.core.internal.DateConverter;
import com.galbevel.connect.core.internal.filemanager.crypto.CharCipher;
import com.galbevel.connect.core.internal.j.ErrorCodes;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.messaging.ICMessage;
import com.decoder.state.CharDecodeState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses JSON messages into {@link ICMessage} objects, unwrapping them first
 * when requested and a key is ready.
 */
public final class ICMessageParser {

    /**
     * Assumes the input may be wrapped, so it is unwrapped whenever the app setting allows it.
     */
    public static ICMessage parse(String message) {
        return parseInternal(message, true);
    }

    public static ICMessage parseInternal(String message, boolean encrypted) {

        if (Logger.isEnabled(ErrorCodes.Tag.PARSE, true)) {
            Logger.log(ErrorCodes.Tag.PARSE, decode("", 29537).intern(), decode("", 16249).intern() + message + decode("", 44773).intern() + encrypted);
        }

        // Unwrapping needs both the app setting and the caller's flag; with either one false, the
        // raw string is parsed as given.
        if (DateConverter.isAppSettingEnabled() && encrypted) {
            message = DateConverter.decryptValue(message);
        }

        // Null or empty strings, including an empty result from unwrapping, skip parsing and fall
        // through to return null.
        if (!TextUtils.isEmpty(message)) {
            try {

                JSONObject jsonObject = new JSONObject(message);
                if (Logger.isEnabled(ErrorCodes.Tag.PARSE, true)) {
                    Logger.log(ErrorCodes.Tag.PARSE, decode("", 29537).intern(), decode("", 5303).intern() + jsonObject.toString());
                }

                return ICMessage.fromJSON(jsonObject);
            } catch (JSONException e) {
                // A JSON parse failure is logged, not thrown, so callers see only the null below.
                if (Logger.isEnabled(ErrorCodes.Tag.ERROR, true)) {
                    Logger.log(ErrorCodes.Tag.ERROR, decode("", 29537).intern(), e.toString());
                }
            }
        }

        return null;
    }

    private static long decryptKey;

    /**
     * Package-visible so the key can be set again; decode reads it on every call.
     */
    static void initDecryptKey() {
        decryptKey = -8919850206288070882L;
    }

    static {
        initDecryptKey();
    }

    // Decodes an obfuscated string constant.
    private static String decode(String encoded, int seed) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        CharDecodeState state = new CharDecodeState();
        state.seed = seed;
        long[] decoded = new long[chars.length];
        state.index = 0;
        while (state.index < chars.length) {
            // Each char is transformed with the per-call state, then XORed with decryptKey mixed
            // with a fixed mask. Results are held as longs and narrowed to chars in the second
            // pass. Both loops end only if the call that follows advances state.index.
            decoded[state.index] = CharCipher.transform(chars[state.index], state, state) ^ (decryptKey ^ 0xf0ab643811c7d091L);
            org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
        }
        char[] result = new char[decoded.length];
        state.index = 0;
        while (state.index < chars.length) {
            result[state.index] = (char) (int) decoded[state.index];
            org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
        }
        return new String(result);
    }
}
