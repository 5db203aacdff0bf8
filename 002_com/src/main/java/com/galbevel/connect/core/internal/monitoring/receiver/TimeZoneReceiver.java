/*
 * Reports the device's default time zone ID to its listener each time an intent is received,
 * dispatched under the TIME_ZONE type. The constructor sets the tag by running a packed int array
 * through decode. decode undoes a 16-round block transform whose keys are derived from keyTable.
 * getTimeZone is static, so it can be called without an instance.
 */
package com.galbevel.connect.core.internal.monitoring.receiver;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorrivel.block.BlockState;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.messaging.ICMediaFileManager;

import java.util.TimeZone;

import org.eclipse.paho.client.mqttv3.internal.c.getDefaultDeviceId;

/**
 * Monitor for TimeZone changes
 */
public class TimeZoneReceiver extends MonitorReceiver {

    /**
     * Source of the round keys. Each entry goes through ICMediaFileManager.mapKeyWord before use,
     * and decode reads keys at positions 0 through 17.
     */
    private static int[] keyTable = new int[]{};

    public TimeZoneReceiver(Context context, MonitorReceiver.Listener listener) {
        super(context, listener);
        Object[] out = new Object[1];
        // The length is 16 plus MeasureSpec.getSize(0), which is 0, so the tag keeps the first 16
        // decoded characters.
        decode(new int[]{}, 16 + View.MeasureSpec.getSize(0), out);
        tag = ((String) out[0]).intern();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            // The listener may receive an empty string when the default zone could not be read.
            listener.dispatch(MonitorReceiver.Type.TIME_ZONE, getTimeZone());
        }
    }

    /**
     * Query the device for the current timezone
     * @return Returns the timezone if recognized by Android, otherwise an empty string is returned.
     */
    public static String getTimeZone() {
        // Any exception is caught, so callers get an empty string instead of a thrown error.
        try {
            return TimeZone.getDefault().getID();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Decodes an encoded string constant into out[0]
     */
    private static void decode(int[] input, int length, Object[] out) {
        BlockState state = new BlockState();
        char[] block = new char[4];
        // Each input int yields two 16-bit chars, so the buffer holds two chars per int.
        char[] result = new char[input.length * 2];

        int[] key = keyTable;
        if (key != null) {
            int[] mapped = new int[key.length];
            for (int index = 0; index < key.length; index++) {
                mapped[index] = ICMediaFileManager.mapKeyWord(key[index]);
            }
            key = mapped;
        }
        int[] roundKeys = new int[key.length];

        int[] source = keyTable;
        if (source != null) {
            int[] mapped = new int[source.length];
            for (int index = 0; index < source.length; index++) {
                mapped[index] = ICMediaFileManager.mapKeyWord(source[index]);
            }
            source = mapped;
        }
        // roundKeys is a fresh mapped copy, so reversing it in place never changes keyTable.
        System.arraycopy(source, 0, roundKeys, 0, roundKeys.length);

        state.index = 0;
        while (state.index < input.length) {
            block[0] = (char) (input[state.index] >> 16);
            block[1] = (char) input[state.index];
            block[2] = (char) (input[state.index + 1] >> 16);
            block[3] = (char) input[state.index + 1];
            // Two ints are split into four 16-bit halves and rejoined as the 32-bit left and right
            // words of one block.
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            BlockState.reverseKeys(roundKeys);

            // In each of the 16 rounds, a key is XORed into left, the result is mixed through
            // roundValue, and the halves swap with the mixed value becoming right.
            for (int round = 0; round < 16; round++) {
                state.left ^= roundKeys[round];
                int mixed = getDefaultDeviceId.x(state, BlockState.roundValue(state.left), state, state);
                state.left = state.right;
                state.right = mixed;
            }

            // This undoes the swap from the last round, then XORs keys 16 and 17 into right and
            // left before the words are split back into chars.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= roundKeys[16];
            state.left ^= roundKeys[17];
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            // Reversing the keys again after the block means the next block starts from the order
            // it had before the first reversal.
            BlockState.reverseKeys(roundKeys);

            result[state.index * 2] = block[0];
            result[state.index * 2 + 1] = block[1];
            result[state.index * 2 + 2] = block[2];
            result[state.index * 2 + 3] = block[3];
            ICPreferences.IndexStep.advance(state, state);
        }
        // Only the first length characters become the string, so any extra buffer chars are
        // dropped.
        out[0] = new String(result, 0, length);
    }
}
