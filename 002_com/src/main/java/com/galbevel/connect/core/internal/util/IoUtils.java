/*
 * Closes streams, turning a close failure into an unchecked exception whose message is built by
 * decryptString. decryptString derives a string from the static dateformat char table through a
 * fixed order of steps, and any throwable raised there escapes unchecked through sneakyThrow.
 */
package com.galbevel.connect.core.internal.util;

import com.galbevel.connect.core.internal.chars.CharCombiner;
import com.galbevel.connect.core.internal.cursor.CursorAdvancer;
import com.decoder.state.IndexHolder;
import com.chars.ops.CharMixer;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO related util methods for closing streams.
 */
public final class IoUtils {

    /**
     * Source char table for decryptString, set in the static initializer; each char goes through
     * values.C before use.
     */
    private static char[] dateformat;

    /**
     * Closes a stream, rethrowing a failure as an unchecked exception. It takes a {@link Closeable} type
     * so can be InputStream, OutputStream, Reader or Writer.
     * @param closeable any stream, may be null
     * @throws RuntimeException if the stream cannot be closed.
     */
    public static void closeOrThrow(final Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException e) {
            Object[] result = new Object[1];
            decryptString(false, new int[]{}, "", result);
            throw new RuntimeException(((String) result[0]).intern(), e);
        }
    }

    /**
     * positions holds start offset, length, shift and rotation in that order, so it needs at least
     * four elements; flagString, read as ISO-8859-1 bytes, needs at least as many bytes as the
     * length, and a null flagString skips the chaining step.
     */
    private static void decryptString(boolean isDecrypting, int[] positions, String flagString, Object[] result) {
        try {
            byte[] readBuffer = flagString != null ? flagString.getBytes("ISO-8859-1") : null;
            IndexHolder keyVector = new IndexHolder();
            int startOffset = positions[0];
            int readCount = positions[1];
            int shiftCount = positions[2];
            int remainIndex = positions[3];

            char[] table = dateformat;
            if (table != null) {
                int tableLength = table.length;
                char[] mapped = new char[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    mapped[index] = org.eclipse.paho.client.mqttv3.values.C(table[index]);
                }
                table = mapped;
            }

            char[] chars = new char[readCount];
            System.arraycopy(table, startOffset, chars, 0, readCount);

            // Each flag byte selects how a char is combined with the previously decoded one.
            if (readBuffer != null) {
                char[] destination = new char[readCount];
                char residualBuffer = '\0';
                keyVector.index = 0;
                // Each output char depends on the one before it, starting from the null char, so
                // chars must be processed in order; the loop relies on CursorAdvancer to move the
                // index forward.
                while (keyVector.index < readCount) {
                    if (readBuffer[keyVector.index] == 1) {
                        destination[keyVector.index] = CharCombiner.combine(chars[keyVector.index], residualBuffer);
                    } else {
                        destination[keyVector.index] = CharMixer.mix(chars[keyVector.index], residualBuffer);
                    }
                    residualBuffer = destination[keyVector.index];
                    CursorAdvancer.advance(keyVector, keyVector);
                }
                chars = destination;
            }

            // Rotates left by remainIndex: with the five chars abcde and remainIndex 2, the result
            // is cdeab.
            if (remainIndex > 0) {
                char[] destination = new char[readCount];
                System.arraycopy(chars, 0, destination, 0, readCount);
                System.arraycopy(destination, 0, chars, readCount - remainIndex, remainIndex);
                System.arraycopy(destination, remainIndex, chars, 0, readCount - remainIndex);
            }

            // Reverses the order, so abc becomes cba.
            if (isDecrypting) {
                char[] destination = new char[readCount];
                keyVector.index = 0;
                while (keyVector.index < readCount) {
                    destination[keyVector.index] = chars[readCount - keyVector.index - 1];
                    keyVector.index++;
                }
                chars = destination;
            }

            // Lowers every char code by shiftCount, so d with a shift of 3 becomes a.
            if (shiftCount > 0) {
                keyVector.index = 0;
                while (keyVector.index < readCount) {
                    chars[keyVector.index] = (char) (chars[keyVector.index] - shiftCount);
                    keyVector.index++;
                }
            }

            result[0] = new String(chars);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static {
        dateformat = new char[]{};
    }

    /**
     * Generic casts are erased at runtime, so a checked throwable is rethrown without being
     * declared; the RuntimeException return type lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
