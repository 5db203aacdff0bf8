/*
 * Sends locally stored events to the profile endpoint as periodic WorkManager work. schedule
 * enqueues one unique 15‑minute job that needs a connected network. Each doSync run does nothing
 * unless the SDK is registered and not suspended. Otherwise it may start an initial sync, apply
 * the OS‑version check and flush legacy events, then send the current scope's events in batches.
 * pendingCount, guarded by lock, is raised before each request and lowered in its callback, and
 * drainQueue polls it so each batch finishes before the next starts. Successful sends remove their
 * event from EventStore.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.charcodec.ops.FlagCharDecoder;
import com.charcodec.ops.PlainCharDecoder;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.api.profile.ProfileRequests;
import com.galbevel.connect.core.internal.common.EventStore;
import com.galbevel.connect.core.internal.m.ICConstants;
import com.galbevel.connect.core.internal.common.LegacyEventStore;
import com.galbevel.connect.core.internal.common.PreferenceStore;
import com.galbevel.connect.core.internal.common.StartupState;
import com.galbevel.connect.core.internal.common.ValueDecoder;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.galbevel.connect.core.internal.policy.codec.CharTable;
import com.galbevel.connect.core.internal.sync.InitialSync;
import com.galbevel.connect.core.internal.sync.InitialSyncCallback;
import com.stringcipher.core.CipherState;
import com.stringcipher.core.CipherStep;
import com.stringcipher.core.KeyStreamCipher;
import com.stringcipher.core.LoopIndex;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class EventsSyncWorker extends InterruptibleSyncWorker
{
    // true while the worker has not reached the finished state
    private static boolean isSyncing = false;

    /**
     * Guards pendingCount only; sendEvent's synchronized modifier locks the worker instance, which
     * is a separate monitor.
     */
    private final Object lock = new Object();
    /**
     * Number of requests started but whose callback has not yet run, covering events, the legacy
     * flush and the initial sync; drainQueue uses it both to size a batch and to wait for it.
     */
    private int pendingCount;

    // key used to decode the encoded strings of this class
    private static long stringKey;

    // table used to decode the encoded strings of the update callback
    private static char[] callbackTable = new char[]{};

    static {
        // Runs at class load, so stringKey is set before the constructor or any static method
        // calls decodeString.
        initStringKey();
    }

    /**
     * @param appContext The application's context.
     * @param params The set of {@link WorkerParameters} to specify the execution.
     */
    public EventsSyncWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params, decodeString("", 1).intern());
    }

    /**
     * @return True if the worker has not finished
     */
    public static boolean isEnabled() {
        return isSyncing;
    }

    /**
     * @param context The application context.
     */
    public static void schedule(@NonNull Context context) {
        Constraints.Builder constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED);
        // Only enable content-trigger for N and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            constraints
                    .setTriggerContentMaxDelay(20L, TimeUnit.MINUTES);
        }

        // Periodic run every 15 minutes
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(EventsSyncWorker.class,
                    15L, TimeUnit.MINUTES)
            .setConstraints(constraints.build())
            .addTag(decodeString("", 1).intern())
            .build();

        // REPLACE makes a repeated schedule call cancel the existing periodic work under this
        // unique name and enqueue the new request; 15 minutes is WorkManager's minimum periodic
        // interval.
        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(decodeString("", 1).intern(),
                        ExistingPeriodicWorkPolicy.REPLACE,
                        workRequest);
    }

    /**
     * @param context The application context.
     */
    public static void cancelWork(@NonNull Context context) {
        WorkManager.getInstance(context)
                .cancelAllWorkByTag(decodeString("", 1).intern());
    }

    /**
     * Writes the first setting value whenever the current release differs from the stored one; it
     * does not update the stored OS version itself.
     */
    public static void runStartupCheck() {
        // Detected a change of the OS version
        if (!Build.VERSION.RELEASE.equals(StartupState.getStoredOsVersion()))
        {
            resolveSetting(true);
        }
    }

    private void adjustPending(int change) {
        synchronized (lock) {
            pendingCount += change;
        }
    }

    /**
     * @return True if events are still waiting for their result
     */
    private boolean hasPending() {
        int pending;
        synchronized (lock) {
            pending = pendingCount;
        }
        // The count is copied under the lock and compared outside it, so the result may already be
        // stale when the caller acts on it.
        return pending > 0;
    }

    @Override
    protected final void process(Environment environment) {
        // Every state except FINISHED, including STOPPED, counts as still syncing.
        isSyncing = environment != Environment.FINISHED;
    }

    @Override
    protected final void doSync() {
        if (IMIconnect.isRegistered() && !StartupState.isSuspended())
        {
            if (Logger.isLoggable(LogLevel.DEBUG, true)) {
                Logger.log(LogLevel.DEBUG,
                        decodeString("", 1).intern(),
                        decodeString("", 1).intern());
            }

            // Clears the counter at the start of each sync so the first batch is sized from the
            // full five slots, less whatever the following steps start.
            synchronized (lock) {
                pendingCount = 0;
            }

            // The environment is rechecked before each step so a stop request arriving between
            // steps skips the remaining ones.
            if (getEnvironment() != Environment.STOPPED) {
                checkInitialSync();
            }

            if (getEnvironment() != Environment.STOPPED) {
                runStartupCheck();
                flushPendingEvents();
            }

            // Events are read for the current scope only; the queue is a separate list of entries,
            // so removing from it leaves the store untouched.
            Map<String, String> events = EventStore.getInstance(appContext)
                    .getEvents(StartupState.getEventScope());

            LinkedList<Map.Entry<String, String>> eventsQueue = new LinkedList<>(events.entrySet());

            // drain the queue until the worker is stopped or suspended
            while (getEnvironment() != Environment.STOPPED && eventsQueue.size() > 0 && !StartupState.isSuspended()) {
                drainQueue(eventsQueue);
            }
        }
    }

    private void drainQueue(LinkedList<Map.Entry<String, String>> queue) {
        int eventCount;
        int sent = 0;

        // at most 5 events are in flight at once
        synchronized (lock) {
            // Example: with 12 queued events and 2 requests already pending from the initial sync
            // and legacy flush, min(12, 5 − 2) = 3 are sent; later passes, starting at zero
            // pending, send 5 and then 4.
            eventCount = Math.min(queue.size(), 5 - pendingCount);
        }

        while (sent < eventCount) {
            Map.Entry<String, String> entry = queue.remove(0);
            sendEvent(entry.getKey(), entry.getValue());
            ++sent;
        }

        // wait until all outstanding requests have finished
        while (hasPending()) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The count is raised before the request is issued, so drainQueue cannot observe zero before
     * the callback runs. The callback lowers it on success and failure alike, but only success
     * removes the stored event.
     */
    private synchronized void sendEvent(final String key, final String payload) {
        adjustPending(1);

        ProfileRequests.send(ICConstants.toRequest(payload),
                new ICUpdateProfileDataCallback()
                {
                    @Override
                    public final void onUpdateComplete(Bundle response, ICException connectException) {
                        if (connectException == null) {
                            if (Logger.isLoggable(LogLevel.DEBUG, true)) {
                                Logger.log(LogLevel.DEBUG,
                                        decodeCallbackString("", false, new int[]{}).intern(),
                                        decodeCallbackString("", true, new int[]{}).intern());
                            }

                            // A successful send of this particular key stores the second setting
                            // value, the counterpart of the value written after an OS version
                            // change.
                            if (key.equalsIgnoreCase(decodeCallbackString("", true, new int[]{}).intern())) {
                                resolveSetting(false);
                            }

                            // Remove the associated event that we sent
                            EventStore.getInstance(appContext)
                                    .remove(key, payload);
                        }

                        // Decrement the pending count
                        adjustPending(-1);
                    }
                });
    }

    /**
     * Sends the events left by the legacy event store.
     */
    private void flushPendingEvents()
    {
        // Runs only when the stored device value decodes to the expected one. The legacy payload
        // is sent as a single event under a fixed key, and on success the callback removes that
        // key and payload pair from EventStore.
        if (checkDeviceKey())
        {
            new LegacyEventStore();
            String serializablePendingEvents = LegacyEventStore.load().toString();

            if (serializablePendingEvents != null && !serializablePendingEvents.isEmpty())
            {
                sendEvent(decodeString("", 1).intern(), serializablePendingEvents);
            }
        }
    }

    private void checkInitialSync() {
        // The initial sync starts only when the policy enables sync and the preference key exists
        // with a false value; a missing key means no sync.
        if (PolicyManager.getInstance().getPolicy().getEnvironment().isSyncEnabled())
        {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
            boolean runSync = sharedPrefs.contains(decodeString("", 1).intern()) &&
                    !sharedPrefs.getBoolean(decodeString("", 1).intern(),
                            false);
            if (runSync) {
                // The slot is taken before InitialSync.run and released in onComplete, so
                // drainQueue's wait also covers the initial sync.
                adjustPending(1);
                InitialSync.run("", new InitialSyncCallback() {
                    @Override
                    public final void onComplete() {
                        adjustPending(-1);
                    }
                }, false);
            }
        }
    }

    /**
     * Stores the setting value that matches the given flag.
     *
     * @param override Which of the two values is stored
     */
    private static void resolveSetting(boolean override) {
        // The key is the same in both branches; only the stored value depends on the flag, true
        // after an OS change and false after the matching event is sent.
        String key = decodeString("", 1).intern();
        String value;
        if (override)
        {
            value = decodeString("", 1).intern();
        }
        else {
            value = decodeString("", 1).intern();
        }
        PreferenceStore.put(key, value);
    }

    private static boolean checkDeviceKey()
    {
        // The stored value is decoded first, and the case‑insensitive comparison is made against
        // the decoded form.
        return ValueDecoder.decode(
                PreferenceStore.get(decodeString("", 1).intern()))
                .equalsIgnoreCase(decodeString("", 1).intern());
    }

    static void initStringKey() {
        stringKey = -1530901239444150045L;
    }

    // Decodes an encoded string of this class
    private static String decodeString(String data, int start) {
        char[] chars = data != null ? data.toCharArray() : null;
        CipherState state = new CipherState();
        // The prepared buffer's first four chars serve as a repeating mask and are not part of the
        // result.
        char[] decoded = CipherState.prepare(stringKey ^ 0x1f6de22887d065d6L, chars, start);
        state.position = 4;
        // Each char from index 4 on is XORed with mask char position % 4 and then decoded with its
        // offset from the payload start. Example: a 9‑char buffer gives 5 chars, with mask indexes
        // 0, 1, 2, 3, 0. The loop ends only once advance moves position past the end.
        while (state.position < decoded.length) {
            state.offset = state.position - 4;
            decoded[state.position] = KeyStreamCipher.decodeChar(decoded[state.position] ^ decoded[state.position % 4],
                    state.offset, stringKey);
            CipherStep.advance(state, state);
        }
        return new String(decoded, 4, decoded.length - 4);
    }

    // Decodes an encoded string of the update callback
    private static String decodeCallbackString(String data, boolean reverse, int[] params) {
        byte[] bytes = null;
        if (data != null) {
            try {
                bytes = data.getBytes("");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        LoopIndex index = new LoopIndex();
        // params holds, in this order, the table start, result length, per‑char shift and left
        // rotation.
        int start = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] table = callbackTable;
        if (table != null) {
            // The whole table is unmasked on every call before the slice is copied out.
            char[] unmasked = new char[table.length];
            for (int i = 0; i < table.length; i++) {
                unmasked[i] = CharTable.unmask(table[i]);
            }
            table = unmasked;
        }
        char[] chars = new char[length];
        System.arraycopy(table, start, chars, 0, length);
        // Each data byte selects the decoder for the char at the same index, 1 for the flag
        // decoder and any other value for the plain one. Each decoder also receives the previously
        // decoded char, starting from '\0', so data must hold at least length bytes.
        if (bytes != null) {
            char[] result = new char[length];
            char previous = '\0';
            index.value = 0;
            while (index.value < length) {
                if (bytes[index.value] == 1) {
                    result[index.value] = FlagCharDecoder.decode(chars[index.value], previous);
                } else {
                    result[index.value] = PlainCharDecoder.decode(chars[index.value], previous);
                }
                previous = result[index.value];
                ICInAppBannerNotificationViewBinder.advance(index, index);
            }
            chars = result;
        }
        // Rotates left by rotation. Example: length 5, rotation 2 turns "abcde" into "cdeab",
        // since copy[2..4] fills chars[0..2] and copy[0..1] fills chars[3..4].
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - rotation, rotation);
            System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }
        // Reversal runs after rotation and before the shift, so the three steps must keep this
        // order to give the same result.
        if (reverse) {
            char[] reversed = new char[length];
            index.value = 0;
            while (index.value < length) {
                reversed[index.value] = chars[length - index.value - 1];
                index.value++;
            }
            chars = reversed;
        }
        // Subtracts the same shift from every char; a zero or negative shift leaves the chars
        // unchanged.
        if (shift > 0) {
            index.value = 0;
            while (index.value < length) {
                chars[index.value] = (char) (chars[index.value] - shift);
                index.value++;
            }
        }
        return new String(chars);
    }
}
