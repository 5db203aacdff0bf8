/*
 * Exception carrying an optional integer code for file-transfer failures, built only through
 * static factories that all lead into create. create fills in a stored default message when none
 * is given, folds the cause's localized message into the text, and then picks one of four private
 * constructors depending on whether a cause exists and whether the code is the -1 sentinel. Stored
 * strings are rebuilt at run time by decode from ENCODED and KEY.
 */
package com.galbevel.connect.core.internal.filemanager.transfer.error;

import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorrivel.core.chars.CharCipher;
import com.decoder.state.IndexHolder;
import com.galbevel.connect.core.internal.support.Counters;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;

public final class FileManagerException extends Exception {
    /**
     * Stays at the default 0 when the exception is made with code -1, so getCode never returns -1
     * for an instance built by create.
     */
    private int code;
    private static long KEY = -3849549342802988015L;
    private static char[] ENCODED = new char[]{};

    // Decodes a stored string of the given length from ENCODED into result[0].
    private static void decode(int length, int offset, char key, Object[] result) {
        int ignored = 2 % 2;
        IndexHolder counter = new IndexHolder();
        long[] codes = new long[length];
        counter.index = 0;
        while (counter.index < length) {
            // Each output char comes from the ENCODED char at offset plus index, mixed with the
            // index, the class KEY and the per-call key; the long result is cut down to a char
            // below.
            codes[counter.index] = CharCipher.mix(FileDownloadJobService.charCode(ENCODED[offset + counter.index]),
                    counter.index, KEY, key);
            Counters.advance(counter, counter);
        }
        char[] chars = new char[codes.length];
        counter.index = 0;
        while (counter.index < length) {
            chars[counter.index] = (char) (int) codes[counter.index];
            Counters.advance(counter, counter);
        }
        result[0] = new String(chars);
    }

    public final int getCode() {
        int ignored = 2 % 2;
        return this.code;
    }

    /**
     * Passes -1, so the result keeps the default code 0.
     */
    public static FileManagerException fromMessage(String message) {
        int ignored = 2 % 2;
        return create(-1, message, null);
    }

    public static FileManagerException withCode(int code, String message) {
        int ignored = 2 % 2;
        return create(code, message, null);
    }

    /**
     * Passes an empty message, so create puts in its stored default text before it adds the
     * cause's message.
     */
    public static FileManagerException fromCause(int code, Throwable cause) {
        int ignored = 2 % 2;
        return create(code, "", cause);
    }

    public static FileManagerException create(int code, String message, Throwable cause) {
        int ignored = 2 % 2;
        String finalMessage = message;
        // A null or empty message falls back to a stored default string.
        if (TextUtils.isEmpty(finalMessage)) {
            Object[] objArr = new Object[1];
            decode(6 - MotionEvent.axisFromString(""), ViewConfiguration.getPressedStateDuration() >> 16,
                    (char) (10004 + (ViewConfiguration.getKeyRepeatTimeout() >> 16)), objArr);
            finalMessage = ((String) objArr[0]).intern();
        }
        if (cause != null) {
            // messageOf returns empty for a cause without a localized message, and in that case
            // the text is left unchanged.
            String causeMessage = messageOf(cause);
            if (!TextUtils.isEmpty(causeMessage)) {
                Object[] objArr = new Object[1];
                decode(7 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), 48 - AndroidCharacter.getMirror('0'),
                        (char) (10005 + MotionEvent.axisFromString("")), objArr);
                // If the text equals a second stored string, the cause's message replaces it
                // outright; otherwise a stored separator joins the text and the cause message.
                if (finalMessage.equals(((String) objArr[0]).intern())) {
                    finalMessage = causeMessage;
                } else {
                    int length = 2 + View.MeasureSpec.makeMeasureSpec(0, 0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    Object[] objArr2 = new Object[1];
                    decode(length, 8 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (char) (10025 - (ViewConfiguration.getKeyRepeatDelay() >> 16)), objArr2);
                    finalMessage = finalMessage + ((String) objArr2[0]).intern() + causeMessage;
                }
            }
            // Example: create(-1, "x", e) reaches the two-argument constructor, so getCode() later
            // returns 0, not -1.
            if (code != -1) {
                return new FileManagerException(code, finalMessage, cause);
            }
            return new FileManagerException(finalMessage, cause);
        }
        if (code != -1) {
            return new FileManagerException(code, finalMessage);
        }
        return new FileManagerException(finalMessage);
    }

    private static String messageOf(Throwable throwable) {
        int ignored = 2 % 2;
        String empty = "";
        if (throwable == null) {
            return empty;
        }
        String message = throwable.getLocalizedMessage();
        return TextUtils.isEmpty(message) ? empty : message;
    }

    private FileManagerException(String message) {
        super(message);
    }

    private FileManagerException(int code, String message) {
        super(message);
        this.code = code;
    }

    private FileManagerException(String message, Throwable cause) {
        super(message, cause);
    }

    private FileManagerException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
