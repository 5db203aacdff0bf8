/*
 * Publishes a text message to a conversation thread given as a JSON string, and saves the message
 * for a later attempt when publishing fails. publish checks that the shared ICMessaging instance
 * exists and that ThreadJson accepts the thread JSON. It then builds an ICMessage through
 * buildMessage and passes it to publishMessage with a callback. On a reported error, the callback
 * routes the message, the thread JSON and the user id captured at send time through
 * onPublishFailed to savePending, which stores them in PendingStore. readExtra reads one string
 * extra from an Intent, and log tags, labels and the extra name are built at run time by
 * decodeString.
 */
package com.galbevel.connect.core.internal.support;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.util.steps.ShiftStepper;
import com.codec.runtime.ShiftState;
import com.galbevel.connect.core.callbacks.ICPublishMessageCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.PendingStore;
import com.galbevel.connect.core.internal.k.startup;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICMessaging;
import com.galbevel.connect.core.messaging.ICThread;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessagePublisher {
    // Key mixed into every character by decodeString.
    private static int decodeKey;
    // Counters that only drive opaque branch conditions.
    private static int opaqueCounter;
    private static int opaqueSeed;
    private static int decodeCounter = 0;
    private static int decodeSeed = 1;

    static {
        opaqueCounter = 0;
        opaqueSeed = 1;
        // Sets decodeKey before any decodeString call can run, because every decoded character is
        // mixed with that key.
        initXorKey();
        SystemClock.currentThreadTimeMillis();
        android.os.Process.getGidForName("");
        TextUtils.lastIndexOf("", '0', 0, 0);
        int step = opaqueCounter + 79;
        opaqueSeed = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns the string extra stored under a decoded name, or null when the intent lacks it, as
     * Intent.getStringExtra does. When debug logging is on, the value is logged behind a decoded
     * prefix first.
     */
    public static String readExtra(Intent intent) {
        int unused = 2 % 2;
        int step = opaqueSeed + 13;
        opaqueCounter = step % 128;
        Object[] extraName = new Object[1];
        // With the usual millisecond scroll delay and pressed-state duration, both right shifts by
        // 16 give 0, so this asks for 6 characters with shift 204.
        decodeString(6 + (ViewConfiguration.getScrollDefaultDelay() >> 16), false,
                204 + (ViewConfiguration.getPressedStateDuration() >> 16), 2 - TextUtils.indexOf("", '0', 0),
                "", extraName);
        String stringExtra = intent.getStringExtra(((String) extraName[0]).intern());
        if (Logger.isLoggable(LogLevel.DEBUG, true)) {
            LogLevel level = LogLevel.DEBUG;
            Object[] tag = new Object[1];
            decodeString(18 + TextUtils.indexOf("", ""), true, 201 - Color.alpha(0),
                    6 + (ViewConfiguration.getScrollBarSize() >> 8), "", tag);
            String logTag = ((String) tag[0]).intern();
            StringBuilder stringBuilder = new StringBuilder();
            // With typical values this traces to length 9, shift 182 (resolveOpacity of two equal
            // opacities returns that opacity, 0) and rotation 8 (complexToFloat(0) is 0.0, giving
            // sign 0).
            int prefixLength = 9 + (ViewConfiguration.getLongPressTimeout() >> 16);
            int prefixShift = 182 - Drawable.resolveOpacity(0, 0);
            float complexToFloat = TypedValue.complexToFloat(0);
            Object[] prefix = new Object[1];
            decodeString(prefixLength, true, prefixShift, 8 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    "", prefix);
            // StringBuilder.append turns a null extra into the text null, so a missing extra is
            // still logged.
            Logger.log(level, logTag, stringBuilder.append(((String) prefix[0]).intern()).append(stringExtra).toString());
            int step2 = opaqueSeed + 29;
            opaqueCounter = step2 % 128;
        }
        return stringExtra;
    }

    /**
     * Returns true as soon as the message is handed to ICMessaging, before the publish outcome is
     * known; a later failure is handled only in the callback and never changes this result.
     * Returns false, sending and saving nothing, when there is no messaging instance or the thread
     * JSON is rejected.
     */
    public static boolean publish(final Context context, final String threadJson, String messageText) {
        int unused = 2 % 2;
        int i = opaqueSeed + 119;
        opaqueCounter = i % 128;
        // Both branches test the DEBUG level and differ only in the second argument.
        if (i % 2 != 0 ? Logger.isLoggable(LogLevel.DEBUG, false) : Logger.isLoggable(LogLevel.DEBUG, true)) {
            LogLevel level = LogLevel.DEBUG;
            Object[] tag = new Object[1];
            // Color.rgb(0, 0, 0) is opaque black, -16777216, so the length is -16777198 + 16777216
            // = 18; with the usual fling velocity the shift is 201, and resolveOpacity(0, 0) gives
            // rotation 6.
            decodeString(-16777198 - Color.rgb(0, 0, 0), true, 201 + (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    6 + Drawable.resolveOpacity(0, 0), "", tag);
            String logTag = ((String) tag[0]).intern();
            StringBuilder stringBuilder = new StringBuilder();
            Object[] threadLabel = new Object[1];
            // getPackedPositionGroup(0L) is 0 and normalizeMetaState(0) is 0, so with a usual
            // double-tap timeout this is length 13, shift 188, rotation 10.
            decodeString(13 - ExpandableListView.getPackedPositionGroup(0L), true,
                    188 - (ViewConfiguration.getDoubleTapTimeout() >> 16), 10 + KeyEvent.normalizeMetaState(0),
                    "", threadLabel);
            StringBuilder withThread = stringBuilder.append(((String) threadLabel[0]).intern()).append(threadJson);
            Object[] messageLabel = new Object[1];
            decodeString(13 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), true,
                    186 - (android.os.Process.myPid() >> 22), 9 + KeyEvent.getDeadChar(0, 0),
                    "", messageLabel);
            Logger.log(level, logTag, withThread.append(((String) messageLabel[0]).intern()).append(messageText).toString());
        }
        // The instance is read once, so the null check and publishMessage use the same object.
        ICMessaging instance = ICMessaging.getInstance();
        if (instance != null && ThreadJson.isValid(threadJson)) {
            final ICMessage outgoing = buildMessage(messageText, threadJson);
            // The user id is read before the asynchronous publish, so a saved entry carries the id
            // current at send time rather than at callback time.
            final String profileId = startup.getAppUserId();
            instance.publishMessage(outgoing, new ICPublishMessageCallback() {
                @Override
                public final void onPublishMessageComplete(ICMessage message, ICException e) {
                    // Only failures are acted on; a successful completion does nothing here.
                    if (e != null) {
                        // The locally built message is saved, not the message object handed to the
                        // callback.
                        MessagePublisher.onPublishFailed(context, outgoing, threadJson, profileId);
                    }
                }
            });
            return true;
        }
        int step2 = opaqueSeed + 53;
        opaqueCounter = step2 % 128;
        return false;
    }

    /**
     * Attaches the parsed thread only when parsing succeeds and yields a non-null thread. On a
     * JSONException the stack trace is printed and the text-only message is still returned, so
     * publish would send it without a thread.
     */
    private static ICMessage buildMessage(String text, String threadJson) {
        int unused = 2 % 2;
        ICMessage message = new ICMessage();
        message.setMessage(text);
        ICThread thread = null;
        try {
            thread = ICThread.fromJSON(new JSONObject(threadJson));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (thread != null) {
            int step = opaqueSeed + 1;
            opaqueCounter = step % 128;
            message.setThread(thread);
            int step2 = opaqueCounter + 119;
            opaqueSeed = step2 % 128;
        }
        return message;
    }

    // Keeps a message whose publishing failed so it can be sent later.
    private static void savePending(Context context, ICMessage message, String threadJson, String profileId) {
        int unused = 2 % 2;
        int step = opaqueSeed + 5;
        opaqueCounter = step % 128;
        try {
            // A JSONException here is logged at error level and the message is not stored; nothing
            // is rethrown to the callback.
            JSONObject json = message.toJSON();
            PendingStore.getInstance(context).save(threadJson, json.toString(), profileId);
        } catch (JSONException e) {
            if (Logger.isLoggable(LogLevel.ERROR, true)) {
                LogLevel level = LogLevel.ERROR;
                long uptimeMillis = SystemClock.uptimeMillis();
                Object[] tag = new Object[1];
                // After boot uptimeMillis is positive, so the length is 19 - 1 = 18; with the
                // usual fading edge length and jump-tap timeout this gives the same 18, 201 and 6
                // as the tag in publish.
                decodeString(19 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), true,
                        201 + (ViewConfiguration.getFadingEdgeLength() >> 16),
                        6 + (ViewConfiguration.getJumpTapTimeout() >> 16), "", tag);
                Logger.log(level, ((String) tag[0]).intern(), e.toString());
            }
            int step2 = opaqueCounter + 59;
            opaqueSeed = step2 % 128;
            if (step2 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
    }

    /**
     * Package-private so the anonymous callback in publish can reach it; each branch hands the
     * same four values to savePending.
     */
    static void onPublishFailed(Context context, ICMessage message, String threadJson, String profileId) {
        int unused = 2 % 2;
        int step = opaqueSeed + 93;
        opaqueCounter = step % 128;
        if (step % 2 != 0) {
            savePending(context, message, threadJson, profileId);
            int trap = 50 / 0;
        } else {
            savePending(context, message, threadJson, profileId);
        }
    }

    static void initXorKey() {
        decodeKey = -1910055835;
    }

    // Decodes an obfuscated string (shift, key mix, rotation, optional reversal) into out[0].
    private static void decodeString(int length, boolean reverse, int shift, int rotation, String encoded, Object[] out) {
        // Requires encoded to be non-null and to hold at least length characters, and requires
        // rotation to be at most length. Each character is shifted, then mixed with decodeKey; the
        // buffer is then rotated and optionally reversed, in that order.
        Object source = encoded;
        int unused = 2 % 2;
        int step = decodeSeed + 101;
        decodeCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 16 / 0;
            if (source != null) {
                source = ((String) source).toCharArray();
            }
        } else if (source != null) {
            source = ((String) source).toCharArray();
        }
        char[] chars = (char[]) source;
        ShiftState state = new ShiftState();
        char[] decoded = new char[length];
        state.index = 0;
        // The loop ends only because ShiftStepper.advance moves state.index forward.
        while (state.index < length) {
            int loopStep = decodeSeed + 81;
            decodeCounter = loopStep % 128;
            state.current = chars[state.index];
            decoded[state.index] = (char) (shift + state.current);
            int index = state.index;
            decoded[index] = org.eclipse.paho.client.mqttv3.ICConfig.k(decoded[index], decodeKey);
            ShiftStepper.advance(state, state);
        }
        // A rotation of zero or less keeps the order. The copy is needed because both arraycopy
        // calls write into decoded while reading the old order; for example "abcde" with rotation
        // 2 becomes "cdeab".
        if (rotation > 0) {
            int rotateStep = decodeCounter + 101;
            decodeSeed = rotateStep % 128;
            state.rotation = rotation;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
            System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
        }
        // Reversal works on the already rotated buffer, so swapping these two steps would give a
        // different string.
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = decoded[length - state.index - 1];
                ShiftStepper.advance(state, state);
            }
            decoded = reversed;
            int reverseStep = decodeSeed + 19;
            decodeCounter = reverseStep % 128;
        }
        out[0] = new String(decoded);
    }
}
