/*
 * Converts between Bitmap objects and Base64 text: encode compresses a bitmap as JPEG at quality
 * 50 through encodeWith and Base64-encodes the bytes, and decode turns Base64 text back into bytes
 * and hands them to BitmapFactory. Neither method throws for a failure inside its try block; the
 * exception is caught and, when ERROR logging is on, logged with a tag and a message prefix that
 * unscramble builds from the static key. The static initializer runs initKey before anything else,
 * so key is set before any unscramble call. decode yields null and encodeWith yields an empty
 * string when their work fails.
 */
package com.galbevel.connect.core.internal.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorrivel.runtime.CharCursor;
import com.lorrivel.runtime.CharMixer;
import com.lorrivel.runtime.CursorStep;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;

import java.io.ByteArrayOutputStream;

public final class BitmapCodec {
    /**
     * Fixed to JPEG, so encoding is lossy and any alpha channel is dropped.
     */
    private static final Bitmap.CompressFormat format;
    /**
     * Set only by initKey; unscramble mixes it with a constant to prepare its buffer and passes it
     * unchanged to CharMixer.mix for each char.
     */
    private static long key;
    /**
     * stateLast and stateNext are counters that each update takes modulo 128, so they stay in
     * 0..127.
     */
    private static int stateLast;
    private static int stateNext;
    /**
     * indexC and indexD are the same kind of mod-128 counters, updated only inside unscramble.
     */
    private static int indexC = 0;
    private static int indexD = 1;

    static {
        stateLast = 0;
        stateNext = 1;
        initKey();
        format = Bitmap.CompressFormat.JPEG;
        int next = stateLast + 105;
        stateNext = next % 128;
        switch (next % 2 == 0 ? 50 : 10) {
            case 10:
                break;
            default:
                try {
                    int unused = 82 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Returns null when the text is not valid Base64 or an exception is thrown, and also when
     * BitmapFactory cannot make an image from the decoded bytes, since decodeByteArray returns
     * null in that case rather than throwing.
     */
    public static Bitmap decode(String encoded) {
        int guard = 2 % 2;
        int next = stateLast + 107;
        stateNext = next % 128;
        if (next % 2 == 0) {}
        Bitmap bitmap = null;
        try {
            // Base64.DEFAULT matches the flag encodeWith uses, so text from encode decodes here
            // unchanged, line breaks included.
            byte[] decoded = Base64.decode(encoded, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        } catch (Exception e) {
            // The tag, the message prefix and the string building run only when ERROR is enabled,
            // so a failed decode costs nothing extra while logging is off.
            if (Logger.isEnabled(LogLevel.ERROR)) {
                LogLevel level = LogLevel.ERROR;
                Object[] os = new Object[1];
                // unscramble writes its result into the one-element array; the String is read from
                // slot 0 and interned.
                unscramble("", 1 - View.resolveSizeAndState(0, 0, 0), os);
                String tag = ((String) os[0]).intern();
                StringBuilder builder = new StringBuilder();
                Object[] os1 = new Object[1];
                unscramble("", 1 + (ViewConfiguration.getJumpTapTimeout() >> 16), os1);
                Logger.log(level, tag,
                        builder.append(((String) os1[0]).intern()).append(e.getLocalizedMessage()).toString(), e);
                int next2 = stateNext + 25;
                stateLast = next2 % 128;
                switch (next2 % 2 != 0 ? 74 : 77) {
                    case 77:
                        {
                            int unused = 2 % 2;
                            break;
                        }
                    default:
                        {
                            int unused = 2 << 3;
                            break;
                        }
                }
            }
        }
        // bitmap stays null if either step failed, so result is either a decoded image or null.
        Bitmap result = bitmap;
        int next3 = stateNext + 71;
        stateLast = next3 % 128;
        switch (next3 % 2 != 0 ? 34 : 47) {
            case 34:
                try {
                    int length = ((Object[]) null).length;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return result;
        }
    }

    /**
     * Has no try block of its own; failures inside compression are handled by encodeWith, which
     * yields an empty string in that case.
     */
    public static String encode(Bitmap bitmap) {
        int guard = 2 % 2;
        int next = stateNext + 35;
        stateLast = next % 128;
        String encoded;
        switch (next % 2 != 0 ? 0 : 1) {
            case 0:
                encoded = encodeWith(bitmap, format);
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                encoded = encodeWith(bitmap, format);
                break;
        }
        int next2 = stateLast + 11;
        stateNext = next2 % 128;
        switch (next2 % 2 == 0 ? 0 : 1) {
            case 0:
                try {
                    int unused = 72 / 0;
                    return encoded;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return encoded;
        }
    }

    /**
     * A null bitmap makes compress throw NullPointerException, which the catch below takes, so the
     * method returns the empty string it started with.
     */
    private static String encodeWith(Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        int guard = 2 % 2;
        String encoded = "";
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Quality 50 is on the 0..100 scale that Bitmap.compress uses.
            bitmap.compress(compressFormat, 50, byteArrayOutputStream);
            // Base64.DEFAULT inserts line breaks in long output; decode accepts them because it
            // uses the same flag.
            encoded = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            if (Logger.isEnabled(LogLevel.ERROR)) {
                LogLevel level = LogLevel.ERROR;
                Object[] os = new Object[1];
                unscramble("", 1 + (ViewConfiguration.getKeyRepeatDelay() >> 16), os);
                String tag = ((String) os[0]).intern();
                StringBuilder builder = new StringBuilder();
                Object[] os1 = new Object[1];
                // Same pattern as in decode: a tag and a message prefix come from unscramble and
                // are interned before logging.
                unscramble("", 1 + TextUtils.getOffsetBefore("", 0), os1);
                Logger.log(level, tag,
                        builder.append(((String) os1[0]).intern()).append(e.getLocalizedMessage()).toString(), e);
                int next = stateNext + 79;
                stateLast = next % 128;
                if (next % 2 != 0) {}
                int unused = 2 % 2;
            }
        }
        // Either the Base64 text or the empty string from its initialization, never null.
        return encoded;
    }

    /**
     * Called from the static initializer before format is assigned, so unscramble always sees this
     * value.
     */
    static void initKey() {
        key = 9162688581554146177L;
    }

    // Decodes an obfuscated string literal and stores the result in out[0].
    private static void unscramble(String str, int length, Object[] out) {
        Object source = str;
        Object[] result = out;
        int guard = 2 % 2;
        // A null str leaves source null, and the cast below gives a null char array to
        // CharCursor.prepare.
        switch (source != null ? 0 : 1) {
            case 0:
                source = ((String) source).toCharArray();
                break;
            default:
                break;
        }
        char[] chars = (char[]) source;
        int count = length;
        CharCursor cursor = new CharCursor();
        // prepare receives key XORed with a fixed constant, plus the chars and the count; the loop
        // below treats the first four chars of what it returns as a working prefix.
        char[] decoded = CharCursor.prepare(key ^ 0x1f6de22887d065d6L, chars, count);
        // Starting at four leaves the prefix untouched; each later char is unscrambled against it.
        cursor.position = 4;
        while (true) {
            // The loop exits only once CursorStep.advance has moved position to decoded.length or
            // past it.
            switch (cursor.position < decoded.length ? 32 : 83) {
                case 83:
                    {
                        // The four prefix chars are left out, so the string length is
                        // decoded.length minus four.
                        String text = new String(decoded, 4, decoded.length - 4);
                        int next = indexD + 73;
                        indexC = next % 128;
                        if (next % 2 != 0) {}
                        result[0] = text;
                        return;
                    }
                default:
                    {
                        int next = indexC + 89;
                        indexD = next % 128;
                        if (next % 2 == 0) {}
                        // offset counts from the first char after the prefix; at position 6,
                        // offset is 2.
                        cursor.offset = cursor.position - 4;
                        // Each char is XORed with prefix char position % 4 and then mixed with its
                        // offset and the key; at position 6 it is XORed with decoded[2] and mixed
                        // with offset 2.
                        decoded[cursor.position] = CharMixer.mix(decoded[cursor.position] ^ decoded[cursor.position % 4],
                                cursor.offset, key);
                        CursorStep.advance(cursor, cursor);
                        int unused = 2 % 2;
                        continue;
                    }
            }
        }
    }
}
