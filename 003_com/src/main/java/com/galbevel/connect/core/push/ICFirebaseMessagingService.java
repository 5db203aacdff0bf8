/*
 * Receives Firebase Cloud Messaging callbacks and hands them to ICMessaging. onMessageReceived
 * calls DateConverter.ensureStarted with the application context and checks ICMessaging.isStarted,
 * then passes the push data map to processPushData. onNewToken calls ensureStarted and then passes
 * the token to processPushToken. An ICException from either call is caught and logged through
 * InternalLogger, with the tag and message text built by decodeString from the key and table that
 * the static initializer sets through initCipher.
 */
package com.galbevel.connect.core.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.state.CipherState;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.DateConverter;
import com.galbevel.connect.core.internal.logging.InternalLogger;
import com.galbevel.connect.core.internal.h.HelperKey;
import com.galbevel.connect.core.internal.permission.CipherIndex;
import com.galbevel.connect.core.internal.policy.CharCipher;
import com.galbevel.connect.core.messaging.ICMessaging;

import org.eclipse.paho.client.mqttv3.getAppId;

public class ICFirebaseMessagingService extends FirebaseMessagingService {

    @SuppressLint("UnknownNullness")
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Context applicationContext = getApplicationContext();
        // When startup cannot be ensured, the push is dropped and ICMessaging is never reached.
        if (!DateConverter.ensureStarted(applicationContext)) {
            int next = flowState + 61;
            flowStateNext = next % 128;
            return;
        }

        // A push that arrives while messaging is not started is dropped without any log entry.
        if (!ICMessaging.isStarted())
            return;

        try {
            ICMessaging.getInstance().processPushData(remoteMessage.getData());
        } catch (ICException e) {
            // The level check comes first, so decodeString runs only when this log level is
            // enabled.
            if (InternalLogger.isEnabled(HelperKey.helperKey)) {
                HelperKey level = HelperKey.helperKey;
                Object[] tag = new Object[1];
                decodeString(26 - TextUtils.getCapsMode("", 0, 0), (byte) (105 + (android.os.Process.myTid() >> 22)),
                        "", tag);
                // decodeString returns its text through the one-element array, so the caller casts
                // result[0] to String.
                String tagText = ((String) tag[0]).intern();
                Object[] text = new Object[1];
                decodeString(18 - android.os.Process.getGidForName(""),
                        (byte) (95 - android.os.Process.getGidForName("")), "", text);
                InternalLogger.log(level, tagText, ((String) text[0]).intern(), e);
            }
            // This return skips the counter step at the end of the method, which only the success
            // path reaches.
            return;
        }
        int next = flowState + 43;
        flowStateNext = next % 128;
    }

    @Override
    public void onNewToken(String token) {

        int next = flowState + 111;
        flowStateNext = next % 128;
        if (next % 2 == 0) {
            boolean enabled = DateConverter.ensureStarted(getApplicationContext());
            int length = ((Object[]) null).length;
            if (!enabled)
                return;
        } else {
            // A refreshed token is discarded when startup cannot be ensured.
            if (!DateConverter.ensureStarted(getApplicationContext()))
                return;
        }

        try {
            // Unlike onMessageReceived, this path calls getInstance without first checking
            // ICMessaging.isStarted.
            ICMessaging.getInstance().processPushToken(getApplicationContext(), token);
        } catch (ICException e) {
            if (InternalLogger.isEnabled(HelperKey.helperKey)) {
                HelperKey level = HelperKey.helperKey;
                Object[] tag = new Object[1];
                decodeString(26 - ExpandableListView.getPackedPositionGroup(0L),
                        (byte) (105 + View.MeasureSpec.makeMeasureSpec(0, 0)), "", tag);
                String tagText = ((String) tag[0]).intern();
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object[] text = new Object[1];
                decodeString(13 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        (byte) (104 + TextUtils.getOffsetBefore("", 0)), "", text);
                InternalLogger.log(level, tagText, ((String) text[0]).intern(), e);
            }
            int after = flowStateNext + 65;
            flowState = after % 128;
            if (after % 2 != 0) {
                int quotient = 84 / 0;
            }
        }

    }

    /**
     * Called from the static initializer, so cipherKey and cipherTable are set before any callback
     * can reach decodeString.
     */
    static void initCipher() {
        cipherKey = (char) 43708;
        cipherTable = new char[]{};
    }

    private static char cipherKey;
    private static char[] cipherTable;
    /**
     * These counters are stepped by fixed amounts modulo 128, so they stay within 0 to 127, and
     * decodeString's output never depends on them.
     */
    private static int cipherFlowState = 0;
    private static int cipherFlowNext = 1;
    private static int flowState;
    private static int flowStateNext;

    static {
        flowState = 0;
        flowStateNext = 1;
        initCipher();
        ViewConfiguration.getLongPressTimeout();
        View.resolveSizeAndState(0, 0, 0);
        int next = flowStateNext + 17;
        flowState = next % 128;
        if (next % 2 != 0) {
            int quotient = 79 / 0;
        }
    }

    // Decodes the pairs of source characters through the key table and stores the text in result[0]
    private static void decodeString(int length, byte offset, String source, Object[] result) {
        // The decoded text is handed back in result[0] rather than as a return value.
        char[] input = source != null ? source.toCharArray() : null;
        CipherState state = new CipherState();
        char[] table = cipherTable;
        // Each table character is mapped through CharCipher.mapChar into a fresh array, so
        // cipherTable itself is left unchanged.
        if (table != null) {
            int next = cipherFlowState + 3;
            cipherFlowNext = next % 128;
            int tableLength = table.length;
            char[] mapped = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
                mapped[i] = CharCipher.mapChar(table[i]);
            }
            table = mapped;
        }
        int count = length;
        // The mapped key serves as the row width that turns a row and column into a table index.
        char width = CharCipher.mapChar(cipherKey);
        char[] output = new char[count];
        // An odd length is handled by decoding the last character on its own, by subtracting
        // offset, and then pairing the rest. For length 5, index 4 is decoded alone and pairs
        // (0,1) and (2,3) follow.
        if (count % 2 != 0) {
            count--;
            output[count] = (char) (input[count] - offset);
        }
        if (count > 1) {
            state.index = 0;
            int next = cipherFlowState + 19;
            cipherFlowNext = next % 128;
            while (state.index < count) {
                int step = cipherFlowState + 19;
                cipherFlowNext = step % 128;
                state.first = input[state.index];
                state.second = input[state.index + 1];
                // A pair of equal characters bypasses the table, and each character is simply
                // lowered by offset.
                if (state.first == state.second) {
                    output[state.index] = (char) (state.first - offset);
                    output[state.index + 1] = (char) (state.second - offset);
                } else if (getAppId.q(state, state, width, state, state, width, state, state, width, state, state,
                        width, state) == state.secondColumn) {
                    int firstIndex = CipherIndex.shiftedIndex(state, state, width, width, state, state, width, width,
                            state, width, state);
                    int secondIndex = state.secondRow * width + state.secondColumn;
                    output[state.index] = table[firstIndex];
                    output[state.index + 1] = table[secondIndex];
                    int after = cipherFlowState + 83;
                    cipherFlowNext = after % 128;
                } else if (state.firstRow == state.secondRow) {
                    int after = cipherFlowState + 27;
                    cipherFlowNext = after % 128;
                    state.firstColumn = (state.firstColumn + width - 1) % width;
                    state.secondColumn = (state.secondColumn + width - 1) % width;
                    int firstIndex = state.firstRow * width + state.firstColumn;
                    int secondIndex = state.secondRow * width + state.secondColumn;
                    output[state.index] = table[firstIndex];
                    output[state.index + 1] = table[secondIndex];
                } else {
                    int firstIndex = state.firstRow * width + state.secondColumn;
                    int secondIndex = state.secondRow * width + state.firstColumn;
                    output[state.index] = table[firstIndex];
                    output[state.index + 1] = table[secondIndex];
                }
                state.index += 2;
            }
        }
        // Every output character, including a lone odd one, is XORed with the same mask before the
        // string is built.
        for (int i = 0; i < output.length; i++) {
            output[i] ^= 0x359a;
        }
        result[0] = new String(output);
    }
}
