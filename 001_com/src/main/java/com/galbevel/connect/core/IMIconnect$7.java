/*
 * Shuts the SDK down in a fixed order. It resets permissions, stops workers and file handling, and
 * polls every 100 ms until WorkerManager reports idle. It then stops messaging, policy handling,
 * scheduling and preference storage before clearing the shared ContextProvider and resetting the
 * startup tracker. If INFO logging is on it logs two decoded strings, and it finally posts
 * IMIconnect$7$4 to the main looper, which calls the optional ICShutdownCallback with a null
 * error. The static counters are shared by run, pause and decode and stay below 128.
 */
package com.galbevel.connect.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.decoder.state.DecodeState;
import com.galbevel.connect.core.callbacks.ICShutdownCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.StartupState;
import com.galbevel.connect.core.internal.StartupTracker;
import com.galbevel.connect.core.internal.filemanager.FileManager;
import com.galbevel.connect.core.internal.filemanager.secure.codec.CharMixer;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.settings.Level;
import com.galbevel.connect.core.internal.permission.PermissionManager;
import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.galbevel.connect.core.internal.preferences.ICPreferences;
import com.galbevel.connect.core.internal.preferences.PreferenceFlags;
import com.galbevel.connect.core.internal.preferences.PreferenceStore;
import com.galbevel.connect.core.internal.provider.ContextProvider;
import com.galbevel.connect.core.internal.scheduler.jobs.Scheduler;
import com.galbevel.connect.core.internal.workers.WorkerManager;
import com.galbevel.connect.core.messaging.ICMessaging;

/**
 * Internal class used as Runnable
 * <p>
 * <b>This class is internal, Do not use directly.</b>
 *
 */
final class IMIconnect$7 implements Runnable {
    /**
     * Package-visible so IMIconnect$7$4 can invoke it; when null, no notification is posted.
     */
    final ICShutdownCallback callback;
    /**
     * 64-bit key that decode XORs with a fixed mask and applies to every mixed character.
     */
    private static long cipherKey;
    private static int flowCounter;
    private static int flowSeed;
    private static int decodeCounter = 0;
    private static int decodeSeed = 1;

    static {
        flowCounter = 0;
        flowSeed = 1;
        cipherKey = -6958590852071159994L;
    }
    
    IMIconnect$7(final ICShutdownCallback callback) {
        this.callback = callback;
    }
    
    // sleeps 100 ms between idle checks, returns early when interrupted
    private static void pause() {
        int counter = flowCounter + 11;
        flowSeed = counter % 128;
        try {
            // Thread.sleep clears the interrupt flag when it throws, and the caller's loop keeps
            // polling. An interrupt therefore shortens one wait but does not end the wait for idle
            // workers.
            Thread.sleep(100L);
        } catch (final InterruptedException ignored) {
        	return;
        }
        counter = flowCounter + 103;
        flowSeed = counter % 128;
    }

    @Override
    public final void run() {
        int counter = flowSeed + 21;
        flowCounter = counter % 128;
        if (counter % 2 != 0) {
            PermissionManager.reset();
            WorkerManager.shutdown();
            FileManager.shutdown();
            ((Object) null).hashCode();
        } else {
            // Workers are told to stop before the idle loop below, so the loop waits only for work
            // already running.
            PermissionManager.reset();
            WorkerManager.shutdown();
            FileManager.shutdown();
        }

        // The wait has no time limit; teardown continues only once WorkerManager.isIdle returns
        // true.
        while (!WorkerManager.isIdle()) {
            counter = flowSeed + 73;
            flowCounter = counter % 128;
            pause();
        }

        try {
            // A messaging shutdown failure is ignored, so the remaining teardown steps still run.
            ICMessaging.syncShutdown();
        } catch (ICException ignored) {
        }

        PolicyManager.getInstance().detach(IMIconnect.access$200());
        IMIconnect.access$300(null);
        Scheduler.stop();
        PolicyManager.shutdown();
        // Both preference calls look up the context from ContextProvider, so they must run before
        // it is cleared two lines below.
        PreferenceStore.getInstance(ContextProvider.get()).close();
        PreferenceFlags.set(ContextProvider.get(), false);
        ContextProvider.set(null);
        StartupTracker.setState(StartupState.DEFAULT_STATE);

        if (Logger.isEnabled(Level.INFO)) {
            Level level = Level.INFO;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] firstHolder = new Object[1];
            // The sign of the elapsed time moves the key by at most one, giving 28429 to 28431.
            decode("", 28430 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), firstHolder);
            String decodedFirst = ((String) firstHolder[0]).intern();
            Object[] secondHolder = new Object[1];
            decode("", 40950 + TextUtils.indexOf("", '0'), secondHolder);
            Logger.log(level, decodedFirst, ((String) secondHolder[0]).intern());
        }

        // post the result to UI thread
        if (callback != null) {
            // Looper.getMainLooper needs no context, which matters because ContextProvider was
            // cleared above.
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            mainThreadHandler.post(new IMIconnect$7$4(this));
        }
    }

    // decodes an obfuscated string into result[0]
    private static void decode(String source, int key, Object[] result) {
        // Works in two passes. First each input character is mixed with state, whose $aim holds
        // key, and XORed with cipherKey after cipherKey is masked by a fixed constant, giving one
        // long per character. The second pass keeps only the low 16 bits of each long as a char.
        Object chars = source;
        if (chars != null) {
            int counter = decodeCounter + 123;
            decodeSeed = counter % 128;
            chars = ((String) chars).toCharArray();
        }
        char[] input = (char[]) chars;
        DecodeState state = new DecodeState();
        state.$aim = key;
        long[] mixed = new long[input.length];
        state.$remainder = 0;
        // The loop relies on ICPreferences.step to move state.$remainder up to input.length.
        while (state.$remainder < input.length) {
            int counter = decodeSeed + 7;
            decodeCounter = counter % 128;
            mixed[state.$remainder] = CharMixer.mix(input[state.$remainder], state, state)
                    ^ (cipherKey ^ 0x7805477e4b2c75faL);
            ICPreferences.step(state, state);
        }
        char[] output = new char[mixed.length];
        state.$remainder = 0;
        while (state.$remainder < input.length) {
            // Narrowing to int and then to char keeps only the low 16 bits of each mixed value.
            output[state.$remainder] = (char) (int) mixed[state.$remainder];
            ICPreferences.step(state, state);
        }
        result[0] = new String(output);
    }
}
