/*
 * Adapts Volley's success and error listener calls to an ICConfig callback, logging each outcome
 * before passing it on. A success is forwarded unchanged, and an error is wrapped in a RestError.
 * Log tags and message prefixes are built at call time by decodeChars from an integer seed and the
 * static key, which the static initializer sets when the class loads. Each log step runs only when
 * Logger.isLoggable allows the RESPONSE or ERROR level.
 */
package com.galbevel.connect.core.internal.e.d;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galbevel.connect.core.internal.filemanager.security.crypto;
import com.galbevel.connect.core.internal.g.LogSettings;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.network.rest.RestError;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.alvilin.decoder.DecoderState;

final class CallbackWrapper<T> implements Response.Listener<T>, Response.ErrorListener {

    /**
     * May be null: both listener methods still log, then skip forwarding.
     */
    private ICConfig<T> callback;
    /** XOR key applied by {@link #decodeChars}. */
    private static long key;

    static {
        // Runs once at class load, so key is set before any decodeChars call can read it.
        initKey();
    }

    public CallbackWrapper(ICConfig<T> callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(T response) {
        // The check also skips calling response.toString() when response logging is off.
        if (Logger.isLoggable(LogSettings.LogLevel.RESPONSE, true)) {
            LogSettings.LogLevel level = LogSettings.LogLevel.RESPONSE;
            Object[] decoded = new Object[1];
            // For any tap timeout below 65536 the right shift by 16 yields 0, leaving the seed at
            // 65167.
            decodeChars("", 65167 + (ViewConfiguration.getTapTimeout() >> 16), decoded);
            Logger.log(level, ((String) decoded[0]).intern(), response.toString());
        }
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Logging comes first and happens whether or not a callback is set.
        logError(error);

        if (callback != null) {
            callback.onResponseError(new RestError(error));
        }
    }

    /**
     * Logs the error itself and, when a network response is attached, three more ERROR entries
     * with its status code, body and notModified flag.
     */
    private static void logError(VolleyError error) {
        if (Logger.isLoggable(LogSettings.LogLevel.ERROR, true)) {
            LogSettings.LogLevel level = LogSettings.LogLevel.ERROR;
            Object[] decoded = new Object[1];
            decodeChars("", 65168 + TextUtils.lastIndexOf("", '0', 0), decoded);
            Logger.log(level, ((String) decoded[0]).intern(), error.toString());

            // A VolleyError can carry no network response, in which case only the first entry is
            // written.
            NetworkResponse response = error.networkResponse;
            if (response != null) {
                LogSettings.LogLevel level2 = LogSettings.LogLevel.ERROR;
                Object[] decoded2 = new Object[1];
                decodeChars("", 65166 - TextUtils.indexOf("", '0'), decoded2);
                String tag = ((String) decoded2[0]).intern();
                StringBuilder sb = new StringBuilder();
                Object[] decoded3 = new Object[1];
                decodeChars("", 34157 - (ViewConfiguration.getFadingEdgeLength() >> 16), decoded3);
                Logger.log(level2, tag, sb.append(((String) decoded3[0]).intern()).append(response.statusCode).toString());

                LogSettings.LogLevel level3 = LogSettings.LogLevel.ERROR;
                Object[] decoded4 = new Object[1];
                decodeChars("", 65167 + (ViewConfiguration.getDoubleTapTimeout() >> 16), decoded4);
                String tag2 = ((String) decoded4[0]).intern();
                StringBuilder sb2 = new StringBuilder();
                Object[] decoded5 = new Object[1];
                decodeChars("", 21599 + KeyEvent.getDeadChar(0, 0), decoded5);
                // The body bytes are turned into text with the platform default charset.
                Logger.log(level3, tag2, sb2.append(((String) decoded5[0]).intern()).append(new String(response.data)).toString());

                LogSettings.LogLevel level4 = LogSettings.LogLevel.ERROR;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] decoded6 = new Object[1];
                // Subtracts the sign of the uptime (-1, 0 or 1), so a positive uptime of, say,
                // 5000 ms gives the seed 65167.
                decodeChars("", 65168 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), decoded6);
                String tag3 = ((String) decoded6[0]).intern();
                StringBuilder sb3 = new StringBuilder();
                Object[] decoded7 = new Object[1];
                decodeChars("", 37117 - ExpandableListView.getPackedPositionGroup(0L), decoded7);
                Logger.log(level4, tag3, sb3.append(((String) decoded7[0]).intern()).append(response.notModified).toString());
            }
        }
    }

    /**
     * Package-private, so code in the same package can set key again outside the static
     * initializer.
     */
    static void initKey() {
        key = 2557386871265348592L;
    }

    /**
     * Decodes an obfuscated string and stores the result in {@code out[0]}.
     */
    private static void decodeChars(String str, int seed, Object[] out) {
        char[] chars = str != null ? str.toCharArray() : null;
        DecoderState state = new DecoderState();
        state.seed = seed;
        // Holds one long per input char: the first loop stores each scrambled value XORed with key
        // and a constant, and the second loop narrows them to chars.
        long[] decoded = new long[chars.length];
        state.index = 0;
        while (state.index < chars.length) {
            decoded[state.index] = crypto.Scrambler.scramble(chars[state.index], state, state) ^ (key ^ 0x7805477e4b2c75faL);
            // The loop ends only through advance changing state.index; the loop itself never
            // increments it.
            ICPreferences.advance(state, state);
        }
        char[] result = new char[decoded.length];
        state.index = 0;
        while (state.index < chars.length) {
            // The casts keep only the low 16 bits of each decoded value.
            result[state.index] = (char) ((int) decoded[state.index]);
            ICPreferences.advance(state, state);
        }
        // The result goes back through out[0], so callers pass a one-element array and cast it to
        // String.
        out[0] = new String(result);
    }
}
