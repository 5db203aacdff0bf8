/*
 * Completion step used after a successful profile update. When invoked, it reports the stored
 * error through IMIconnect.access$1100 to the registration callback held by IMIconnect$5, passing
 * a new empty Bundle. If INFO logging is on, it then builds two strings with decode and logs them.
 * The static counters flowCounter, flowSeed, decodeCounter and decodeSeed are shared by all
 * instances and stay below 128. They affect decode's output only through the reversal start index.
 */
package com.galbevel.connect.core;

import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.view.View;
import android.view.ViewConfiguration;

import com.decoder.state.CipherState;
import com.stepper.util.Stepper;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.callback.CompletionCallback;
import com.galbevel.connect.core.internal.crypto.text.CharMixer;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.settings.Level;

/**
 * Internal completion callback
 * <p>
 * <b>This class is internal, Do not use directly.</b>
 *
 */
final class IMIconnect$5$4 implements CompletionCallback {
    private ICException error;
    private IMIconnect$5 outer;
    /**
     * Key passed to CharMixer.mix for every character decode produces; it is fixed in the static
     * block.
     */
    private static int cipherKey;
    private static int flowCounter;
    private static int flowSeed;
    private static int decodeCounter = 0;
    private static int decodeSeed = 1;

    static {
        flowCounter = 0;
        flowSeed = 1;
        cipherKey = -482849358;
    }
    
    IMIconnect$5$4(final IMIconnect$5 outer, final ICException err) {
        this.outer = outer;
        this.error = err;
    }
    
    @Override
    public final void onComplete() {
        int counter;
        // The callback is notified before any logging, so the logging branch never delays
        // delivery.
        IMIconnect.access$1100(outer.callback, new Bundle(), error);

        if (Logger.isEnabled(Level.INFO)) {
            counter = flowCounter + 41;
            flowSeed = counter % 128;
            Level level = Level.INFO;
            // Any timeout below 65536 shifts right to 0, giving a length of 10.
            int length = 10 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            int offset = 206 + ImageFormat.getBitsPerPixel(0);
            float maxVolume = AudioTrack.getMaxVolume();
            Object[] firstHolder = new Object[1];
            decode("", false, length, offset,
                    10 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), firstHolder);
            String decodedFirst = ((String) firstHolder[0]).intern();
            long uptimeMillis = SystemClock.uptimeMillis();
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Object[] secondHolder = new Object[1];
            // The signs of the uptime and the converted degrees each add -1, 0 or 1, so the length
            // is 38 to 40 and the offset 204 to 206.
            decode("", true, 39 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                    205 + (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                    35 - View.resolveSize(0, 0), secondHolder);
            Logger.log(level, decodedFirst, ((String) secondHolder[0]).intern());
            counter = flowSeed + 101;
            flowCounter = counter % 128;
        }
    }

    // decodes an obfuscated string into result[0]
    private static void decode(String source, boolean reverse, int length, int offset, int rotation, Object[] result) {
        // Builds result[0] in up to three passes. Each input character is shifted by offset and
        // mixed with cipherKey. The array is then rotated left by rotation positions when rotation
        // is positive. Finally it is reversed when reverse is set.
        Object chars = source;
        int counter = decodeSeed + 3;
        decodeCounter = counter % 128;
        if (chars != null) {
            counter = decodeCounter + 109;
            decodeSeed = counter % 128;
            chars = ((String) chars).toCharArray();
        }
        char[] input = (char[]) chars;
        CipherState state = new CipherState();
        char[] output = new char[length];
        state.$remainder = 0;
        // The loop stops only once Stepper.advance has moved state.$remainder to length or beyond.
        while (state.$remainder < length) {
            counter = decodeCounter + 119;
            decodeSeed = counter % 128;
            state.$periodValue = input[state.$remainder];
            output[state.$remainder] = (char) (offset + state.$periodValue);
            int index = state.$remainder;
            // The character is read back after the shift, so the mixing works on the offset value.
            output[index] = CharMixer.mix(output[index], cipherKey);
            Stepper.advance(state, state);
        }
        if (rotation > 0) {
            counter = decodeSeed + 71;
            decodeCounter = counter % 128;
            state.$aim = rotation;
            // A copy is needed because both arraycopy calls write into output while reading the
            // pre-rotation order.
            char[] copy = new char[length];
            System.arraycopy(output, 0, copy, 0, length);
            // Moves the first $aim characters to the end of the output.
            System.arraycopy(copy, 0, output, length - state.$aim, state.$aim);
            // Moves the remaining characters to the front, completing the left rotation; with
            // length 5 and rotation 2, abcde becomes cdeab.
            System.arraycopy(copy, state.$aim, output, 0, length - state.$aim);
        }
        if (reverse) {
            counter = decodeCounter + 123;
            decodeSeed = counter % 128;
            char[] reversed = new char[length];
            // The starting index follows the parity of the shared counter: an odd value starts at
            // 0 and an even value at 1.
            if (counter % 2 == 0) {
                state.$remainder = 1;
            } else {
                state.$remainder = 0;
            }
            while (state.$remainder < length) {
                // Index i receives the mirrored character output[length - i - 1], so with length
                // 3, abc becomes cba.
                reversed[state.$remainder] = output[length - state.$remainder - 1];
                Stepper.advance(state, state);
                counter = decodeCounter + 95;
                decodeSeed = counter % 128;
            }
            output = reversed;
        }
        result[0] = new String(output);
    }
}
