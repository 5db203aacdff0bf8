/*
 * Tracks whether the app's activities are in the foreground by registering one shared set of
 * activity lifecycle callbacks on the Application and telling listeners when the app enters the
 * foreground or the background. register must be called first; it removes any earlier registration
 * of the same callbacks object, resets both static flags and registers again. A resume sets
 * inForeground and, if listeners were not yet told, sends onEnterForeground; a pause clears
 * inForeground, and a stop of the last resumed activity with no resume in between sends
 * onEnterBackground. The registered flag records which notice went out last, so each transition is
 * announced once. Debug log text and the error message are built at run time by the private decode
 * helpers.
 */
package com.galbevel.connect.core.internal.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.codec.text.FlaggedCharChain;
import com.codec.text.PlainCharChain;
import com.stringcipher.runtime.CipherState;
import com.decoder.state.IndexState;
import com.decoder.state.IndexHolder;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.monitoring.OffsetCalculator;
import com.galbevel.connect.core.internal.policy.CharCipher;
import com.galbevel.connect.core.internal.util.WeakReferenceList;
import com.galbevel.connect.core.messaging.ICMessageSynchronizationPolicy;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;

import java.util.Iterator;

public class ForegroundTracker {

    /**
     * Used as the log tag for every debug message written by this class and its callbacks.
     */
    private static final String className;
    /**
     * Shared by both notify methods and edited by addListener and removeListener; both notify
     * loops skip null entries that iteration returns.
     */
    private static final WeakReferenceList<ForegroundListener> listeners;
    /**
     * Set to true once onEnterForeground has been sent, and cleared by a background notice or by a
     * fresh register. The resume handler and both notify methods test it so that neither notice is
     * sent twice in a row.
     */
    private static boolean registered;
    /**
     * True from an activity's resume until its pause; the stop handler reads it to tell whether
     * another activity resumed in the meantime.
     */
    private static boolean inForeground;
    /**
     * Kept as one instance so that unregisterCallbacks removes exactly the object that
     * registerCallbacks added.
     */
    private static final Application.ActivityLifecycleCallbacks callbacks;
    /**
     * Source characters for decryptMessage, set by initMessageTable at the start of static
     * initialization.
     */
    private static char[] messageTable;
    private static int branchIndex;
    private static int branchToggle;
    private static int decodeToggle = 0;
    private static int decodeIndex = 1;

    static {
        branchIndex = 0;
        branchToggle = 1;
        initMessageTable();
        className = ForegroundTracker.class.getName();
        listeners = new WeakReferenceList<>();
        inForeground = false;
        // The only per-instance state is lastActivity; the decode settings below are static and
        // shared by every call to the two decode helpers.
        callbacks = new Application.ActivityLifecycleCallbacks() {

            // Class name of the most recently resumed activity. It stays empty until the first
            // resume, and an empty value lets the stop check fall through to the background notice
            // whenever inForeground is false.
            private String lastActivity = "";

            private static char[] decodeTable;

            private static int tableOffsetSeed;

            private static boolean useCharInput;

            private static boolean useByteInput;

            private static long keyMask;

            private static int stepToggle;

            private static int stepIndex;

            private static int cipherToggle = 0;

            private static int cipherIndex = 1;

            static {
                stepToggle = 0;
                stepIndex = 1;
                // tableOffsetSeed feeds OffsetCalculator.offsetFor in decrypt, the two input flags
                // choose which decrypt branch runs, and keyMask is part of the XOR mask in
                // decryptChars.
                tableOffsetSeed = -1409166289;
                useCharInput = true;
                decodeTable = new char[]{};
                useByteInput = true;
                keyMask = -361956758914121239L;
            }

            @Override
            public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                int i = 2 % 2;
                int i1 = stepIndex + 63;
                stepToggle = i1 % 128;
                // The whole block runs only when Logger reports debug as loggable, so the message
                // is decoded only when it will be written. The log line is the decoded prefix
                // followed by the activity's class name, and the handler changes no tracking
                // state.
                if (Logger.isLoggable(LogLevel.DEBUG, true)) {
                    LogLevel level = LogLevel.DEBUG;
                    String tag = className;
                    StringBuilder builder = new StringBuilder();
                    Object[] result = new Object[1];
                    decrypt(127 + (ViewConfiguration.getTapTimeout() >> 16), null, null,
                            "", result);
                    Logger.log(level, tag,
                            builder.append(((String) result[0]).intern()).append(activity.getClass().getName()).toString());
                    int i2 = stepIndex + 5;
                    stepToggle = i2 % 128;
                    if (i2 % 2 != 0) {
                        int i3 = 3 - 4;
                    } else {
                        int i3 = 2 % 2;
                    }
                }
            }

            @Override
            public final void onActivityStarted(Activity activity) {
                int i = 2 % 2;
                int i1 = stepIndex + 85;
                stepToggle = i1 % 128;
                // Logs only, like the created handler; a started activity does not change either
                // flag.
                if (Logger.isLoggable(LogLevel.DEBUG, true)) {
                    LogLevel level = LogLevel.DEBUG;
                    String tag = className;
                    StringBuilder builder = new StringBuilder();
                    Object[] result = new Object[1];
                    decrypt(127 - (ViewConfiguration.getPressedStateDuration() >> 16), null, null,
                            "", result);
                    Logger.log(level, tag,
                            builder.append(((String) result[0]).intern()).append(activity.getClass().getName()).toString());
                    int i2 = stepIndex + 7;
                    stepToggle = i2 % 128;
                    if (i2 % 2 != 0) {
                        int i3 = 2 + 5;
                    } else {
                        int i3 = 2 % 2;
                    }
                }
            }

            @Override
            public final void onActivityResumed(Activity activity) {
                int i = 2 % 2;
                int i1 = stepToggle + 17;
                stepIndex = i1 % 128;
                boolean loggable;
                if (i1 % 2 == 0) {
                    loggable = Logger.isLoggable(LogLevel.DEBUG, false);
                } else {
                    loggable = Logger.isLoggable(LogLevel.DEBUG, true);
                }
                if (loggable) {
                    LogLevel level = LogLevel.DEBUG;
                    String tag = className;
                    StringBuilder builder = new StringBuilder();
                    Object[] result = new Object[1];
                    // The decoded text lands in result[0], which the log call reads right after.
                    decryptChars("", 65111 - (ViewConfiguration.getScrollBarSize() >> 8), result);
                    Logger.log(level, tag,
                            builder.append(((String) result[0]).intern()).append(activity.getClass().getName()).toString());
                    int i2 = stepToggle + 23;
                    stepIndex = i2 % 128;
                    int i3 = 2 % 2;
                }
                // Recorded before the foreground check so the stop handler compares against the
                // newest resumed activity. For example, after A resumes and then B resumes,
                // lastActivity is B, and A's later stop is ignored.
                this.lastActivity = activity.getClass().getName();
                // Only the first resume after register or after a background notice finds the flag
                // cleared, so moving between activities does not repeat onEnterForeground.
                if (!registered) {
                    int i2 = stepIndex + 73;
                    stepToggle = i2 % 128;
                    notifyEnterForeground();
                }
                // Set after listeners are notified, so code run from onEnterForeground still sees
                // isInForeground return false.
                inForeground = true;
            }

            @Override
            public final void onActivityPaused(Activity activity) {
                int i = 2 % 2;
                int i1 = stepIndex + 15;
                stepToggle = i1 % 128;
                // The non-logging path must clear inForeground as well; otherwise the stop handler
                // would treat the app as still shown and never send the background notice.
                if (!Logger.isLoggable(LogLevel.DEBUG, true)) {
                    inForeground = false;
                    return;
                }
                LogLevel level = LogLevel.DEBUG;
                String tag = className;
                StringBuilder builder = new StringBuilder();
                Object[] result = new Object[1];
                decryptChars("", 13678 - TextUtils.lastIndexOf("", '0', 0), result);
                Logger.log(level, tag,
                        builder.append(((String) result[0]).intern()).append(activity.getClass().getName()).toString());
                int i2 = stepToggle + 17;
                stepIndex = i2 % 128;
                if (i2 % 2 == 0) {
                    int i3 = 2 - 3;
                } else {
                    int i3 = 2 % 2;
                }
                inForeground = false;
            }

            @Override
            public final void onActivityStopped(Activity activity) {
                int i = 2 % 2;
                if (Logger.isLoggable(LogLevel.DEBUG, true)) {
                    LogLevel level = LogLevel.DEBUG;
                    String tag = className;
                    StringBuilder builder = new StringBuilder();
                    Object[] result = new Object[1];
                    decryptChars("", 2179 - TextUtils.getCapsMode("", 0, 0), result);
                    Logger.log(level, tag,
                            builder.append(((String) result[0]).intern()).append(activity.getClass().getName()).toString());
                    int i1 = stepIndex + 41;
                    stepToggle = i1 % 128;
                    int i2 = 2 % 2;
                }
                // Only the activity that was last resumed moves the app to the background, and only while
                // no activity (such as another instance of its class) has resumed since the last pause.
                if (inForeground || !TextUtils.isEmpty(this.lastActivity) && !this.lastActivity.equals(activity.getClass().getName())) {
                    return;
                }
                // Trace: with B resumed, pressing Home pauses B (inForeground false), then stops B
                // while lastActivity equals B's name, so listeners get onEnterBackground.
                notifyEnterBackground();
                int i1 = stepIndex + 53;
                stepToggle = i1 % 128;
                int i2 = 2 % 2;
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                int i = 2 % 2;
                int i1 = stepIndex + 17;
                stepToggle = i1 % 128;
                if (i1 % 2 != 0) {
                    // Like the other logging handlers, this one returns without touching any state
                    // when debug logging is off.
                    if (!Logger.isLoggable(LogLevel.DEBUG, false)) {
                        return;
                    }
                } else if (!Logger.isLoggable(LogLevel.DEBUG, true)) {
                    return;
                }
                LogLevel level = LogLevel.DEBUG;
                String tag = className;
                StringBuilder builder = new StringBuilder();
                Object[] result = new Object[1];
                decryptChars("", 54941 + View.MeasureSpec.getMode(0), result);
                Logger.log(level, tag,
                        builder.append(((String) result[0]).intern()).append(activity.getClass().getName()).toString());
                int i2 = stepToggle + 55;
                stepIndex = i2 % 128;
                if (i2 % 2 == 0) {
                    int i3 = 2 / 2;
                } else {
                    int i3 = 2 % 2;
                }
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
                int i = 2 % 2;
                int i1 = stepIndex + 31;
                stepToggle = i1 % 128;
                // lastActivity is not cleared on destroy, so the stop handler alone decides when
                // the app has gone to the background.
                if (Logger.isLoggable(LogLevel.DEBUG, true)) {
                    LogLevel level = LogLevel.DEBUG;
                    String tag = className;
                    StringBuilder builder = new StringBuilder();
                    Object[] result = new Object[1];
                    decryptChars("", -16768643 - Color.rgb(0, 0, 0), result);
                    Logger.log(level, tag,
                            builder.append(((String) result[0]).intern()).append(activity.getClass().getName()).toString());
                    int i2 = stepIndex + 117;
                    stepToggle = i2 % 128;
                    int i3 = 2 % 2;
                }
            }

            private static void notifyEnterForeground() {
                int i = 2 % 2;
                // The flag is set before the listener loop, so a call that arrives while listeners
                // are still running takes the branch that only logs.
                if (!registered) {
                    registered = true;
                    if (Logger.isLoggable(LogLevel.DEBUG, true)) {
                        int i1 = stepIndex + 15;
                        stepToggle = i1 % 128;
                        LogLevel level = LogLevel.DEBUG;
                        String tag = className;
                        Object[] result = new Object[1];
                        if (i1 % 2 != 0) {
                            decrypt(92 % (ViewConfiguration.getMaximumFlingVelocity() >> 89), null, null,
                                    "", result);
                        } else {
                            decrypt(127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), null, null,
                                    "", result);
                        }
                        Logger.log(level, tag, ((String) result[0]).intern());
                    }
                    // Listeners are called in the list's iteration order.
                    for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
                        ForegroundListener listener = (ForegroundListener) iterator.next();
                        if (listener != null) {
                            listener.onEnterForeground();
                            int i1 = stepIndex + 7;
                            stepToggle = i1 % 128;
                            int i2 = 2 % 2;
                        }
                    }
                    return;
                }
                // Reached when foreground was already announced; it writes a debug message and
                // notifies no one.
                if (Logger.isLoggable(LogLevel.DEBUG, true)) {
                    LogLevel level = LogLevel.DEBUG;
                    String tag = className;
                    Object[] result = new Object[1];
                    decrypt(127 - Color.blue(0), null, null,
                            "", result);
                    Logger.log(level, tag, ((String) result[0]).intern());
                    int i1 = stepToggle + 59;
                    stepIndex = i1 % 128;
                    if (i1 % 2 == 0) {
                        int i2 = 2 << 4;
                    } else {
                        int i2 = 2 % 2;
                    }
                }
                int i1 = stepToggle + 69;
                stepIndex = i1 % 128;
            }

            private static void notifyEnterBackground() {
                int i = 2 % 2;
                if (registered) {
                    int i1 = stepIndex + 7;
                    stepToggle = i1 % 128;
                    boolean loggable;
                    if (i1 % 2 != 0) {
                        // Both branches clear the flag before the loop, so isRegistered already
                        // reports false inside onEnterBackground.
                        registered = false;
                        loggable = Logger.isLoggable(LogLevel.DEBUG, false);
                    } else {
                        registered = false;
                        loggable = Logger.isLoggable(LogLevel.DEBUG, true);
                    }
                    if (loggable) {
                        LogLevel level = LogLevel.DEBUG;
                        String tag = className;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Object[] result = new Object[1];
                        decryptChars("",
                                12822 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                result);
                        Logger.log(level, tag, ((String) result[0]).intern());
                    }
                    Iterator iterator = listeners.iterator();
                    int i2 = stepIndex + 7;
                    stepToggle = i2 % 128;
                    int i3 = 2 % 2;
                    while (iterator.hasNext()) {
                        ForegroundListener listener = (ForegroundListener) iterator.next();
                        if (listener != null) {
                            int i4 = stepToggle + 3;
                            stepIndex = i4 % 128;
                            listener.onEnterBackground();
                            if (i4 % 2 == 0) {
                                try {
                                    int length = ((Object[]) null).length;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                        }
                        int i4 = 2 % 2;
                    }
                    return;
                }
                // Reached when no foreground notice is outstanding; it only logs, so a second stop
                // cannot send a second background notice.
                if (Logger.isLoggable(LogLevel.DEBUG, true)) {
                    LogLevel level = LogLevel.DEBUG;
                    String tag = className;
                    Object[] result = new Object[1];
                    decryptChars("", 13967 - (ViewConfiguration.getDoubleTapTimeout() >> 16), result);
                    Logger.log(level, tag, ((String) result[0]).intern());
                }
                int i1 = stepToggle + 27;
                stepIndex = i1 % 128;
            }

            // Decodes an obfuscated string into result[0].
            private static void decrypt(int offset, int[] codes, String chars, String bytes, Object[] result) {
                try {
                    int i1 = 2 % 2;
                    int i2 = cipherIndex + 7;
                    cipherToggle = i2 % 128;
                    byte[] byteData = null;
                    if (i2 % 2 != 0) {
                        int i3;
                        try {
                            int i4 = 65 / 0;
                            i3 = bytes != null ? 6 : 43;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (i3 != 43) {
                            byteData = bytes.getBytes("");
                        }
                    } else if (bytes != null) {
                        byteData = bytes.getBytes("");
                    }
                    char[] charData = null;
                    if (chars != null) {
                        charData = chars.toCharArray();
                    }
                    // state carries the input length and the running output index for whichever
                    // branch runs.
                    IndexState state = new IndexState();
                    char[] table = decodeTable;
                    // Works on a mapped copy, so decodeTable itself is not changed; each character
                    // passes through ICMessageSynchronizer.mapChar.
                    if (table != null) {
                        int i4 = cipherIndex + 59;
                        cipherToggle = i4 % 128;
                        int length = table.length;
                        char[] mapped = new char[length];
                        int i5 = i4 % 2 != 0 ? 1 : 0;
                        int i6 = 2 % 2;
                        while (i5 < length) {
                            mapped[i5] = ICMessageSynchronizer.mapChar(table[i5]);
                            i5++;
                        }
                        table = mapped;
                    }
                    // Derived once per call from tableOffsetSeed and subtracted from every output
                    // character.
                    int offsetKey = OffsetCalculator.offsetFor(tableOffsetSeed);
                    // The static block sets useByteInput, and this branch returns, so the char and
                    // int branches run only if that flag is cleared.
                    if (useByteInput) {
                        state.length = byteData.length;
                        char[] out = new char[state.length];
                        state.index = 0;
                        while (state.index < state.length) {
                            // The output is built back to front: out[i] reads input element length
                            // - 1 - i, so for input length 3, out[0] reads byteData[2] and out[2]
                            // reads byteData[0]. Here the offset is added to the table index,
                            // while the other two branches subtract it.
                            out[state.index] = (char) (table[byteData[state.length - 1
                                    - state.index] + offset] - offsetKey);
                            org.eclipse.paho.client.mqttv3.getEnvironment.o(state, state);
                        }
                        result[0] = new String(out);
                        return;
                    }
                    if (useCharInput) {
                        state.length = charData.length;
                        char[] out = new char[state.length];
                        state.index = 0;
                        while (state.index < state.length) {
                            int i4 = cipherToggle + 81;
                            cipherIndex = i4 % 128;
                            out[state.index] = (char) (table[charData[state.length - 1 - state.index]
                                    - offset] - offsetKey);
                            org.eclipse.paho.client.mqttv3.getEnvironment.o(state, state);
                            int i5 = 2 % 2;
                        }
                        result[0] = new String(out);
                        return;
                    }
                    // The int branch advances state.index itself rather than through the helper
                    // call used by the other two branches.
                    state.length = codes.length;
                    char[] out = new char[state.length];
                    state.index = 0;
                    while (state.index < state.length) {
                        out[state.index] = (char) (table[codes[state.length - 1
                                - state.index] - offset] - offsetKey);
                        state.index++;
                        int i4 = cipherToggle + 93;
                        cipherIndex = i4 % 128;
                        int i5 = 2 % 2;
                    }
                    result[0] = new String(out);
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Decodes an obfuscated string into result[0] using the given key.
            private static void decryptChars(String text, int key, Object[] result) {
                int i1 = 2 % 2;
                char[] chars = null;
                if (text != null) {
                    chars = text.toCharArray();
                }
                // state.key carries the key into the per-character transform below, and
                // state.index drives both passes.
                CipherState state = new CipherState();
                state.key = key;
                // text must be non-null here, because chars.length is read without a null check.
                long[] decoded = new long[chars.length];
                state.index = 0;
                int i3 = cipherIndex + 99;
                cipherToggle = i3 % 128;
                if (i3 % 2 != 0) {
                    int i4 = 5 - 4;
                } else {
                    int i4 = 2 % 2;
                }
                while (state.index < chars.length) {
                    int i4 = cipherToggle + 25;
                    cipherIndex = i4 % 128;
                    // Each character goes through getClientKey.t with the running state, and the
                    // result is XORed with keyMask combined with a fixed constant; the full 64-bit
                    // value is kept for the second pass.
                    decoded[state.index] = org.eclipse.paho.client.mqttv3.internal.getClientKey.t(chars[state.index],
                            state, state) ^ (keyMask ^ 0x695ba4e5fa9c2b92L);
                    ICMessageSynchronizationPolicy.advance(state, state);
                }
                // The second pass narrows each long to a char: the int cast keeps the low 32 bits
                // and the char cast keeps the low 16, so 0x100000041L becomes 0x41.
                char[] out = new char[decoded.length];
                state.index = 0;
                while (state.index < chars.length) {
                    int i4 = cipherIndex + 51;
                    cipherToggle = i4 % 128;
                    out[state.index] = (char) (int) decoded[state.index];
                    ICMessageSynchronizationPolicy.advance(state, state);
                    if (i4 % 2 != 0) {
                        try {
                            ((Object) null).hashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }
                result[0] = new String(out);
            }
        };
        int i = branchIndex + 109;
        branchToggle = i % 128;
        if (i % 2 == 0) {
            try {
                int i1 = 77 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Each notice flips the registered flag, so between two register calls the notices alternate,
     * starting with onEnterForeground.
     */
    public interface ForegroundListener {
        void onEnterForeground();

        void onEnterBackground();
    }

    /**
     * Accepts any Context and resolves its application context; if that is not an Application, it
     * throws IllegalStateException with a decoded message. Repeated calls are allowed, because the
     * overload below drops the earlier registration first.
     */
    public static void register(@NonNull Context context) {
        int i = 2 % 2;
        int i1 = branchIndex + 11;
        branchToggle = i1 % 128;
        // Using the application context lets callers pass an Activity, Service or other context.
        Context applicationContext = context.getApplicationContext();
        if (!(applicationContext instanceof Application)) {
            Object[] result = new Object[1];
            decryptMessage("", false, new int[]{}, result);
            throw new IllegalStateException(((String) result[0]).intern());
        }
        register((Application) applicationContext);
        int i2 = branchIndex + 49;
        branchToggle = i2 % 128;
        if (i2 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private static void register(Application application) {
        int i = 2 % 2;
        int i1 = branchIndex + 67;
        branchToggle = i1 % 128;
        // Unregistering first keeps the shared callbacks object from being added twice, which
        // would deliver every lifecycle event to it twice.
        unregisterCallbacks(application);
        registerCallbacks(application);
        if (i1 % 2 == 0) {
            try {
                ((Object) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int i2 = branchIndex + 61;
        branchToggle = i2 % 128;
        if (i2 % 2 == 0) {
            try {
                ((Object) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns true while the last notice sent was onEnterForeground and register has not reset the
     * flag since.
     */
    public static boolean isRegistered() {
        int i = 2 % 2;
        int i1 = branchIndex + 91;
        branchToggle = i1 % 128;
        boolean z = registered;
        int i2 = branchToggle + 109;
        branchIndex = i2 % 128;
        return z;
    }

    /**
     * The negation of isRegistered, read from the same flag.
     */
    public static boolean isNotRegistered() {
        int i = 2 % 2;
        int i1 = branchIndex + 79;
        branchToggle = i1 % 128;
        if (registered) {
            return false;
        }
        int i2 = branchIndex + 87;
        branchToggle = i2 % 128;
        return true;
    }

    /**
     * True only between an activity's resume and its pause, so it briefly reads false while one
     * activity hands over to another.
     */
    public static boolean isInForeground() {
        int i = 2 % 2;
        int i1 = branchToggle + 27;
        branchIndex = i1 % 128;
        boolean z = inForeground;
        int i2 = branchToggle + 75;
        branchIndex = i2 % 128;
        return z;
    }

    /**
     * The listener hears only later transitions; it gets no immediate call for the current state.
     */
    public static void addListener(ForegroundListener listener) {
        int i = 2 % 2;
        int i1 = branchToggle + 83;
        branchIndex = i1 % 128;
        listeners.add(listener);
        if (i1 % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Stops future notices to this listener; a notify loop that is already running is not affected
     * by this method.
     */
    public static void removeListener(ForegroundListener listener) {
        int i = 2 % 2;
        int i1 = branchToggle + 71;
        branchIndex = i1 % 128;
        listeners.remove(listener);
        if (i1 % 2 != 0) {
            try {
                ((Object) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private static void registerCallbacks(Application application) {
        int i = 2 % 2;
        int i1 = branchToggle + 61;
        branchIndex = i1 % 128;
        // A null application is ignored. Both flags are reset before registering, so the next
        // resume sends onEnterForeground even if listeners heard one before this register.
        if (application != null) {
            int i2 = branchToggle + 115;
            branchIndex = i2 % 128;
            if (i2 % 2 != 0) {
                inForeground = false;
                registered = false;
                application.registerActivityLifecycleCallbacks(callbacks);
            } else {
                inForeground = false;
                registered = false;
                application.registerActivityLifecycleCallbacks(callbacks);
            }
            int i3 = 2 % 2;
        }
    }

    private static void unregisterCallbacks(Application application) {
        int i = 2 % 2;
        // A null application is ignored, and the flags are left for registerCallbacks to reset.
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
            int i1 = branchToggle + 113;
            branchIndex = i1 % 128;
            int i2 = 2 % 2;
        }
        int i1 = branchIndex + 89;
        branchToggle = i1 % 128;
    }

    static void initMessageTable() {
        // Called from the static block before any decode; decryptMessage maps and slices this
        // table.
        messageTable = new char[]{};
    }

    // Decodes an obfuscated message into result[0]; params holds start, count, shift and rotation.
    private static void decryptMessage(String text, boolean reverse, int[] params, Object[] result) {
        try {
            int i = 2 % 2;
            byte[] flags = null;
            if (text != null) {
                // When given, flags needs at least count bytes, one per output character, to
                // choose the chaining rule below.
                flags = text.getBytes("");
            }
            IndexHolder position = new IndexHolder();
            // params must hold at least four values, start + count must fit inside the table, and
            // rotation must not exceed count; otherwise System.arraycopy throws.
            int start = params[0];
            int count = params[1];
            int shift = params[2];
            int rotation = params[3];
            // As in decrypt, the table is mapped into a copy through CharCipher.map and the field
            // is left unchanged.
            char[] table = messageTable;
            if (table != null) {
                int length = table.length;
                char[] mapped = new char[length];
                int i5 = 0;
                while (i5 < length) {
                    int i6 = decodeIndex + 63;
                    decodeToggle = i6 % 128;
                    if (i6 % 2 != 0) {
                        mapped[i5] = CharCipher.map(table[i5]);
                        i5 >>>= 0;
                    } else {
                        mapped[i5] = CharCipher.map(table[i5]);
                        i5++;
                    }
                    int i7 = 2 % 2;
                }
                table = mapped;
            }
            char[] chars = new char[count];
            // Takes the window of count characters from start; every later step works only on this
            // window.
            System.arraycopy(table, start, chars, 0, count);
            if (flags != null) {
                char[] chained = new char[count];
                char previous = '\0';
                position.index = 0;
                // Each output character depends on its flag and on the previous output character,
                // starting from '\0', so the characters must be produced strictly in order.
                while (position.index < count) {
                    if (flags[position.index] == 1) {
                        chained[position.index] = FlaggedCharChain.apply(chars[position.index], previous);
                        int i5 = 2 % 2;
                    } else {
                        chained[position.index] = PlainCharChain.apply(chars[position.index], previous);
                    }
                    previous = chained[position.index];
                    ICInAppBannerNotificationViewBinder.advance(position, position);
                }
                chars = chained;
            }
            // Left rotation by rotation places: with count 5, rotation 2 and "abcde", the last two
            // copies put "ab" at positions 3 and 4 and "cde" at 0 to 2, giving "cdeab". Rotation
            // runs before reversal, so swapping the two steps would change the result.
            if (rotation > 0) {
                char[] copy = new char[count];
                System.arraycopy(chars, 0, copy, 0, count);
                System.arraycopy(copy, 0, chars, count - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, count - rotation);
            }
            // Reverses the whole window, so "cdeab" becomes "baedc".
            if (reverse) {
                char[] reversed = new char[count];
                position.index = 0;
                while (position.index < count) {
                    reversed[position.index] = chars[count - position.index - 1];
                    position.index++;
                    int i5 = decodeToggle + 101;
                    decodeIndex = i5 % 128;
                    int i6 = 2 % 2;
                }
                chars = reversed;
                int i5 = 2 % 2;
            }
            // Lowers every character by the shift value, so a shift of 3 turns 'd' into 'a'; zero
            // or negative shifts skip the step.
            if (shift > 0) {
                position.index = 0;
                while (position.index < count) {
                    int i5 = decodeToggle + 89;
                    decodeIndex = i5 % 128;
                    chars[position.index] = (char) (chars[position.index] - params[2]);
                    position.index++;
                }
            }
            result[0] = new String(chars);
        } catch (Throwable thrown) {
            // Any failure, including a checked encoding exception, is passed on unchanged through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unwrapped even
        // when it is checked. The RuntimeException return type lets callers write throw
        // rethrow(...), so the compiler treats the catch block as ending there.
        throw (T) thrown;
    }
}
