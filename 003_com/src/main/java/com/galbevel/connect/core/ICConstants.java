/*
 * Decodes four public string constants in its static initialiser. After the key table is set, each
 * constant comes from an int array run through a sixteen-round block decoder, is cut to a stated
 * length, and is interned. The decoder maps the keys through KeyTransform.apply and reverses that
 * copy around each block. It relies on BlockState and getServerDomain helpers for the round mixing
 * and for advancing the loop.
 */
package com.galbevel.connect.core;

import android.text.TextUtils;
import android.util.TypedValue;

import com.alvilin.cipher.BlockState;
import com.galbevel.connect.core.internal.filemanager.codec.keys.KeyTransform;

import org.eclipse.paho.client.mqttv3.internal.b.getServerDomain;

/**
 * Holds string constants that are decoded when the class is initialised.
 */
public class ICConstants {

    final public static String KEY_CONNECT_MESSAGE;

    final public static String DEFAULT_CHANNEL_ID ;

    final public static String BUNDLE_EXTRA_APP_USER_ID;

    final public static String INTENT_ACTION_NOTIFICATION_CLICK ;

    /**
     * Untransformed key table. decode never changes it and works only on mapped copies.
     */
    private static int[] keys;

    static {
        initKeys();
        {
            Object[] outer = new Object[1];
            // The second argument is how many chars to keep, and the decoded buffer holds two
            // chars per input int.
            decode(new int[]{}, 9 + TextUtils.indexOf("", "", 0, 0), outer);
            KEY_CONNECT_MESSAGE = ((String) outer[0]).intern();
        }
        {
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] outer = new Object[1];
            decode(new int[]{}, 19 + (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), outer);
            DEFAULT_CHANNEL_ID = ((String) outer[0]).intern();
        }
        {
            Object[] outer = new Object[1];
            decode(new int[]{}, 13 - TextUtils.lastIndexOf("", '0', 0), outer);
            BUNDLE_EXTRA_APP_USER_ID = ((String) outer[0]).intern();
        }
        {
            Object[] outer = new Object[1];
            decode(new int[]{}, 45 - TextUtils.getOffsetBefore("", 0), outer);
            INTENT_ACTION_NOTIFICATION_CLICK = ((String) outer[0]).intern();
        }
    }

    /**
     * Must run before any decode call, which is why the static block calls it first.
     */
    static void initKeys() {
        keys = new int[]{};
    }

    // Decrypts pairs of 32-bit words with a 16-round Feistel cipher keyed by the transformed key table.
    private static void decode(int[] data, int len, Object[] out) {
        BlockState state = new BlockState();
        char[] cipher = new char[4];
        char[] res = new char[data.length * 2];
        int[] k = keys;
        if (k != null) {
            int[] mapped = new int[k.length];
            for (int i = 0; i < k.length; i++) {
                mapped[i] = KeyTransform.apply(k[i]);
            }
            k = mapped;
        }
        // The mapped copy needs at least 18 entries, because the rounds read indices 0 to 15 and
        // the whitening reads indices 16 and 17.
        int[] out2 = new int[k.length];
        int[] k2 = keys;
        if (k2 != null) {
            int[] mapped = new int[k2.length];
            for (int i = 0; i < k2.length; i++) {
                mapped[i] = KeyTransform.apply(k2[i]);
            }
            k2 = mapped;
        }
        System.arraycopy(k2, 0, out2, 0, out2.length);
        state.blockIndex = 0;
        while (state.blockIndex < data.length) {
            // Each int is split into high and low 16-bit chars and then rejoined. Chars are
            // unsigned, so 0x12345678 becomes 0x1234 and 0x5678 and rejoins unchanged.
            cipher[0] = (char) (data[state.blockIndex] >> 16);
            cipher[1] = (char) data[state.blockIndex];
            cipher[2] = (char) (data[state.blockIndex + 1] >> 16);
            cipher[3] = (char) data[state.blockIndex + 1];
            state.left = (cipher[0] << 16) + cipher[1];
            state.right = (cipher[2] << 16) + cipher[3];
            // Reversing makes the rounds apply keys from the end of the table. The second reverse
            // restores the order for the next block.
            BlockState.reverse(out2);
            for (int k3 = 0; k3 < 16; k3++) {
                state.left ^= out2[k3];
                int fVal = getServerDomain.h(state, BlockState.roundFunction(state.left), state, state);
                state.left = state.right;
                state.right = fVal;
            }
            {
                // This swap undoes the exchange made by the last round.
                int tmp = state.left;
                state.left = state.right;
                state.right = tmp;
            }
            state.right ^= out2[16];
            state.left ^= out2[17];
            cipher[0] = (char) (state.left >>> 16);
            cipher[1] = (char) state.left;
            cipher[2] = (char) (state.right >>> 16);
            cipher[3] = (char) state.right;
            BlockState.reverse(out2);
            res[state.blockIndex * 2] = cipher[0];
            res[state.blockIndex * 2 + 1] = cipher[1];
            res[state.blockIndex * 2 + 2] = cipher[2];
            res[state.blockIndex * 2 + 3] = cipher[3];
            // The loop has no increment of its own, so blockIndex moves only through
            // getServerDomain.j.
            getServerDomain.j(state, state);
        }
        // len must not exceed data.length * 2, and any chars beyond it are dropped.
        out[0] = new String(res, 0, len);
    }
}
