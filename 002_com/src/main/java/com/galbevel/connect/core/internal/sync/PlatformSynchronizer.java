/*
 * Turns a device profile's id, app user id and guest flag into a JSON payload and passes it with
 * the caller's callback to ConfigClient.send, which reports back through that callback. When debug
 * logging is on through Gate, it also logs the device id and app user id, with the tag and message
 * pieces produced by decrypt. decrypt relies on the four char keys that initKeys sets in the
 * static initializer, so that initializer has to finish before any store call builds a log line.
 */
package com.galbevel.connect.core.internal.sync;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.decoder.support.DecodeCursor;
import com.galbevel.connect.core.ICDeviceProfile;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinderFactory;
import com.galbevel.connect.core.internal.logging.Gate;
import com.galbevel.connect.core.internal.logging.errorcodes.Level;
import com.galbevel.connect.core.internal.payload.DevicePayloadBuilder;
import com.galbevel.connect.core.internal.payload.KeyCursor;
import com.galbevel.connect.core.internal.config.ConfigFetcher;
import com.galbevel.connect.core.internal.network.config.ConfigClient;

import org.json.JSONObject;

/**
 * Builds the JSON form of a device profile and hands it to {@link ConfigStore}
 * together with the caller's {@link Callback}.
 */
public final class PlatformSynchronizer {

    /**
     * Replaced by a fresh builder on every store call, while the payload itself comes from the
     * static buildPayload.
     */
    private DevicePayloadBuilder environment;
    /**
     * The four keys are set only by initKeys; the first shift and mix pair drive the update of the
     * second char of each pair, and the second pair drive the update of the first.
     */
    private static char secondShiftKey;
    private static char secondMixKey;
    private static char firstShiftKey;
    private static char firstMixKey;
    private static int flowCounter;
    private static int flowState;
    private static int decodeCounter = 0;
    private static int decodeFlow = 1;

    static {
        flowCounter = 0;
        flowState = 1;
        // Sets the keys during class initialization, so they are in place before store can reach
        // decrypt.
        initKeys();
        Gravity.getAbsoluteGravity(0, 0);
        int step = flowState + 91;
        flowCounter = step % 128;
        if (step % 2 != 0) {}
    }

    public final void store(@NonNull ICDeviceProfile deviceProfile, @NonNull Callback callback) {
        int filler = 2 % 2;
        environment = new DevicePayloadBuilder();

        // Only these three profile fields go into the payload.
        JSONObject jsonObject = DevicePayloadBuilder.buildPayload(
                deviceProfile.getDeviceId(),
                deviceProfile.getAppUserId(),
                deviceProfile.isGuest());

        // The log line is built only when DEBUG is enabled, so the decrypt calls and string joins
        // are skipped otherwise.
        if (Gate.isEnabled(Level.DEBUG, true)) {
            Level level = Level.DEBUG;
            Object[] tagOut;
            // The shift keeps only the top byte of the cache size, which is 0 for any size below
            // 2^24, so the tag length is then 14.
            decrypt("",
                    14 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), tagOut = new Object[1]);
            String tag = ((String) tagOut[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] prefixOut;
            // TextUtils.indexOf of an empty string in an empty string returns 0, so the prefix
            // length is 47.
            decrypt("",
                    47 - TextUtils.indexOf("", ""), prefixOut = new Object[1]);
            StringBuilder message = builder.append(((String) prefixOut[0]).intern()).append(deviceProfile.getDeviceId());
            Object[] separatorOut;
            // A touch slop below 256 shifts to 0, giving a separator length of 10.
            decrypt("",
                    10 + (ViewConfiguration.getWindowTouchSlop() >> 8), separatorOut = new Object[1]);
            // The message order is prefix, device id, separator, app user id.
            Gate.log(level, tag,
                    message.append(((String) separatorOut[0]).intern()).append(deviceProfile.getAppUserId()).toString());
            int step = flowCounter + 105;
            flowState = step % 128;
            switch (step % 2 == 0 ? 15 : 84) {
                case 15:
                    {
                        int pad = 2 << 4;
                        break;
                    }
                default:
                    {
                        int pad = 2 % 2;
                        break;
                    }
            }
        }

        // Sent whether or not logging ran; results and failures reach the caller only through
        // callback.
        ConfigClient.send(jsonObject, callback);
    }

    /**
     * Has to run before decrypt, which reads all four keys in every round.
     */
    static void initKeys() {
        firstShiftKey = '\u1dba';
        secondShiftKey = '\u96bd';
        firstMixKey = '\uf322';
        secondMixKey = '\u1114';
    }

    /**
     * Decrypts {@code input} two chars at a time in 16 rounds and stores the first
     * {@code length} chars in {@code out[0]}.
     */
    private static void decrypt(String input, int length, Object[] out) {
        // Only a non-null input is converted to a char array.
        Object source = input;
        int filler = 2 % 2;
        switch (source != null ? 1 : 0) {
            case 1:
                source = ((String) source).toCharArray();
                break;
            default:
                break;
        }
        char[] encoded = (char[]) source;
        DecodeCursor key = new DecodeCursor();
        // The output has the input's length, and length must not exceed it or the String
        // constructor throws.
        char[] decoded = new char[encoded.length];
        key.position = 0;
        char[] pair = new char[2];
        // Each iteration decodes one pair; the loop ends only when KeyCursor.advance moves
        // position to or past the array end, after which the first length chars become the result.
        while (true) {
            switch (key.position < encoded.length ? 1 : 0) {
                case 0:
                    out[0] = new String(decoded, 0, length);
                    return;
                default:
                    {
                        int step = decodeFlow + 43;
                        decodeCounter = step % 128;
                        if (step % 2 != 0) {}
                        pair[0] = encoded[key.position];
                        // Reads position + 1, so the input needs an even number of chars.
                        pair[1] = encoded[key.position + 1];
                        // sum starts at 58224 and drops by 40503 per round in int arithmetic:
                        // 17721 after the first round, -22782 after the second.
                        int sum = 58224;
                        int round = 0;
                        while (round < 16) {
                            int roundStep = decodeCounter + 77;
                            decodeFlow = roundStep % 128;
                            if (roundStep % 2 == 0) {}
                            // Java binds + tighter than ^, so the mixed argument is (pair[0] +
                            // sum) ^ ((pair[0] << 4) + key), where the char cast keeps only the
                            // low 16 bits of the key XOR; the second char is updated first from
                            // the first, then the first from the new second.
                            pair[1] = ICInAppNotificationViewBinderFactory.cipherRound(pair[1],
                                    pair[0] + sum ^ (pair[0] << 4) + (char) (int) (firstShiftKey ^ 0xb4e896c526f6a29eL),
                                    pair[0] >>> 5, firstMixKey);
                            pair[0] = ICInAppNotificationViewBinderFactory.cipherRound(pair[0],
                                    pair[1] + sum ^ (pair[1] << 4) + (char) (int) (secondShiftKey ^ 0xb4e896c526f6a29eL),
                                    pair[1] >>> 5, secondMixKey);
                            sum -= 40503;
                            round++;
                            int nextStep = decodeFlow + 31;
                            decodeCounter = nextStep % 128;
                            if (nextStep % 2 != 0) {}
                            int roundPad = 2 % 2;
                        }
                        // Both decoded chars go back to the same positions they came from.
                        decoded[key.position] = pair[0];
                        decoded[key.position + 1] = pair[1];
                        KeyCursor.advance(key, key);
                        int endStep = decodeCounter + 75;
                        decodeFlow = endStep % 128;
                        if (endStep % 2 == 0) {}
                        int pad = 2 % 2;
                        continue;
                    }
            }
        }
    }

    /**
     * Callback handed to ConfigClient.send, receiving the request id, the JSON response and an
     * exception.
     */
    public interface Callback extends ConfigFetcher.ConfigCallback {
        void onResult(String requestId, JSONObject response, ICException exception);
    }
}
