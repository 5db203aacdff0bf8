/*
 * Runs geofence transition handling as a background WorkManager job. schedule stores a transition
 * type and an array of geofence ids in a one-time request that needs a connected network, then
 * enqueues it as unique work; cancel removes work by tag. performWork reads the two inputs back
 * and hands them to processTransitions. For one specific decoded id paired with one decoded type,
 * processTransitions asks GeofenceManager to re-register; for every other id it collects that id's
 * transitions and sends them through ProfileValues.sendMap. A two-count latch lets performWork
 * wait for both parts, and every key, tag and name string comes from decodeString at runtime.
 */
package com.galbevel.connect.core.internal.geofence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.lorrivel.support.CharMapper;
import com.decoder.runtime.DecoderState;
import com.galbevel.connect.core.internal.keystore.StringUtils;
import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.keystore.EmptyChecks;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.monitoring.ProfileValues;
import com.galbevel.connect.core.internal.workers.InterruptibleSyncWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class GeofenceTransitionsWorker extends InterruptibleSyncWorker {
    /**
     * Shared by all instances because it is static; written only by onStatusChanged and read
     * through isActive, so callers can check state without holding a worker.
     */
    private static boolean active;
    /**
     * Lookup table, seed and input-mode flags are all set in initCipher and read only by
     * decodeString.
     */
    private static char[] cipherTable;
    private static int cipherSeed;
    private static boolean useCharInput;
    private static boolean useByteInput;
    // Counters that only drive the control-flow branches.
    private static int flowCounter;
    private static int flowCursor;
    /**
     * Updated inside decodeString's loops; the values only pick between branches that store the
     * same result.
     */
    private static int decodeCounter = 0;
    private static int decodeCursor = 1;

    static {
        flowCounter = 0;
        flowCursor = 1;
        // Must run before any decodeString call, including the one the constructor makes through
        // decryptName; placing it in the static initializer ensures the cipher fields are set
        // before any constructor or static method runs.
        initCipher();
        Color.red(0);
        KeyEvent.normalizeMetaState(0);
        android.os.Process.getGidForName("");
        SystemClock.elapsedRealtime();
        active = false;
        int i = flowCounter + 85;
        flowCursor = i % 128;
        if (i % 2 == 0) {
            int i1 = 19 / 0;
        }
    }

    public GeofenceTransitionsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        // TextUtils.indexOf on an empty sequence finds nothing and returns -1, so the selector is
        // 126 - (-1) = 127, the same base value most other decodeString calls use.
        super(context, workerParams, decryptName(126 - TextUtils.indexOf((CharSequence) "", '0', 0)));
    }

    @Override
    public final void onStatusChanged(InterruptibleSyncWorker.SyncStatus status) {
        int i = 2 % 2;
        boolean activeNow;
        if (status != InterruptibleSyncWorker.SyncStatus.INACTIVE) {
            int i1 = flowCounter + 105;
            flowCursor = i1 % 128;
            activeNow = true;
            int i2 = flowCounter + 49;
            flowCursor = i2 % 128;
            int i3 = 2 % 2;
        } else {
            activeNow = false;
        }
        active = activeNow;
    }

    /**
     * Returns whatever onStatusChanged last stored, or false if it has never been called in this
     * process.
     */
    public static boolean isActive() {
        boolean activeNow;
        int i = 2 % 2;
        int i2 = flowCursor + 49;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            activeNow = active;
            int length = ((Object[]) null).length;
        } else {
            activeNow = active;
        }
        return activeNow;
    }

    @SuppressLint({"RestrictedApi"})
    public static void schedule(@NonNull Context context, String transitionType, String[] geofenceIds) {
        int i = 2 % 2;
        Constraints.Builder constraintsBuilder = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED);
        // setTriggerContentMaxDelay is only available from API 24 (N), so older devices get just
        // the network constraint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int i2 = flowCursor + 107;
            flowCounter = i2 % 128;
            if (i2 % 2 != 0) {
                constraintsBuilder.setTriggerContentMaxDelay(20, TimeUnit.MINUTES);
                int i3 = 85 / 0;
            } else {
                constraintsBuilder.setTriggerContentMaxDelay(20, TimeUnit.MINUTES);
            }
            int i4 = 2 % 2;
        }
        Data.Builder builder = new Data.Builder();
        String[] strArr2 = new String[1];
        decodeString(127 - TextUtils.indexOf((CharSequence) "", "", 0), null, null, "", strArr2);
        // The keys used here must decode to the same strings performWork uses when reading the
        // inputs, or the worker will find no data and do nothing.
        builder.put(strArr2[0].intern(), transitionType);
        String[] strArr3 = new String[1];
        decodeString(127 - Gravity.getAbsoluteGravity(0, 0), null, null, "", strArr3);
        builder.put(strArr3[0].intern(), geofenceIds);
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(GeofenceTransitionsWorker.class)
                .setConstraints(constraintsBuilder.build()).setInputData(builder.build());
        String[] strArr4 = new String[1];
        decodeString(127 + TextUtils.getOffsetAfter("", 0), null, null, "", strArr4);
        // The tag added here is what cancel matches with cancelAllWorkByTag.
        OneTimeWorkRequest request = requestBuilder.addTag(strArr4[0].intern()).build();
        WorkManager workManager = WorkManager.getInstance(context);
        String[] strArr5 = new String[1];
        decodeString(127 - Gravity.getAbsoluteGravity(0, 0), null, null, "", strArr5);
        // With KEEP, a request made while unique work of the same name is still pending or running
        // is dropped, so that call's transitions are never processed.
        workManager.enqueueUniqueWork(strArr5[0].intern(), ExistingWorkPolicy.KEEP, request);
        int i5 = flowCursor + 117;
        flowCounter = i5 % 128;
        if (i5 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Cancels all work carrying the decoded tag, whether queued or running; a running job is then
     * stopped through onStopped.
     */
    public static void cancel(@NonNull Context context) {
        int i = 2 % 2;
        int i2 = flowCursor + 11;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            WorkManager workManager = WorkManager.getInstance(context);
            String[] strArr = new String[1];
            decodeString(59 >> Color.argb(1, 0, 1, 0), null, null, "", strArr);
            workManager.cancelAllWorkByTag(strArr[0].intern());
        } else {
            WorkManager workManager = WorkManager.getInstance(context);
            String[] strArr2 = new String[1];
            decodeString(127 + Color.argb(0, 0, 0, 0), null, null, "", strArr2);
            workManager.cancelAllWorkByTag(strArr2[0].intern());
        }
    }

    @Override
    public final void performWork() {
        int i = 2 % 2;
        int i2 = flowCursor + 73;
        flowCounter = i2 % 128;
        Data inputData = getInputData();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        String[] strArr = new String[1];
        decodeString(127 - (packedPositionForGroup < 0L ? -1 : (packedPositionForGroup == 0L ? 0 : 1)), null, null, "", strArr);
        String transitionType = inputData.getString(strArr[0].intern());
        String[] strArr2 = new String[1];
        decodeString(127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), null, null, "", strArr2);
        String[] geofenceIds = getInputData().getStringArray(strArr2[0].intern());
        if (StringUtils.hasText(transitionType) && !EmptyChecks.isEmpty(geofenceIds)) {
            try {
                CountDownLatch countDownLatch = new CountDownLatch(2);
                processTransitions(ContextHolder.getContext(), countDownLatch, transitionType, geofenceIds);
                // The boolean result of await is ignored, so a timeout looks the same as
                // completion and the method simply returns.
                countDownLatch.await(30, TimeUnit.SECONDS);
            } catch (Exception e) {
                // Any exception from processTransitions or from an interrupted wait is logged at
                // ERROR level when that level is enabled, and the job then ends.
                if (Logger.isEnabled(LogLevel.ERROR, true)) {
                    LogLevel level = LogLevel.ERROR;
                    String[] strArr3 = new String[1];
                    decodeString(127 + Color.alpha(0), null, null, "", strArr3);
                    String tag = strArr3[0].intern();
                    String[] strArr4 = new String[1];
                    decodeString(127 + (ViewConfiguration.getEdgeSlop() >> 16), null, null, "", strArr4);
                    Logger.log(level, tag, strArr4[0].intern(), e);
                }
                return;
            }
            int i3 = flowCursor + 103;
            flowCounter = i3 % 128;
        }
    }

    @Override
    public void onStopped() {
        int i = 2 % 2;
        int i2 = flowCursor + 59;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            super.onStopped();
            Object obj = null;
            obj.hashCode();
        } else {
            super.onStopped();
        }
    }

    /**
     * Each of its two phases counts the latch down exactly once: either from a callback or right
     * away when that phase has nothing to do. The latch therefore reaches zero only after both the
     * re-register callback and the profile-update callback have fired, or have been skipped.
     */
    private void processTransitions(final Context context, final CountDownLatch countDownLatch, String transitionType, String[] geofenceIds) {
        int i = 2 % 2;
        int refresh = 0;
        List transitions = new ArrayList();
        int i1 = flowCounter + 73;
        flowCursor = i1 % 128;
        for (String geofenceId : geofenceIds) {
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            String[] strArr2 = new String[1];
            decodeString(127 - (convertQuartSecToDecDegrees > 0.0d ? 1 : (convertQuartSecToDecDegrees == 0.0d ? 0 : -1)), null, null, "", strArr2);
            // The special id never adds transitions; it only sets refresh when the transition type
            // also matches. With any other type it is ignored.
            if (geofenceId.equals(strArr2[0].intern())) {
                String[] strArr3 = new String[1];
                decodeString(127 - (ViewConfiguration.getEdgeSlop() >> 16), null, null, "", strArr3);
                if (transitionType.equals(strArr3[0].intern())) {
                    int i2 = flowCursor + 69;
                    flowCounter = i2 % 128;
                    if (i2 % 2 != 0) {
                        refresh = 1;
                    } else {
                        refresh = 1;
                    }
                }
            } else {
                // Ids are not de-duplicated, so an id listed twice adds its transitions twice.
                transitions.addAll(GeofenceManager.getInstance(context).getTransitions(geofenceId));
            }
        }
        if (refresh != 0) {
            // This count is released only when GeofenceManager reports back, whether or not the
            // result succeeded.
            GeofenceManager.reregister(new GeofenceManager.ResultCallback() {
                @Override
                public final void onResult(boolean success) {
                    countDownLatch.countDown();
                }
            });
        } else {
            countDownLatch.countDown();
        }
        if (transitions.size() > 0) {
            HashMap attributes = new HashMap();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            String[] strArr4 = new String[1];
            decodeString(128 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)), null, null, "", strArr4);
            // All collected transitions go under a single decoded key as one JSONArray.
            attributes.put(strArr4[0].intern(), new JSONArray(transitions));
            // The transition type is passed with the map, and the latch is counted down even when
            // the callback reports an exception.
            ProfileValues.sendMap(context, attributes, transitionType, new ICUpdateProfileDataCallback() {
                @Override
                public final void onUpdateComplete(Bundle bundle, ICException exception) {
                    countDownLatch.countDown();
                }
            });
            int i4 = flowCursor + 51;
            flowCounter = i4 % 128;
            return;
        }
        // With no transitions there is nothing to send, so the second count is released at once.
        countDownLatch.countDown();
        int i5 = flowCounter + 99;
        flowCursor = i5 % 128;
        if (i5 % 2 == 0) {
            Object obj2 = null;
            obj2.hashCode();
        }
    }

    /**
     * Helper for callers that need the decoded string as a return value instead of through an out
     * array.
     */
    private static String decryptName(int i) {
        String[] strArr = new String[1];
        decodeString(i, null, null, "", strArr);
        return strArr[0].intern();
    }

    /**
     * Because useByteInput is set to true, decodeString always takes its byte-input path while
     * these values are in place.
     */
    static void initCipher() {
        cipherSeed = 1985305780;
        useCharInput = true;
        cipherTable = new char[]{};
        useByteInput = true;
    }

    // Decodes an obfuscated string into out[0].
    private static void decodeString(int i, String str, int[] iArr, String str2, Object[] out) {
        // First each table entry is passed through CharMapper into a copy, and an offset is
        // derived from the seed. Then the output is filled in reverse: position k is taken from
        // input element length-1-k, used as an index into the table together with selector i, and
        // then reduced by the offset.
        try {
            int i3 = 2 % 2;
            byte[] bArr = str2 != null ? str2.getBytes("") : null;
            char[] charArray = str != null ? str.toCharArray() : null;
            DecoderState state = new DecoderState();
            char[] cArr = cipherTable;
            if (cArr != null) {
                int length = cArr.length;
                char[] cArr3 = new char[length];
                int i5 = 0;
                while (i5 < length) {
                    int i6 = decodeCounter + 69;
                    decodeCursor = i6 % 128;
                    if (i6 % 2 == 0) {
                        cArr3[i5] = CharMapper.map(cArr[i5]);
                        i5 -= 0;
                    } else {
                        cArr3[i5] = CharMapper.map(cArr[i5]);
                        i5++;
                    }
                }
                cArr = cArr3;
            }
            char[] cArr4 = cArr;
            int offset = ICPreferences.KeyMath.offset(cipherSeed);
            // The input source is chosen in a fixed order: the byte array if useByteInput is set,
            // otherwise the char array if useCharInput is set, otherwise the int array.
            if (useByteInput) {
                int i7 = decodeCounter + 23;
                decodeCursor = i7 % 128;
                state.length = bArr.length;
                char[] cArr5 = new char[state.length];
                state.index = 0;
                int i8 = decodeCounter + 87;
                decodeCursor = i8 % 128;
                int i9 = 2 % 2;
                while (state.index < state.length) {
                    int i10 = decodeCursor + 23;
                    decodeCounter = i10 % 128;
                    // In the byte path the selector is added to each input value before the table
                    // lookup; the char and int paths subtract it.
                    cArr5[state.index] = (char) (cArr4[bArr[(state.length - 1) - state.index] + i] - offset);
                    // The loop ends only once advance has moved state.index up to state.length.
                    DecoderState.advance(state, state);
                }
                out[0] = new String(cArr5);
                return;
            }
            if (useCharInput) {
                state.length = charArray.length;
                char[] cArr6 = new char[state.length];
                state.index = 0;
                int i11 = decodeCounter + 19;
                decodeCursor = i11 % 128;
                int i12 = 2 % 2;
                while (state.index < state.length) {
                    cArr6[state.index] = (char) (cArr4[charArray[(state.length - 1) - state.index] - i] - offset);
                    DecoderState.advance(state, state);
                    int i13 = 2 % 2;
                }
                out[0] = new String(cArr6);
                return;
            }
            state.length = iArr.length;
            char[] cArr7 = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                cArr7[state.index] = (char) (cArr4[iArr[(state.length - 1) - state.index] - i] - offset);
                state.index++;
            }
            out[0] = new String(cArr7);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception be thrown without a throws clause at the
     * call site. The RuntimeException return type exists only so that callers can write throw; the
     * method itself never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
