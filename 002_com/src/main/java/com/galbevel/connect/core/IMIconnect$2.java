/*
 * Registration callback that runs once the device profile update finishes. On success, it passes
 * the profile's app user id to IMIconnect.access$1200, together with an IMIconnect$2$2 that later
 * reports to the registration callback. On failure, it logs the error when ERROR logging is
 * enabled. It then reports straight to the callback through IMIconnect.access$1100. Log tags and
 * messages come from decode, which runs 16 mixing rounds on each pair of input chars, using the
 * static key chars.
 */
package com.galbevel.connect.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.decoder.state.IndexHolder;
import com.galbevel.connect.core.callbacks.ICRegistrationCallback;
import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinderFactory;
import com.galbevel.connect.core.internal.j.ErrorCodes.LogLevel;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.keystore.PairStepper;

final class IMIconnect$2 implements ICUpdateProfileDataCallback {
    private ICDeviceProfile profile;
    final ICRegistrationCallback callback;
    private static char firstKeyAdd;
    private static char firstKeyMix;
    private static char secondKeyAdd;
    private static char secondKeyMix;
    private static int flowCounter;
    private static int flowSeed;
    private static int decodeCounter = 0;
    private static int decodeSeed = 1;

    static {
        flowCounter = 0;
        flowSeed = 1;
        secondKeyAdd = '\uaf6e';
        firstKeyAdd = '\uc977';
        secondKeyMix = '\uea84';
        firstKeyMix = '\ub032';
    }

    IMIconnect$2(ICDeviceProfile profile, ICRegistrationCallback callback) {
        this.profile = profile;
        this.callback = callback;
    }

    public final void onUpdateComplete(Bundle bundle, ICException exception) {
        int step = flowCounter + 81;
        flowSeed = step % 128;
        // Only the success path reaches access$1200, so the exception handed to IMIconnect$2$2
        // here is always null.
        if (exception == null) {
            IMIconnect.access$1200(this.profile.getAppUserId(), new IMIconnect$2$2(this, exception));
            return;
        }
        if (Logger.isEnabled(LogLevel.ERROR)) {
            int next = flowSeed + 1;
            flowCounter = next % 128;
            // The parity of the counter chooses between two tag/message pairs.
            // TextUtils.getCapsMode with these mode arguments gives 0, so the tag lengths are 10
            // and 5. getPackedPositionGroup reads bits 32 and above, so 0L and 1L both give 0,
            // making the message lengths 12 and 66.
            if (next % 2 == 0) {
                LogLevel level = LogLevel.ERROR;
                Object[] tag;
                decode("",
                        10 + TextUtils.getCapsMode("", 0, 0), tag = new Object[1]);
                String tagText = ((String) tag[0]).intern();
                Object[] message;
                decode("",
                        12 + ExpandableListView.getPackedPositionGroup(0L), message = new Object[1]);
                Logger.logError(level, tagText, ((String) message[0]).intern(), exception);
            } else {
                LogLevel level = LogLevel.ERROR;
                Object[] tag;
                decode("",
                        5 - TextUtils.getCapsMode("", 0, 1), tag = new Object[1]);
                String tagText = ((String) tag[0]).intern();
                Object[] message;
                decode("",
                        66 + ExpandableListView.getPackedPositionGroup(1L), message = new Object[1]);
                Logger.logError(level, tagText, ((String) message[0]).intern(), exception);
            }
        }
        // The failure path always reports to the callback, even when ERROR logging is off.
        IMIconnect.access$1100(this.callback, new Bundle(), exception);
        int last = flowCounter + 119;
        flowSeed = last % 128;
        if (last % 2 == 0) {
            int unused = ((Object[]) null).length;
        }
    }

    /* Decodes an obfuscated string literal, trimmed to the given length, into out[0]. */
    private static void decode(String input, int length, Object[] out) {
        Object source = input;
        int step = decodeSeed + 79;
        decodeCounter = step % 128;
        if (step % 2 != 0) {
            int unused = ((Object[]) null).length;
        }
        if (source != null) {
            int next = decodeCounter + 107;
            decodeSeed = next % 128;
            source = ((String) source).toCharArray();
            if (next % 2 == 0) {
                int unused = 65 / 0;
            }
        }
        char[] chars = (char[]) source;
        IndexHolder cursor = new IndexHolder();
        // The loop reads index + 1 on every step, so the input must have an even number of chars.
        char[] result = new char[chars.length];
        cursor.index = 0;
        char[] pair = new char[2];
        while (cursor.index < chars.length) {
            int next = decodeCounter + 63;
            decodeSeed = next % 128;
            pair[0] = chars[cursor.index];
            pair[1] = chars[cursor.index + 1];
            // sum is an int that falls by 40503 each round. It goes 58224, 17721, -22782 and so
            // on, and goes negative, which is allowed since it is only added into the mixing
            // terms.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                // Each round first updates the second char from the first, then updates the first
                // from the new second. Swapping these two steps would change the output. Because +
                // binds tighter than ^, the term is (first + sum) XOR ((first << 4) + key). The
                // char cast keeps only the low 16 bits of the key XOR.
                pair[1] = ICInAppNotificationViewBinderFactory.mixRound(pair[1],
                        pair[0] + sum ^ (pair[0] << 4) + (char) (int) (secondKeyAdd ^ 0xb4e896c526f6a29eL),
                        pair[0] >>> 5, secondKeyMix);
                pair[0] = ICInAppNotificationViewBinderFactory.mixRound(pair[0],
                        pair[1] + sum ^ (pair[1] << 4) + (char) (int) (firstKeyAdd ^ 0xb4e896c526f6a29eL), pair[1] >>> 5,
                        firstKeyMix);
                sum -= 40503;
            }
            result[cursor.index] = pair[0];
            result[cursor.index + 1] = pair[1];
            // Moving the cursor to the next pair is left to PairStepper.advance.
            PairStepper.advance(cursor, cursor);
        }
        // Only the first length chars are kept, so length must not be greater than the input
        // length.
        out[0] = new String(result, 0, length);
    }
}
