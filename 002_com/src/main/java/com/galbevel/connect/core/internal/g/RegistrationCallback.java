/*
 * Receives the outcome of the token fetch for one RegistrationTask and decides what happens next.
 * A supplied exception or an empty token is logged and reported to the task's listener as a
 * finished registration. A token that TokenState reports as changed is stored and sent through
 * PushRegistration.runStoreToken, then posted to the main thread for PushNotificationHelper via
 * RegistrationRunnable. An unchanged token ends the flow without a backend call or listener
 * notification.
 */
package com.galbevel.connect.core.internal.g;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.decoder.state.IndexHolder;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinderFactory;
import com.galbevel.connect.core.internal.callback.TokenCallback;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.util.BlockStep;
import com.galbevel.connect.core.internal.push.RegistrationListener;

/**
 * <p>Callback class for push registration.</p>
 *
 */
final class RegistrationCallback implements TokenCallback {
    /**
     * Task that created this callback; its context and listener are read when the token arrives.
     */
    private RegistrationTask task;
    /**
     * Char keys fixed in the static block and used in the mixing rounds of decode.
     */
    private static char keyC;
    private static char keyD;
    private static char keyA;
    private static char keyB;
    private static int counterB;
    private static int counterA;
    private static int slotA = 0;
    private static int slotB = 1;

    static {
        counterB = 0;
        counterA = 1;
        keyA = '\uc110';
        keyC = '\u883c';
        keyB = '\u0478';
        keyD = '\u6eb0';
    }

    RegistrationCallback(RegistrationTask task) {this.task = task;}

    @Override
    public final void onToken(final String registrationToken, final ICException exception) {
        int i = 2 % 2;
        Exception e;
        // A supplied exception wins over any token value, so a stored-token fallback that arrives
        // with an exception still takes the error path.
        if (exception != null) {
            e = exception;
        } else {
            try {
                // An empty token without an exception is turned into an exception, so it follows
                // the same logging and notification path as fetch failures.
                if (TextUtils.isEmpty(registrationToken)) {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Object[] os;
                    decode("", 29 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            os = new Object[1]);
                    throw new Exception(((String) os[0]).intern());
                }
                // Only a change reported by TokenState for this context leads to a backend update.
                boolean changed = TokenState.hasTokenChanged(this.task.context, registrationToken);
                if (Logger.isLoggable(LogLevel.DEBUG)) {
                    LogLevel level = LogLevel.DEBUG;
                    Object[] os;
                    decode("", 21 + (ViewConfiguration.getScrollDefaultDelay() >> 16), os = new Object[1]);
                    String tag = ((String) os[0]).intern();
                    StringBuilder sb = new StringBuilder();
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Object[] os1;
                    decode("", 24 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                            os1 = new Object[1]);
                    sb.append(((String) os1[0]).intern()).append(registrationToken);
                    Object[] os2;
                    decode("", 30 - (ViewConfiguration.getWindowTouchSlop() >> 8), os2 = new Object[1]);
                    Logger.log(level, tag, sb.append(((String) os2[0]).intern()).append(changed).toString());
                }
                if (changed) {
                    // runStoreToken runs on the current executor thread, and the task listener is
                    // notified from sendToken's completion; listeners of PushNotificationHelper
                    // are notified on the main thread.
                    PushRegistration.runStoreToken(this.task.context, registrationToken, this.task.callback);
                    new Handler(Looper.getMainLooper()).post(new RegistrationRunnable(this, registrationToken));
                }
                int i1 = counterB + 93;
                counterA = i1 % 128;
                if (i1 % 2 == 0) {}
                return;
            } catch (Exception e2) {
                e = e2;
            }
        }
        // Error path: the exception is logged when ERROR is loggable, then the listener is told
        // the attempt finished.
        if (Logger.isLoggable(LogLevel.ERROR)) {
            LogLevel level = LogLevel.ERROR;
            Object[] os;
            decode("", 21 + Color.red(0), os = new Object[1]);
            String tag = ((String) os[0]).intern();
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Object[] os1;
            decode("", 21 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), os1 = new Object[1]);
            Logger.logException(level, tag, ((String) os1[0]).intern(), e);
            int i1 = counterA + 121;
            counterB = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 5 + 3;
            } else {
                int i2 = 2 % 2;
            }
        }
        if (this.task.callback != null) {
            RegistrationListener callback = this.task.callback;
            new ICException(ICErrorCode.PushRegistrationFailed, e);
            callback.onRegistrationFinished();
        }
    }

    /**
     * Processes the input two chars at a time, mixing each pair with mixRound using keyA and keyB
     * for one half and keyC and keyD for the other. The running sum starts at 58224 and falls by
     * 40503 each round, so the second round uses 17721 and the third goes negative at -22782.
     */
    private static void decode(String input, int length, Object[] out) {
        int i1 = 2 % 2;
        char[] data = input == null ? null : input.toCharArray();
        if (data != null) {
            int i2 = slotB + 91;
            slotA = i2 % 128;
            if (i2 % 2 != 0) {}
            int i3 = 2 % 2;
        }
        IndexHolder cursor = new IndexHolder();
        char[] result = new char[data.length];
        cursor.index = 0;
        char[] pair = new char[2];
        while (cursor.index < data.length) {
            int i3 = slotB + 79;
            slotA = i3 % 128;
            int sum;
            int round;
            if (i3 % 2 != 0) {
                pair[0] = data[cursor.index];
                pair[1] = data[cursor.index % 1];
                sum = 58224;
                round = 1;
            } else {
                pair[0] = data[cursor.index];
                pair[1] = data[cursor.index + 1];
                sum = 58224;
                round = 0;
            }
            int i6 = 2 % 2;
            // 16 rounds over each pair of chars
            while (round < 16) {
                int i7 = slotA + 125;
                slotB = i7 % 128;
                if (i7 % 2 == 0) {}
                pair[1] = ICInAppNotificationViewBinderFactory.mixRound(pair[1],
                        pair[0] + sum
                        ^ (pair[0] << 4) + (char) (int) (keyA ^ 0xb4e896c526f6a29eL),
                        pair[0] >>> 5, keyB);
                pair[0] = ICInAppNotificationViewBinderFactory.mixRound(pair[0],
                        pair[1] + sum
                        ^ (pair[1] << 4) + (char) (int) (keyC ^ 0xb4e896c526f6a29eL),
                        pair[1] >>> 5, keyD);
                sum -= 40503;
                round++;
            }
            result[cursor.index] = pair[0];
            result[cursor.index + 1] = pair[1];
            BlockStep.advance(cursor, cursor);
            int i7 = slotA + 21;
            slotB = i7 % 128;
            if (i7 % 2 == 0) {}
            int i8 = 2 % 2;
        }
        // Only the first length chars are kept; for example, a 30-char input decoded with length
        // 29 yields 29 chars.
        out[0] = new String(result, 0, length);
    }
}
