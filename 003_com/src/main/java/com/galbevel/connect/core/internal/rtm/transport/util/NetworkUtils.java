/*
 * Reports whether the device has a connected network. isNetworkConnected asks getActiveNetworkInfo
 * for the active NetworkInfo, and that method gets the ConnectivityManager system service under a
 * name built by decodeString. The static counters are rewritten on each call, and their parity
 * chooses between equivalent branches.
 */
package com.galbevel.connect.core.internal.rtm.transport.util;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.lorrivel.core.IndexStepper;
import com.decoder.state.DecodeState;
import com.galbevel.connect.core.internal.math.decode.stream.KeyStream;
import com.galbevel.connect.core.internal.codec.CharMapper;

/**
 * @brief
 *      *	This class Contains Network related utils methods
 *
 */
public final class NetworkUtils
{
    /**
     * These counters are reassigned inside the methods as sums reduced modulo 128, so they stay
     * between 0 and 127.
     */
    private static int counterNext = 1;
    private static int counterBase = 0;
    private static long seed;
    private static int indexA = 0;
    private static int indexB = 1;
    /**
     * This holds the source characters that decodeString reads from.
     */
    private static char[] table;

    static {
    indexA = 0;
    indexB = 1;
    table = new char[]{};
    // This seed is passed to KeyStream.mix for every character that decodeString produces.
    seed = 8658968007303119806L;
}

    /**
     * Both branches cast the decoded service to ConnectivityManager and return its active
     * NetworkInfo. The result may be null when no network is active. The parity of indexB + 73
     * picks which set of decode arguments is used.
     */
    private static NetworkInfo getActiveNetworkInfo( Context context) {
        int i = 2 % 2;
        int i2 = indexB + 73;
        indexA = i2 % 128;
        switch (i2 % 2 == 0 ? 22 : 1) {
            case 1:
                return ((ConnectivityManager) context.getSystemService(decodeString((char) (30040 << KeyEvent.keyCodeFromString("")), 65 % Color.green(1), ViewConfiguration.getTapTimeout() / 33).intern())).getActiveNetworkInfo();
            default:
                return ((ConnectivityManager) context.getSystemService(decodeString((char) (13407 + KeyEvent.keyCodeFromString("")), 12 - Color.green(0), ViewConfiguration.getTapTimeout() >> 16).intern())).getActiveNetworkInfo();
        }
    }

    public static boolean isNetworkConnected(Context context) {
        int i = 2 % 2;
        int i2 = indexA + 15;
        indexB = i2 % 128;
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
        // A null NetworkInfo means there is no active network, so the method falls through to
        // return false.
        if (activeNetworkInfo != null) {
            int i4 = indexB + 61;
            indexA = i4 % 128;
            switch (i4 % 2 != 0 ? 0 : 1) {
                case 1:
                    if (!activeNetworkInfo.isConnected()) {
                        return false;
                    }
                    break;
                default: {
                    boolean isConnected = activeNetworkInfo.isConnected();
                    try {
                        ((Object) null).hashCode();
                        if (isConnected) {
                            break;
                        }
                        return false;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }
            // This point is reached only when isConnected() was true.
            int i5 = indexA + 49;
            indexB = i5 % 128;
            int i6 = indexB + 65;
            indexA = i6 % 128;
            return true;
        }
        return false;
    }

    // Decodes a string of the given length from the character table, starting at the given offset.
    private static String decodeString(char c, int i, int i2) {
        int i3 = 2 % 2;

        // The first pass maps each table character, starting at offset i2, through CharMapper and
        // mixes it with its index, the seed and c. The second pass narrows each long to a char.
        // For example, i = 3 and i2 = 5 read table[5..7], so i2 + i must not exceed the table
        // length.
        char[] cArr = table;
        long[] jArr = new long[i];
        DecodeState state = new DecodeState();
        state.index = 0;
        while (state.index < i) {
            int i7 = counterNext + 89;
            counterBase = i7 % 128;
            jArr[state.index] = KeyStream.mix(CharMapper.map(cArr[i2 + state.index]), state.index, seed, c);
            IndexStepper.step(state, state);
        }
        char[] cArr2 = new char[jArr.length];
        state.index = 0;
        while (state.index < i) {
            cArr2[state.index] = (char) ((int) jArr[state.index]);
            IndexStepper.step(state, state);
            int i6 = counterNext + 103;
            counterBase = i6 % 128;
        }
        return new String(cArr2);
    }
}
