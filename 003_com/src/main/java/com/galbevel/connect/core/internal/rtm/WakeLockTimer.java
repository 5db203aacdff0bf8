/*
 * Keeps the device awake for ten seconds and tells a callback when that period starts and ends.
 * The start factory builds an instance on the main looper and acquires a partial wake lock through
 * PowerManager. It then reports onStart and posts timeoutRunnable. When the runnable fires, it
 * reports onEnd and releases the lock if it is still held. decode rebuilds the service name, lock
 * tag and log prefixes from a long key and per-char values.
 */
package com.galbevel.connect.core.internal.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import androidx.annotation.NonNull;

import com.d.a.ICConstants;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.messaging.ICMessageSynchronizationPolicy;

import java.lang.ref.WeakReference;

import org.eclipse.paho.client.mqttv3.internal.getClientKey;

/**
 * Holds a partial wake lock for a fixed period and reports start and end to a callback.
 */
public class WakeLockTimer {

    /**
     * Bound to the main looper, so timeoutRunnable runs on the main thread whichever thread called
     * start.
     */
    private Handler handler;

    /**
     * Set once by the static initializer; decode XORs it with a fixed constant before applying it
     * to each char.
     */
    private static long decodeKey;

    static {
        initKey();
    }

    private static final String TAG = WakeLockTimer.class.getName();

    /**
     * Weak, so the timer does not keep the callback alive; if it has been collected,
     * notifyListener skips the call.
     */
    private WeakReference<WakeLockTimer.Callback> callbackRef = null;
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Set just before timeoutRunnable is posted and cleared by stop; the runnable does nothing
     * while it is false.
     */
    private boolean scheduled;

    public static WakeLockTimer start(@NonNull Context context, @NonNull Callback callback) {
        WakeLockTimer wakeLockTimer = new WakeLockTimer();
        wakeLockTimer.acquire(context, 10000L, callback);
        return wakeLockTimer;
    }

    private WakeLockTimer() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The lock is created once per instance and acquired with a 10000 ms limit, so the system
     * frees it even if the runnable never runs; the wait is scheduled with the same 10000 ms even
     * when no PowerManager was returned.
     */
    private void acquire(@NonNull Context context, long timeout, @NonNull Callback callback) {
        Object[] serviceName = new Object[1];
        decode("", 8527, serviceName);
        PowerManager powerManager = (PowerManager) context.getSystemService(((String) serviceName[0]).intern());
        if (powerManager != null) {
            if (wakeLock == null) {
                Object[] lockTag = new Object[1];
                decode("", 40483, lockTag);
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ((String) lockTag[0]).intern());
            }
            if (wakeLock != null) {
                wakeLock.acquire(10000L);
            }
        }
        this.start(10000L, callback);
    }

    private void start(long timeout, @NonNull WakeLockTimer.Callback callback) {
        if (Logger.isLoggable(LogLevel.DEBUG, true)) {
            Object[] message = new Object[1];
            decode("", 61657, message);
            Logger.log(LogLevel.DEBUG, TAG, ((String) message[0]).intern() + timeout);
        }
        // The callback is stored before notifyListener(true) so that onStart reaches it, and stop
        // runs before scheduled is set so an earlier post is cancelled and not doubled.
        callbackRef = new WeakReference<>(callback);
        notifyListener(true);
        this.stop();
        scheduled = true;
        handler.postDelayed(timeoutRunnable, timeout);
    }

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public final void run() {
            if (WakeLockTimer.this.scheduled) {
                WakeLockTimer.this.notifyListener(false);
                // The lock may already have been freed by its own timeout, and releasing a lock
                // that is not held throws, hence the isHeld check.
                if (WakeLockTimer.this.wakeLock != null && WakeLockTimer.this.wakeLock.isHeld()) {
                    WakeLockTimer.this.wakeLock.release();
                }
            }
        }
    };

    private void stop() {
        if ((scheduled)) {
            scheduled = false;
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    private void notifyListener(boolean started) {
        if (Logger.isLoggable(LogLevel.DEBUG, true)) {
            Object[] message = new Object[1];
            decode("", 44483, message);
            Logger.log(LogLevel.DEBUG, TAG, ((String) message[0]).intern() + started);
        }
        // A null reference and a collected callback are handled the same way: nothing is called.
        WakeLockTimer.Callback callback = null != callbackRef ? callbackRef.get() : null;
        if (null != callback) {
            if (started) {
                callback.onStart();
            } else {
                callback.onEnd();
            }
        }
    }

    static void initKey() {
        decodeKey = -518283854725080434L;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decode(String input, int key, Object[] out) {
        // A null input leaves source null, so source.length would throw.
        char[] source = input != null ? input.toCharArray() : null;
        ICConstants constants = new ICConstants();
        constants.key = key;
        long[] decoded = new long[source.length];
        constants.index = 0;
        while (constants.index < source.length) {
            // Each char becomes a long from getClientKey.t, XORed with decodeKey ^
            // 0x695ba4e5fa9c2b92L; advance must move constants.index forward, because nothing else
            // in the loop changes it.
            decoded[constants.index] = getClientKey.t(source[constants.index], constants, constants)
                    ^ (decodeKey ^ 0x695ba4e5fa9c2b92L);
            ICMessageSynchronizationPolicy.advance(constants, constants);
        }
        char[] result = new char[decoded.length];
        constants.index = 0;
        while (constants.index < source.length) {
            // Casting to int and then char keeps only the low 16 bits of each decoded long.
            result[constants.index] = (char) (int) decoded[constants.index];
            ICMessageSynchronizationPolicy.advance(constants, constants);
        }
        out[0] = new String(result);
    }

    public interface Callback {
        void onStart();

        void onEnd();
    }

}
