/*
 * Completion callback that reports to the outer registration callback by passing it an empty
 * Bundle and the stored exception through IMIconnect.access$1100, and then may write a debug log
 * entry. The tag and message for that entry are built at run time by decode, which runs each
 * character of an encoded string through a rolling keystream held in a CipherState and mixed with
 * the static key fields. The static counters are shared by all instances and rewritten on each
 * call.
 */
package com.galbevel.connect.core;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorrivel.ops.SlotOps;
import com.decoder.state.CipherState;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.callback.CompletionCallback;
import com.galbevel.connect.core.internal.filemanager.crypto.keys.rounds.RoundStep;
import com.galbevel.connect.core.internal.filemanager.download.cipher.CharMixer;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.slots.SlotIndexer;

final class IMIconnect$1$2 implements CompletionCallback {

    /**
     * Error from the profile update step; it may be null and is passed on unchanged to
     * access$1100.
     */
    private ICException exception;
    private IMIconnect$1 outer;
    // Keys mixed into every decoded character
    private static long longKey = 4917290226722684186L;
    private static int intKey = -2058470118;
    private static char charKey = '\uba59';
    // Control-flow counters: the *Even ones always hold even values, the *Odd ones odd values
    private static int flowEven = 0;
    private static int flowOdd = 1;
    private static int decodeEven = 0;
    private static int decodeOdd = 1;

    IMIconnect$1$2(final IMIconnect$1 outer, final ICException exception) {
        this.outer = outer;
        this.exception = exception;
    }

    @Override
    public final void onComplete() {
        // Reports before any logging happens, so the callback fires even when debug logging is
        // off.
        IMIconnect.access$1100(this.outer.callback, new Bundle(), this.exception);
        if (Logger.isLoggable(LogLevel.DEBUG)) {
            final int parity = flowOdd + 57;
            flowEven = parity % 128;
            final LogLevel level = LogLevel.DEBUG;
            final float maxVolume = AudioTrack.getMaxVolume();
            final long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // Each system value is folded to -1, 0 or 1 by its sign, so a positive max volume
            // gives seed 1 - 1 = 0 and a positive CPU time gives offset -1 + 1 = 0.
            final String tag = decode((char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), "\0\0\0\0", "", -1 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), "").intern();
            // Searching an empty string with TextUtils.lastIndexOf finds nothing and returns -1,
            // so the seed is 50484 + 1 = 50485, and Color.alpha(0) gives offset 0.
            final String message = decode((char) (50484 - TextUtils.lastIndexOf("", '0', 0)), "\0\0\0\0", "", Color.alpha(0), "").intern();
            Logger.log(level, tag, message);
        }
        final int parity = flowOdd + 31;
        flowEven = parity % 128;
    }

    /**
     * The output has the same length as encoded. Copies of stepKey and mixKey are made, so the
     * caller's strings stay untouched. The seed is XORed into the first step char and offset is
     * added to the third mix char. At each position, RoundStep and CharMixer then update the
     * buffers, and the output char is the input char XORed with the new step char and the three
     * key fields. The arrays are read without null or length checks, so stepKey needs at least
     * four chars and mixKey at least three.
     */
    private static String decode(final char seed, final String mixKey, final String stepKey, final int offset, final String encoded) {
        final int parity = decodeEven + 5;
        decodeOdd = parity % 128;
        if (parity % 2 == 0) {
            // Never taken: decodeEven stays even
            int trap = 72 / 0;
        }
        char[] data = null;
        if (encoded != null) {
            data = encoded.toCharArray();
        }
        char[] stepChars = null;
        if (stepKey != null) {
            final int next = decodeOdd + 5;
            decodeEven = next % 128;
            stepChars = stepKey.toCharArray();
        }
        char[] mixChars = null;
        if (mixKey != null) {
            mixChars = mixKey.toCharArray();
        }
        final CipherState state = new CipherState();
        final char[] stepBuffer = new char[stepChars.length];
        final char[] mixBuffer = new char[mixChars.length];
        System.arraycopy(stepChars, 0, stepBuffer, 0, stepBuffer.length);
        System.arraycopy(mixChars, 0, mixBuffer, 0, mixBuffer.length);
        stepBuffer[0] ^= seed;
        mixBuffer[2] += (char) offset;
        final int length = data.length;
        final char[] out = new char[length];
        state.index = 0;
        while (state.index < length) {
            final int previousSlot = SlotOps.previousSlot(state);
            final int currentSlot = SlotIndexer.INSTANCE.currentSlot(state);
            // The round takes the step char at index modulo 4 and the mix char at the previous
            // slot, and leaves its result in state.value, which replaces the current step slot two
            // lines down.
            RoundStep.advance(state, stepBuffer[state.index % 4] * 32718, mixBuffer[previousSlot]);
            mixBuffer[currentSlot] = CharMixer.mix(stepBuffer[currentSlot] * 32718, mixBuffer[previousSlot]);
            stepBuffer[currentSlot] = state.value;
            // The long result is narrowed to a char, so only the low 16 bits of the combined key
            // fields reach the output.
            out[state.index] = (char) (int) (data[state.index] ^ stepBuffer[currentSlot] ^ (longKey ^ 0x443db968854e3d1aL)
                    ^ (int) (intKey ^ 0x443db968854e3d1aL)
                    ^ (char) (int) (charKey ^ 0x443db968854e3d1aL));
            state.index++;
        }
        return new String(out);
    }
}
