/*
 * Runs a dedicated looper thread that listens for telephony state and records whether the device
 * was in service when listening ended. start replaces any running LooperThread, whose run prepares
 * a Looper, registers a SignalListener for listenEvents and loops until quit. The loop is quit
 * either by stopLooper or when the subclass's checkState returns true after a service-state
 * change. LooperThread's monitor lock coordinates looper publication, quitting and the result
 * handoff between threads.
 */
package com.galbevel.connect.core.internal.monitoring;

import android.content.Context;
import android.graphics.ImageFormat;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.lorrivel.runtime.CharCipher;
import com.lorrivel.runtime.CipherState;
import com.lorrivel.runtime.CipherStep;
import com.galbevel.connect.core.internal.event.ClientEvent;

public abstract class PhoneSignalMonitor {
    private static long cipherKey = -7303492575029734497L;

    /**
     * Mask passed to TelephonyManager.listen; it is protected, so subclasses may change it before
     * start.
     */
    protected int listenEvents;
    /**
     * With no callback, service state is still tracked but checkState is never called.
     */
    protected Listener callback;
    private Context context;
    private LooperThread looperThread;

    protected PhoneSignalMonitor(Context context, Listener callback) {
        this.context = context;
        listenEvents = PhoneStateListener.LISTEN_SERVICE_STATE;
        this.callback = callback;
    }

    protected abstract boolean checkState();

    /**
     * Finishes any previous thread before creating the next; exceptions end start without being
     * rethrown.
     */
    public final void start() {
        try {
            stopLooper();
            looperThread = new LooperThread();
            looperThread.start();
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Blocks the caller: quitLooper waits for the looper to exist, then awaitResult waits for run
     * to finish; the result is discarded here.
     */
    private void stopLooper() {
        if (!isRunning()) {
            return;
        }

        LooperThread thread = looperThread;

        try {
            thread.quitLooper();
            thread.awaitResult();
        } catch (Exception e) {
            return;
        }
    }

    public final boolean isRunning() {
        return looperThread != null && looperThread.isRunning();
    }

    protected final TelephonyManager getTelephonyManager() {
        Object[] out = new Object[1];
        decode("\u9306\u9376\u7107\u4726\u359f\u3e38\u5962\u4a47\u9c8d", -ImageFormat.getBitsPerPixel(0), out);
        return (TelephonyManager) this.context.getSystemService(((String) out[0]).intern());
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decode(String encoded, int offset, Object[] out) {
        // The prepared array's first 4 chars act as a repeating key: each later char is XORed with
        // decoded[index % 4] and transformed with its offset past that prefix, which is then
        // dropped from the result.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        CipherState state = new CipherState();
        char[] decoded = CipherState.prepare(cipherKey ^ 0x1f6de22887d065d6L, chars, offset);
        state.index = 4;

        while (state.index < decoded.length) {
            state.offset = state.index - 4;
            decoded[state.index] = CharCipher.transform(decoded[state.index] ^ decoded[state.index % 4],
                    state.offset, cipherKey);
            CipherStep.advance(state, state);
        }

        out[0] = new String(decoded, 4, decoded.length - 4);
    }

    public interface Listener {
        void onResult(ClientEvent event, String value);
    }

    final class SignalListener extends PhoneStateListener {
        private final Looper looper;
        private volatile boolean inService;


        public SignalListener(Looper looper) {
            this.looper = looper;
        }

        public final boolean isInService() {
            return inService;
        }

        @Override
        public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // Clearing the flag here means the result is false unless a later service-state change
            // sets it again.
            inService = false;
            if (callback == null) {
                return;
            }
        }

        @Override
        public final void onServiceStateChanged(ServiceState serviceState) {
            super.onServiceStateChanged(serviceState);
            inService = serviceState.getState() == ServiceState.STATE_IN_SERVICE;

            if (callback == null) {
                return;
            }

            // checkState returning true quits this looper, which ends Looper.loop in run.
            if (PhoneSignalMonitor.this.checkState()) {
                if (looper != null) {
                    looper.quit();
                }
            }
        }
    }

    final class LooperThread extends Thread {
        private boolean started;
        private boolean result;
        private Looper looper;
        private PhoneSignalMonitor monitor;

        public LooperThread() {
            this.monitor = PhoneSignalMonitor.this;
        }

        @Override
        public final synchronized void start() {
            super.start();
            started = true;
        }

        @Override
        public final void run() {
            // A new thread has no looper, and the listener created below needs one on this thread
            // for its callbacks.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }

            final Looper looper = Looper.myLooper();
            // Wakes any quitLooper call that came before the looper existed.
            synchronized (this) {
                this.looper = looper;
                notifyAll();
            }

            SignalListener signalListener = monitor.new SignalListener(looper);
            TelephonyManager telephonyManager = monitor.getTelephonyManager();
            telephonyManager.listen(signalListener, monitor.listenEvents);
            Looper.loop();

            // Unregisters before publishing the result, so no callback changes it afterwards.
            telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
            setResult(signalListener.isInService());
        }

        public final synchronized boolean isRunning() {
            return started;
        }

        private synchronized void quitLooper() throws InterruptedException {
            while (looper == null) {
                wait();
            }
            looper.quit();
        }

        public final synchronized boolean awaitResult() {
            // Interrupts are swallowed, so this returns only after setResult clears started.
            while (started) {
                try {
                    wait();
                } catch (Exception e) {
                    continue;
                }
            }

            return result;
        }

        private synchronized void setResult(boolean result) {
            this.result = result;
            started = false;
            notifyAll();
        }
    }
}
