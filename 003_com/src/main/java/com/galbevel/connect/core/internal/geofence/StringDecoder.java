/*
 * Returns text messages for errors: decodeException sends an ApiException to decodeStatusCode with
 * its status code and maps any other exception to one fixed message. decodeStatusCode picks a
 * message for each status code. Each message is built by decode from a key character, a length and
 * an offset into the static character table, and is then interned. Static counters are rewritten
 * modulo 128 on each call and decide which branch path runs.
 */
package com.galbevel.connect.core.internal.geofence;

import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.support.CounterSteps;
import com.google.android.gms.common.api.ApiException;
import com.galbevel.connect.core.internal.common.CharConverter;

public final class StringDecoder {
    /**
     * Table shared by every decode call; each message is the slice starting at the given offset
     * with the given length.
     */
    private static char[] encodedChars;
    /**
     * Fixed key passed with every character to StringCipher.decode.
     */
    private static long cipherKey;
    /**
     * branchState and branchSeed are written alternately by the public methods; from the start
     * state, decodeException computes 0 + 105 = 105, so branchSeed becomes 105 and the odd path is
     * taken.
     */
    private static int branchState;
    private static int branchSeed;
    /**
     * loopSeed is never reassigned in the shown code, so each decode iteration sets loopState to
     * (1 + 113) % 128 = 114 in the first pass or (1 + 107) % 128 = 108 in the second.
     */
    private static int loopState = 0;
    private static int loopSeed = 1;

    static {
        branchState = 0;
        branchSeed = 1;
        encodedChars = new char[]{};
        cipherKey = -5577477594965491313L;
    }

    public static String decodeException(Exception exception) {
        int ignored = 2 % 2;
        int next = branchState + 105;
        branchSeed = next % 128;
        Object[] result;
        if (next % 2 == 0) {
            boolean isApiException = exception instanceof ApiException;
            int selector;
            try {
                int length = ((Object[]) null).length;
                selector = isApiException ? 27 : 11;
            } catch (Throwable throwable) {
                throw throwable;
            }
            switch (selector) {
                case 11:
                    {
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        decode((char) (8420 + (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                                22 - View.MeasureSpec.getMode(0), ViewConfiguration.getFadingEdgeLength() >> 16,
                                result = new Object[1]);
                        return ((String) result[0]).intern();
                    }
                default:
                    break;
            }
        } else {
            // On this path an ApiException leaves the switch and reaches the status-code lookup
            // below, so the cast there runs only for an ApiException; anything else returns the
            // fixed message.
            switch (exception instanceof ApiException ? 1 : 0) {
                case 1:
                    break;
                default:
                    {
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        decode((char) (8420 + (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                                22 - View.MeasureSpec.getMode(0), ViewConfiguration.getFadingEdgeLength() >> 16,
                                result = new Object[1]);
                        return ((String) result[0]).intern();
                    }
            }
        }
        // The counter update after this lookup runs only on the ApiException path.
        String message = decodeStatusCode(((ApiException) exception).getStatusCode());
        int after = branchSeed + 105;
        branchState = after % 128;
        if (after % 2 != 0) {}
        return message;
    }

    /**
     * Maps status codes 1000, 1001 and 1002 to their own messages, and every other code, negative
     * ones included, to a shared default message.
     */
    public static String decodeStatusCode(int statusCode) {
        int ignored = 2 % 2;
        int next = branchState + 3;
        branchSeed = next % 128;
        if (next % 2 == 0) {}
        switch (statusCode) {
            case 1000:
                {
                    char key = (char) (37485 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                    int length = 23 + ExpandableListView.getPackedPositionChild(0L);
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    Object[] result;
                    decode(key, length, 23 + (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                            result = new Object[1]);
                    String message = ((String) result[0]).intern();
                    // On a first call from the start state, branchState 0 gives branchSeed 3, then
                    // 3 + 91 = 94, so branchState becomes 94 and, 94 being even, case 11 returns
                    // the message.
                    int after = branchSeed + 91;
                    branchState = after % 128;
                    switch (after % 2 != 0 ? 60 : 11) {
                        case 11:
                            return message;
                        default:
                            try {
                                int quotient = 78 / 0;
                                return message;
                            } catch (Throwable throwable) {
                                throw throwable;
                            }
                    }
                }
            case 1001:
                {
                    Object[] result;
                    decode((char) (58252 + TextUtils.lastIndexOf("", '0', 0, 0)),
                            18 + (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            44 + ExpandableListView.getPackedPositionGroup(0L), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case 1002:
                {
                    Object[] result;
                    decode((char) (22359 - KeyEvent.normalizeMetaState(0)),
                            24 + (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            62 - TextUtils.getCapsMode("", 0, 0), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            default:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    Object[] result;
                    decode((char) (8419 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                            22 + (android.os.Process.myTid() >> 22), 48 - AndroidCharacter.getMirror('0'),
                            result = new Object[1]);
                    return ((String) result[0]).intern();
                }
        }
    }

    // Decodes length characters of the encoded table starting at offset and stores the string in out[0]
    private static void decode(char key, int length, int offset, Object[] out) {
        Object[] output = out;
        int ignored = 2 % 2;
        char keyChar = key;
        int count = length;
        int start = offset;
        // One mutable counter indexes both passes; both loops depend on CounterSteps.advance
        // moving counter.value forward, since nothing else in them changes it.
        com.lorrivel.state.Counter counter = new com.lorrivel.state.Counter();
        long[] decoded = new long[count];
        counter.value = 0;
        while (true) {
            switch (counter.value < count ? 1 : 0) {
                case 1:
                    {
                        int next = loopSeed + 113;
                        loopState = next % 128;
                        if (next % 2 != 0) {}
                        // First pass: each table character is widened to long and decoded together
                        // with its position in the slice (0 to length - 1), the fixed cipherKey
                        // and the key character.
                        decoded[counter.value] = com.lorrivel.runtime.core.StringCipher.decode(
                                CharConverter.toLong(encodedChars[start + counter.value]), counter.value, cipherKey, keyChar);
                        CounterSteps.advance(counter, counter);
                        continue;
                    }
                default:
                    {
                        // Second pass: each decoded long is narrowed to a char, which keeps only
                        // its low 16 bits, and the array then becomes the output string.
                        char[] chars = new char[decoded.length];
                        counter.value = 0;
                        int ignoredInner = 2 % 2;
                        while (true) {
                            switch (counter.value < count ? 1 : 0) {
                                case 0:
                                    // The result goes into out[0] because the method returns void;
                                    // callers read it from there and intern it.
                                    output[0] = new String(chars);
                                    return;
                                default:
                                    {
                                        int next = loopSeed + 107;
                                        loopState = next % 128;
                                        if (next % 2 != 0) {}
                                        chars[counter.value] = (char) (int) decoded[counter.value];
                                        CounterSteps.advance(counter, counter);
                                        continue;
                                    }
                            }
                        }
                    }
            }
        }
    }

    /** Hidden-string helper: the decoders' step that sets the state's current char before it is appended. */
    public static native Object begin(Object state, int key, int charKey, StringBuilder builder);
}
