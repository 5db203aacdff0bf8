/*
 * Keeps the device's policy in step with the server as a WorkManager job. load enqueues one unique
 * one-time request that needs a network connection, and doSync runs updatePolicy, which requests
 * the device policy's current path and waits up to ten seconds for an answer. The response
 * listener passes the JSON body, or null on error, to applyPolicy, which hands it to PolicyManager
 * only when a chosen integer field reads zero. onSyncFinished records in a static flag whether the
 * run failed, so that needsUpdate can report it. Tags, unique-work names and log text are built at
 * run time by decode from a table and key that the static initializer sets up, so initDecodeTable
 * must run before any call to decode.
 */
package com.galbevel.connect.core.internal.policy;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.lorrivel.support.CharMapper;
import com.cipherpairs.core.PairState;
import com.galbevel.connect.core.internal.filemanager.download.cipher.PairIndex;
import com.galbevel.connect.core.internal.logging.Logging;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.network.request.JsonRequests;
import com.galbevel.connect.core.internal.network.rest.ResponseListener;
import com.galbevel.connect.core.internal.network.rest.RestError;
import com.galbevel.connect.core.internal.server.ServerSettings;
import com.galbevel.connect.core.internal.server.UrlBuilder;
import com.galbevel.connect.core.internal.workers.InterruptibleSyncWorker;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * this worker is responsible for syncing the device with the various policies
 * the core is interested in.
 */
public class PolicyUpdateWorker extends InterruptibleSyncWorker {
    /**
     * Set by onSyncFinished and read by needsUpdate, and shared by every instance because it is
     * static; the initializer sets it to false, so needsUpdate reports false until a run in this
     * process has finished.
     */
    private static boolean updateNeeded;
    /**
     * The table and key read by decode; the static initializer fills them before any constructor
     * or static method can call decode.
     */
    private static char[] cipherTable;
    private static char cipherKey;
    // counters that drive the branch guards of this class
    static int guardCounter;
    static int guardStep;
    // counters that drive the branch guards of the string decoder
    private static int decodeGuardCounter = 0;
    private static int decodeGuardStep = 1;

    static {
        guardCounter = 0;
        guardStep = 1;
        // This must come before anything that calls decode, because decode reads cipherTable and
        // cipherKey.
        initDecodeTable();
        ViewConfiguration.getEdgeSlop();
        SystemClock.elapsedRealtimeNanos();
        View.resolveSize(0, 0);
        SystemClock.currentThreadTimeMillis();
        updateNeeded = false;
        int i = guardStep + 103;
        guardCounter = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public PolicyUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        // The name passed to the superclass comes from decodeString, so it relies on the table
        // that the static initializer set up.
        super(context, workerParams, decodeString((byte) (37 - TextUtils.indexOf("", '0', 0)), "", 18 - Color.green(0)));
    }

    /**
     * @return whether the last sync did not finish successfully.
     */
    public static boolean needsUpdate() {
        int i = guardCounter + 97;
        guardStep = i % 128;
        // Returns whatever the most recent onSyncFinished in this process stored.
        boolean needed = updateNeeded;
        int i2 = guardStep + 79;
        guardCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return needed;
    }

    /**
     * will schedule the work on the given context.
     * @param context the context.
     */
    public static void load(@NonNull Context context) {
        // Work runs only while a network is connected, since updatePolicy sends a request built
        // from the server's base URL.
        Constraints.Builder builder = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED);
        // setTriggerContentMaxDelay is applied only on API 24 and above, where WorkManager
        // supports it, and it caps that delay at twenty minutes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int i = guardCounter + 5;
            guardStep = i % 128;
            builder.setTriggerContentMaxDelay(20L, TimeUnit.MINUTES);
        }
        Constraints constraints = builder.build();
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(PolicyUpdateWorker.class).setConstraints(constraints);
        Object[] objArr = new Object[1];
        decode((byte) (38 + (android.os.Process.myPid() >> 22)), "", 18 + (ViewConfiguration.getTouchSlop() >> 8), objArr);
        // A decoded tag is attached to the request; cancel later removes work by a decoded tag as
        // well.
        OneTimeWorkRequest request = requestBuilder.addTag(((String) objArr[0]).intern()).build();
        WorkManager instance = WorkManager.getInstance(context);
        Object[] obj = new Object[1];
        decode((byte) (38 - (ViewConfiguration.getTouchSlop() >> 8)), "", 17 - ExpandableListView.getPackedPositionChild(0L), obj);
        // With ExistingWorkPolicy.KEEP, calling load again while unique work of this name is
        // pending or running keeps the existing request and drops the new one, so repeated calls
        // do not queue duplicates.
        instance.enqueueUniqueWork(((String) obj[0]).intern(), ExistingWorkPolicy.KEEP, request);
        int i2 = guardStep + 33;
        guardCounter = i2 % 128;
    }

    /**
     * will cancel any work associated with this worker.
     * @param context the context.
     */
    public static void cancel(@NonNull Context context) {
        int i = guardCounter + 53;
        guardStep = i % 128;
        // Both branches get the WorkManager instance and cancel all work under a tag from decode;
        // they differ only in the arguments handed to decode.
        if (i % 2 == 0) {
            WorkManager instance = WorkManager.getInstance(context);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] objArr = new Object[1];
            decode((byte) (73 >>> (globalActionKeyTimeout < 1L ? -1 : globalActionKeyTimeout == 1L ? 0 : 1)), "", 38 * (ViewConfiguration.getScrollBarSize() >> 116), objArr);
            instance.cancelAllWorkByTag(((String) objArr[0]).intern());
        } else {
            WorkManager instance2 = WorkManager.getInstance(context);
            long globalActionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] objArr2 = new Object[1];
            decode((byte) (39 - (globalActionKeyTimeout2 < 0L ? -1 : globalActionKeyTimeout2 == 0L ? 0 : 1)), "", 18 - (ViewConfiguration.getScrollBarSize() >> 8), objArr2);
            instance2.cancelAllWorkByTag(((String) objArr2[0]).intern());
        }
    }

    @Override
    public final void onSyncFinished(InterruptibleSyncWorker.SyncResult syncResult) {
        int i = guardCounter + 47;
        guardStep = i % 128;
        // Any result other than SUCCESS marks an update as needed, so needsUpdate keeps reporting
        // true until a later run finishes with SUCCESS.
        updateNeeded = syncResult != InterruptibleSyncWorker.SyncResult.SUCCESS;
        int i2 = guardStep + 23;
        guardCounter = i2 % 128;
        if (i2 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    @Override
    public final void doSync() {
        int i = guardStep + 103;
        guardCounter = i % 128;
        // updatePolicy blocks until a callback arrives or ten seconds pass, so doSync returns only
        // after that wait.
        updatePolicy();
        int i2 = guardStep + 3;
        guardCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 79 / 0;
        }
    }

    @Override
    public void onStopped() {
        int i = guardCounter + 27;
        guardStep = i % 128;
        if (i % 2 == 0) {
            super.onStopped();
            int i2 = 13 / 0;
        } else {
            super.onStopped();
        }
        int i3 = guardStep + 95;
        guardCounter = i3 % 128;
    }

    private void updatePolicy() {
        // The log tag and message are both decoded at run time, and only when DEBUG logging is
        // enabled.
        if (Logging.isLoggable(LogLevel.DEBUG, true)) {
            LogLevel level = LogLevel.DEBUG;
            Object[] objArr = new Object[1];
            decode((byte) (37 - ExpandableListView.getPackedPositionChild(0L)), "", 18 - (ViewConfiguration.getWindowTouchSlop() >> 8), objArr);
            String tag = ((String) objArr[0]).intern();
            Object[] objArr2 = new Object[1];
            decode((byte) (87 + View.resolveSize(0, 0)), "", 15 + TextUtils.indexOf("", ""), objArr2);
            Logging.log(level, tag, ((String) objArr2[0]).intern());
            int i = guardCounter + 5;
            guardStep = i % 128;
        }
        try {
            // The fetch is skipped when no base URL is set or PolicyManager has no instance; the
            // method then returns without calling applyPolicy, so the stored policy stays as it
            // is.
            if (!TextUtils.isEmpty(ServerSettings.getBaseUrl())) {
                int i2 = guardStep + 31;
                guardCounter = i2 % 128;
                if (PolicyManager.getInstance() != null) {
                    // A latch of one lets this worker thread wait for whichever callback fires;
                    // both callbacks count it down after applyPolicy returns, so the wait ends
                    // once the policy has been applied or dropped.
                    final CountDownLatch countDownLatch = new CountDownLatch(1);
                    // The path comes from the device policy that PolicyManager holds right now,
                    // and UrlBuilder turns it into the request URL.
                    JsonRequests.get(UrlBuilder.build(PolicyManager.getInstance()
                            .getPolicy().getDevicePolicy().getCurrentPath()), new ResponseListener() {
                        @Override
                        public final void onResponseError(RestError responseError) {
                            // An error is passed on as null, which applyPolicy treats as having
                            // nothing to apply.
                            applyPolicy(null);
                            countDownLatch.countDown();
                        }

                        @Override
                        public final void onResponse(Object response) {
                            // The response is cast to JSONObject, so this listener expects a body
                            // that is a JSON object.
                            applyPolicy((JSONObject) response);
                            countDownLatch.countDown();
                        }
                    });
                    // await returns false after ten seconds without a callback, and that result is
                    // ignored; a late response can still reach applyPolicy after the worker has
                    // moved on.
                    countDownLatch.await(10L, TimeUnit.SECONDS);
                    return;
                }
            }
            int i3 = guardStep + 15;
            guardCounter = i3 % 128;
        } catch (Exception e) {
            if (Logging.isLoggable(LogLevel.ERROR, true)) {
                LogLevel level = LogLevel.ERROR;
                long uptimeMillis = SystemClock.uptimeMillis();
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Object[] objArr3 = new Object[1];
                decode((byte) (39 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), "", 18 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), objArr3);
                String tag = ((String) objArr3[0]).intern();
                Object[] objArr4 = new Object[1];
                decode((byte) (87 + (ViewConfiguration.getKeyRepeatTimeout() >> 16)), "", 16 + (byte) KeyEvent.getModifierMetaStateMask(), objArr4);
                Logging.logException(level, tag, ((String) objArr4[0]).intern(), e);
            }
        }
    }

    /**
     * Static, and called from the response listener with the parsed body, or with null when the
     * request failed.
     */
    private static void applyPolicy(JSONObject policy) {
        try {
            if (Logging.isLoggable(LogLevel.DEBUG, true)) {
                int i = guardStep + 49;
                guardCounter = i % 128;
                LogLevel level = LogLevel.DEBUG;
                Object[] objArr = new Object[1];
                decode((byte) (37 - (byte) KeyEvent.getModifierMetaStateMask()), "", 19 + TextUtils.indexOf("", '0', 0, 0), objArr);
                String tag = ((String) objArr[0]).intern();
                Object[] objArr2 = new Object[1];
                decode((byte) (74 - KeyEvent.normalizeMetaState(0)), "", 22 + (ViewConfiguration.getKeyRepeatDelay() >> 16), objArr2);
                Logging.log(level, tag, ((String) objArr2[0]).intern());
            }
            PolicyManager manager = PolicyManager.getInstance();
            // With no PolicyManager instance the policy has nowhere to go and is discarded, even
            // if the body is valid.
            if (manager == null) {
                return;
            }
            int i2 = guardStep + 37;
            guardCounter = i2 % 128;
            if (i2 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            // A null policy comes from onResponseError; nothing is applied, and the current policy
            // stays.
            if (policy == null) {
                return;
            }
            Object[] objArr5 = new Object[1];
            decode((byte) (65 + Color.alpha(0)), "", 4 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), objArr5);
            // optInt returns 0 both when the decoded key holds 0 and when it is missing or not
            // numeric, so a body without that field is still applied, and any other value skips
            // the update.
            if (policy.optInt(((String) objArr5[0]).intern()) == 0) {
                manager.updatePolicy(policy);
            }
        } catch (Exception e) {
            if (Logging.isLoggable(LogLevel.ERROR, true)) {
                LogLevel level = LogLevel.ERROR;
                Object[] objArr6 = new Object[1];
                decode((byte) (38 - (ViewConfiguration.getFadingEdgeLength() >> 16)), "", 18 - View.getDefaultSize(0, 0), objArr6);
                String tag = ((String) objArr6[0]).intern();
                Object[] objArr7 = new Object[1];
                decode((byte) (74 - Color.alpha(0)), "", 21 - TextUtils.indexOf("", '0'), objArr7);
                Logging.logException(level, tag, ((String) objArr7[0]).intern(), e);
            }
        }
    }

    /**
     * Sets the key and the table read by decode; decode maps the table through CharMapper on every
     * call, so the values here shape every decoded string.
     */
    static void initDecodeTable() {
        cipherKey = '\ud1f9';
        cipherTable = new char[]{};
    }

    /**
     * A wrapper for callers that need a String directly, such as the superclass constructor
     * argument; interning makes equal decoded strings share one instance.
     */
    private static String decodeString(byte b, String str, int i) {
        Object[] objArr = new Object[1];
        decode(b, str, i, objArr);
        return ((String) objArr[0]).intern();
    }

    // Decodes an obfuscated string of the given length into objArr[0].
    private static void decode(byte b, String str, int i, Object[] objArr) {
        char[] input = null;
        if (str != null) {
            input = str.toCharArray();
        }
        // One PairState holds the current index, the two chars of the pair and the row and column
        // fields that the helper calls fill in.
        PairState pairState = new PairState();
        char[] table = cipherTable;
        if (table != null) {
            // Each call remaps the table char by char into a fresh array, so the static field
            // itself is left unchanged.
            int tableLength = table.length;
            char[] mapped = new char[tableLength];
            for (int j = 0; j < tableLength; j++) {
                mapped[j] = CharMapper.map(table[j]);
            }
            table = mapped;
        }
        int length = i;
        // The mapped key serves as the row width of the table, and a row and column become the
        // index row * key + column; with a width of 5, row 2 and column 3 give index 13.
        char key = CharMapper.map(cipherKey);
        char[] output = new char[length];
        // With an odd length the last char is handled alone, reduced by b, and length drops by one
        // so the pair loop sees an even count; for i = 5, output[4] is set here and the loop
        // covers indices 0 to 3.
        if (length % 2 != 0) {
            int i2 = decodeGuardStep + 57;
            decodeGuardCounter = i2 % 128;
            length--;
            output[length] = (char) (input[length] - b);
        }
        // Pairs are handled only when at least two chars remain; a length of 1 is fully handled by
        // the odd-length step above.
        if (length > 1) {
            int i3 = decodeGuardCounter + 119;
            decodeGuardStep = i3 % 128;
            pairState.index = 0;
            while (pairState.index < length) {
                int i4 = decodeGuardStep + 73;
                decodeGuardCounter = i4 % 128;
                if (i4 % 2 != 0) {
                    pairState.first = input[pairState.index];
                    pairState.second = input[pairState.index << 1];
                } else {
                    pairState.first = input[pairState.index];
                    pairState.second = input[pairState.index + 1];
                }
                // When both chars of a pair are equal they skip the table and are each reduced by
                // b.
                if (pairState.first == pairState.second) {
                    output[pairState.index] = (char) (pairState.first - b);
                    output[pairState.index + 1] = (char) (pairState.second - b);
                } else if (ICMessageSynchronizer.locatePair(pairState, pairState, key, pairState, pairState, key, pairState,
                        pairState, key, pairState, pairState, key, pairState) == pairState.secondColumn) {
                    // This branch runs when locatePair returns the second column: PairIndex gives
                    // the first index, and the second char's own row and column give the second.
                    int i5 = decodeGuardCounter + 113;
                    decodeGuardStep = i5 % 128;
                    int firstIndex = PairIndex.sameColumnIndex(pairState, pairState, key, key, pairState, pairState, key, key,
                            pairState, key, pairState);
                    int secondIndex = pairState.secondRow * key + pairState.secondColumn;
                    output[pairState.index] = table[firstIndex];
                    output[pairState.index + 1] = table[secondIndex];
                } else if (pairState.firstRow != pairState.secondRow) {
                    // For different rows the columns swap: the first output uses its own row with
                    // the second char's column, and the other way round; for rows 1 and 3, columns
                    // 0 and 4 and a width of 5, the indices are 9 and 15.
                    int firstIndex = pairState.firstRow * key + pairState.secondColumn;
                    int secondIndex = pairState.secondRow * key + pairState.firstColumn;
                    output[pairState.index] = table[firstIndex];
                    output[pairState.index + 1] = table[secondIndex];
                } else {
                    int i6 = decodeGuardStep + 21;
                    decodeGuardCounter = i6 % 128;
                    // For the same row each column moves one place left, wrapping, and adding key
                    // - 1 before the modulo keeps the value non-negative; with a width of 5,
                    // column 0 becomes 4 and column 3 becomes 2.
                    pairState.firstColumn = (pairState.firstColumn + key - 1) % key;
                    pairState.secondColumn = (pairState.secondColumn + key - 1) % key;
                    int firstIndex = pairState.firstRow * key + pairState.firstColumn;
                    int secondIndex = pairState.secondRow * key + pairState.secondColumn;
                    output[pairState.index] = table[firstIndex];
                    output[pairState.index + 1] = table[secondIndex];
                    int i7 = decodeGuardStep + 73;
                    decodeGuardCounter = i7 % 128;
                }
                // The index steps by two because each pass writes two output chars.
                pairState.index += 2;
                int i8 = decodeGuardStep + 99;
                decodeGuardCounter = i8 % 128;
            }
        }
        for (int k = 0; k < output.length; k++) {
            int i9 = decodeGuardStep + 69;
            decodeGuardCounter = i9 % 128;
            // Every char, the odd trailing one included, is XORed with a fixed mask as the last
            // step, after the pair pass.
            output[k] ^= 0x359a;
        }
        // The result is returned through objArr[0], and callers cast it to String and intern it.
        objArr[0] = new String(output);
    }
}
