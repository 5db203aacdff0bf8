/*
 * Runs as a periodic WorkManager job that uploads stored profile events for the current app user
 * while the SDK is registered and not suspended. doSync resets a lock-guarded counter of in-flight
 * requests and may start a push registration. It then checks the OS version, may send device info,
 * and drains EventStore entries in batches until the worker is interrupted or the SDK suspends.
 * Each request raises the counter and each completion callback lowers it through releaseRequest,
 * while sendBatch polls until it returns to zero. A resend flag in Prefs is set on an OS release
 * change and cleared when one particular profile key syncs, and it decides whether device info is
 * sent.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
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

import com.codec.rounds.RoundIndex;
import com.codec.state.CipherState;
import com.codec.state.DecodeState;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.common.EventStore;
import com.galbevel.connect.core.internal.k.ICDeviceProfile;
import com.galbevel.connect.core.internal.k.ICLogger;
import com.galbevel.connect.core.internal.keystore.Prefs;
import com.galbevel.connect.core.internal.util.SdkState;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadService;
import com.galbevel.connect.core.internal.logging.LogDispatcher;
import com.galbevel.connect.core.internal.logging.category.LogCategory;
import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.galbevel.connect.core.internal.api.profile.ProfileUpdater;
import com.galbevel.connect.core.internal.payload.DevicePayloadBuilder;
import com.galbevel.connect.core.internal.push.PushRegistration;
import com.galbevel.connect.core.internal.push.RegistrationListener;
import com.lorrivel.support.CharMapper;
import com.galbevel.connect.core.messaging.ICQuickReplyData;
import com.galbevel.connect.core.messaging.store.ICDefaultMessageStore;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class EventsSyncWorker extends InterruptibleSyncWorker {

    /**
     * Static, so it is shared by all worker instances; onSyncFinished writes it at the end of each
     * run and isSyncIncomplete reads it.
     */
    private static boolean syncIncomplete;
    /**
     * Guards activeRequests, which is changed from request callbacks as well as from the worker
     * thread.
     */
    private final Object lock = new Object();
    /**
     * Number of requests started but not yet completed; updateProfileData and
     * executePendingRequest add one each, releaseRequest subtracts one.
     */
    private int activeRequests;
    /**
     * These three keys are set once by initKeys and are each XORed with a fixed 64-bit constant
     * inside decode.
     */
    private static long cipherKey;
    private static int cipherIntKey;
    private static char cipherCharKey;
    /**
     * Counters that many methods step modulo 128, sometimes branching on the parity of the new
     * value.
     */
    private static int flowIndex;
    private static int flowStep;
    private static int decodeIndex = 0;
    private static int decodeStep = 1;

    static {
        flowIndex = 0;
        flowStep = 1;
        // Runs in the static initializer so the cipher keys hold their values before any static
        // method can reach decode.
        initKeys();
        TextUtils.getCapsMode("", 0, 0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewConfiguration.getMaximumFlingVelocity();
        ViewConfiguration.getFadingEdgeLength();
        KeyEvent.getDeadChar(0, 0);
        ViewConfiguration.getZoomControlsTimeout();
        syncIncomplete = false;
        int next = flowStep + 65;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    // Decoded before the superclass constructor runs, as it is passed to it.
    private static String decodeWorkerName() {
        char c = (char) (-16729501 - Color.rgb(0, 0, 0));
        // PointF.length(0, 0) is 0, so the comparison term below is 0 and the shift passed to
        // decode is exactly 1732394269.
        float size = PointF.length(0.0f, 0.0f);
        Object[] objArr = new Object[1];
        decode("", "\0\0\0\0", c, "", 1732394269 + (size > 0.0f ? 1 : (size == 0.0f ? 0 : -1)), objArr);
        // decode leaves its result in slot 0 of the array; interning gives one shared String
        // instance for equal results.
        return ((String) objArr[0]).intern();
    }

    /**
     * The superclass receives the decoded name before any of this class's instance fields are
     * used.
     */
    public EventsSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters, decodeWorkerName());
    }

    /**
     * Returns true when the last finished run ended in any state other than FINISHED.
     */
    public static boolean isSyncIncomplete() {
        flowIndex = (flowStep + 41) % 128;
        boolean incomplete = syncIncomplete;
        flowIndex = (flowStep + 111) % 128;
        return incomplete;
    }

    /**
     * Schedules a 15-minute periodic sync that needs a connected network; REPLACE means a new call
     * swaps out any existing work with the same unique name.
     */
    public static void schedule(@NonNull Context context) {
        Constraints.Builder requiredNetworkType = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED);
        // setTriggerContentMaxDelay exists only from API 24, so older devices get just the network
        // constraint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int next = flowIndex + 57;
            flowStep = next % 128;
            if (next % 2 == 0) {
                requiredNetworkType.setTriggerContentMaxDelay(20L, TimeUnit.MINUTES);
                int length = ((Object[]) null).length;
            } else {
                requiredNetworkType.setTriggerContentMaxDelay(20L, TimeUnit.MINUTES);
            }
        }
        Constraints build = requiredNetworkType.build();
        // 15 minutes is the shortest interval WorkManager accepts for periodic work.
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(EventsSyncWorker.class, 15L, TimeUnit.MINUTES).setConstraints(build);
        Object[] objArr = new Object[1];
        // getDeadChar(0, 0) gives 0 and a small scroll delay shifted right by 16 gives 0, so mask
        // is 0 and shift is -115140690.
        decode("", "\0\0\0\0", (char) KeyEvent.getDeadChar(0, 0), "", -115140690 + (ViewConfiguration.getScrollDefaultDelay() >> 16), objArr);
        PeriodicWorkRequest periodicWorkRequest = builder.addTag(((String) objArr[0]).intern()).build();
        WorkManager workManager = WorkManager.getInstance(context);
        Object[] objArr2 = new Object[1];
        // lastIndexOf on an empty string returns -1, so mask is -1 - (-1) = 0; with the same shift
        // as the tag above, the unique work name and the tag come out identical.
        decode("", "\0\0\0\0", (char) (-1 - TextUtils.lastIndexOf("", '0', 0)), "", -115140690 + (ViewConfiguration.getScrollDefaultDelay() >> 16), objArr2);
        workManager.enqueueUniquePeriodicWork(((String) objArr2[0]).intern(), ExistingPeriodicWorkPolicy.REPLACE, periodicWorkRequest);
        flowStep = (flowIndex + 3) % 128;
    }

    /**
     * Cancels by tag, so it removes the periodic work that schedule attached the tag to.
     */
    public static void cancel(@NonNull Context context) {
        int next = flowIndex + 79;
        flowStep = next % 128;
        if (next % 2 == 0) {
            WorkManager workManager = WorkManager.getInstance(context);
            Object[] objArr = new Object[1];
            decode("", "\0\0\0\0", (char) TextUtils.indexOf("", "", 0, 1), "", -115140690 * (ViewConfiguration.getWindowTouchSlop() >>> 48), objArr);
            workManager.cancelAllWorkByTag(((String) objArr[0]).intern());
            return;
        }
        WorkManager workManager2 = WorkManager.getInstance(context);
        Object[] objArr2 = new Object[1];
        // indexOf with an empty needle returns the start index 0, and a touch slop shifted right
        // by 8 is 0, giving the same mask and shift that schedule used for its tag.
        decode("", "\0\0\0\0", (char) TextUtils.indexOf("", "", 0, 0), "", -115140690 - (ViewConfiguration.getWindowTouchSlop() >> 8), objArr2);
        workManager2.cancelAllWorkByTag(((String) objArr2[0]).intern());
    }

    /**
     * Sets the resend flag when the running OS release differs from the one SdkState last stored;
     * the stored release itself is not updated here.
     */
    public static void checkOsVersion() {
        flowStep = (flowIndex + 71) % 128;
        if (!Build.VERSION.RELEASE.equals(SdkState.getLastOsVersion())) {
            storeResendFlag(true);
            flowStep = (flowIndex + 63) % 128;
        }
    }

    /**
     * count may be negative; releaseRequest passes -1.
     */
    private void addActiveRequests(int count) {
        synchronized (this.lock) {
            this.activeRequests += count;
        }
    }

    /**
     * Reads under the lock so a decrement from a callback thread is seen by the polling loop in
     * sendBatch.
     */
    private boolean hasActiveRequests() {
        boolean active;
        synchronized (this.lock) {
            active = this.activeRequests > 0;
        }
        return active;
    }

    @Override
    protected final void onSyncFinished(InterruptibleSyncWorker.SyncState state) {
        boolean incomplete;
        if (state != InterruptibleSyncWorker.SyncState.FINISHED) {
            flowIndex = (flowStep + 109) % 128;
            incomplete = true;
        } else {
            incomplete = false;
        }
        syncIncomplete = incomplete;
        flowIndex = (flowStep + 77) % 128;
    }

    @Override
    protected final void doSync() {
        if (IMIconnect.isRegistered() && !SdkState.isSuspended()) {
            if (LogDispatcher.isEnabled(LogCategory.SYNC, true)) {
                LogCategory category = LogCategory.SYNC;
                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Object[] objArr = new Object[1];
                decode("", "\0\0\0\0", (char) (47714 + (actionKeyTimeout < 0L ? -1 : (actionKeyTimeout == 0L ? 0 : 1))), "", 1732394269 - (ViewConfiguration.getKeyRepeatDelay() >> 16), objArr);
                String intern = ((String) objArr[0]).intern();
                Object[] objArr2 = new Object[1];
                decode("", "\0\0\0\0", (char) (10465 - TextUtils.lastIndexOf("", '0', 0)), "", 1 + ((byte) (KeyEvent.getModifierMetaStateMask())), objArr2);
                LogDispatcher.log(category, intern, ((String) objArr2[0]).intern());
            }
            // Each run starts its own count from zero before any request is issued.
            synchronized (this.lock) {
                this.activeRequests = 0;
            }
            // The interrupt check comes before each stage so an interrupted run skips work it has
            // not started yet.
            if (getSyncState() != InterruptibleSyncWorker.SyncState.INTERRUPTED) {
                executePendingRequest();
            }
            if (getSyncState() != InterruptibleSyncWorker.SyncState.INTERRUPTED) {
                // checkOsVersion runs before syncDeviceId so a release change detected now sets
                // the flag that hasDeviceIdMatch reads in the same run.
                checkOsVersion();
                Context context = super.appContext;
                syncDeviceId();
            }
            // Copied into a LinkedList so sendBatch can take entries off the head; entries not
            // sent before an interrupt stay unsynced in the store for a later run.
            Map events = EventStore.getInstance(super.appContext).getEvents(SdkState.getAppUserId());
            LinkedList linkedList = new LinkedList<>(events.entrySet());
            // Each pass sends one batch and waits for it, so interruption and suspension are
            // checked between batches only.
            while (getSyncState() != InterruptibleSyncWorker.SyncState.INTERRUPTED && linkedList.size() > 0
                    && !SdkState.isSuspended()) {
                sendBatch(linkedList);
            }
        }
    }

    // Sends up to five profile updates at once and waits until all requests have completed.
    private void sendBatch(LinkedList<Map.Entry<String, String>> pending) {
        // The batch size allows for requests already in flight, e.g. a device-info update from
        // syncDeviceId.
        int min;
        int sent;
        synchronized (this.lock) {
            // With 12 entries and 1 request in flight, the first batch sends 4, the next 5 and the
            // last 3; if 5 or more are already in flight, min is 0 or less and the call only
            // waits.
            min = Math.min(pending.size(), 5 - this.activeRequests);
            sent = 0;
        }
        for (; sent < min; sent++) {
            // Entries leave the list whether or not their update later succeeds; only the
            // callback's markSynced records success in EventStore.
            Map.Entry<String, String> entry = pending.remove(0);
            updateProfileData(entry.getKey(), entry.getValue());
        }
        // Polls every 100 ms until every callback has called releaseRequest; an interrupt only
        // prints a trace and the wait goes on.
        while (hasActiveRequests()) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Raises the counter before starting the request so the wait in sendBatch cannot see zero
     * before this request's callback has run.
     */
    private synchronized void updateProfileData(String key, String value) {
        addActiveRequests(1);
        // value is parsed as JSON into a device profile, and the anonymous callback settles the
        // request when the update completes.
        ProfileUpdater.update(ICDeviceProfile.parseJson(value), new ICUpdateProfileDataCallback() {
            private static char[] alphabet;
            private static int offsetKey;
            private static boolean decodeChars;
            private static boolean decodeBytes;
            private static int callbackFlowIndex;
            private static int callbackFlowStep;
            private static int callbackDecodeIndex = 0;
            private static int callbackDecodeStep = 1;

            static {
                callbackFlowIndex = 0;
                callbackFlowStep = 1;
                offsetKey = -1821860356;
                decodeChars = true;
                alphabet = new char[]{};
                decodeBytes = true;
            }

            @Override
            public final void onUpdateComplete(Bundle bundle, ICException exception) {
                // On success, logs if SYNC logging is enabled, clears the resend flag for one
                // particular key and marks the entry synced in EventStore.
                if (exception == null) {
                    if (LogDispatcher.isEnabled(LogCategory.SYNC, true)) {
                        int next = callbackFlowIndex + 101;
                        callbackFlowStep = next % 128;
                        if (next % 2 != 0) {
                            LogCategory category = LogCategory.SYNC;
                            Object[] objArr = new Object[1];
                            decodeString(null, 127 + (ViewConfiguration.getDoubleTapTimeout() >> 16), null, "", objArr);
                            String tag = ((String) objArr[0]).intern();
                            Object[] objArr2 = new Object[1];
                            decodeString(null, 127 - TextUtils.getCapsMode("", 0, 0), null, "", objArr2);
                            LogDispatcher.log(category, tag, ((String) objArr2[0]).intern());
                        } else {
                            LogCategory category = LogCategory.SYNC;
                            Object[] objArr3 = new Object[1];
                            decodeString(null, 113 + ViewConfiguration.getDoubleTapTimeout() / 125, null, "", objArr3);
                            String tag = ((String) objArr3[0]).intern();
                            Object[] objArr4 = new Object[1];
                            decodeString(null, 29 >>> TextUtils.getCapsMode("", 0, 0), null, "", objArr4);
                            LogDispatcher.log(category, tag, ((String) objArr4[0]).intern());
                        }
                    }
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    Object[] objArr5 = new Object[1];
                    decodeString(null, 127 - (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1)), null, "", objArr5);
                    // The comparison ignores case, so the key matches regardless of letter case.
                    if (key.equalsIgnoreCase(((String) objArr5[0]).intern())) {
                        callbackFlowStep = (callbackFlowIndex + 25) % 128;
                        EventsSyncWorker.clearResendFlag();
                    }
                    EventStore.getInstance(EventsSyncWorker.this.appContext).markSynced(key, value);
                }
                // Runs on success and on failure alike, so every started request lowers the
                // counter exactly once.
                EventsSyncWorker.releaseRequest(EventsSyncWorker.this);
            }

            // Decodes an obfuscated string into result[0].
            private static void decodeString(String charData, int shift, int[] intData, String byteData, Object[] result) {
                byte[] bytes = null;
                if (byteData != null) {
                    try {
                        bytes = byteData.getBytes("");
                    } catch (UnsupportedEncodingException e) {
                        throw new RuntimeException(e);
                    }
                }
                char[] chars = null;
                if (charData != null) {
                    callbackDecodeIndex = (callbackDecodeStep + 33) % 128;
                    chars = charData.toCharArray();
                }
                DecodeState state = new DecodeState();
                // Each table character goes through CharMapper.map into a fresh array, leaving the
                // static alphabet unchanged.
                char[] table = alphabet;
                if (table != null) {
                    callbackDecodeStep = (callbackDecodeIndex + 67) % 128;
                    int length = table.length;
                    char[] mapped = new char[length];
                    for (int i = 0; i < length; i++) {
                        mapped[i] = CharMapper.map(table[i]);
                    }
                    table = mapped;
                }
                int offset = ICInAppBannerNotificationViewBinder.decodeOffset(offsetKey);
                // Static flags choose the input: bytes, ints or chars. Each reads its input from
                // last to first, indexes the table with the element plus or minus shift, and
                // subtracts offset.
                if (decodeBytes) {
                    state.length = bytes.length;
                    char[] decoded = new char[state.length];
                    state.index = 0;
                    while (state.index < state.length) {
                        decoded[state.index] = (char) (table[bytes[state.length - 1 - state.index] + shift] - offset);
                        ICDefaultMessageStore.advance(state, state);
                    }
                    result[0] = new String(decoded);
                    return;
                }
                if (!decodeChars) {
                    state.length = intData.length;
                    char[] decoded = new char[state.length];
                    state.index = 0;
                    while (state.index < state.length) {
                        decoded[state.index] = (char) (table[intData[state.length - 1 - state.index] - shift] - offset);
                        state.index++;
                    }
                    result[0] = new String(decoded);
                    return;
                }
                int next = callbackDecodeStep + 37;
                callbackDecodeIndex = next % 128;
                state.length = chars.length;
                char[] decoded = new char[state.length];
                // The loop's starting index depends on the parity of the stepped counter.
                state.index = next % 2 != 0 ? 1 : 0;
                while (state.index < state.length) {
                    decoded[state.index] = (char) (table[chars[state.length - 1 - state.index] - shift] - offset);
                    ICDefaultMessageStore.advance(state, state);
                }
                result[0] = new String(decoded);
            }
        });
        int next = flowIndex + 67;
        flowStep = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Sends device info only while the resend flag holds its set value; a null or empty result
     * sends nothing.
     */
    private void syncDeviceId() {
        if (hasDeviceIdMatch()) {
            new DevicePayloadBuilder();
            String deviceId;
            if ((deviceId = DevicePayloadBuilder.buildDeviceInfo().toString()) != null) {
                int next = flowStep + 121;
                flowIndex = next % 128;
                if (next % 2 != 0) {
                    boolean empty = deviceId.isEmpty();
                    ((Object) null).hashCode();
                    if (empty) {
                        return;
                    }
                } else if (deviceId.isEmpty()) {
                    return;
                }
                long uptimeMillis = SystemClock.uptimeMillis();
                Object[] objArr = new Object[1];
                // A positive uptime gives mask 52685 + 1 = 52686 and shift 0, the same arguments
                // storeResendFlag uses for its Prefs key, so the profile key equals that Prefs
                // key.
                decode("", "\0\0\0\0", (char) (52685 + (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1))), "", TextUtils.indexOf("", "", 0, 0), objArr);
                updateProfileData(((String) objArr[0]).intern(), deviceId);
                flowStep = (flowIndex + 55) % 128;
            }
        }
    }

    /**
     * Runs only when the environment policy matches, and reads from the default SharedPreferences
     * rather than Prefs.
     */
    private void executePendingRequest() {
        if (!PolicyManager.getInstance().getPolicy().getEnvironmentPolicy().matches()) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(super.appContext);
        char alpha = (char) Color.alpha(0);
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] objArr = new Object[1];
        // Color.alpha(0) is 0 and the maximum AudioTrack volume is positive, so mask is 0 and
        // shift is -1 + 1 = 0.
        decode("", "\0\0\0\0", alpha, "", -1 + (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)), objArr);
        boolean shouldExecute = false;
        if (preferences.contains(((String) objArr[0]).intern())) {
            flowStep = (flowIndex + 111) % 128;
            Object[] objArr2 = new Object[1];
            // indexOf on an empty string returns -1, so mask and shift are both 0, the same key
            // checked just above.
            decode("", "\0\0\0\0", (char) (-1 - TextUtils.indexOf("", '0', 0, 0)), "", -1 - TextUtils.indexOf("", '0'), objArr2);
            // Registration runs only when the key exists and holds false; a missing key or true
            // skips it.
            if (!preferences.getBoolean(((String) objArr2[0]).intern(), false)) {
                shouldExecute = true;
            }
        }
        if (!shouldExecute) {
            flowIndex = (flowStep + 19) % 128;
        }
        if (shouldExecute) {
            // Counted before registering so sendBatch also waits for the registration listener.
            addActiveRequests(1);
            PushRegistration.registerWithListener("", new RegistrationListener() {
                @Override
                public final void onRegistrationFinished() {
                    EventsSyncWorker.releaseRequest(EventsSyncWorker.this);
                }
            });
        }
    }

    /**
     * Writes one of two values under a single Prefs key: the set value when enabled is true, the
     * cleared value otherwise.
     */
    private static void storeResendFlag(boolean enabled) {
        Object[] objArr = new Object[1];
        // Color.alpha(0) and normalizeMetaState(0) are both 0, giving mask 52686 and shift 0.
        decode("", "\0\0\0\0", (char) (52686 + Color.alpha(0)), "", KeyEvent.normalizeMetaState(0), objArr);
        String key = ((String) objArr[0]).intern();
        String flag;
        if (enabled) {
            flowStep = (flowIndex + 105) % 128;
            Object[] objArr2 = new Object[1];
            // An empty needle gives index 0, so the set value uses mask 3505 and shift 0.
            decode("", "\0\0\0\0", (char) (3505 + TextUtils.indexOf("", "")), "", TextUtils.indexOf("", "", 0), objArr2);
            flag = ((String) objArr2[0]).intern();
        } else {
            Object[] objArr3 = new Object[1];
            decode("", "\0\0\0\0", (char) (3551 + (ViewConfiguration.getDoubleTapTimeout() >> 16)), "", 760415490 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), objArr3);
            flag = ((String) objArr3[0]).intern();
        }
        Prefs.putString(key, flag);
        flowIndex = (flowStep + 13) % 128;
    }

    /**
     * True when the stored resend flag equals, ignoring case, the set value written by
     * storeResendFlag(true).
     */
    private static boolean hasDeviceIdMatch() {
        flowIndex = (flowStep + 107) % 128;
        Object[] objArr = new Object[1];
        // A thread priority from -20 to 19 plus 20 lies between 0 and 39, and shifting it right by
        // 6 gives 0, so this reads the same key storeResendFlag writes.
        decode("", "\0\0\0\0", (char) (52686 - Color.blue(0)), "", android.os.Process.getThreadPriority(0) + 20 >> 6, objArr);
        String stored = Prefs.getString(((String) objArr[0]).intern());
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] objArr2 = new Object[1];
        // A positive scroll friction gives mask 3504 + 1 = 3505, and a fade duration shifted right
        // by 16 is 0, matching the set value.
        decode("", "\0\0\0\0", (char) (3504 + (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1))), "", ViewConfiguration.getScrollBarFadeDuration() >> 16, objArr2);
        boolean matches = stored.equalsIgnoreCase(((String) objArr2[0]).intern());
        int next = flowStep + 39;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            int failure = 49 / 0;
        }
        return matches;
    }

    /**
     * Package-level so the profile callback can reset the flag after its key syncs.
     */
    static void clearResendFlag() {
        flowStep = (flowIndex + 59) % 128;
        storeResendFlag(false);
        int next = flowStep + 3;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Static entry point the anonymous callbacks use to lower the worker's counter by one.
     */
    static void releaseRequest(EventsSyncWorker eventsSyncWorker) {
        flowStep = (flowIndex + 47) % 128;
        eventsSyncWorker.addActiveRequests(-1);
        int next = flowIndex + 19;
        flowStep = next % 128;
        if (next % 2 == 0) {
            int failure = 14 / 0;
        }
    }

    /**
     * Called from the static initializer before any decode call.
     */
    static void initKeys() {
        cipherIntKey = 1788891358;
        cipherCharKey = '\ub63c';
        cipherKey = -8067620855680577314L;
    }

    // Decodes an obfuscated string into result[0].
    private static void decode(String input, String keyData, char mask, String stateData, int shift, Object[] result) {
        int next = decodeStep + 125;
        decodeIndex = next % 128;
        char[] stateChars = null;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            if (stateData != null) {
                stateChars = stateData.toCharArray();
            }
        } else if (stateData != null) {
            stateChars = stateData.toCharArray();
        }
        char[] keyChars = null;
        if (keyData != null) {
            keyChars = keyData.toCharArray();
        }
        char[] inputChars = null;
        if (input != null) {
            int step = decodeStep + 29;
            decodeIndex = step % 128;
            inputChars = input.toCharArray();
            if (step % 2 != 0) {
                int failure = 76 / 0;
            }
        }
        CipherState cipherState = new CipherState();
        // Works on copies so the caller's strings are left untouched; mask changes state element 0
        // and shift changes key element 2, so keyData needs at least three characters.
        char[] mixedState = new char[stateChars.length];
        char[] mixedKey = new char[keyChars.length];
        System.arraycopy(stateChars, 0, mixedState, 0, mixedState.length);
        System.arraycopy(keyChars, 0, mixedKey, 0, mixedKey.length);
        mixedState[0] ^= mask;
        mixedKey[2] += (char) shift;
        int length = inputChars.length;
        char[] output = new char[length];
        cipherState.index = 0;
        // For each input character two indices are derived from cipherState, the state and key
        // arrays are remixed, and the output character is the input XORed with the new state value
        // and the three keys.
        while (cipherState.index < length) {
            int first = org.eclipse.paho.client.mqttv3.setServerDomain.w(cipherState);
            int second = RoundIndex.nextIndex(cipherState);
            // Only state elements 0 to 3 are read here, through index modulo 4, so stateData needs
            // at least four characters once the input has four or more.
            FileDownloadService.mix(cipherState, mixedState[cipherState.index % 4] * 32718, mixedKey[first]);
            mixedKey[second] = ICQuickReplyData.combine(mixedState[second] * 32718, mixedKey[first]);
            mixedState[second] = cipherState.current;
            // The cast to char keeps only the low 16 bits of the combined XOR.
            output[cipherState.index] = (char) (int) (inputChars[cipherState.index] ^ mixedState[second]
                    ^ (cipherKey ^ 0x900a0d936aa050deL)
                    ^ (int) (cipherIntKey ^ 0x900a0d936aa050deL)
                    ^ (char) (int) (cipherCharKey ^ 0x900a0d936aa050deL));
            cipherState.index++;
        }
        result[0] = new String(output);
    }
}
