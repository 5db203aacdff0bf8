/*
 * Sends a text message into a thread described by JSON through the shared ICMessaging instance,
 * and keeps the message for later if publishing fails. send validates the thread JSON, builds an
 * ICMessage whose thread is parsed from that JSON, and publishes it asynchronously. The publish
 * callback sends failures through storeFailedMessage to store, which saves the message JSON with
 * the thread JSON and app user id in PendingStore. readExtra returns a string extra from an
 * Intent. Log tags, log text and the extra's name all come from decrypt, which depends on key
 * being set by initKey in the static initializer.
 */
package com.galbevel.connect.core.internal.support;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.decoder.state.CharDecodeState;
import com.galbevel.connect.core.callbacks.ICPublishMessageCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.PendingStore;
import com.galbevel.connect.core.internal.filemanager.crypto.keys.KeyMixer;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.k.startup;
import com.galbevel.connect.core.internal.logging.InternalLog;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICMessaging;
import com.galbevel.connect.core.messaging.ICThread;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageSender {
    /**
     * Assigned by initKey from the static initializer; decrypt masks it with a constant for every
     * char.
     */
    private static long key;
    // Control-flow counters; their parity selects the branches below.
    private static int flowCounter;
    private static int flowSeed;
    private static int decodeCounter = 0;
    private static int decodeSeed = 1;

    static {
        flowCounter = 0;
        flowSeed = 1;
        initKey();
        android.os.Process.myPid();
        int i = flowSeed + 21;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            int i1 = 27 / 0;
        }
    }

    /**
     * The two parity branches differ only in the seed expression and the second isLoggable
     * argument. DEBUG logging adds a line containing the value but does not change what is
     * returned.
     */
    public static String readExtra(Intent intent) {
        int i1 = flowSeed + 67;
        flowCounter = i1 % 128;
        String extra;
        if (i1 % 2 == 0) {
            Object[] objArr = new Object[1];
            decrypt("", 45233 - Color.argb(0, 0, 0, 0), objArr);
            extra = intent.getStringExtra(((String) objArr[0]).intern());
            if (!InternalLog.isLoggable(LogLevel.DEBUG, true)) {
                return extra;
            }
        } else {
            Object[] objArr = new Object[1];
            decrypt("", 45233 - Color.argb(0, 0, 0, 1), objArr);
            extra = intent.getStringExtra(((String) objArr[0]).intern());
            if (!InternalLog.isLoggable(LogLevel.DEBUG, false)) {
                return extra;
            }
        }
        LogLevel level = LogLevel.DEBUG;
        Object[] objArr2 = new Object[1];
        decrypt("", 44381 - (ViewConfiguration.getEdgeSlop() >> 16), objArr2);
        String tag = ((String) objArr2[0]).intern();
        StringBuilder builder = new StringBuilder();
        Object[] objArr3 = new Object[1];
        decrypt("", 54623 - Gravity.getAbsoluteGravity(0, 0), objArr3);
        InternalLog.log(level, tag, builder.append(((String) objArr3[0]).intern()).append(extra).toString());
        int i2 = flowSeed + 111;
        flowCounter = i2 % 128;
        return extra;
    }

    /**
     * Returns false without publishing when no ICMessaging instance exists or ThreadJson.isValid
     * rejects the thread JSON. True means publishing was started, not that it succeeded; the
     * outcome arrives later in the callback.
     */
    public static boolean send(final Context context, final String threadJson, String messageText) {
        if (InternalLog.isLoggable(LogLevel.DEBUG, true)) {
            LogLevel level = LogLevel.DEBUG;
            float minVolume = AudioTrack.getMinVolume();
            Object[] objArr = new Object[1];
            // getMinVolume returns 0.0f, so the comparison adds 0 and the tag seed is 44381. store
            // uses the same tag seed, because resolveSize(0, 0) is 0.
            decrypt("", 44381 + (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)), objArr);
            String tag = ((String) objArr[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] objArr2 = new Object[1];
            decrypt("", 26920 - ImageFormat.getBitsPerPixel(0), objArr2);
            StringBuilder withThread = builder.append(((String) objArr2[0]).intern()).append(threadJson);
            Object[] objArr3 = new Object[1];
            decrypt("", 42967 - Color.alpha(0), objArr3);
            InternalLog.log(level, tag, withThread.append(((String) objArr3[0]).intern()).append(messageText).toString());
            int i1 = flowCounter + 45;
            flowSeed = i1 % 128;
        }
        ICMessaging instance = ICMessaging.getInstance();
        if (instance == null) {
            return false;
        }
        int i2 = flowSeed + 29;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            boolean sendable = ThreadJson.isValid(threadJson);
            int length = ((Object[]) null).length;
            if (!sendable) {
                return false;
            }
        } else if (!ThreadJson.isValid(threadJson)) {
            return false;
        }
        final ICMessage newMessage = createMessage(messageText, threadJson);
        // Read before publishing, so a stored failure records the user at send time, not the user
        // current when the callback runs.
        final String appUserId = startup.getAppUserId();
        instance.publishMessage(newMessage, new ICPublishMessageCallback() {
            @Override
            public final void onPublishMessageComplete(ICMessage message, ICException ex) {
                // Only failures are persisted; a successful publish leaves nothing in
                // PendingStore.
                if (ex != null) {
                    MessageSender.storeFailedMessage(context, newMessage, threadJson, appUserId);
                }
            }
        });
        return true;
    }

    /**
     * If the thread JSON fails to parse, the error is printed and the message is returned without
     * a thread instead of failing.
     */
    private static ICMessage createMessage(String messageText, String threadJson) {
        ICMessage message = new ICMessage();
        message.setMessage(messageText);
        ICThread thread = null;
        try {
            thread = ICThread.fromJSON(new JSONObject(threadJson));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (thread != null) {
            int i1 = flowCounter + 17;
            flowSeed = i1 % 128;
            message.setThread(thread);
            int i2 = flowCounter + 7;
            flowSeed = i2 % 128;
        }
        return message;
    }

    /**
     * If toJSON throws, the error is logged at ERROR and nothing is saved, so a failed publish
     * whose message cannot be serialized is lost.
     */
    private static void store(Context context, ICMessage message, String threadJson, String appUserId) {
        int i1 = flowCounter + 17;
        flowSeed = i1 % 128;
        try {
            JSONObject json = message.toJSON();
            PendingStore.getInstance(context).save(threadJson, json.toString(), appUserId);
        } catch (JSONException e) {
            if (InternalLog.isLoggable(LogLevel.ERROR, true)) {
                LogLevel level = LogLevel.ERROR;
                Object[] objArr = new Object[1];
                decrypt("", 44381 - View.resolveSize(0, 0), objArr);
                InternalLog.log(level, ((String) objArr[0]).intern(), e.toString());
            }
            int i2 = flowSeed + 83;
            flowCounter = i2 % 128;
            if (i2 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }
    }

    static void storeFailedMessage(Context context, ICMessage message, String threadJson, String appUserId) {
        int i1 = flowCounter + 125;
        flowSeed = i1 % 128;
        store(context, message, threadJson, appUserId);
        int i2 = flowSeed + 21;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 3 / 0;
        }
    }

    /**
     * Must run before any decrypt call. The static initializer calls it first, so every decode
     * uses this key.
     */
    static void initKey() {
        key = 4091494569752180281L;
    }

    // Decodes an obfuscated string literal into objArr[0].
    private static void decrypt(String str, int seed, Object[] objArr) {
        Object source = str;
        if (source != null) {
            int i2 = decodeCounter + 27;
            decodeSeed = i2 % 128;
            source = ((String) source).toCharArray();
        }
        char[] cArr = (char[]) source;
        CharDecodeState state = new CharDecodeState();
        // Call sites differ only in this argument, which reaches KeyMixer through state.
        state.seed = seed;
        long[] jArr = new long[cArr.length];
        state.index = 0;
        // Both loops end only once ICPreferences.advance brings state.index to the input length.
        while (state.index < cArr.length) {
            jArr[state.index] = KeyMixer.mix(cArr[state.index], state, state) ^ (key ^ 0x7805477e4b2c75faL);
            ICPreferences.advance(state, state);
        }
        char[] cArr2 = new char[jArr.length];
        state.index = 0;
        while (state.index < cArr.length) {
            cArr2[state.index] = (char) (int) jArr[state.index];
            ICPreferences.advance(state, state);
            int i3 = decodeSeed + 71;
            decodeCounter = i3 % 128;
        }
        objArr[0] = new String(cArr2);
    }
}
