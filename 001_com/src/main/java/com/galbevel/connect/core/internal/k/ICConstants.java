/*
 * Builds URL-like strings. Every public method starts a StringBuilder with the string that
 * EnvironmentResolver returns: getCachedDomain() in most builders, getCachedValue() in the two
 * secondary builders. Each then appends, in a fixed order, the caller's arguments and text
 * produced by the private decode or decodeBlocks routines. decode derives characters from an
 * embedded string by adding an offset, mixing each char with charKey through CharMixer.mix, then
 * optionally rotating and mirroring. decodeBlocks turns pairs of ints into characters through
 * sixteen keyed rounds, using keys unmasked from keyTable. Both routines return their text through
 * a one-element Object array. Four static counters, each kept within 0 to 127, are advanced along
 * the way and pick the arms of several internal switches.
 */
package com.galbevel.connect.core.internal.k;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.state.BlockDecodeState;
import com.codec.state.ShiftState;
import com.galbevel.connect.core.internal.crypto.text.CharMixer;
import com.galbevel.connect.core.internal.environment.EnvironmentResolver;
import com.galbevel.connect.core.internal.filemanager.blocks.engine.rounds.RoundFunction;
import com.galbevel.connect.core.internal.filemanager.keys.KeyMask;
import com.galbevel.connect.core.internal.policy.Policy;
import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.galbevel.connect.core.internal.util.StringChecks;
import com.stepper.ops.BlockStepper;
import com.stepper.ops.IndexStepper;

/**
 * All fields and methods are static, so charKey, keyTable and the four counters are shared by
 * every caller in the process. There is no per-call object that isolates one builder from another.
 */
public final class ICConstants {
    /**
     * Key handed to CharMixer.mix for each character decode produces. It is written only by
     * initTables.
     */
    private static int charKey;
    /**
     * Masked round keys. decodeBlocks unmasks fresh copies through KeyMask.unmask on each call and
     * never writes back, so the field keeps its masked values.
     */
    private static int[] keyTable;
    // Parity counters advanced on every call.
    private static int stateA;
    /**
     * Builders read one of stateA and stateB and store (that value + an odd constant) % 128 into
     * the other. Since the values start at 0 and 1 and the additions are non-negative, both stay
     * within 0 to 127.
     */
    private static int stateB;
    /**
     * opCounterA and opCounterB are updated only inside decode and decodeBlocks. As with the state
     * pair, each update stores (other counter + constant) % 128, so the values stay within 0 to
     * 127.
     */
    private static int opCounterA = 0;
    private static int opCounterB = 1;

    static {
        // Static initialization finishes before any builder can run, so the first builder call
        // sees stateA 0 and stateB 1, as updated by the lines below.
        stateA = 0;
        stateB = 1;
        // initTables must run before the first decode or decodeBlocks call. Both read charKey and
        // keyTable, which would otherwise still hold the defaults 0 and null.
        initTables();
        // The return values of these platform calls are discarded; nothing below reads them.
        TextUtils.getOffsetAfter("", 0);
        Color.blue(0);
        Gravity.getAbsoluteGravity(0, 0);
        ExpandableListView.getPackedPositionType(0L);
        ViewConfiguration.getTouchSlop();
        ViewConfiguration.getKeyRepeatDelay();
        ExpandableListView.getPackedPositionGroup(0L);
        View.resolveSizeAndState(0, 0, 0);
        // With stateA at 0 the counter is 63, so stateB leaves initialization as 63. The parity
        // test after it has an empty body.
        int counter = stateA + 63;
        stateB = counter % 128;
        if (counter % 2 == 0) {}
    }

    /**
     * This is the only writer of charKey and keyTable. It is called from the static initializer,
     * and nothing else in the class assigns either field.
     */
    static void initTables() {
        charKey = -482849363;
        keyTable = new int[]{};
    }

    // Shifts and mixes each character, optionally rotates and reverses the result, and stores it in out[0].
    private static void decode(String encoded, boolean reverse, int length, int offset, int rotation, Object[] out) {
        // If encoded is null, the switch skips toCharArray and chars ends up null. With length 0
        // the loop never reads it, and the result is an empty string as long as rotation is not
        // positive.
        Object source = encoded;
        int pad = 2 % 2;
        switch (source != null ? 0 : 1) {
            case 1:
                break;
            default:
                source = ((String) source).toCharArray();
                break;
        }
        char[] chars = (char[]) source;
        ShiftState state = new ShiftState();
        // The output is sized by length, not by the encoded string. Exactly length characters are
        // produced, so chars must hold at least length entries.
        char[] decoded = new char[length];
        state.index = 0;
        int counter = opCounterA + 89;
        // Only the counter update matters here. Neither switch arm below changes decoded, state or
        // the arguments.
        opCounterB = counter % 128;
        switch (counter % 2 == 0 ? 95 : 54) {
            case 54:
                {
                    int step = 2 % 2;
                    break;
                }
            default:
                {
                    int step = 2 + 2;
                    break;
                }
        }
        // Each char is shifted by offset first and then mixed with charKey. The cast to char wraps
        // the sum modulo 65536; for example, 'A' (65) with offset 197 becomes 262 before
        // CharMixer.mix sees it.
        while (state.index < length) {
            state.current = chars[state.index];
            decoded[state.index] = (char) (offset + state.current);
            int position = state.index;
            decoded[position] = CharMixer.mix(decoded[position], charKey);
            // IndexStepper.advance receives the same state object twice and is what moves
            // state.index. The loop ends only when that index reaches length.
            IndexStepper.advance(state, state);
        }
        // Rotation runs after the per-char pass and before reversal. A rotation of 0 or less
        // leaves the array as it is.
        switch (rotation > 0 ? 43 : 51) {
            case 43:
                {
                    state.shift = rotation;
                    // A full copy is needed because both arraycopy calls write into decoded.
                    // Reading from decoded itself would overwrite characters that have not been
                    // moved yet.
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    // Together these two copies rotate left by shift: the first shift chars move
                    // to the end and the rest move to the front, so "abcdef" with shift 2 becomes
                    // "cdefab". shift must not exceed length, because length - shift is used as a
                    // copy length and System.arraycopy rejects negative lengths.
                    System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
                    System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
                    break;
                }
            default:
                break;
        }
        // Reversal comes last, so with reverse true the order is rotate first, then mirror. For
        // "abcdef" with shift 2 the result is "bafedc". Swapping the two steps gives a different
        // string.
        reversal:
        switch (reverse ? 13 : 21) {
            case 21:
                break;
            default:
                {
                    int reverseCounter = opCounterB + 5;
                    opCounterA = reverseCounter % 128;
                    char[] reversed;
                    switch (reverseCounter % 2 != 0 ? 1 : 0) {
                        case 1:
                            reversed = new char[length];
                            state.index = 1;
                            break;
                        default:
                            // A separate array is filled, so reading decoded while writing never
                            // hits characters that have already been replaced.
                            reversed = new char[length];
                            state.index = 0;
                            break;
                    }
                    while (true) {
                        switch (state.index < length ? 84 : 49) {
                            // Once index reaches length, decoded is replaced by the mirrored
                            // array, and the labeled break leaves the whole reversal switch at
                            // once.
                            case 49:
                                decoded = reversed;
                                break reversal;
                            default:
                                {
                                    int loopCounter = opCounterB + 87;
                                    opCounterA = loopCounter % 128;
                                    if (loopCounter % 2 != 0) {
                                        reversed[state.index] = decoded[length * state.index * 1];
                                        IndexStepper.advance(state, state);
                                    } else {
                                        // Mirrors positions: for length 4, index 0 takes
                                        // decoded[3] and index 3 takes decoded[0].
                                        reversed[state.index] = decoded[length - state.index - 1];
                                        IndexStepper.advance(state, state);
                                    }
                                    int step = 2 % 2;
                                    continue;
                                }
                        }
                    }
                }
        }
        // new String copies decoded, so the char array can be discarded without affecting the
        // result.
        String text = new String(decoded);
        int endCounter = opCounterA + 89;
        opCounterB = endCounter % 128;
        if (endCounter % 2 == 0) {}
        // Callers pass a fresh one-element array, then read element 0 and cast it to String.
        // decode itself is void, and this slot is its only output.
        out[0] = text;
    }

    // Decrypts pairs of ints with a 16-round Feistel scheme keyed by keyTable and stores the first length chars in out[0].
    private static void decodeBlocks(int[] encoded, int length, Object[] out) {
        int pad = 2 % 2;
        // state carries index, left and right between this method, RoundFunction.apply,
        // BlockStepper.advance and the static helpers of BlockDecodeState.
        BlockDecodeState state = new BlockDecodeState();
        char[] block = new char[4];
        // Each int yields two chars, its high and low 16 bits, so encoded.length * 2 is the most
        // text a single call can produce.
        char[] decoded = new char[encoded.length * 2];
        int[] keys = keyTable;
        // A non-null keyTable is unmasked entry by entry into a new array, leaving the field
        // untouched. The resulting local is used later only for its length.
        if (keys != null) {
            int count = keys.length;
            int[] unmasked = new int[count];
            int position = 0;
            while (true) {
                switch (position < count ? 38 : 62) {
                    case 38:
                        unmasked[position] = KeyMask.unmask(keys[position]);
                        position++;
                        continue;
                    default:
                        keys = unmasked;
                        break;
                }
                break;
            }
        }
        // roundKeys takes its size from the table and its contents from the second unmasked copy
        // made just below. The rounds read this array, and BlockDecodeState.prepareKeys receives
        // it.
        int[] roundKeys = new int[keys.length];
        int[] tableKeys = keyTable;
        unmasking:
        switch (tableKeys != null ? 65 : 41) {
            case 41:
                break;
            default:
                {
                    int counter = opCounterA + 59;
                    opCounterB = counter % 128;
                    int[] source;
                    int count;
                    int[] unmasked;
                    int position;
                    if (counter % 2 == 0) {
                        source = tableKeys;
                        count = source.length;
                        unmasked = new int[count];
                        position = 0;
                    } else {
                        source = tableKeys;
                        count = source.length;
                        unmasked = new int[count];
                        position = 0;
                    }
                    while (true) {
                        switch (position < count ? 1 : 0) {
                            case 1:
                                {
                                    unmasked[position] = KeyMask.unmask(source[position]);
                                    position++;
                                    int loopCounter = opCounterB + 103;
                                    opCounterA = loopCounter % 128;
                                    switch (loopCounter % 2 != 0 ? 7 : 84) {
                                        case 7:
                                            {
                                                int step = 5 >> 4;
                                                continue;
                                            }
                                        default:
                                            {
                                                int step = 2 % 2;
                                                continue;
                                            }
                                    }
                                }
                            default:
                                tableKeys = unmasked;
                                // The labeled break exits as soon as every entry has been
                                // unmasked. The arraycopy below therefore reads unmasked values,
                                // not the masked field.
                                break unmasking;
                        }
                    }
                }
        }
        // Copies exactly roundKeys.length entries. Both arrays come from the same table, so their
        // lengths match.
        System.arraycopy(tableKeys, 0, roundKeys, 0, roundKeys.length);
        state.index = 0;
        // Each pass reads encoded[index] and encoded[index + 1], so ints are consumed in pairs and
        // encoded needs an even length. An empty array skips the loop entirely.
        while (state.index < encoded.length) {
            block[0] = (char) (encoded[state.index] >> 16);
            block[1] = (char) encoded[state.index];
            block[2] = (char) (encoded[state.index + 1] >> 16);
            block[3] = (char) encoded[state.index + 1];
            // Because chars are unsigned, joining the high and low halves restores the original
            // int: 0x12345678 splits into 0x1234 and 0x5678 and rebuilds to 0x12345678.
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            BlockDecodeState.prepareKeys(roundKeys);
            // The rounds use roundKeys[0] through [15], and [16] and [17] follow after the loop,
            // so the key array needs at least 18 entries.
            for (int round = 0; round < 16; round++) {
                state.left ^= roundKeys[round];
                // The round output depends on BlockDecodeState.roundValue of the keyed left half.
                // The old right half then becomes left and the output becomes right, so both
                // halves pass through all sixteen rounds.
                int mixed = RoundFunction.apply(state, BlockDecodeState.roundValue(state.left), state, state);
                state.left = state.right;
                state.right = mixed;
            }
            // This swap undoes the exchange made at the end of the last round before the two final
            // keys are applied. Without it, roundKeys[16] and [17] would land on the wrong halves.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= roundKeys[16];
            state.left ^= roundKeys[17];
            int[] pair = {state.left, state.right};
            // Unsigned shifts split each half back into two 16-bit chars, high part first,
            // matching the order they were read in.
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            BlockDecodeState.prepareKeys(roundKeys);
            // A pair read at index i writes decoded[2i] to decoded[2i + 3]. Pairs read at i and i
            // + 2 therefore fill adjacent slots with no gap between them.
            decoded[state.index * 2] = block[0];
            decoded[state.index * 2 + 1] = block[1];
            decoded[state.index * 2 + 2] = block[2];
            decoded[state.index * 2 + 3] = block[3];
            BlockStepper.advance(state, state);
            int step = 2 % 2;
        }
        // Only the first length chars form the result, dropping any trailing chars of the last
        // pair. length must lie between 0 and encoded.length * 2, or the String constructor
        // throws.
        String text = new String(decoded, 0, length);
        int endCounter = opCounterA + 43;
        opCounterB = endCounter % 128;
        if (endCounter % 2 == 0) {}
        out[0] = text;
    }

    /**
     * Produces the cached domain, a decoded segment, value, and a second decoded segment. value is
     * appended as given, and a null value is appended by StringBuilder as the four letters null.
     */
    public static String buildText(String value) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain());
        long nanos = SystemClock.elapsedRealtimeNanos();
        // The sign term adds -1, 0 or 1. With a positive nanos reading, the first segment asks for
        // 16 chars.
        int length = 15 + (nanos < 0L ? -1 : nanos == 0L ? 0 : 1);
        int offset = 197 + View.resolveSizeAndState(0, 0, 0);
        long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] result = new Object[1];
        // reverse is true, so this segment is rotated by the computed amount and then mirrored.
        decode("", true, length, offset, 11 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1), result);
        // intern returns the canonical instance, so equal decoded segments share a single String
        // object across calls.
        builder.append(((String) result[0]).intern()).append(value);
        result = new Object[1];
        decode("", true, 9 - (ViewConfiguration.getFadingEdgeLength() >> 16), 215 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), 6 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), result);
        String url = builder.append(((String) result[0]).intern()).toString();
        // With stateA at 0 the counter is 81. That is odd, so the case 52 return is taken.
        int counter = stateA + 81;
        stateB = counter % 128;
        switch (counter % 2 == 0 ? 21 : 52) {
            case 52:
                return url;
            default:
                try {
                    int zero = 7 / 0;
                    return url;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Same four-part layout as buildText: cached domain, decoded segment, value, decoded segment.
     */
    public static String buildPath(String value) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain());
        // The length starts at 16 and is reduced by the TextUtils offset result for an empty
        // string.
        int length = 16 - TextUtils.getOffsetAfter("", 0);
        long uptime = SystemClock.uptimeMillis();
        float complex = TypedValue.complexToFloat(0);
        Object[] result = new Object[1];
        decode("", true, length, 196 + (uptime < 0L ? -1 : uptime == 0L ? 0 : 1), 10 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1), result);
        builder.append(((String) result[0]).intern()).append(value);
        result = new Object[1];
        decode("", true, 11 - (ViewConfiguration.getLongPressTimeout() >> 16), 217 + (ViewConfiguration.getJumpTapTimeout() >> 16), 4 + MotionEvent.axisFromString(""), result);
        String url = builder.append(((String) result[0]).intern()).toString();
        // This method reads stateB and writes stateA, the opposite direction to buildText, so
        // calls to the two alternate which counter the next call reads.
        int counter = stateB + 63;
        stateA = counter % 128;
        switch (counter % 2 != 0 ? 53 : 17) {
            case 53:
                try {
                    int size = ((Object[]) null).length;
                    return url;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return url;
        }
    }

    /**
     * Places first after the lead decoded segment and second at the very end. Between them come
     * one plain decoded segment and three block-decoded segments.
     */
    public static String buildPairPath(String first, String second) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain());
        Object[] result = new Object[1];
        decode("", true, 16 - (android.os.Process.myTid() >> 22), 197 - (ViewConfiguration.getPressedStateDuration() >> 16), 10 + TextUtils.getCapsMode("", 0, 0), result);
        builder.append(((String) result[0]).intern()).append(first);
        int length = 13 - View.MeasureSpec.getMode(0);
        float distance = PointF.length(0.0F, 0.0F);
        result = new Object[1];
        // reverse is false, so this segment is shifted, mixed and rotated but never mirrored.
        decode("", false, length, 216 + (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1), 4 - KeyEvent.getDeadChar(0, 0), result);
        builder.append(((String) result[0]).intern());
        result = new Object[1];
        // View.getDefaultSize(0, 0) returns the given size 0 for a zero spec, so this call
        // requests 4 chars. That needs at least one pair of ints.
        decodeBlocks(new int[]{}, 4 - View.getDefaultSize(0, 0), result);
        builder.append(((String) result[0]).intern());
        result = new Object[1];
        decodeBlocks(new int[]{}, 6 - TextUtils.indexOf("", '0', 0), result);
        builder.append(((String) result[0]).intern());
        result = new Object[1];
        // Color.argb(0, 0, 0, 0) packs four zero channels into 0, so 10 chars are requested.
        decodeBlocks(new int[]{}, 10 + Color.argb(0, 0, 0, 0), result);
        String url = builder.append(((String) result[0]).intern()).append(second).toString();
        int counter = stateA + 57;
        stateB = counter % 128;
        switch (counter % 2 == 0 ? 1 : 0) {
            case 0:
                return url;
            default:
                try {
                    int zero = 27 / 0;
                    return url;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Produces the cached domain, a mirrored segment, value, and a trailing segment that is
     * rotated but not mirrored.
     */
    public static String buildEndpoint(String value) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain());
        Object[] result = new Object[1];
        decode("", true, 16 - (ViewConfiguration.getWindowTouchSlop() >> 8), 197 - ExpandableListView.getPackedPositionType(0L), 10 - TextUtils.indexOf("", "", 0), result);
        builder.append(((String) result[0]).intern()).append(value);
        result = new Object[1];
        // View.MeasureSpec.getMode(0) masks the mode bits of 0 and yields 0, so length is 12.
        decode("", false, 12 + View.MeasureSpec.getMode(0), 219 + (ViewConfiguration.getEdgeSlop() >> 16), 9 - TextUtils.indexOf("", ""), result);
        String url = builder.append(((String) result[0]).intern()).toString();
        int counter = stateB + 69;
        stateA = counter % 128;
        switch (counter % 2 != 0 ? 1 : 0) {
            case 0:
                return url;
            default:
                try {
                    ((Object) null).hashCode();
                    return url;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Same four-part layout as buildText, with both decoded segments mirrored.
     */
    public static String buildResourceUrl(String value) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain());
        Object[] result = new Object[1];
        decode("", true, 16 + TextUtils.indexOf("", "", 0, 0), 197 - (ViewConfiguration.getFadingEdgeLength() >> 16), 11 + TextUtils.lastIndexOf("", '0', 0), result);
        builder.append(((String) result[0]).intern()).append(value);
        result = new Object[1];
        decode("", true, 14 - KeyEvent.keyCodeFromString(""), 217 - (ViewConfiguration.getTapTimeout() >> 16), 5 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), result);
        String url = builder.append(((String) result[0]).intern()).toString();
        int counter = stateA + 51;
        stateB = counter % 128;
        switch (counter % 2 == 0 ? 47 : 48) {
            case 48:
                return url;
            default:
                try {
                    ((Object) null).hashCode();
                    return url;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * The lead segment comes from decode and the trailing one from decodeBlocks, so the suffix
     * depends on keyTable rather than charKey.
     */
    public static String buildItemUrl(String value) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain());
        Object[] result = new Object[1];
        decode("", true, 16 + TextUtils.indexOf("", "", 0, 0), 197 - TextUtils.getOffsetBefore("", 0), 10 - (ViewConfiguration.getJumpTapTimeout() >> 16), result);
        builder.append(((String) result[0]).intern()).append(value);
        result = new Object[1];
        // View.resolveSize(0, 0) resolves size 0 against an unspecified spec and gives 0, so 10
        // chars are requested.
        decodeBlocks(new int[]{}, 10 + View.resolveSize(0, 0), result);
        String url = builder.append(((String) result[0]).intern()).toString();
        // The parity test has an empty body, so the only lasting effect is the new stateA.
        int counter = stateB + 99;
        stateA = counter % 128;
        if (counter % 2 != 0) {}
        return url;
    }

    /**
     * Cached domain, mirrored decoded segment, value, then a block-decoded suffix.
     */
    public static String buildEntryUrl(String value) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain());
        long cpuTime = android.os.Process.getElapsedCpuTime();
        Object[] result = new Object[1];
        // For thread priorities from -20 to 19 the sum is 0 to 39, and shifting right by 6 gives
        // 0. In that range the rotation stays 10.
        decode("", true, 15 + (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1), 197 - (android.os.Process.myTid() >> 22), 10 - (android.os.Process.getThreadPriority(0) + 20 >> 6), result);
        builder.append(((String) result[0]).intern()).append(value);
        result = new Object[1];
        decodeBlocks(new int[]{}, 13 + (ViewConfiguration.getLongPressTimeout() >> 16), result);
        String url = builder.append(((String) result[0]).intern()).toString();
        int counter = stateA + 45;
        stateB = counter % 128;
        if (counter % 2 == 0) {}
        return url;
    }

    /**
     * Cached domain, mirrored segment, value, then a segment that is rotated but not mirrored.
     */
    public static String buildRecordUrl(String value) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain());
        Object[] result = new Object[1];
        // View.MeasureSpec.getSize(0) and View.resolveSize(0, 0) are both 0, so this segment uses
        // length 16 and rotation 10.
        decode("", true, 16 + View.MeasureSpec.getSize(0), 197 - KeyEvent.normalizeMetaState(0), 10 + View.resolveSize(0, 0), result);
        builder.append(((String) result[0]).intern()).append(value);
        int length = 14 + (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        int offset = 214 - ExpandableListView.getPackedPositionType(0L);
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        result = new Object[1];
        // The sign of the zoom timeout is added to a base rotation of 5; a positive timeout gives
        // 6.
        decode("", false, length, offset, 5 + (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1), result);
        String url = builder.append(((String) result[0]).intern()).toString();
        int counter = stateB + 51;
        stateA = counter % 128;
        if (counter % 2 != 0) {}
        return url;
    }

    /**
     * Same four-part layout as buildText, with both decoded segments mirrored.
     */
    public static String buildDetailUrl(String value) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain());
        int length = 16 + KeyEvent.keyCodeFromString("");
        // PointF.length(0, 0) is the distance from the origin to itself, 0. The sign term is
        // therefore 0 and the offset stays 197.
        float distance = PointF.length(0.0F, 0.0F);
        Object[] result = new Object[1];
        decode("", true, length, 197 + (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1), 10 + (ViewConfiguration.getLongPressTimeout() >> 16), result);
        builder.append(((String) result[0]).intern()).append(value);
        result = new Object[1];
        decode("", true, 17 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), 214 - TextUtils.indexOf("", '0'), 10 - TextUtils.lastIndexOf("", '0', 0, 0), result);
        String url = builder.append(((String) result[0]).intern()).toString();
        int counter = stateA + 39;
        stateB = counter % 128;
        switch (counter % 2 == 0 ? 69 : 32) {
            case 32:
                return url;
            default:
                try {
                    int zero = 91 / 0;
                    return url;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Order: cached domain, two decoded segments, first, block segment, second, block segment,
     * number, closing segment. number is appended through StringBuilder.append(int) as decimal
     * digits, so 42 becomes 42.
     */
    public static String buildIndexedUrl(String first, String second, int number) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain());
        Object[] result = new Object[1];
        decode("", true, 16 - (android.os.Process.myTid() >> 22), 198 + ImageFormat.getBitsPerPixel(0), 10 - (android.os.Process.getThreadPriority(0) + 20 >> 6), result);
        builder.append(((String) result[0]).intern());
        // makeMeasureSpec(0, 0) packs size 0 and mode 0 into 0, so length is 5. getMode(0) is also
        // 0, leaving the offset at 210.
        int length = 5 - View.MeasureSpec.makeMeasureSpec(0, 0);
        int offset = 210 - View.MeasureSpec.getMode(0);
        long packed = ExpandableListView.getPackedPositionForGroup(0);
        result = new Object[1];
        decode("", true, length, offset, 4 + (packed < 0L ? -1 : packed == 0L ? 0 : 1), result);
        builder.append(((String) result[0]).intern()).append(first);
        result = new Object[1];
        decodeBlocks(new int[]{}, 6 + TextUtils.getCapsMode("", 0, 0), result);
        builder.append(((String) result[0]).intern()).append(second);
        result = new Object[1];
        decodeBlocks(new int[]{}, 14 + View.MeasureSpec.getMode(0), result);
        builder.append(((String) result[0]).intern()).append(number);
        result = new Object[1];
        decode("", false, 16 - (ViewConfiguration.getPressedStateDuration() >> 16), 213 + TextUtils.indexOf("", "", 0), 15 + KeyEvent.getDeadChar(0, 0), result);
        String url = builder.append(((String) result[0]).intern()).toString();
        int counter = stateB + 29;
        stateA = counter % 128;
        switch (counter % 2 != 0 ? 1 : 0) {
            case 0:
                return url;
            default:
                try {
                    int size = ((Object[]) null).length;
                    return url;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Order: cached domain, two decoded segments, first, an unmirrored segment, second, closing
     * segment.
     */
    public static String buildNestedUrl(String first, String second) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain());
        Object[] result = new Object[1];
        // AndroidCharacter.getMirror returns '0' unchanged because it has no mirrored form, so the
        // length is 48 - 32 = 16.
        decode("", true, -32 + AndroidCharacter.getMirror('0'), 197 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 10 - (ViewConfiguration.getWindowTouchSlop() >> 8), result);
        builder.append(((String) result[0]).intern());
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        result = new Object[1];
        decode("", true, 5 + (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), 211 + TextUtils.lastIndexOf("", '0', 0, 0), 4 - (ViewConfiguration.getScrollDefaultDelay() >> 16), result);
        builder.append(((String) result[0]).intern()).append(first);
        float friction = ViewConfiguration.getScrollFriction();
        result = new Object[1];
        decode("", false, 9 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1), 208 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), 8 + ExpandableListView.getPackedPositionGroup(0L), result);
        builder.append(((String) result[0]).intern()).append(second);
        result = new Object[1];
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which is -16777216 as an int, so the
        // offset is 16777431 - 16777216 = 215.
        decode("", true, 6 + KeyEvent.getDeadChar(0, 0), 16777431 + Color.rgb(0, 0, 0), 6 + (ViewConfiguration.getJumpTapTimeout() >> 16), result);
        String url = builder.append(((String) result[0]).intern()).toString();
        int counter = stateA + 75;
        stateB = counter % 128;
        switch (counter % 2 == 0 ? 0 : 1) {
            case 0:
                try {
                    int size = ((Object[]) null).length;
                    return url;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return url;
        }
    }

    /**
     * Order: cached domain, two decoded segments, first, an unmirrored segment, third, another
     * unmirrored segment, then second. The arguments therefore do not appear in parameter order.
     */
    public static String buildTripleUrl(String first, String second, String third) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain());
        int length = 16 + KeyEvent.keyCodeFromString("");
        int offset = 196 - TextUtils.indexOf("", '0', 0, 0);
        long threadTime = SystemClock.currentThreadTimeMillis();
        Object[] result = new Object[1];
        // This sign test compares with -1, not 0. A thread time above -1 gives 1 and rotation 10;
        // exactly -1 gives rotation 11.
        decode("", true, length, offset, 11 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), result);
        builder.append(((String) result[0]).intern());
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        result = new Object[1];
        decode("", true, 4 + (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1), 210 - (ViewConfiguration.getFadingEdgeLength() >> 16), 4 - ExpandableListView.getPackedPositionType(0L), result);
        builder.append(((String) result[0]).intern()).append(first);
        long cpuTime = android.os.Process.getElapsedCpuTime();
        long nanos = SystemClock.elapsedRealtimeNanos();
        long threadTime2 = SystemClock.currentThreadTimeMillis();
        result = new Object[1];
        decode("", false, 7 + (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1), 209 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1), 7 + (threadTime2 < -1L ? -1 : threadTime2 == -1L ? 0 : 1), result);
        builder.append(((String) result[0]).intern()).append(third);
        // Color.rgb(0, 0, 0) is -16777216, so length2 is -16777209 + 16777216 = 7.
        int length2 = -16777209 - Color.rgb(0, 0, 0);
        int offset2 = 207 - View.combineMeasuredStates(0, 0);
        float maxVolume = AudioTrack.getMaxVolume();
        result = new Object[1];
        // If maxVolume is positive the rotation is 5; at 0 it is 6.
        decode("", false, length2, offset2, 6 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), result);
        String url = builder.append(((String) result[0]).intern()).append(second).toString();
        int counter = stateA + 69;
        stateB = counter % 128;
        if (counter % 2 == 0) {}
        return url;
    }

    /**
     * Cached domain, two decoded segments, value, closing segment, all four built by decode.
     */
    public static String buildScopedUrl(String value) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain());
        Object[] result = new Object[1];
        // combineMeasuredStates(0, 0) and Color.alpha(0) are both 0, so this segment uses length
        // 16 and rotation 10.
        decode("", true, 16 - View.combineMeasuredStates(0, 0), 197 - TextUtils.indexOf("", ""), 10 + Color.alpha(0), result);
        builder.append(((String) result[0]).intern());
        result = new Object[1];
        decode("", true, 5 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), 210 + KeyEvent.keyCodeFromString(""), 4 - (android.os.Process.getThreadPriority(0) + 20 >> 6), result);
        builder.append(((String) result[0]).intern()).append(value);
        int length = 8 + (ViewConfiguration.getPressedStateDuration() >> 16);
        // The mask is narrowed to a byte before subtracting, so only its low 8 bits,
        // sign-extended, affect the offset.
        int offset = 212 - (byte) KeyEvent.getModifierMetaStateMask();
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        result = new Object[1];
        decode("", true, length, offset, 6 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), result);
        String url = builder.append(((String) result[0]).intern()).toString();
        int counter = stateB + 125;
        stateA = counter % 128;
        if (counter % 2 != 0) {}
        return url;
    }

    /**
     * Order: cached domain, two decoded segments, first, block segment, second, decoded segment,
     * block segment, third.
     */
    public static String buildNestedResourceUrl(String first, String second, String third) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain());
        Object[] result = new Object[1];
        decode("", true, 16 + ExpandableListView.getPackedPositionType(0L), 197 + (ViewConfiguration.getJumpTapTimeout() >> 16), 10 - TextUtils.getOffsetBefore("", 0), result);
        builder.append(((String) result[0]).intern());
        result = new Object[1];
        decode("", true, 6 + ExpandableListView.getPackedPositionChild(0L), 210 + (ViewConfiguration.getJumpTapTimeout() >> 16), 4 - TextUtils.indexOf("", "", 0, 0), result);
        builder.append(((String) result[0]).intern()).append(first);
        long nanos = SystemClock.elapsedRealtimeNanos();
        result = new Object[1];
        decodeBlocks(new int[]{}, 5 + (nanos < 0L ? -1 : nanos == 0L ? 0 : 1), result);
        builder.append(((String) result[0]).intern()).append(second);
        // Color.green(0) extracts bits 8 to 15 of 0, which is 0, so length is 8.
        int length = 8 + Color.green(0);
        int offset = 213 + TextUtils.indexOf("", "");
        long packed = ExpandableListView.getPackedPositionForChild(0, 0);
        result = new Object[1];
        decode("", true, length, offset, 7 + (packed < 0L ? -1 : packed == 0L ? 0 : 1), result);
        builder.append(((String) result[0]).intern());
        result = new Object[1];
        decodeBlocks(new int[]{}, -ImageFormat.getBitsPerPixel(0), result);
        String url = builder.append(((String) result[0]).intern()).append(third).toString();
        int counter = stateA + 19;
        stateB = counter % 128;
        switch (counter % 2 == 0 ? 59 : 38) {
            case 59:
                try {
                    int size = ((Object[]) null).length;
                    return url;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return url;
        }
    }

    /**
     * Order: cached domain, two decoded segments, first, block segment, second, closing segment.
     */
    public static String buildNestedItemUrl(String first, String second) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain());
        Object[] result = new Object[1];
        // reverse is false here, unlike the lead segment of buildText, so this lead segment is
        // rotated but not mirrored.
        decode("", false, 16 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), 198 - View.MeasureSpec.getMode(0), 13 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), result);
        builder.append(((String) result[0]).intern());
        result = new Object[1];
        // Color.green(0) is 0, leaving the rotation at 4.
        decode("", true, 5 + TextUtils.indexOf("", "", 0), 210 + (ViewConfiguration.getPressedStateDuration() >> 16), 4 - Color.green(0), result);
        builder.append(((String) result[0]).intern()).append(first);
        float distance = PointF.length(0.0F, 0.0F);
        result = new Object[1];
        decodeBlocks(new int[]{}, 6 + (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1), result);
        builder.append(((String) result[0]).intern()).append(second);
        result = new Object[1];
        decode("", true, 14 + View.combineMeasuredStates(0, 0), 215 - TextUtils.lastIndexOf("", '0', 0), 8 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), result);
        String url = builder.append(((String) result[0]).intern()).toString();
        int counter = stateB + 61;
        stateA = counter % 128;
        if (counter % 2 != 0) {}
        return url;
    }

    /**
     * Order: cached domain, two segments, first, block segment, second, two decoded segments, then
     * number as decimal digits at the very end.
     */
    public static String buildNestedIndexedUrl(String first, String second, int number) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain());
        long cpuTime = android.os.Process.getElapsedCpuTime();
        Object[] result = new Object[1];
        // Color.blue(0) takes the low 8 bits of 0, which is 0, so the offset is 197.
        decode("", true, 15 + (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1), 197 + Color.blue(0), 10 - KeyEvent.normalizeMetaState(0), result);
        builder.append(((String) result[0]).intern());
        result = new Object[1];
        decode("", true, 5 + (android.os.Process.myTid() >> 22), 211 + ImageFormat.getBitsPerPixel(0), 4 - (ViewConfiguration.getLongPressTimeout() >> 16), result);
        builder.append(((String) result[0]).intern()).append(first);
        long nanos = SystemClock.elapsedRealtimeNanos();
        result = new Object[1];
        decodeBlocks(new int[]{}, 7 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1), result);
        builder.append(((String) result[0]).intern()).append(second);
        result = new Object[1];
        decode("", true, 8 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 213 - ExpandableListView.getPackedPositionGroup(0L), 6 + TextUtils.getOffsetAfter("", 0), result);
        builder.append(((String) result[0]).intern());
        result = new Object[1];
        decode("", true, 7 - (ViewConfiguration.getDoubleTapTimeout() >> 16), 210 - (byte) KeyEvent.getModifierMetaStateMask(), 7 + (ViewConfiguration.getLongPressTimeout() >> 16), result);
        String url = builder.append(((String) result[0]).intern()).append(number).toString();
        int counter = stateA + 99;
        stateB = counter % 128;
        if (counter % 2 == 0) {}
        return url;
    }

    /**
     * Arguments appear as first, second, fifth, an optional number, then third or fourth. Ahead of
     * them comes a prefix chosen by the policy state, and after them an optional policy suffix.
     */
    public static String buildFilteredUrl(String first, String second, String third, String fourth, String fifth, int number) {
        int pad = 2 % 2;
        int counter = stateA + 35;
        stateB = counter % 128;
        if (counter % 2 == 0) {}
        String prefix;
        // getPolicy() is only tested for null. Enablement comes from the static
        // Policy.isEnabled(), and the result of the second getPolicy() call is discarded.
        switch (PolicyManager.getInstance().getPolicy() != null ? 85 : 5) {
            case 85:
                {
                    PolicyManager.getInstance().getPolicy();
                    // When the policy is not enabled, the if body is skipped. Case 85 has no break
                    // outside the if, so control falls into default and uses the standard prefix,
                    // which keeps prefix assigned on every path.
                    if (Policy.isEnabled()) {
                        long uptime = SystemClock.uptimeMillis();
                        Object[] result = new Object[1];
                        decode("", false, 17 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1), 197 - TextUtils.lastIndexOf("", '0', 0), 13 - View.resolveSize(0, 0), result);
                        prefix = ((String) result[0]).intern();
                        int step = 2 % 2;
                        break;
                    }
                }
            default:
                {
                    Object[] result = new Object[1];
                    decode("", true, 16 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), 197 + View.MeasureSpec.getMode(0), 10 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), result);
                    prefix = ((String) result[0]).intern();
                    int prefixCounter = stateA + 125;
                    stateB = prefixCounter % 128;
                    switch (prefixCounter % 2 == 0 ? 34 : 81) {
                        case 34:
                            {
                                int step = 4 * 4;
                                break;
                            }
                        default:
                            {
                                int step = 2 % 2;
                                break;
                            }
                    }
                    break;
                }
        }
        // prefix sits between the cached domain and the first decoded segment. Both routes above
        // assign it before breaking.
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain()).append(prefix);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] result = new Object[1];
        decode("", true, 5 + (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), 209 - TextUtils.indexOf("", '0'), 4 - Drawable.resolveOpacity(0, 0), result);
        builder.append(((String) result[0]).intern()).append(first);
        float fraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        result = new Object[1];
        decodeBlocks(new int[]{}, 6 - (fraction2 > 0.0F ? 1 : fraction2 == 0.0F ? 0 : -1), result);
        builder.append(((String) result[0]).intern()).append(second);
        int length = 8 + KeyEvent.getDeadChar(0, 0);
        int offset = 213 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        long realtime = SystemClock.elapsedRealtime();
        result = new Object[1];
        decode("", true, length, offset, 5 + (realtime < 0L ? -1 : realtime == 0L ? 0 : 1), result);
        builder.append(((String) result[0]).intern());
        float minVolume = AudioTrack.getMinVolume();
        result = new Object[1];
        decodeBlocks(new int[]{}, 6 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), result);
        String url = builder.append(((String) result[0]).intern()).append(fifth).toString();
        // Zero and negative numbers add nothing. For 3, the URL gains a block-decoded segment
        // followed by 3.
        if (number > 0) {
            StringBuilder extended = new StringBuilder().append(url);
            result = new Object[1];
            decodeBlocks(new int[]{}, 7 + (ViewConfiguration.getTouchSlop() >> 8), result);
            url = extended.append(((String) result[0]).intern()).append(number).toString();
        }
        // third takes precedence over fourth: fourth is appended only when StringChecks.isNotEmpty
        // rejects third, and neither is appended when both are rejected.
        if (StringChecks.isNotEmpty(third)) {
            StringBuilder extended = new StringBuilder().append(url);
            result = new Object[1];
            decodeBlocks(new int[]{}, 10 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), result);
            url = extended.append(((String) result[0]).intern()).append(third).toString();
        } else if (StringChecks.isNotEmpty(fourth)) {
            StringBuilder extended = new StringBuilder().append(url);
            result = new Object[1];
            decode("", true, 6 - Color.red(0), 205 - TextUtils.getOffsetBefore("", 0), 6 - Color.blue(0), result);
            url = extended.append(((String) result[0]).intern()).append(fourth).toString();
        }
        // The same null test plus Policy.isEnabled() decides whether one more block-decoded
        // segment goes at the very end.
        switch (PolicyManager.getInstance().getPolicy() != null ? 1 : 0) {
            case 1:
                {
                    PolicyManager.getInstance().getPolicy();
                    if (Policy.isEnabled()) {
                        StringBuilder extended = new StringBuilder().append(url);
                        result = new Object[1];
                        decodeBlocks(new int[]{}, 22 + TextUtils.indexOf("", "", 0), result);
                        url = extended.append(((String) result[0]).intern()).toString();
                    }
                    break;
                }
            default:
                break;
        }
        return url;
    }

    /**
     * Order: cached domain, policy-dependent prefix, segment, first, block segment, second,
     * segment, block segment, third, unmirrored segment, fourth.
     */
    public static String buildPolicyUrl(String first, String second, String third, String fourth) {
        int pad = 2 % 2;
        String prefix;
        // default is written before case 0. A non-null policy enters default, and when
        // Policy.isEnabled() is false it falls through into case 0 and takes the standard prefix.
        switch (PolicyManager.getInstance().getPolicy() != null ? 1 : 0) {
            default:
                {
                    int counter = stateB + 97;
                    stateA = counter % 128;
                    if (counter % 2 != 0) {}
                    PolicyManager.getInstance().getPolicy();
                    if (Policy.isEnabled()) {
                        int prefixCounter = stateA + 79;
                        stateB = prefixCounter % 128;
                        switch (prefixCounter % 2 == 0 ? 81 : 9) {
                            case 9:
                                {
                                    Object[] result = new Object[1];
                                    // With an odd prefixCounter, arm 9 decodes the prefix without
                                    // mirroring.
                                    decode("", false, 16 - (KeyEvent.getMaxKeyCode() >> 16), 199 + TextUtils.lastIndexOf("", '0', 0), 13 + View.MeasureSpec.getMode(0), result);
                                    prefix = ((String) result[0]).intern();
                                    break;
                                }
                            default:
                                {
                                    Object[] result = new Object[1];
                                    decode("", false, 64 % (KeyEvent.getMaxKeyCode() % 91), 23447 * TextUtils.lastIndexOf("", '\u0016', 0), 40 << View.MeasureSpec.getMode(1), result);
                                    prefix = ((String) result[0]).intern();
                                    break;
                                }
                        }
                        int step = 2 % 2;
                        break;
                    }
                }
            case 0:
                {
                    // The fallback prefix uses the same base values as buildText's lead segment:
                    // length 16, offset 197, rotation 11 minus the timeout sign.
                    int prefixLength = 16 + (ViewConfiguration.getEdgeSlop() >> 16);
                    int prefixOffset = 197 - TextUtils.indexOf("", "", 0, 0);
                    long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Object[] result = new Object[1];
                    decode("", true, prefixLength, prefixOffset, 11 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1), result);
                    prefix = ((String) result[0]).intern();
                    break;
                }
        }
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain()).append(prefix);
        Object[] result = new Object[1];
        decode("", true, 5 + View.combineMeasuredStates(0, 0), 210 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), 4 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), result);
        builder.append(((String) result[0]).intern()).append(first);
        result = new Object[1];
        decodeBlocks(new int[]{}, 6 + TextUtils.indexOf("", ""), result);
        builder.append(((String) result[0]).intern()).append(second);
        long threadTime = SystemClock.currentThreadTimeMillis();
        int length = 9 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
        int offset = 213 + Color.red(0);
        float distance = PointF.length(0.0F, 0.0F);
        result = new Object[1];
        decode("", true, length, offset, 6 + (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1), result);
        builder.append(((String) result[0]).intern());
        result = new Object[1];
        // Color.rgb(0, 0, 0) is -16777216, so only 1 char is requested here.
        decodeBlocks(new int[]{}, -16777215 - Color.rgb(0, 0, 0), result);
        builder.append(((String) result[0]).intern()).append(third);
        int length2 = 15 + View.MeasureSpec.getMode(0);
        int offset2 = 210 - MotionEvent.axisFromString("");
        long threadTime2 = SystemClock.currentThreadTimeMillis();
        result = new Object[1];
        // The rotation is only the sign term here. A thread time above -1 gives 1; at -1 or below
        // the segment is left unrotated.
        decode("", false, length2, offset2, threadTime2 < -1L ? -1 : threadTime2 == -1L ? 0 : 1, result);
        return builder.append(((String) result[0]).intern()).append(fourth).toString();
    }

    /**
     * Order: cached domain, policy-dependent prefix, segment, first, block segment, second,
     * segment, block segment, third, unmirrored segment, fourth, then an optional number segment.
     */
    public static String buildPolicyIndexedUrl(String first, String second, String third, String fourth, int number) {
        int pad = 2 % 2;
        String prefix;
        // Two labeled blocks route the prefix. break policyCheck skips the fallback decode once
        // the policy prefix is set. break fallback, or a null policy, ends the inner block and
        // lands on the fallback decode.
        policyCheck: {
            fallback: {
                if (PolicyManager.getInstance().getPolicy() != null) {
                    int counter = stateB + 99;
                    stateA = counter % 128;
                    switch (counter % 2 != 0 ? 0 : 1) {
                        case 1:
                            {
                                PolicyManager.getInstance().getPolicy();
                                // An enabled policy leaves only the switch and continues to the
                                // policy prefix below; a disabled one jumps straight to the
                                // fallback decode.
                                if (Policy.isEnabled()) {
                                    break;
                                }
                                break fallback;
                            }
                        default:
                            {
                                PolicyManager.getInstance().getPolicy();
                                boolean enabled = Policy.isEnabled();
                                int flag;
                                try {
                                    ((Object) null).hashCode();
                                    flag = enabled ? 1 : 0;
                                } catch (Throwable e) {
                                    throw e;
                                }
                                switch (flag) {
                                    case 1:
                                        break;
                                    default:
                                        break fallback;
                                }
                                break;
                            }
                    }
                    int prefixLength = 16 - Gravity.getAbsoluteGravity(0, 0);
                    float distance = PointF.length(0.0F, 0.0F);
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    Object[] result = new Object[1];
                    decode("", false, prefixLength, 198 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1), 12 + (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), result);
                    prefix = ((String) result[0]).intern();
                    int prefixCounter = stateB + 31;
                    stateA = prefixCounter % 128;
                    switch (prefixCounter % 2 != 0 ? 1 : 0) {
                        case 1:
                            {
                                int step = 3 << 4;
                                break;
                            }
                        default:
                            {
                                int step = 2 % 2;
                                break;
                            }
                    }
                    break policyCheck;
                }
            }
            // The fallback prefix is mirrored and, for a positive CPU time, asks for 16 chars.
            long cpuTime = android.os.Process.getElapsedCpuTime();
            Object[] result = new Object[1];
            decode("", true, 17 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1), 197 - KeyEvent.normalizeMetaState(0), 10 - Color.argb(0, 0, 0, 0), result);
            prefix = ((String) result[0]).intern();
            int counter = stateA + 1;
            stateB = counter % 128;
            if (counter % 2 == 0) {
                int step = 3 * 3;
            } else {
                int step = 2 % 2;
            }
        }
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain()).append(prefix);
        float complex = TypedValue.complexToFloat(0);
        Object[] result = new Object[1];
        // Color.rgb(0, 0, 0) makes the offset 16777426 - 16777216 = 210. complexToFloat(0) is 0,
        // so length is 5.
        decode("", true, 5 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1), 16777426 + Color.rgb(0, 0, 0), 4 - TextUtils.indexOf("", ""), result);
        builder.append(((String) result[0]).intern()).append(first);
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        result = new Object[1];
        decodeBlocks(new int[]{}, 6 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), result);
        builder.append(((String) result[0]).intern()).append(second);
        int length = 8 - View.MeasureSpec.getMode(0);
        float friction = ViewConfiguration.getScrollFriction();
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        result = new Object[1];
        decode("", true, length, 212 + (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1), 6 + (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), result);
        builder.append(((String) result[0]).intern());
        float complex2 = TypedValue.complexToFloat(0);
        result = new Object[1];
        // One pair of ints yields at most four chars. complexToFloat(0) is 0, so length is 1 and
        // only the first char is kept.
        decodeBlocks(new int[]{-1199574085, -874566859}, 1 - (complex2 > 0.0F ? 1 : complex2 == 0.0F ? 0 : -1), result);
        builder.append(((String) result[0]).intern()).append(third);
        int length2 = 14 - android.os.Process.getGidForName("");
        double degrees2 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        float fraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        result = new Object[1];
        decode("", false, length2, 211 - (degrees2 > 0.0 ? 1 : degrees2 == 0.0 ? 0 : -1), 1 - (fraction2 > 0.0F ? 1 : fraction2 == 0.0F ? 0 : -1), result);
        String url = builder.append(((String) result[0]).intern()).append(fourth).toString();
        // As in buildFilteredUrl, a positive number adds a block-decoded segment and its decimal
        // digits; any other value leaves the URL unchanged.
        if (number > 0) {
            StringBuilder extended = new StringBuilder().append(url);
            long packed = ExpandableListView.getPackedPositionForGroup(0);
            result = new Object[1];
            decodeBlocks(new int[]{}, 7 + (packed < 0L ? -1 : packed == 0L ? 0 : 1), result);
            url = extended.append(((String) result[0]).intern()).append(number).toString();
        }
        return url;
    }

    /**
     * Cached domain, mirrored decoded segment, value, then a short block-decoded suffix.
     */
    public static String buildSuffixedUrl(String value) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain());
        int length = 16 + KeyEvent.getDeadChar(0, 0);
        int offset = 197 + (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        float complex = TypedValue.complexToFloat(0);
        Object[] result = new Object[1];
        // complexToFloat(0) is 0, so the rotation is 10.
        decode("", true, length, offset, 10 + (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1), result);
        builder.append(((String) result[0]).intern()).append(value);
        result = new Object[1];
        decodeBlocks(new int[]{}, 4 - (ViewConfiguration.getTapTimeout() >> 16), result);
        String url = builder.append(((String) result[0]).intern()).toString();
        int counter = stateA + 113;
        stateB = counter % 128;
        if (counter % 2 == 0) {}
        return url;
    }

    /**
     * Cached domain, mirrored decoded segment, value, then a block-decoded suffix.
     */
    public static String buildTaggedUrl(String value) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain());
        long threadTime = SystemClock.currentThreadTimeMillis();
        // threadTime is compared with -1; any value above it adds 1, making the length 16.
        int length = 15 + (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
        int offset = 197 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        long cpuTime = android.os.Process.getElapsedCpuTime();
        Object[] result = new Object[1];
        decode("", true, length, offset, 11 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1), result);
        builder.append(((String) result[0]).intern()).append(value);
        result = new Object[1];
        decodeBlocks(new int[]{}, 9 + KeyEvent.keyCodeFromString(""), result);
        String url = builder.append(((String) result[0]).intern()).toString();
        int counter = stateB + 71;
        stateA = counter % 128;
        switch (counter % 2 != 0 ? 0 : 1) {
            case 0:
                try {
                    ((Object) null).hashCode();
                    return url;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return url;
        }
    }

    /**
     * Cached domain, mirrored decoded segment, value, then the longest block suffix among the
     * single-argument builders.
     */
    public static String buildLongSuffixUrl(String value) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain());
        int length = 17 + TextUtils.indexOf("", '0', 0);
        float complex = TypedValue.complexToFloat(0);
        long packed = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] result = new Object[1];
        decode("", true, length, 197 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1), 9 - (packed < 0L ? -1 : packed == 0L ? 0 : 1), result);
        builder.append(((String) result[0]).intern()).append(value);
        result = new Object[1];
        // getPackedPositionGroup(0L) extracts the group bits of 0, which is 0. The request is
        // therefore 16 chars, which needs at least eight ints.
        decodeBlocks(new int[]{}, 16 + ExpandableListView.getPackedPositionGroup(0L), result);
        String url = builder.append(((String) result[0]).intern()).toString();
        int counter = stateB + 49;
        stateA = counter % 128;
        if (counter % 2 != 0) {}
        return url;
    }

    /**
     * Cached domain, a longer mirrored lead segment, value, then a block-decoded suffix.
     */
    public static String buildAlternatePrefixUrl(String value) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain());
        Object[] result = new Object[1];
        // Color.argb and Color.red of zero are both 0, so this segment uses offset 200 and
        // rotation 17 with a base length of 23.
        decode("", true, 23 + TextUtils.lastIndexOf("", '0', 0, 0), 200 - Color.argb(0, 0, 0, 0), 17 - Color.red(0), result);
        builder.append(((String) result[0]).intern()).append(value);
        long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        result = new Object[1];
        decodeBlocks(new int[]{}, 6 + (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1), result);
        String url = builder.append(((String) result[0]).intern()).toString();
        int counter = stateA + 9;
        stateB = counter % 128;
        if (counter % 2 == 0) {}
        return url;
    }

    /**
     * Starts from EnvironmentResolver.getCachedValue() instead of the cached domain. It then
     * appends one decoded segment, a block segment, first, three block segments, and second.
     */
    public static String buildSecondaryUrl(String first, String second) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedValue());
        long realtime = SystemClock.elapsedRealtime();
        long packed = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] result = new Object[1];
        // With a positive realtime the length is 26. The rotation is 15 minus the TextUtils search
        // result for an empty pattern.
        decode("", false, 27 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1), 206 - (packed < 0L ? -1 : packed == 0L ? 0 : 1), 15 - TextUtils.indexOf("", ""), result);
        builder.append(((String) result[0]).intern());
        result = new Object[1];
        decodeBlocks(new int[]{}, 8 - View.resolveSize(0, 0), result);
        builder.append(((String) result[0]).intern()).append(first);
        result = new Object[1];
        decodeBlocks(new int[]{}, 4 - TextUtils.getOffsetBefore("", 0), result);
        builder.append(((String) result[0]).intern());
        result = new Object[1];
        decodeBlocks(new int[]{}, 7 - Drawable.resolveOpacity(0, 0), result);
        builder.append(((String) result[0]).intern());
        result = new Object[1];
        decodeBlocks(new int[]{}, 14 + TextUtils.indexOf("", '0', 0, 0), result);
        String url = builder.append(((String) result[0]).intern()).append(second).toString();
        int counter = stateA + 19;
        stateB = counter % 128;
        switch (counter % 2 == 0 ? 0 : 1) {
            case 1:
                return url;
            default:
                try {
                    int size = ((Object[]) null).length;
                    return url;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Starts from getCachedValue(). Every segment before second comes from decodeBlocks, and third
     * follows the only decode segment at the end.
     */
    public static String buildSecondaryTripleUrl(String first, String second, String third) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedValue());
        Object[] result = new Object[1];
        // Each int yields two chars, so this 24-char request needs at least twelve ints.
        decodeBlocks(new int[]{}, 24 + (ViewConfiguration.getPressedStateDuration() >> 16), result);
        builder.append(((String) result[0]).intern());
        result = new Object[1];
        decodeBlocks(new int[]{}, 8 + Gravity.getAbsoluteGravity(0, 0), result);
        builder.append(((String) result[0]).intern()).append(first);
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        result = new Object[1];
        // When the degree value is 0 the length is 4, exactly the four chars that one pair of ints
        // yields.
        decodeBlocks(new int[]{1850479042, -1723599757}, 4 + (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), result);
        builder.append(((String) result[0]).intern());
        long realtime = SystemClock.elapsedRealtime();
        result = new Object[1];
        decodeBlocks(new int[]{}, 8 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1), result);
        builder.append(((String) result[0]).intern());
        result = new Object[1];
        decodeBlocks(new int[]{}, 12 - TextUtils.lastIndexOf("", '0'), result);
        builder.append(((String) result[0]).intern()).append(second);
        result = new Object[1];
        decode("", true, 6 + TextUtils.indexOf("", '0', 0), 199 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), 4 - (KeyEvent.getMaxKeyCode() >> 16), result);
        String url = builder.append(((String) result[0]).intern()).append(third).toString();
        int counter = stateA + 39;
        stateB = counter % 128;
        if (counter % 2 == 0) {}
        return url;
    }

    /**
     * Cached domain, mirrored decoded segment, first, block segment, second, then a closing block
     * segment.
     */
    public static String buildPairUrl(String first, String second) {
        int pad = 2 % 2;
        StringBuilder builder = new StringBuilder().append(EnvironmentResolver.getCachedDomain());
        long realtime = SystemClock.elapsedRealtime();
        float minVolume = AudioTrack.getMinVolume();
        float distance = PointF.length(0.0F, 0.0F);
        Object[] result = new Object[1];
        // With a positive realtime, a minimum volume of zero and a zero distance, the arguments
        // work out to length 16, offset 197 and rotation 10.
        decode("", true, 17 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1), 197 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), 10 + (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1), result);
        builder.append(((String) result[0]).intern()).append(first);
        result = new Object[1];
        decodeBlocks(new int[]{}, 6 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), result);
        builder.append(((String) result[0]).intern()).append(second);
        float friction = ViewConfiguration.getScrollFriction();
        result = new Object[1];
        // If the scroll friction is positive, 14 chars are requested, which needs at least seven
        // ints.
        decodeBlocks(new int[]{}, 13 + (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1), result);
        String url = builder.append(((String) result[0]).intern()).toString();
        int counter = stateA + 49;
        stateB = counter % 128;
        switch (counter % 2 == 0 ? 36 : 67) {
            case 67:
                return url;
            default:
                try {
                    int zero = 98 / 0;
                    return url;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }
}
