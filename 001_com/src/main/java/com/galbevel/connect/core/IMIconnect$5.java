/*
 * Receives the result of a profile data update and turns it into a registration outcome for the
 * ICRegistrationCallback. On success it hands the profile's app user id to IMIconnect.access$1200,
 * together with an IMIconnect$5$4 that reports completion afterwards. On failure it logs the error
 * at VERBOSE and reports it straight away through IMIconnect.access$1100. In both paths the
 * callback receives a new empty Bundle rather than the bundle the update delivered.
 */
package com.galbevel.connect.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;

import com.decoder.state.CipherState;
import com.stepper.util.Stepper;
import com.galbevel.connect.core.callbacks.ICRegistrationCallback;
import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.crypto.text.CharMixer;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.settings.Level;

/**
 * Callback when update profile completed.
 *
 * <p>
 * <b>This class is internal, Do not use directly.</b>
 *
 */
final class IMIconnect$5 implements ICUpdateProfileDataCallback {
    /**
     * Package-visible so IMIconnect$5$4 can read it when the follow-up step completes.
     */
    final ICRegistrationCallback callback;
    private ICDeviceProfile profile;
    /**
     * Key for CharMixer.mix in decode. It differs from the key in IMIconnect$5$4, so the two
     * decode methods give different output for the same arguments.
     */
    private static int cipherKey;
    private static int flowCounter;
    private static int flowSeed;
    private static int decodeCounter = 0;
    private static int decodeSeed = 1;

    static {
        flowCounter = 0;
        flowSeed = 1;
        cipherKey = -482849323;
    }

    IMIconnect$5(final ICDeviceProfile profile, final ICRegistrationCallback callback){
        this.profile = profile;
        this.callback = callback;
    }

	@Override
	public final void onUpdateComplete(final Bundle bundle, final ICException error) {
        int counter = flowCounter + 99;
        flowSeed = counter % 128;
        // The error is known to be null here, so IMIconnect$5$4 always reports a null error on
        // this path.
        if (error == null) {
            IMIconnect.access$1200(profile.getAppUserId(), new IMIconnect$5$4(this, error));
            // Returns without notifying the callback, which is left to IMIconnect$5$4.onComplete.
            return;
        }

        if (Logger.isEnabled(Level.VERBOSE)) {
            counter = flowCounter + 51;
            flowSeed = counter % 128;
            Level level = Level.VERBOSE;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] firstHolder = new Object[1];
            // The length is 8 to 10 from the sign of the timeout. The offset is 106 and the
            // rotation 8 for any delay and timeout below 65536, since the shift yields 0.
            decode("", false,
                    9 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                    106 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                    8 + (ViewConfiguration.getLongPressTimeout() >> 16), firstHolder);
            String decodedFirst = ((String) firstHolder[0]).intern();
            Object[] secondHolder = new Object[1];
            // The offset is 108 for any tap timeout below 65536, since the shift yields 0.
            decode("", false,
                    12 + View.resolveSize(0, 0), 108 - (ViewConfiguration.getTapTimeout() >> 16),
                    11 - View.MeasureSpec.makeMeasureSpec(0, 0), secondHolder);
            // The error is passed to the logger with the two decoded strings, so the log carries
            // the cause.
            Logger.logWithError(level, decodedFirst, ((String) secondHolder[0]).intern(), error);
        }

        // Reached only when the update failed; the error is forwarded unchanged.
        IMIconnect.access$1100(callback, new Bundle(), error);
    }

    // decodes an obfuscated string into result[0]
    private static void decode(String source, boolean reverse, int length, int offset, int rotation, Object[] result) {
        // Performs the same three passes as the decode in IMIconnect$5$4: shift by offset and mix
        // with cipherKey, rotate left when rotation is positive, then optionally reverse. Here the
        // shared counters are updated at different points.
        Object chars = source;
        int counter = decodeCounter + 87;
        decodeSeed = counter % 128;
        if (chars != null) {
            counter = decodeSeed + 91;
            decodeCounter = counter % 128;
            chars = ((String) chars).toCharArray();
        }
        char[] input = (char[]) chars;
        CipherState state = new CipherState();
        char[] output = new char[length];
        state.$remainder = 0;
        // The loop stops only once Stepper.advance has moved state.$remainder to length or beyond.
        while (state.$remainder < length) {
            state.$periodValue = input[state.$remainder];
            output[state.$remainder] = (char) (offset + state.$periodValue);
            int index = state.$remainder;
            output[index] = CharMixer.mix(output[index], cipherKey);
            Stepper.advance(state, state);
        }
        if (rotation > 0) {
            state.$aim = rotation;
            // The copy keeps the pre-rotation order while both arraycopy calls overwrite output;
            // with length 5 and rotation 2, abcde becomes cdeab.
            char[] copy = new char[length];
            System.arraycopy(output, 0, copy, 0, length);
            System.arraycopy(copy, 0, output, length - state.$aim, state.$aim);
            System.arraycopy(copy, state.$aim, output, 0, length - state.$aim);
            counter = decodeSeed + 105;
            decodeCounter = counter % 128;
        }
        if (reverse) {
            char[] reversed = new char[length];
            state.$remainder = 0;
            // Each step chooses its source index from the parity of the shared counter; the odd
            // branch takes the mirrored position length - i - 1.
            while (state.$remainder < length) {
                counter = decodeCounter + 3;
                decodeSeed = counter % 128;
                if (counter % 2 == 0) {
                    reversed[state.$remainder] = output[length / state.$remainder - 1];
                    Stepper.advance(state, state);
                    continue;
                }
                reversed[state.$remainder] = output[length - state.$remainder - 1];
                Stepper.advance(state, state);
            }
            output = reversed;
        }
        // The string is returned through result[0] because the method is void; callers intern it
        // before logging.
        result[0] = new String(output);
    }
}
