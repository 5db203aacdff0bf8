/*
 * Opens a named SharedPreferences file in private mode and, when withKey has supplied a key with
 * text, wraps it in EncryptedSharedPreferences with that key as the cipher alias. Otherwise the
 * plain file is returned. Callers construct the opener, optionally call withKey, then call open.
 * Static counters are shared across all instances and are recomputed on each call. When no key is
 * set and storage logging is enabled, open builds its log tag and message through the private
 * decode routine, which depends on the keys set by initKeys during class initialisation.
 */
package com.galbevel.connect.core.internal.keystore.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewConfiguration;

import com.decoder.support.DecodeCursor;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinderFactory;
import com.galbevel.connect.core.internal.keystore.CipherSteps;
import com.galbevel.connect.core.internal.util.StringChecks;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.codes.ErrorCode;

public final class PreferencesOpener {
    /**
     * fileName and context are passed straight to Context.getSharedPreferences in open; key stays
     * null until withKey is called, so open without it returns the plain store.
     */
    private String fileName;
    private Context context;
    private String key;

    // Keys of the string literal decoder.
    private static char decodeKey2;
    private static char decodeKey3;
    private static char decodeKey0;
    private static char decodeKey1;

    // Counters that drive the opaque branches.
    private static int branchCounter;
    private static int branchSeed;
    private static int decodeCounter = 0;
    private static int decodeSeed = 1;

    static {
        // The counters must be set before initKeys, and initKeys must run here so the decode keys
        // are ready before any instance can reach decode.
        branchCounter = 0;
        branchSeed = 1;
        initKeys();
        View.MeasureSpec.getSize(0);
        // With branchCounter at 0, step is 71, so branchSeed becomes 71, and the odd step selects
        // the default case; nothing later assigns branchSeed, so it stays 71.
        int step = branchCounter + 71;
        branchSeed = step % 128;
        switch (step % 2 == 0 ? 0 : 1) {
            case 0:
                try {
                    int trap = 70 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                break;
        }
    }

    public PreferencesOpener(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    /**
     * Returns this so the call can be chained with open. With branchSeed at 71, step is 116 and
     * nextStep is 168, whose remainder is 40; since 168 is even, the default case returns.
     */
    public final PreferencesOpener withKey(String key) {
        int padding = 2 % 2;
        int step = branchSeed + 45;
        branchCounter = step % 128;
        if (step % 2 != 0) {
        }
        // A later call replaces any earlier key. A null or blank key makes open fall back to the
        // plain store.
        this.key = key;
        int nextStep = branchSeed + 97;
        branchCounter = nextStep % 128;
        switch (nextStep % 2 != 0 ? 93 : 71) {
            case 93:
                try {
                    ((Object) null).hashCode();
                    return this;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return this;
        }
    }

    /**
     * Opens the preferences file, wrapped in encryption when a key is set.
     * Falls back to the plain preferences when no key is set or the
     * encrypted wrapper cannot be created.
     */
    public final SharedPreferences open() {
        int padding = 2 % 2;
        // Mode 0 is Context.MODE_PRIVATE. The plain store is fetched first because it is both the
        // fallback and the store the encrypted wrapper delegates to.
        SharedPreferences plain = context.getSharedPreferences(fileName, 0);

        SharedPreferences encrypted = null;

        opening: {
            if (StringChecks.hasText(key)) {
                try {
                    // If the wrapper's cipher cannot be created, the exception leaves encrypted
                    // null and leaves the labelled block, so the plain store is returned without
                    // logging.
                    encrypted = new EncryptedSharedPreferences(
                            context, plain, key);
                } catch (Exception ex) {
                    break opening;
                }
                int afterCreate = 2 % 2;
            } else {
                // Logging happens only on the no-key path, and only when Logger reports storage
                // logging as enabled.
                switch (Logger.isEnabled(ErrorCode.STORAGE, true) ? 1 : 0) {
                    case 0:
                        break;
                    default: {
                        ErrorCode code = ErrorCode.STORAGE;
                        Object[] objects;
                        // decode writes its result into objects[0] and cuts it to the length
                        // argument; the result is interned before use as the log tag.
                        decode("",
                                18 - (ViewConfiguration.getJumpTapTimeout() >> 16), objects = new Object[1]);
                        String tag = ((String) objects[0]).intern();
                        Object[] objects1;
                        decode("",
                                22 + (android.os.Process.getThreadPriority(0) + 20 >> 6), objects1 = new Object[1]);
                        Logger.log(code, tag, ((String) objects1[0]).intern());
                        int step = branchSeed + 115;
                        branchCounter = step % 128;
                        if (step % 2 != 0) {
                            int filler = 4 - 5;
                            break;
                        }
                        int filler = 2 % 2;
                        break;
                    }
                }
            }
        }
        // encrypted is null both when no key was set and when construction threw.
        if (encrypted == null) {
            return plain;
        }

        // With branchSeed at 71, step is 196 and the remainder is 68; since 196 is even, the final
        // return is reached.
        int step = branchSeed + 125;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            try {
                ((Object) null).hashCode();
                return encrypted;
            } catch (Throwable e) {
                throw e;
            }
        }
        return encrypted;
    }

    /**
     * Only called from the static initialiser. decode reads all four keys in each round.
     */
    static void initKeys() {
        decodeKey0 = '\u330c';
        decodeKey2 = '\u59aa';
        decodeKey1 = '\u71e7';
        decodeKey3 = '\u551a';
    }

    /**
     * Decodes an encoded string literal pair by pair with a 16-round
     * block cipher; the decoded string is placed in result[0].
     */
    private static void decode(String encoded, int length, Object[] result) {
        // Outputs go through result[0] instead of a return value. The length argument must not
        // exceed the encoded length, or the final String constructor throws.
        Object source = encoded;
        Object[] out = result;
        int padding = 2 % 2;
        if (source != null) {
            source = ((String) source).toCharArray();
            int step = decodeSeed + 75;
            decodeCounter = step % 128;
            if (step % 2 != 0) {
            }
            int filler = 2 % 2;
        }
        char[] input = (char[]) source;
        int outLength = length;
        DecodeCursor index = new DecodeCursor();
        char[] output = new char[input.length];
        index.position = 0;
        char[] pair = new char[2];
        int step = decodeSeed + 37;
        decodeCounter = step % 128;
        if (step % 2 != 0) {
        }
        int filler = 2 % 2;
        blocks:
        while (true) {
            // Each block reads the characters at position and position + 1, and
            // CipherSteps.advance moves the shared cursor before the next block. Decoding ends
            // once position reaches the input length.
            switch (index.position < input.length ? 0 : 1) {
                case 1:
                    out[0] = new String(output, 0, outLength);
                    return;
                default: {
                    int blockStep = decodeSeed + 113;
                    decodeCounter = blockStep % 128;
                    if (blockStep % 2 != 0) {
                    }
                    pair[0] = input[index.position];
                    pair[1] = input[index.position + 1];
                    // sum is an int that starts at 58224 and drops by 40503 each round. After one
                    // round it is 17721 and after two it is -22782; it runs for 16 rounds per
                    // pair.
                    int sum = 58224;
                    int round = 0;
                    while (true) {
                        switch (round < 16 ? 0 : 1) {
                            case 1:
                                output[index.position] = pair[0];
                                output[index.position + 1] = pair[1];
                                CipherSteps.advance(index, index);
                                continue blocks;
                            default: {
                                int roundStep = decodeSeed + 87;
                                decodeCounter = roundStep % 128;
                                if (roundStep % 2 != 0) {
                                }
                                // The order of these two updates matters: the pair[0] update uses
                                // the pair[1] value just computed. Each key is XORed with the long
                                // constant and then narrowed, so only its low 16 bits contribute.
                                pair[1] = ICInAppNotificationViewBinderFactory.decodeRound(pair[1],
                                        pair[0] + sum ^ (pair[0] << 4)
                                        + (char) (int) (decodeKey0
                                        ^ 0xb4e896c526f6a29eL), pair[0] >>> 5, decodeKey1);
                                pair[0] = ICInAppNotificationViewBinderFactory.decodeRound(pair[0],
                                        pair[1] + sum
                                        ^ (pair[1] << 4) + (char) (int) (decodeKey2 ^ 0xb4e896c526f6a29eL),
                                        pair[1] >>> 5, decodeKey3);
                                sum -= 40503;
                                round++;
                                continue;
                            }
                        }
                    }
                }
            }
        }
    }
}
