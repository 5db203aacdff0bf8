/*
 * Receives location update broadcasts, pulls the LocationResult out of each intent and hands it to
 * every non-null LocationCallback registered in one static set. addCallback, removeCallback and
 * notifyLocationCallback all synchronize on that set, so callbacks can be registered from other
 * threads while a broadcast is being dispatched. When the default logging channel is enabled,
 * onReceive first writes a log line whose tag and text come from decode, which reads cipherData
 * and cipherKey. The static initializer sets those two fields before anything else uses them. The
 * stateA and stateB counters change on each call but only choose between branches that do the same
 * work.
 */
package com.galbevel.connect.core.internal.monitoring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.ops.ICCipher;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.galbevel.connect.core.internal.codec.CharMapper;
import com.galbevel.connect.core.internal.ConnectHelper;
import com.galbevel.connect.core.internal.logging.level.Channel;
import com.galbevel.connect.core.internal.util.CallbackSet;
import com.galbevel.connect.core.internal.util.codec.CharCodec;
import com.decoder.state.IndexHolder;

import java.util.Iterator;

public class LocationUpdatesBroadcastReceiver extends BroadcastReceiver {
    /**
     * Shared by every receiver instance and also used as the lock by all three static methods.
     */
    private static final CallbackSet<LocationCallback> callbacks;
    /**
     * Inputs to decode, assigned once by initCipherData from the static initializer.
     */
    private static char[] cipherData;
    private static long cipherKey;
    /**
     * Each step sets one counter from the other plus a constant, modulo 128, so both stay in
     * 0..127; the parity checks they feed have empty or equivalent branches.
     */
    private static int stateA;
    private static int stateB;
    private static int decodeStateA = 0;
    private static int decodeStateB = 1;

    static {
        stateA = 0;
        stateB = 1;
        // Must run before any decode call, because decode indexes cipherData and mixes in
        // cipherKey.
        initCipherData();
        // The results of these platform calls are discarded and none of them sets a field of this
        // class.
        Drawable.resolveOpacity(0, 0);
        TextUtils.lastIndexOf("", '0');
        TextUtils.lastIndexOf("", '0', 0);
        SystemClock.elapsedRealtime();
        ExpandableListView.getPackedPositionType(0L);
        Process.getGidForName("");
        // Created during class initialization, so the set exists before any broadcast arrives or
        // any callback is added.
        callbacks = new CallbackSet<>();
        int d = stateB + 61;
        stateA = d % 128;
        if (d % 2 != 0) {
        }
    }

    /**
     * Takes the same lock as notifyLocationCallback, so an add from another thread waits until a
     * running dispatch has finished.
     */
    public static void addCallback(LocationCallback callback) {
        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }

    /**
     * Same locking as addCallback; a removed callback is no longer reached by later dispatches.
     */
    public static void removeCallback(LocationCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    public void onReceive(Context context, Intent intent) {
        int i = 2 % 2;
        int d = stateA + 57;
        stateB = d % 128;
        if (d % 2 == 0) {
        }
        // Only the logging is conditional; the location result is forwarded below whether or not
        // logging is enabled.
        if (ConnectHelper.isEnabled(Channel.DEFAULT, true)) {
            Channel level = Channel.DEFAULT;
            Object[] tagResult;
            // The key and count come from platform values, so the decoded tag depends on what
            // those calls return on the device.
            decode((char) (23805 - TextUtils.getCapsMode("", 0, 0)),
                    23 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), KeyEvent.keyCodeFromString(""),
                    tagResult = new Object[1]);
            String tag = ((String) tagResult[0]).intern();
            StringBuilder builder = new StringBuilder();
            long elapsedCpuTime = Process.getElapsedCpuTime();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] prefixResult;
            // Each ternary is the sign of a value (-1, 0 or 1); for example, a positive CPU time
            // gives key 24323 - 1 = 24322, and a positive zoom timeout gives count 21 - 1 = 20.
            decode((char) (24323 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                    21 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                    23 - (ViewConfiguration.getScrollBarSize() >> 8), prefixResult = new Object[1]);
            // The message is assembled as decoded prefix, then the context, then a decoded suffix,
            // then the intent.
            StringBuilder message = builder.append(((String) prefixResult[0]).intern()).append(context);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // One minus the sign of the timeout, so a positive timeout gives mask 0 and a zero
            // timeout gives mask 1.
            char mask = (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
            int length = 9 + TextUtils.getTrimmedLength("");
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            Object[] suffixResult;
            // The offset is 44 plus the sign of the packed position, so it moves by at most one
            // from 44.
            decode(mask, length, 44 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                    suffixResult = new Object[1]);
            ConnectHelper.log(level, tag,
                    message.append(((String) suffixResult[0]).intern()).append(intent).toString());
            int d2 = stateB + 111;
            stateA = d2 % 128;
            switch (d2 % 2 != 0 ? 1 : 0) {
                case 1: {
                    int i2 = 2 % 5;
                    break;
                }
                default: {
                    int i2 = 2 % 2;
                    break;
                }
            }
        }
        // extractResult gives null when the intent carries no LocationResult, and that null is
        // passed to the callbacks unchanged.
        notifyLocationCallback(LocationResult.extractResult(intent));
        int d3 = stateA + 75;
        stateB = d3 % 128;
        if (d3 % 2 == 0) {
        }
    }

    /**
     * Callbacks run on the caller's thread while the set's lock is held, so a slow callback delays
     * add and remove calls from other threads.
     */
    public static void notifyLocationCallback(LocationResult locationResult) {
        synchronized (callbacks) {
            Iterator<LocationCallback> it = callbacks.iterator();
            while (it.hasNext()) {
                LocationCallback next = it.next();
                // Null entries in the set are skipped rather than causing a failure.
                if (next != null) {
                    next.onLocationResult(locationResult);
                }
            }
        }
    }

    /**
     * Assigns the two inputs that decode reads.
     */
    static void initCipherData() {
        cipherData = new char[]{};
        cipherKey = 735500321353372394L;
    }

    // Decodes count characters of cipherData starting at offset and stores the string in result[0].
    private static void decode(char key, int count, int offset, Object[] result) {
        int i = 2 % 2;
        // The same index holder drives both loops; ICCipher.advance is the only step in either
        // loop that changes its index, so each loop ends once that index reaches count.
        IndexHolder state = new IndexHolder();
        long[] decoded = new long[count];
        state.index = 0;
        int i2 = 2 % 2;
        while (true) {
            switch (state.index < count ? 34 : 77) {
                case 77: {
                    char[] chars = new char[decoded.length];
                    // The index is reset so the second pass walks the decoded values from the
                    // start.
                    state.index = 0;
                    while (true) {
                        switch (state.index < count ? 26 : 73) {
                            case 26: {
                                int i3 = decodeStateA + 95;
                                decodeStateB = i3 % 128;
                                if (i3 % 2 == 0) {
                                    chars[state.index] = (char) (int) decoded[state.index];
                                    ICCipher.advance(state, state);
                                    try {
                                        ((Object) null).hashCode();
                                    } catch (Throwable th) {
                                        throw th;
                                    }
                                } else {
                                    // The narrowing cast keeps the low 16 bits of each mixed value
                                    // as one character.
                                    chars[state.index] = (char) (int) decoded[state.index];
                                    ICCipher.advance(state, state);
                                }
                                int i4 = decodeStateA + 105;
                                decodeStateB = i4 % 128;
                                if (i4 % 2 == 0) {
                                }
                                int i5 = 2 % 2;
                                continue;
                            }
                            default:
                                // The decoded text goes back through result[0], since the method
                                // returns nothing.
                                result[0] = new String(chars);
                                return;
                        }
                    }
                }
                default:
                    // Each character is read from cipherData at offset plus the index, passed
                    // through CharMapper, then mixed with its position, cipherKey and the caller's
                    // key.
                    decoded[state.index] = CharCodec.Mixer.mix(CharMapper.map(cipherData[offset
                            + state.index]), state.index, cipherKey, key);
                    ICCipher.advance(state, state);
                    continue;
            }
        }
    }
}
