package com.galbevel.connect.core.internal.helper;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.lorrivel.state.CipherState;
import com.counter.support.LoopCounter;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.util.SdkState;
import com.galbevel.connect.core.internal.util.CharCipher;

/**
 * This class is used for providing helper functions related to registration.
 */

public final class ICRegistrationHelper {
    private static Context context;
    private static final long decodeKey = -2265910841708084872L;

    /**
     * Sets the context to be used internally.
     *
     * @param context The context to use internally.
     */
    public static void setContext(Context context) {
        ICRegistrationHelper.context = context;
    }

    /**
     * @return The context being used internally.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * This function checks to see if the application is registered.
     *
     * @return If the application is registered.
     */
    public static boolean isRegistered() {
        return SdkState.isRegistered();
    }

    /**
     * This function throws an ICException if the application is not registered.
     *
     * @throws ICException If the application is not registered.
     */
    public static void ensureRegistered() throws ICException {
        if (!isRegistered()) {
            ICErrorCode code = ICErrorCode.NotRegistered;
            Object[] message = new Object[1];
            decode("", Long.signum(SystemClock.uptimeMillis()), message);
            throw new ICException(code, ((String) message[0]).intern());
        }
    }

    public static String buildIdentifier() {
        String prefix = SdkState.getUserAgentPrefix();
        Object[] separator = new Object[1];
        decode("", 1 - View.resolveSize(0, 0), separator);
        return prefix + ((String) separator[0]).intern() + SdkState.getUserAgentSuffix();
    }

    /**
     * Decodes an encoded string literal and stores the result in out[0].
     */
    private static void decode(String encoded, int variant, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        CipherState state = new CipherState();
        char[] decoded = CipherState.prepare(decodeKey ^ 0xe6ddb47a1f49f8e5L, chars, variant);
        state.index = 4;
        while (state.index < decoded.length) {
            state.offset = state.index - 4;
            decoded[state.index] = CharCipher.Transform.apply(decoded[state.index]
                    ^ decoded[state.index % 4], state.offset, decodeKey);
            LoopCounter.increment(state, state);
        }
        out[0] = new String(decoded, 4, decoded.length - 4);
    }

}
