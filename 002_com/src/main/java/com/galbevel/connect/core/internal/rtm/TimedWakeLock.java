/*
 * Keeps the CPU awake for ten seconds through a partial wake lock and tells a weakly held callback
 * when that period starts and ends. create builds an instance with a main-looper handler, then
 * start gets the power service, makes the wake lock, acquires it with a timeout and hands over to
 * scheduleRelease. scheduleRelease sends onStart, clears any pending release and posts releaseTask
 * after the same delay. releaseTask sends onEnd and releases the lock if it is still held. Service
 * and tag names and log prefixes come from decode, which needs the key fields set by the static
 * initializer first.
 */
package com.galbevel.connect.core.internal.rtm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.decoder.state.DecodeState;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinderFactory;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.j.ErrorCodes;
import com.galbevel.connect.core.internal.keystore.DecodeStepper;

import java.lang.ref.WeakReference;

/* Holds a partial wake lock for a fixed time and reports start and end to a callback. */
public class TimedWakeLock {

    /**
     * Set once by initKeys from the static initializer and read only by decode.
     */
    private static char keyC;
    private static char keyA;
    private static char keyD;
    private static char keyB;

    private static void initKeys() {
        keyC = 0x7423;
        keyA = 0x7e3c;
        keyD = 0x0227;
        keyB = 0x9fad;
    }

    static {
        // Must run before any decode call, since decode reads these keys.
        TimedWakeLock.initKeys();
        TAG = TimedWakeLock.class.getName();
    }

    // Decodes an obfuscated string: each pair of chars goes through 16 cipher rounds.
    private static void decode(final String paramArg1, final int paramArg2, final Object[] retVal) {
        final char[] v1 = paramArg1 != null ? paramArg1.toCharArray() : null;
        final int v5 = paramArg2;
        final DecodeState v0 = new DecodeState();
        final char[] v4_1 = new char[v1.length];
        v0.index = 0x0;
        final char[] v2_1 = new char[0x2];
        while (v0.index < v1.length) {
            v2_1[0x0] = v1[v0.index];
            v2_1[0x1] = v1[v0.index + 0x1];
            int sum = 0xe370;
            for (int round = 0x0; round < 0x10; round++) {
                v2_1[0x1] = ICInAppNotificationViewBinderFactory.mixRound(v2_1[0x1], (v2_1[0x0] + sum) ^ (v2_1[0x0] << 0x4) + (char) (int) (keyC ^ 0xb4e896c526f6a29eL), v2_1[0x0] >>> 0x5, keyD);
                v2_1[0x0] = ICInAppNotificationViewBinderFactory.mixRound(v2_1[0x0], (v2_1[0x1] + sum) ^ (v2_1[0x1] << 0x4) + (char) (int) (keyA ^ 0xb4e896c526f6a29eL), v2_1[0x1] >>> 0x5, keyB);
                sum -= 0x9e37;
            }
            v4_1[v0.index] = v2_1[0x0];
            v4_1[v0.index + 0x1] = v2_1[0x1];
            DecodeStepper.advance(v0, v0);
        }
        retVal[0x0] = new String(v4_1, 0x0, v5);
    }

    private static final String TAG;
    /**
     * Held weakly so this object does not keep the callback alive; once it is collected,
     * notifications are dropped.
     */
    private WeakReference<TimedWakeLock.Callback> listenerRef = null;
    /**
     * True while a release is posted; releaseTask checks it, and cancelRelease uses it to decide
     * whether to remove the post.
     */
    private boolean timerActive;
    private Handler handler;
    private PowerManager.WakeLock wakeLock = null;

    private TimedWakeLock() {
        // Bound to the main looper, so releaseTask and the onEnd callback run on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static TimedWakeLock create(@NonNull final Context context, @NonNull final TimedWakeLock.Callback callback) {
        final TimedWakeLock lock = new TimedWakeLock();
        // 0x2710 is 10000 ms, so the wake lock timeout and the release timer both last ten
        // seconds.
        lock.start(context, 0x2710, callback);
        return lock;
    }

    private void start(@NonNull final Context context, final long timeoutMillis, @NonNull final TimedWakeLock.Callback callback) {
        final Object[] v0 = new Object[0x1];
        final float maxVolume = AudioTrack.getMaxVolume();
        // The length is 6 minus the sign of the maximum volume, so it is 5 when that volume is
        // positive.
        TimedWakeLock.decode("", 0x6 - (maxVolume > 0.0F ? 0x1 : maxVolume == 0.0F ? 0x0 : -0x1), v0);
        final String serviceName = ((String) v0[0x0]).intern();
        final PowerManager powerManager = ((PowerManager) context.getSystemService(serviceName));
        if (powerManager != null) {
            // Created only while the field is null, then reused.
            if (this.wakeLock == null) {
                final Object[] v1_2 = new Object[0x1];
                TimedWakeLock.decode("", 0x12 + View.MeasureSpec.getMode(0x0), v1_2);
                this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ((String) v1_2[0x0]).intern());
            }
            if (this.wakeLock != null) {
                // The timeout makes the system drop the lock after timeoutMillis even if
                // releaseTask never runs.
                this.wakeLock.acquire(timeoutMillis);
            }
        }
        // Runs even when no service or lock was obtained, so the callback still gets onStart and
        // onEnd.
        this.scheduleRelease(timeoutMillis, callback);
    }

    private void scheduleRelease(final long delayMillis, @NonNull final TimedWakeLock.Callback callback) {
        if (Logger.isEnabled(ErrorCodes.LOG, true)) {
            final StringBuilder builder = new StringBuilder();
            final Object[] v0_5 = new Object[0x1];
            // The maximum key code is below 0x10000, so the shift gives 0 and the length is 23.
            TimedWakeLock.decode("", 0x17 - (KeyEvent.getMaxKeyCode() >> 0x10), v0_5);
            Logger.log(ErrorCodes.LOG, TimedWakeLock.TAG, builder.append(((String) v0_5[0x0]).intern()).append(delayMillis).toString());
        }
        this.listenerRef = new WeakReference<>(callback);
        this.notifyListener(true);
        // Cancelling before setting timerActive means a repeated call replaces the pending release
        // instead of adding a second one.
        this.cancelRelease();
        this.timerActive = true;
        this.handler.postDelayed(this.releaseTask, delayMillis);
    }

    private void cancelRelease() {
        if (this.timerActive) {
            this.timerActive = false;
            this.handler.removeCallbacks(this.releaseTask);
        }
    }

    private void notifyListener(final boolean isStart) {
        if (Logger.isEnabled(ErrorCodes.LOG, true)) {
            final StringBuilder builder = new StringBuilder();
            final Object[] v2_1 = new Object[0x1];
            // resolveOpacity(0, 0) returns 0, so the length is 20.
            TimedWakeLock.decode("", 0x14 + Drawable.resolveOpacity(0x0, 0x0), v2_1);
            Logger.log(ErrorCodes.LOG, TimedWakeLock.TAG, builder.append(((String) v2_1[0x0]).intern()).append(isStart).toString());
        }
        final TimedWakeLock.Callback callback = this.listenerRef != null ? this.listenerRef.get() : null;
        if (callback != null) {
            if (isStart) {
                callback.onStart();
                return;
            }
            callback.onEnd();
        }
    }

    private final Runnable releaseTask = new Runnable() {
        @Override
        public final void run() {
            // Does nothing once cancelRelease has cleared the flag.
            if (timerActive) {
                notifyListener(false);
                // onEnd goes out before the release, and isHeld skips a lock that has already
                // timed out.
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        }
    };

    public interface Callback {
        void onStart();

        void onEnd();
    }

}
