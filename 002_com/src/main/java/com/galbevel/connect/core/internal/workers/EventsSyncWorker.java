/*
 * Runs a background WorkManager job that sends the registered user's pending profile updates,
 * along with device data and an optional client refresh. schedulePeriodicSync enqueues a unique
 * 15-minute periodic request that needs a connected network, and cancelPeriodicSync removes it by
 * tag. Each run goes through doSync: it returns early when the SDK is unregistered or suspended,
 * then asks for a client refresh, checks the OS release, sends device data and sends the stored
 * updates in batches. Each asynchronous request raises pendingCount under lock and its callback
 * lowers it, and syncBatch blocks until the count drops to zero before it sends the next batch.
 * Setting keys, tags and values come from decodeString or CallbackDecoder.decode with fixed seeds.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.lorrivel.state.DecodeState;
import com.lorrivel.state.StreamState;
import com.lorrivel.step.StepCounter;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.client.ClientRefresher;
import com.galbevel.connect.core.internal.client.RefreshCallback;
import com.galbevel.connect.core.internal.data.DeviceInfo;
import com.galbevel.connect.core.internal.data.ProfileDataParser;
import com.galbevel.connect.core.internal.data.ProfileStore;
import com.galbevel.connect.core.internal.data.SdkState;
import com.galbevel.connect.core.internal.data.SettingsStore;
import com.galbevel.connect.core.internal.data.ValueFormatter;
import com.galbevel.connect.core.internal.data.codec.CharTransform;
import com.galbevel.connect.core.internal.filemanager.codec.KeyMixer;
import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.galbevel.connect.core.internal.profile.remote.ProfileUpdater;
import com.galbevel.connect.core.internal.tracking.EventTracker;
import com.galbevel.connect.core.internal.tracking.model.TrackedFeature;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class EventsSyncWorker extends InterruptibleSyncWorker {
    /**
     * Whether a run is in progress, as last set by onStateChanged. It is false at class load and
     * after a run reports FINISHED, and true for any other state. It is static, so all worker
     * instances share it.
     */
    private static boolean syncEnabled;

    private final Object lock = new Object();
    /**
     * Number of profile updates and client refreshes sent but not yet answered. adjustPending(1)
     * raises it before each request and releasePending lowers it in the request's callback. Every
     * read and write of it happens while holding lock.
     */
    private int pendingCount;

    /**
     * Set by initKey from the static initializer. decodeString combines it with a second constant
     * into the XOR mask it applies to every code.
     */
    private static long xorKey;

    // Counters driving the branch selection of the obfuscated control flow.
    private static int branchCounter;
    private static int branchIndex;

    // Counters used inside decodeString.
    private static int decodeIndex = 0;
    private static int decodeCounter = 1;

    static {
        branchCounter = 0;
        branchIndex = 1;
        initKey();
        ViewConfiguration.getMinimumFlingVelocity();
        ExpandableListView.getPackedPositionType(0L);
        PointF.length(0.0f, 0.0f);
        syncEnabled = false;
        int i = branchCounter + 65;
        branchIndex = i % 128;
    }

    /**
     * The tag passed to the superclass is decoded with seed 54667 plus View.resolveSize(0, 0). A
     * zero measure spec is UNSPECIFIED, so resolveSize returns the size 0 and the seed stays
     * 54667.
     */
    public EventsSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams, decodeInterned("", 54667 + View.resolveSize(0, 0)));
    }

    // Lets the constructor decode its tag before calling the superclass constructor.
    private static String decodeInterned(String encoded, int seed) {
        Object[] holder = new Object[1];
        // decodeString returns nothing, so the value comes back through a one-element array.
        // Interning gives the canonical instance of the decoded text.
        decodeString(encoded, seed, holder);
        return ((String) holder[0]).intern();
    }

    public static boolean isSyncEnabled() {
        int i = branchCounter + 99;
        branchIndex = i % 128;
        // The counter updates around this read do not change the returned value.
        boolean enabled = syncEnabled;
        int i2 = branchIndex + 79;
        branchCounter = i2 % 128;
        return enabled;
    }

    /**
     * Set up the periodic work request to sync events from the background
     * @param appContext the application context
     */
    public static void schedulePeriodicSync(@NonNull Context appContext) {
        Constraints.Builder builder = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int i = branchIndex + 1;
            branchCounter = i % 128;
            builder.setTriggerContentMaxDelay(20L, TimeUnit.MINUTES);
            if (i % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }

        Constraints constraints = builder.build();

        // 15 minutes is the shortest interval WorkManager allows for periodic work.
        PeriodicWorkRequest.Builder requestBuilder =
                new PeriodicWorkRequest.Builder(EventsSyncWorker.class, 15L, TimeUnit.MINUTES)
                        .setConstraints(constraints);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] tagHolder = new Object[1];
        // The seed is 28218 plus the sign of elapsedRealtime. Once the device has been up for any
        // positive time the sign is 1, which gives 28219.
        decodeString("",
                28218 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), tagHolder);
        PeriodicWorkRequest periodicSync = requestBuilder
                .addTag(((String) tagHolder[0]).intern())
                .build();
        WorkManager workManager = WorkManager.getInstance(appContext);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] nameHolder = new Object[1];
        // The unique work name uses the same seed scheme. The zoom-controls timeout is a positive
        // constant, so this seed is also 28219.
        decodeString("",
                28218 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), nameHolder);
        // REPLACE cancels any periodic work already enqueued under this name and enqueues the new
        // request, so repeated calls leave a single schedule.
        workManager.enqueueUniquePeriodicWork(((String) nameHolder[0]).intern(), ExistingPeriodicWorkPolicy.REPLACE, periodicSync);
        int i = branchCounter + 99;
        branchIndex = i % 128;
        if (i % 2 == 0) {
            int divide = 95 / 0;
        }
    }

    public static void cancelPeriodicSync(@NonNull Context appContext) {
        int i = branchIndex + 3;
        branchCounter = i % 128;
        WorkManager workManager = WorkManager.getInstance(appContext);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] tagHolder = new Object[1];
        // The seed is 28220 minus the sign of the global-action key timeout. For a positive
        // timeout that is 28219, the same seed schedulePeriodicSync uses for its tag.
        decodeString("",
                28220 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), tagHolder);
        workManager.cancelAllWorkByTag(((String) tagHolder[0]).intern());
        int i2 = branchIndex + 17;
        branchCounter = i2 % 128;
    }

    /**
     * Records a refresh when the current OS release differs from the stored one.
     */
    public static void checkOsVersion() {
        // The saved release is only compared here and never updated, so the check keeps firing
        // until something else stores the current release.
        if (!Build.VERSION.RELEASE.equals(SdkState.getSavedOsVersion())) {
            int i = branchCounter + 93;
            branchIndex = i % 128;
            // The parity of the updated counter picks the argument: an even value writes the false
            // value, an odd value the true one.
            if (i % 2 == 0) {
                startRefresh(false);
            } else {
                startRefresh(true);
            }
        }
        int i2 = branchCounter + 115;
        branchIndex = i2 % 128;
    }

    /**
     * Called with +1 before a request and with -1 from that request's callback, possibly on
     * another thread, so the change is made under lock.
     */
    private void adjustPending(int pendingDiff) {
        synchronized (lock) {
            pendingCount += pendingDiff;
        }
    }

    private boolean hasPending() {
        synchronized (lock) {
            return pendingCount > 0;
        }
    }

    @Override
    protected final void onStateChanged(RunState lastWorkerResult) {
        boolean enabled;
        // Any state other than FINISHED, including INTERRUPTED, marks sync as enabled.
        if (lastWorkerResult != RunState.FINISHED) {
            int i = branchIndex + 25;
            branchCounter = i % 128;
            enabled = true;
        } else {
            enabled = false;
        }
        syncEnabled = enabled;
        int i2 = branchCounter + 9;
        branchIndex = i2 % 128;
    }

    @Override
    protected final void doSync() {
        // When the SDK is unregistered or suspended, nothing runs and the pending count is left as
        // it is.
        if (!IMIconnect.isRegistered() || SdkState.isSuspended()) {
            return;
        }

        // Records an EVENTS_SYNC tracking event at the start of each run while that feature is
        // enabled. For a jump-tap timeout below 65536 ms its name seed is 54667, the same seed the
        // constructor uses.
        if (EventTracker.isEnabled(TrackedFeature.EVENTS_SYNC, true)) {
            Object[] nameHolder = new Object[1];
            decodeString("",
                    54667 + (ViewConfiguration.getJumpTapTimeout() >> 16), nameHolder);
            String name = ((String) nameHolder[0]).intern();
            Object[] detailHolder = new Object[1];
            decodeString("",
                    51132 + TextUtils.indexOf("", '0', 0), detailHolder);
            EventTracker.track(TrackedFeature.EVENTS_SYNC, name, ((String) detailHolder[0]).intern());
        }

        // Starts this run's count from zero before it issues any request.
        synchronized (lock) {
            pendingCount = 0;
        }

        // Each stage checks for interruption before it starts. A stage that is already under way
        // is not stopped.
        if (getRunState() != RunState.INTERRUPTED) {
            requestClientRefresh();
        }

        if (getRunState() != RunState.INTERRUPTED) {
            checkOsVersion();
            syncDeviceData();
        }

        // These are the updates stored for the current user key. They are copied into a LinkedList
        // so syncBatch can remove entries from the front as it sends them.
        Map<String, String> addDataPoints = ProfileStore.getInstance(super.appContext)
                .getPendingUpdates(SdkState.getUserKey());

        LinkedList<Map.Entry<String, String>> iter = new LinkedList<>(addDataPoints.entrySet());
        // The loop ends when the list is empty, the run is interrupted or the SDK becomes
        // suspended. Entries not sent are never marked synced in ProfileStore.
        while (getRunState() != RunState.INTERRUPTED && iter.size() > 0 && !SdkState
                .isSuspended()) {
            syncBatch(iter);
        }
    }

    private void syncBatch(LinkedList<Map.Entry<String, String>> iter) {
        int batchSize;
        synchronized (lock) {
            // At most five requests are outstanding at once. For example, 12 entries with nothing
            // pending go out in batches of 5, 5 and 2. If the device-data update is still pending,
            // the first batch is 4.
            batchSize = Math.min(iter.size(), 5 - pendingCount);
        }
        for (int i = 0; i < batchSize; i++) {
            Map.Entry<String, String> it = iter.remove(0);
            sendProfileUpdate(it.getKey(), it.getValue());
        }
        // The wait has no time limit. It lasts until every outstanding request, including those
        // issued before the loop, has called releasePending. An InterruptedException is printed
        // and the wait goes on.
        while (hasPending()) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private synchronized void sendProfileUpdate(final String key, final String value) {
        // The request is counted before ProfileUpdater.update is called, so the count cannot reach
        // zero before the callback runs, whichever thread the callback uses.
        adjustPending(1);
        ProfileUpdater.update(ProfileDataParser.parse(value), new ICUpdateProfileDataCallback() {
            @Override
            public final void onUpdateComplete(Bundle summary, ICException exception) {
                int i = CallbackDecoder.branchCounter + 43;
                CallbackDecoder.branchIndex = i % 128;
                if (i % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                // Only a successful update is tracked and marked synced in ProfileStore. An entry
                // whose update failed stays unmarked, and the count is released either way.
                if (exception == null) {
                    if (EventTracker.isEnabled(TrackedFeature.EVENTS_SYNC, true)) {
                        TrackedFeature feature = TrackedFeature.EVENTS_SYNC;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Object[] nameHolder = new Object[1];
                        CallbackDecoder.decode("",
                                -1 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                nameHolder);
                        String name = ((String) nameHolder[0]).intern();
                        Object[] detailHolder = new Object[1];
                        CallbackDecoder.decode("",
                                View.resolveSizeAndState(0, 0, 0), detailHolder);
                        EventTracker.track(feature, name, ((String) detailHolder[0]).intern());
                    }
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    Object[] keyHolder = new Object[1];
                    CallbackDecoder.decode("",
                            packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1, keyHolder);
                    // When the sent key equals the decoded key, ignoring case, clearOsUpdateFlag
                    // writes the false value through startRefresh.
                    if (key.equalsIgnoreCase(((String) keyHolder[0]).intern())) {
                        clearOsUpdateFlag();
                    }
                    ProfileStore.getInstance(EventsSyncWorker.this.appContext)
                            .markSynced(key, value);
                    int i2 = CallbackDecoder.branchCounter + 29;
                    CallbackDecoder.branchIndex = i2 % 128;
                }
                // Runs after both success and failure, so the wait in syncBatch can end.
                releasePending(EventsSyncWorker.this);
                int i3 = CallbackDecoder.branchIndex + 103;
                CallbackDecoder.branchCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    ((Object) null).hashCode();
                }
            }
        });
        int i = branchCounter + 57;
        branchIndex = i % 128;
    }

    /**
     * Sends the collected device data as a profile update when enabled in the settings.
     */
    private void syncDeviceData() {
        // Gated by the setting that isDataSyncEnabled checks. The data is sent through
        // sendProfileUpdate, so it counts toward the same pending total as the batches.
        if (isDataSyncEnabled()) {
            new DeviceInfo();
            String data = DeviceInfo.collect().toString();
            if (data != null) {
                int i = branchCounter + 119;
                branchIndex = i % 128;
                if (i % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                if (!data.isEmpty()) {
                    int i2 = branchCounter + 85;
                    branchIndex = i2 % 128;
                    Object[] keyHolder = new Object[1];
                    // Parity picks the seed. The even branch shifts 12787 right by one because
                    // PointF.length(2, 2) is about 2.83, which gives 6393. The odd branch adds the
                    // sign of length(0, 0), which is 0, so its seed is 5009, the seed
                    // isDataSyncEnabled's odd branch uses for its setting key.
                    if (i2 % 2 == 0) {
                        float length = PointF.length(2.0f, 2.0f);
                        decodeString("",
                                12787 >>> (length > 1.0f ? 1 : length == 1.0f ? 0 : -1), keyHolder);
                    } else {
                        float length = PointF.length(0.0f, 0.0f);
                        decodeString("",
                                5009 + (length > 0.0f ? 1 : length == 0.0f ? 0 : -1), keyHolder);
                    }
                    sendProfileUpdate(((String) keyHolder[0]).intern(), data);
                }
            }
        }
        int i3 = branchCounter + 101;
        branchIndex = i3 % 128;
        if (i3 % 2 == 0) {
            int divide = 86 / 0;
        }
    }

    /**
     * Requests a client refresh when the policy allows it and the stored flag is not set.
     */
    private void requestClientRefresh() {
        int i = branchCounter + 93;
        branchIndex = i % 128;
        // The refresh policy is read first. When it is disabled, no preference is read and nothing
        // is counted.
        boolean refreshEnabled = PolicyManager.getInstance().getConfig().getRefreshPolicy()
                .isEnabled();
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (!refreshEnabled) {
            return;
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(super.appContext);
        Object[] keyHolder = new Object[1];
        decodeString("",
                36944 + ExpandableListView.getPackedPositionChild(0L), keyHolder);
        boolean shouldRefresh = false;
        // A refresh is requested only when the presence key exists and the boolean flag is false
        // or absent. Without the presence key, nothing happens.
        if (defaultSharedPreferences.contains(((String) keyHolder[0]).intern())) {
            int i2 = branchCounter + 5;
            branchIndex = i2 % 128;
            Object[] flagHolder = new Object[1];
            if (i2 % 2 != 0) {
                decodeString("",
                        36943 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), flagHolder);
            } else {
                decodeString("",
                        36943 + ViewConfiguration.getMaximumDrawingCacheSize() / 33, flagHolder);
            }
            shouldRefresh = !defaultSharedPreferences.getBoolean(((String) flagHolder[0]).intern(), false);
        }
        if (shouldRefresh) {
            // Counted before ClientRefresher.refresh, so the wait in syncBatch also waits for this
            // refresh to complete.
            adjustPending(1);
            ClientRefresher.refresh("", new RefreshCallback() {
                @Override
                public final void onComplete() {
                    releasePending(EventsSyncWorker.this);
                }
            });
            int i3 = branchIndex + 71;
            branchCounter = i3 % 128;
        }
    }

    /**
     * Writes one settings entry: a decoded key, with one of two decoded values chosen by add. With
     * add true, the value seed is 25850 minus the sign of the global-action key timeout, which is
     * 25849 when that timeout is positive. That is the seed isDataSyncEnabled's odd branch
     * compares against.
     */
    private static void startRefresh(boolean add) {
        int i = branchCounter + 35;
        branchIndex = i % 128;
        Object[] keyHolder = new Object[1];
        if (i % 2 != 0) {
            decodeString("", 5057 - AndroidCharacter.getMirror('0'), keyHolder);
        } else {
            decodeString("", 16194 >> AndroidCharacter.getMirror('\u0011'), keyHolder);
        }
        String refreshDate = ((String) keyHolder[0]).intern();
        Object[] valueHolder = new Object[1];
        if (add) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            decodeString("",
                    25850 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                    valueHolder);
        } else {
            decodeString("", 58631 - Color.green(0), valueHolder);
            int i2 = branchCounter + 33;
            branchIndex = i2 % 128;
        }
        SettingsStore.put(refreshDate, ((String) valueHolder[0]).intern());
    }

    /**
     * Reads a decoded settings key, formats the value with ValueFormatter and compares it,
     * ignoring case, with a decoded expected value. Counter parity picks the pair of seeds. In the
     * odd branch getAbsoluteGravity(0, 0) and makeMeasureSpec(0, 0) both return 0, which gives
     * seeds 5009 and 25849.
     */
    private static boolean isDataSyncEnabled() {
        int i = branchCounter + 65;
        branchIndex = i % 128;
        boolean matches;
        if (i % 2 != 0) {
            Object[] keyHolder = new Object[1];
            decodeString("",
                    5009 - Gravity.getAbsoluteGravity(0, 0), keyHolder);
            String current = ValueFormatter.format(SettingsStore.get(((String) keyHolder[0]).intern()));
            Object[] expectedHolder = new Object[1];
            decodeString("", 25849 - View.MeasureSpec.makeMeasureSpec(0, 0), expectedHolder);
            matches = current.equalsIgnoreCase(((String) expectedHolder[0]).intern());
        } else {
            Object[] keyHolder = new Object[1];
            decodeString("",
                    23915 + Gravity.getAbsoluteGravity(0, 1), keyHolder);
            String current = ValueFormatter.format(SettingsStore.get(((String) keyHolder[0]).intern()));
            Object[] expectedHolder = new Object[1];
            decodeString("", 28671 * View.MeasureSpec.makeMeasureSpec(0, 1), expectedHolder);
            matches = current.equalsIgnoreCase(((String) expectedHolder[0]).intern());
        }
        return matches;
    }

    /**
     * Writes the false value through startRefresh(false). The profile update callback calls it
     * after a matching key is synced.
     */
    private static void clearOsUpdateFlag() {
        int i = branchCounter + 75;
        branchIndex = i % 128;
        startRefresh(false);
        int i2 = branchCounter + 43;
        branchIndex = i2 % 128;
    }

    /**
     * Takes the worker as a parameter; the anonymous callbacks pass EventsSyncWorker.this so the
     * right instance's count drops by one.
     */
    private static void releasePending(EventsSyncWorker worker) {
        int i = branchCounter + 61;
        branchIndex = i % 128;
        worker.adjustPending(-1);
        int i2 = branchCounter + 29;
        branchIndex = i2 % 128;
    }

    /**
     * Called from the static initializer, before any decode can run.
     */
    static void initKey() {
        xorKey = 4849445573407166484L;
    }

    // Decodes an obfuscated string and stores the result in tempHolder[0].
    private static void decodeString(String old, int versionHash, Object[] tempHolder) {
        char[] charArray = old != null ? old.toCharArray() : null;
        DecodeState state = new DecodeState();
        // The seed is stored in state, and state is handed to KeyMixer.mix for every char.
        state.seed = versionHash;
        long[] codes = new long[charArray.length];
        state.index = 0;
        int i = decodeIndex + 21;
        decodeCounter = i % 128;
        // Nothing in this method increments state.index. Each loop ends only when it reaches
        // charArray.length.
        while (state.index < charArray.length) {
            codes[state.index] = KeyMixer.mix(charArray[state.index], state, state)
                    ^ (xorKey ^ 0xf0ab643811c7d091L);
            org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
        }
        char[] chars = new char[codes.length];
        state.index = 0;
        int i2 = decodeCounter + 119;
        decodeIndex = i2 % 128;
        while (state.index < charArray.length) {
            // Second pass: the cast keeps only the low 16 bits of each long.
            chars[state.index] = (char) codes[state.index];
            org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
            int i3 = decodeCounter + 65;
            decodeIndex = i3 % 128;
        }
        String decoded = new String(chars);
        int i4 = decodeCounter + 91;
        decodeIndex = i4 % 128;
        // The result goes back through the caller's one-element array.
        tempHolder[0] = decoded;
    }

    // String decoding and branch counters used by the profile update callback.
    private static final class CallbackDecoder {
        /**
         * These are separate from the outer class's fields with the same names. The callback and
         * decode update these fields, not the outer ones.
         */
        private static long key;
        private static int branchCounter;
        private static int branchIndex;
        private static int decodeIndex = 0;
        private static int decodeCounter = 1;

        static {
            branchCounter = 0;
            branchIndex = 1;
            key = -3684424594477525277L;
        }

        private static void decode(String encoded, int seed, Object[] holder) {
            int i = decodeCounter + 85;
            decodeIndex = i % 128;
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            StreamState state = new StreamState();
            // StreamState.prepare builds the buffer from the combined key, the input chars and the
            // seed. Its first four chars are XORed into every later char.
            char[] buffer = StreamState.prepare(key ^ 0xe6ddb47a1f49f8e5L, chars, seed);
            state.index = 4;
            while (state.index < buffer.length) {
                int i2 = decodeCounter + 79;
                decodeIndex = i2 % 128;
                state.offset = state.index - 4;
                // Each char after the header is XORed with buffer[index % 4] and passed to
                // CharTransform.apply with its offset past the header. For example, index 6 uses
                // buffer[2] and offset 2.
                buffer[state.index] = CharTransform.apply(buffer[state.index]
                        ^ buffer[state.index % 4], state.offset, key);
                StepCounter.advance(state, state);
            }
            // The four header chars are skipped, and only the transformed chars form the result.
            holder[0] = new String(buffer, 4, buffer.length - 4);
        }
    }
}
