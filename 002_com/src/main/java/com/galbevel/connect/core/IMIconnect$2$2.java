/*
 * Completion step of registration. It first hands the stored exception and an empty Bundle to the
 * outer registration callback through IMIconnect.access$1100. If INFO logging is enabled, it then
 * builds a tag and a message with decode and logs them. decode works on the input two chars at a
 * time against a char grid that is read through the static table. It then runs one last pass over
 * every char.
 */
package com.galbevel.connect.core;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.alvilin.codec.CharCodec;
import com.alvilin.state.PairState;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.filemanager.download.cipher.PairShift;
import com.galbevel.connect.core.internal.callback.CompletionCallback;
import com.galbevel.connect.core.internal.j.ErrorCodes.LogLevel;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;

final class IMIconnect$2$2 implements CompletionCallback {
    private ICException exception;
    private IMIconnect$2 outer;
    private static char[] table;
    private static char gridSize;
    private static int flowCounter;
    private static int flowSeed;
    private static int decodeCounter = 0;
    private static int decodeSeed = 1;

    static {
        flowCounter = 0;
        flowSeed = 1;
        gridSize = '\ud1f9';
        table = new char[]{};
    }

    IMIconnect$2$2(IMIconnect$2 outer, ICException exception) {
        this.outer = outer;
        this.exception = exception;
    }

    @Override
    public final void onComplete() {
        // The callback runs before any logging, so the caller is notified whether or not INFO is
        // enabled.
        IMIconnect.access$1100(this.outer.callback, new Bundle(), this.exception);
        if (Logger.isEnabled(LogLevel.INFO)) {
            int step = flowSeed + 117;
            flowCounter = step % 128;
            LogLevel level = LogLevel.INFO;
            Object[] tag;
            decode((byte) (39 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                    "", 10 + KeyEvent.keyCodeFromString(""),
                    tag = new Object[1]);
            String tagText = ((String) tag[0]).intern();
            byte key = (byte) (44 + (ViewConfiguration.getDoubleTapTimeout() >> 16));
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] message;
            decode(key,
                    "",
                    41 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), message = new Object[1]);
            Logger.log(level, tagText, ((String) message[0]).intern());
            int next = flowCounter + 29;
            flowSeed = next % 128;
        }
    }

    /* Decodes an obfuscated string literal of the given length into out[0]. */
    private static void decode(byte key, String input, int length, Object[] out) {
        Object source = input;
        if (source != null) {
            source = ((String) source).toCharArray();
        }
        char[] chars = (char[]) source;
        PairState state = new PairState();
        // Each table entry is passed through CharCodec.decodeChar into a new array. The static
        // table itself is never changed, so every call starts from the same data.
        char[] lookup = IMIconnect$2$2.table;
        if (lookup != null) {
            int tableLength = lookup.length;
            char[] mapped = new char[tableLength];
            for (int index = 0; index < tableLength; index++) {
                mapped[index] = CharCodec.decodeChar(lookup[index]);
            }
            lookup = mapped;
            int step = decodeSeed + 119;
            decodeCounter = step % 128;
        }
        int count = length;
        // width is the number of columns in the grid. A cell at row r and column c sits at lookup
        // index r * width + c.
        char width = CharCodec.decodeChar(gridSize);
        char[] result = new char[count];
        // With an odd length, the last char is decoded alone by subtracting the key, which leaves
        // an even count for the pair loop. For example, a length of 7 handles index 6 here and
        // pairs 0 to 5 below.
        if (count % 2 != 0) {
            count--;
            result[count] = (char) (chars[count] - key);
        }
        if (count > 1) {
            state.index = 0;
            while (state.index < count) {
                state.firstChar = chars[state.index];
                state.secondChar = chars[state.index + 1];
                // A pair of identical chars skips the grid and has the key subtracted from both.
                if (state.firstChar == state.secondChar) {
                    result[state.index] = (char) (state.firstChar - key);
                    result[state.index + 1] = (char) (state.secondChar - key);
                } else if (ICMessageSynchronizer.locatePair(state, state, width, state, state, width, state, state, width,
                        state, state, width, state) == state.secondColumn) {
                    // The first index comes from PairShift.verticalIndex. The second is the plain
                    // grid index of the second char's row and column.
                    int first = PairShift.verticalIndex(state, state, width, width,
                            state, state, width, width, state, width, state);
                    int second = state.secondRow * width + state.secondColumn;
                    result[state.index] = lookup[first];
                    result[state.index + 1] = lookup[second];
                } else if (state.firstRow == state.secondRow) {
                    // same row: shift both columns back by one
                    state.firstColumn = (state.firstColumn + width - 1) % width;
                    state.secondColumn = (state.secondColumn + width - 1) % width;
                    int first = state.firstRow * width + state.firstColumn;
                    int second = state.secondRow * width + state.secondColumn;
                    result[state.index] = lookup[first];
                    result[state.index + 1] = lookup[second];
                } else {
                    // different row and column: swap the columns
                    int first = state.firstRow * width + state.secondColumn;
                    int second = state.secondRow * width + state.firstColumn;
                    result[state.index] = lookup[first];
                    result[state.index + 1] = lookup[second];
                }
                // Moves to the next pair. The count is even by this point, so index + 1 stays
                // inside the input.
                state.index += 2;
                int step = decodeSeed + 83;
                decodeCounter = step % 128;
            }
        }
        int index = 0;
        while (index < result.length) {
            // decodeSeed is never written in this class, so it stays 1 and step is always 124. The
            // even branch is therefore taken, and each char is XORed with 0x359a one at a time.
            int step = decodeSeed + 123;
            decodeCounter = step % 128;
            if (step % 2 == 0) {
                result[index] ^= 0x359a;
                index++;
            } else {
                result[index] &= 0x4818;
                index += 15;
            }
        }
        // The caller reads out[0] and interns it.
        out[0] = new String(result);
    }
}
