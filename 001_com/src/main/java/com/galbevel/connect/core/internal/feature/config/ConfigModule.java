/*
 * ConfigModule is a module that holds a server-side config object and a client-side config object.
 * It creates both from the app context and a listener in initialize, and hands them out through
 * the two getters and getComponents. Its constructor sets the inherited tag from a string built by
 * decode. decode reverses a pairwise grid substitution over a key alphabet and then XORs every
 * character with a fixed mask. Callers must run initialize before the getters, because until then
 * both fields are null and getComponents returns two nulls.
 */
package com.galbevel.connect.core.internal.feature.config;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import org.eclipse.paho.client.mqttv3.allowUnencryptedDatabaseFallback;
import com.galbevel.connect.core.internal.permission.Outcome;

public final class ConfigModule extends com.galbevel.connect.core.internal.module.Module {
    /**
     * Stays null until initialize runs, and getComponents lists it first.
     */
    private ICConfig serverConfig;
    /**
     * Stays null until initialize runs, and getComponents lists it second.
     */
    private ClientConfig clientConfig;
    /**
     * Alphabet that decode maps char by char and then reads as a grid stored row by row, with
     * columns cells in each row.
     */
    private static char[] keyChars;
    /**
     * decode derives the grid's column count from this char.
     */
    private static char clientKey;

    // Rolling counters; their parity checks only guard unreachable traps.
    private static int counterA;
    private static int counterB;
    private static int sessionSeedB = 0;
    private static int sessionSeedA = 1;

    static {
        System.loadLibrary("");
        counterA = 0;
        counterB = 1;
        clientKey = '\u9e2d';
        keyChars = new char[]{};
    }

    public ConfigModule(Context context) {
        super(context);
        Object[] result;
        // The second argument is the decoded length, 23 here, because combineMeasuredStates ORs
        // two zero states into zero.
        decode((byte) (111 - TextUtils.indexOf("", "", 0, 0)), 23 + View.combineMeasuredStates(0, 0),
                "",
                result = new Object[1]);
        // decode stores a new String in result[0] before returning, so the cast holds. intern lets
        // equal tags share one instance.
        tag = ((String) result[0]).intern();
    }

    @Override
    public final void initialize(com.galbevel.connect.core.internal.module.ModuleCallbacks.Listener listener) {
        // A second call replaces both objects with new ones built from the same context and the
        // given listener.
        serverConfig = new ICConfig(appContext, listener);
        clientConfig = new ClientConfig(appContext, listener);
        int step = counterA + 113;
        counterB = step % 128;
        if (step % 2 == 0) {
            int trap = 15 / 0;
        }
    }

    public final ICConfig getServerConfig() {
        int step = counterB + 49;
        counterA = step % 128;
        ICConfig config = serverConfig;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
        return config;
    }

    public final ClientConfig getClientConfig() {
        int step = counterA + 113;
        counterB = step % 128;
        ClientConfig config = clientConfig;
        if (step % 2 == 0) {
            int trap = 96 / 0;
        }
        return config;
    }

    @Override
    public final com.galbevel.connect.core.internal.module.Component[] getComponents() {
        int step = counterA + 101;
        counterB = step % 128;
        // A new array is built on each call from the current fields, so it reflects the latest
        // initialize.
        com.galbevel.connect.core.internal.module.Component[] array = {serverConfig, clientConfig};
        step = counterB + 15;
        counterA = step % 128;
        return array;
    }

    public static native char p(int first, int second);

    // Decodes an obfuscated string and stores it in result[0].
    private static void decode(byte offset, int length, String encoded, Object[] result) {
        Object source = encoded;
        if (source != null) {
            int step = sessionSeedA + 121;
            sessionSeedB = step % 128;
            source = ((String) source).toCharArray();
            if (step % 2 != 0) {
                int trap = ((Object[]) null).length;
            }
        }
        // The encoded text is read as chars, two at a time, by the pair loop below.
        char[] input = (char[]) source;
        com.codec.state.DecodeState state = new com.codec.state.DecodeState();
        char[] alphabet = keyChars;
        // Each alphabet char goes through the same per-character call before the grid lookups use
        // it.
        if (alphabet != null) {
            int step = sessionSeedB + 7;
            sessionSeedA = step % 128;
            int size = alphabet.length;
            char[] decodedAlphabet = new char[size];
            for (int index = 0; index < size; index++) {
                decodedAlphabet[index] = org.eclipse.paho.client.mqttv3.internal.c.getServerDomain.D(alphabet[index]);
            }
            alphabet = decodedAlphabet;
        }
        // The column count is derived from clientKey with the same per-character call, and it sets
        // the row width for every index formula below.
        char columns = org.eclipse.paho.client.mqttv3.internal.c.getServerDomain.D(clientKey);
        char[] output = new char[length];
        // An odd length leaves the last char without a partner, so it is only shifted down by
        // offset. For example, length 23 handles index 22 here and leaves 22 chars, or 11 pairs,
        // for the loop.
        if (length % 2 != 0) {
            length--;
            output[length] = (char) (input[length] - offset);
        }
        if (length > 1) {
            state.position = 0;
            while (state.position < length) {
                int step = sessionSeedA + 79;
                sessionSeedB = step % 128;
                state.first = input[state.position];
                if (step % 2 != 0) {
                    state.second = input[state.position << 1];
                } else {
                    state.second = input[state.position + 1];
                }
                // A pair of equal chars skips the grid, and both chars are just shifted down by
                // offset.
                if (state.first == state.second) {
                    step = sessionSeedA + 79;
                    sessionSeedB = step % 128;
                    output[state.position] = (char) (state.first - offset);
                    output[state.position + 1] = (char) (state.second - offset);
                } else if (Outcome.z(state, state, columns,
                        state, state, columns, state, state, columns, state, state, columns, state)
                        == state.secondColumn) {
                    int firstIndex = allowUnencryptedDatabaseFallback.H(state, state, columns, columns, state, state,
                            columns, columns, state, columns, state);
                    // Grid cells are numbered row times columns plus column, so with 5 columns row
                    // 2 column 3 is index 13.
                    int secondIndex = state.secondRow * columns + state.secondColumn;
                    output[state.position] = alphabet[firstIndex];
                    output[state.position + 1] = alphabet[secondIndex];
                } else if (state.firstRow == state.secondRow) {
                    step = sessionSeedA + 87;
                    sessionSeedB = step % 128;
                    state.firstColumn = (state.firstColumn + columns - 1) % columns;
                    state.secondColumn = (state.secondColumn + columns - 1) % columns;
                    int firstIndex = state.firstRow * columns + state.firstColumn;
                    int secondIndex = state.secondRow * columns + state.secondColumn;
                    output[state.position] = alphabet[firstIndex];
                    output[state.position + 1] = alphabet[secondIndex];
                } else {
                    int firstIndex = state.firstRow * columns + state.secondColumn;
                    int secondIndex = state.secondRow * columns + state.firstColumn;
                    output[state.position] = alphabet[firstIndex];
                    output[state.position + 1] = alphabet[secondIndex];
                }
                state.position += 2;
            }
        }
        // The mask is applied last, to every output char, including the odd tail and pairs that
        // were only shifted.
        for (int index = 0; index < output.length; index++) {
            output[index] ^= 0x359a;
        }
        result[0] = new String(output);
    }
}
