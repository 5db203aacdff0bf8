/*
 * Unsubscribes from a topic on the shared transport held by TransportHolder and reports the
 * outcome through an optional callback. A blank topic, or a transport that is missing or
 * disconnected, becomes an ICException. That exception is logged at DEBUG and handed to the
 * callback without any transport call. Otherwise the request is logged at INFO and passed to
 * Transport.unsubscribe, whose listener logs the result and forwards it to the callback. Log and
 * error texts are built at run time from encoded data by two private decoders, and static counters
 * kept modulo 128 pick, by parity, which of two branches runs.
 */
package com.galbevel.connect.core.internal.rtm.transport;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.strings.BlockCipherState;
import com.guard.strings.CharCipherState;
import com.runtime.bridge.NativeBridge;
import com.galbevel.connect.core.callbacks.ICUnsubscribeTopicCallback;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.filemanager.keys.KeyMixer;
import com.galbevel.connect.core.internal.filemanager.storage.crypto.CharMixer;
import com.galbevel.connect.core.internal.filemanager.storage.crypto.block.BlockMixer;
import com.galbevel.connect.core.internal.logging.Logging;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.rtm.transport.api.Transport;
import com.galbevel.connect.core.internal.rtm.transport.api.UnsubscribeListener;

public final class TopicUnsubscriber {
    /**
     * Source words for decode's round keys. Each word is passed through KeyMixer.q before use, and
     * the array starts empty here.
     */
    private static int[] keySchedule;
    /**
     * branchSeed and branchState are updated alternately, each from the other plus a constant
     * modulo 128, so both stay in 0..127.
     */
    private static int branchSeed;
    private static int branchState;
    /**
     * Same role as branchSeed and branchState, but advanced only inside decode.
     */
    private static int decodeSeed = 0;
    private static int decodeState = 1;

    static {
        branchSeed = 0;
        branchState = 1;
        keySchedule = new int[]{};
    }

    /**
     * Needs TransportHolder to already hold a transport, because get() without a context never
     * creates one; a null transport is reported as NotConnected. callback may be null, in which
     * case outcomes are only logged. tag is the log tag for every message, including those the
     * listener writes later.
     */
    public static void unsubscribe(String topic, String tag, ICUnsubscribeTopicCallback callback) {
        int pad = 2 % 2;
        // With the initial branchState of 1, the first call gives step 52, so branchSeed becomes
        // 52.
        int step = branchState + 51;
        branchSeed = step % 128;
        if (step % 2 != 0) {}
        Transport transport = TransportHolder.get();
        try {
            // TextUtils.isEmpty is true for null as well as "", and this check runs before the
            // connection check, so InvalidParameterValue takes precedence over NotConnected.
            if (TextUtils.isEmpty(topic)) {
                ICErrorCode code = ICErrorCode.InvalidParameterValue;
                Object[] decoded;
                // The length is 31 because View.resolveSize(0, 0) returns 0 for an unspecified
                // measure spec; the decoded text becomes the exception message.
                decode(new int[]{}, 31 - View.resolveSize(0, 0), decoded = new Object[1]);
                throw new ICException(code, ((String) decoded[0]).intern());
            }
            // Throws NotConnected for a null or disconnected transport; that exception lands in
            // the same catch as the topic check.
            checkConnected(transport);
        } catch (ICException e) {
            // Failures are logged only at DEBUG, with the exception attached, and the transport is
            // not touched.
            if (Logging.isEnabled(LogLevel.DEBUG, true)) {
                LogLevel level = LogLevel.DEBUG;
                int[] encoded = {};
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Object[] decoded;
                // A positive scroll friction makes the length 18; a zero friction would make it
                // 19.
                decode(encoded, 19 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), decoded = new Object[1]);
                Logging.logException(level, tag, ((String) decoded[0]).intern(), e);
            }
            // Both switch arms call the callback with the caller's topic, which may be null or
            // empty, and the caught exception.
            if (callback != null) {
                int next = branchSeed + 95;
                branchState = next % 128;
                // On a first call branchSeed is 52 (empty topic or null transport) or 56
                // (disconnected, after checkConnected), giving 147 or 151. Both are odd, so case
                // 20 runs.
                switch (next % 2 == 0 ? 24 : 20) {
                    case 20:
                        callback.onUnsubscribeTopicComplete(topic, e);
                        break;
                    default:
                        callback.onUnsubscribeTopicComplete(topic, e);
                        try {
                            ((Object) null).hashCode();
                            break;
                        } catch (Throwable throwable) {
                            throw throwable;
                        }
                }
            }
            // next uses the same branchSeed as above, giving 81 or 85 on a first call; both are
            // odd, so case 27 returns before any unsubscribe is attempted.
            int next = branchSeed + 29;
            branchState = next % 128;
            switch (next % 2 == 0 ? 87 : 27) {
                case 27:
                    return;
                default:
                    try {
                        int trap = 90 / 0;
                        return;
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
            }
        }
        int spare = 2 % 2;
        // Reached only when the topic is non-empty and the transport is connected, so transport is
        // non-null from here on.
        if (Logging.isEnabled(LogLevel.INFO, true)) {
            LogLevel level = LogLevel.INFO;
            StringBuilder builder = new StringBuilder();
            Object[] decoded;
            // Any long-press timeout under 65536 ms shifts to 0, so the length is 28; the decoded
            // prefix is followed by the topic.
            decode(new int[]{}, 28 + (ViewConfiguration.getLongPressTimeout() >> 16), decoded = new Object[1]);
            Logging.log(level, tag, builder.append(((String) decoded[0]).intern()).append(topic).toString());
        }
        // The listener captures topic, tag and callback. It runs whenever the transport calls
        // onComplete, so the callback may fire after this method has returned.
        transport.unsubscribe(topic, new UnsubscribeListener() {
            // Never reassigned, so it stays true; it is the second argument to Logging.isEnabled
            // for the listener's messages.
            private boolean verbose = true;
            // These fields are static, so charKey and the counters are shared by every listener
            // instance rather than kept per request.
            private static long charKey;
            private static int innerSeed;
            private static int innerState;
            private static int innerDecodeSeed = 0;
            private static int innerDecodeState = 1;

            static {
                innerSeed = 0;
                innerState = 1;
                charKey = 1743314804533807940L;
            }

            @Override
            public final void onComplete(ICException reason) {
                int pad = 2 % 2;
                switch (reason != null ? 0 : 1) {
                    case 1:
                        if (Logging.isEnabled(LogLevel.INFO, this.verbose)) {
                            LogLevel level = LogLevel.INFO;
                            String logTag = tag;
                            StringBuilder builder = new StringBuilder();
                            Object[] decoded;
                            // getPackedPositionType(0L) returns 0, the group type, so the key is
                            // 9413.
                            decodeText("", 9413 - ExpandableListView.getPackedPositionType(0L), decoded = new Object[1]);
                            Logging.log(level, logTag, builder.append(((String) decoded[0]).intern()).append(topic).toString());
                            int step = innerState + 39;
                            innerSeed = step % 128;
                            switch (step % 2 != 0 ? 31 : 72) {
                                case 72:
                                    {
                                        int filler = 2 % 2;
                                        break;
                                    }
                                default:
                                    {
                                        int filler = 5 << 5;
                                        break;
                                    }
                            }
                        }
                        break;
                    default:
                        if (Logging.isEnabled(LogLevel.DEBUG, this.verbose)) {
                            LogLevel level = LogLevel.DEBUG;
                            String logTag = tag;
                            StringBuilder builder = new StringBuilder();
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Object[] decoded;
                            // A positive scroll friction gives key 55921; a zero friction would
                            // give 55920.
                            decodeText("", 55920 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    decoded = new Object[1]);
                            Logging.logException(level, logTag,
                                    builder.append(((String) decoded[0]).intern()).append(topic).toString(), reason);
                        }
                        break;
                }
                // A null callback skips delivery, so the outcome is only logged.
                switch (callback != null ? 1 : 0) {
                    case 0:
                        break;
                    default:
                        {
                            int step = innerSeed + 27;
                            innerState = step % 128;
                            switch (step % 2 == 0 ? 1 : 0) {
                                case 1:
                                    callback.onUnsubscribeTopicComplete(topic, reason);
                                    try {
                                        int trap = 42 / 0;
                                        break;
                                    } catch (Throwable throwable) {
                                        throw throwable;
                                    }
                                default:
                                    callback.onUnsubscribeTopicComplete(topic, reason);
                                    break;
                            }
                            break;
                        }
                }
                int step = innerState + 31;
                innerSeed = step % 128;
                if (step % 2 != 0) {
                    try {
                        int trap = 20 / 0;
                        return;
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
            }

            // Decodes an obfuscated string into out[0].
            private static void decodeText(String encoded, int key, Object[] out) {
                Object source = encoded;
                Object[] result = out;
                int pad = 2 % 2;
                switch (source != null ? 1 : 0) {
                    case 0:
                        break;
                    default:
                        source = ((String) source).toCharArray();
                        break;
                }
                // The decode works in two passes over the same state.index: the first turns each
                // input char into a long in mixed, and the second narrows each long back to a
                // char.
                char[] chars = (char[]) source;
                int seed = key;
                CharCipherState state = new CharCipherState();
                // One state object seeded with key is passed to CharMixer.k and ICPreferences.n
                // for every character, so whatever they keep in it carries from one character to
                // the next.
                state.key = seed;
                long[] mixed = new long[chars.length];
                state.index = 0;
                while (true) {
                    switch (state.index < chars.length ? 96 : 52) {
                        case 52:
                            {
                                char[] plain = new char[mixed.length];
                                state.index = 0;
                                while (true) {
                                    switch (state.index < chars.length ? 59 : 78) {
                                        case 78:
                                            // The result has exactly as many chars as the input
                                            // string.
                                            result[0] = new String(plain);
                                            return;
                                        default:
                                            {
                                                int step = innerDecodeState + 3;
                                                innerDecodeSeed = step % 128;
                                                if (step % 2 != 0) {
                                                    plain[state.index] = (char) (int) mixed[state.index];
                                                    ICPreferences.n(state, state);
                                                    try {
                                                        ((Object) null).hashCode();
                                                        continue;
                                                    } catch (Throwable throwable) {
                                                        throw throwable;
                                                    }
                                                }
                                                // Casting the long to int and then to char keeps
                                                // only its low 16 bits.
                                                plain[state.index] = (char) (int) mixed[state.index];
                                                ICPreferences.n(state, state);
                                                continue;
                                            }
                                    }
                                }
                            }
                        default:
                            {
                                int step = innerDecodeSeed + 69;
                                innerDecodeState = step % 128;
                                if (step % 2 == 0) {}
                                // Each value from CharMixer.k is XORed with charKey ^
                                // 0x7805477e4b2c75faL, a mask that is the same for every character
                                // and every call.
                                mixed[state.index] = CharMixer.k(chars[state.index], state, state)
                                        ^ (charKey ^ 0x7805477e4b2c75faL);
                                ICPreferences.n(state, state);
                                int filler = 2 % 2;
                                continue;
                            }
                    }
                }
            }
        });
    }

    /**
     * Throws ICException with NotConnected and a decoded message when transport is null or reports
     * not connected, and returns normally otherwise. Both branches test for null before calling
     * isConnected. On a first call branchSeed is 52, so step is 55 (odd, case 20) and next is 56
     * (even, the default branch).
     */
    private static void checkConnected(Transport transport) throws ICException {
        int pad = 2 % 2;
        int step = branchSeed + 3;
        branchState = step % 128;
        check: {
            switch (step % 2 == 0 ? 95 : 20) {
                case 20:
                    if (transport != null) {
                        break;
                    }
                    break check;
                default:
                    try {
                        ((Object) null).hashCode();
                        if (transport != null) {
                            break;
                        }
                        break check;
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
            }
            // Reached only with a non-null transport; a null one has already broken out to the
            // throw.
            int next = branchState + 1;
            branchSeed = next % 128;
            switch (next % 2 != 0 ? 63 : 68) {
                case 63:
                    {
                        boolean connected = transport.isConnected();
                        try {
                            ((Object) null).hashCode();
                            if (!connected) {
                                break;
                            }
                            return;
                        } catch (Throwable throwable) {
                            throw throwable;
                        }
                    }
                default:
                    if (!transport.isConnected()) {
                        break;
                    }
                    return;
            }
        }
        ICErrorCode code = ICErrorCode.NotConnected;
        Object[] decoded;
        // ImageFormat.getBitsPerPixel(0) returns -1 for an unknown format, so the length is 13.
        decode(new int[]{}, 12 - ImageFormat.getBitsPerPixel(0), decoded = new Object[1]);
        throw new ICException(code, ((String) decoded[0]).intern());
    }

    // Decodes an obfuscated string of the given length into out[0].
    private static void decode(int[] encoded, int length, Object[] out) {
        Object[] result = out;
        int pad = 2 % 2;
        // encoded holds two ints per 64-bit block and each block yields four chars, so plain is
        // twice the int count; length then picks how many of those chars form the string.
        int[] blocks = encoded;
        int resultLength = length;
        BlockCipherState state = new BlockCipherState();
        char[] quad = new char[4];
        char[] plain = new char[blocks.length * 2];
        int[] keys = keySchedule;
        // The first pass maps every keySchedule word through KeyMixer.q, but only its length is
        // used, to size roundKeys.
        if (keys != null) {
            int[] source = keys;
            int count = source.length;
            int[] mixed = new int[count];
            int index = 0;
            int filler = 2 % 2;
            while (true) {
                switch (index < count ? 0 : 1) {
                    case 1:
                        {
                            keys = mixed;
                            int step = decodeSeed + 21;
                            decodeState = step % 128;
                            if (step % 2 == 0) {}
                            int spare = 2 % 2;
                            break;
                        }
                    default:
                        mixed[index] = KeyMixer.q(source[index]);
                        index++;
                        continue;
                }
                break;
            }
        }
        int[] roundKeys = new int[keys.length];
        // The second pass repeats the same mapping; these words are what get copied into
        // roundKeys.
        int[] copySource = keySchedule;
        if (copySource != null) {
            int step = decodeSeed + 35;
            decodeState = step % 128;
            int[] source;
            int count;
            int[] mixed;
            int index;
            if (step % 2 == 0) {
                source = copySource;
                count = source.length;
                mixed = new int[count];
                index = 0;
            } else {
                source = copySource;
                count = source.length;
                mixed = new int[count];
                index = 0;
            }
            for (; index < count; index++) {
                mixed[index] = KeyMixer.q(source[index]);
            }
            copySource = mixed;
        }
        System.arraycopy(copySource, 0, roundKeys, 0, roundKeys.length);
        state.index = 0;
        int slack = 2 % 2;
        // Each iteration handles one block: the ints at state.index and state.index + 1 are split
        // into 16-bit chars and rejoined as the left and right halves.
        while (state.index < blocks.length) {
            quad[0] = (char) (blocks[state.index] >> 16);
            quad[1] = (char) blocks[state.index];
            quad[2] = (char) (blocks[state.index + 1] >> 16);
            quad[3] = (char) blocks[state.index + 1];
            state.left = (quad[0] << 16) + quad[1];
            state.right = (quad[2] << 16) + quad[3];
            // mixKeys gets the same roundKeys array before and after each block's rounds, so any
            // change it makes carries into later blocks.
            BlockCipherState.mixKeys(roundKeys);
            int round = 0;
            int step = decodeSeed + 47;
            decodeState = step % 128;
            switch (step % 2 == 0 ? 0 : 1) {
                case 1:
                    {
                        int filler = 2 % 2;
                        break;
                    }
                default:
                    {
                        int filler = 4 % 3;
                        break;
                    }
            }
            // Each of the sixteen rounds XORs left with that round's key, stores BlockMixer.r's
            // result as the new right and moves the old right to left. This needs at least 18
            // round keys, sixteen here and two below.
            for (; round < 16; round++) {
                state.left ^= roundKeys[round];
                int mixedHalf = BlockMixer.r(state,
                        BlockCipherState.roundFunction(state.left), state, state);
                state.left = state.right;
                state.right = mixedHalf;
            }
            // After the last round the halves are swapped back, then right is XORed with key 16
            // and left with key 17.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= roundKeys[16];
            state.left ^= roundKeys[17];
            int[] halves = {state.left, state.right};
            // Unsigned shifts split each half into two chars, which are stored from
            // plain[state.index * 2]; for ints 0 and 1 that fills plain[0..3].
            quad[0] = (char) (state.left >>> 16);
            quad[1] = (char) state.left;
            quad[2] = (char) (state.right >>> 16);
            quad[3] = (char) state.right;
            BlockCipherState.mixKeys(roundKeys);
            plain[state.index * 2] = quad[0];
            plain[state.index * 2 + 1] = quad[1];
            plain[state.index * 2 + 2] = quad[2];
            plain[state.index * 2 + 3] = quad[3];
            NativeBridge.s(state, state);
        }
        // Only the first length chars of plain form the result, so length must not exceed twice
        // the int count.
        result[0] = new String(plain, 0, resultLength);
    }
}
