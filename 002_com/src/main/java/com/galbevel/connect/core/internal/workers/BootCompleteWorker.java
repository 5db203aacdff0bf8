/*
 * Runs a background step that, when SyncConditions allows it for the worker's current syncState,
 * schedules EventsSyncWorker and runs GeofenceSync.sync. scheduleWork enqueues one unique request
 * that waits for a connected network, and the KEEP policy leaves any queued copy in place.
 * performSync posts the step to the KeystoreProvider executor and blocks on a latch until it ends,
 * logging caught exceptions under SYNC_FAILED. The worker name, tag, unique-work name and log
 * texts are all built at runtime by decode from key strings, a seed char and an offset.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View.MeasureSpec;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.mixing.core.CipherMixer;
import com.scrambler.core.CipherState;
import com.galbevel.connect.core.internal.crypto.keys.CipherSlot;
import com.galbevel.connect.core.internal.geofence.GeofenceSync;
import com.galbevel.connect.core.internal.logging.LogHelper;
import com.galbevel.connect.core.internal.j.ErrorCodes;
import com.galbevel.connect.core.internal.util.CipherPosition;
import com.galbevel.connect.core.internal.util.KeystoreProvider;
import com.galbevel.connect.core.internal.util.SyncConditions;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.setAllowUnencryptedDatabaseFallback;

public class BootCompleteWorker extends InterruptibleSyncWorker {
    /**
     * These four counters are only rewritten as another counter plus a constant, modulo 128, so
     * each stays in 0..127; only their parity picks a branch.
     */
    private static int counterA = 0;
    private static int counterB = 1;
    private static int stateA = 0;
    private static int stateB = 1;
    public BootCompleteWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params, workerName());
    }

    /**
     * The seed is 52076 plus the sign (-1, 0 or 1) of the time since boot.
     */
    private static String workerName() {
        int offset = -1 - TextUtils.lastIndexOf("", '0', 0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] objArr = new Object[1];
        // decode writes its result into the one-element array, and intern returns the pooled
        // instance of that string.
        decode(offset, "", "", "", (char) (52076 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)), objArr);
        return ((String) objArr[0]).intern();
    }

    // Enqueues this worker once, to run when a network connection is available.
    public static void scheduleWork(@NonNull Context context) {
        int i = 2 % 2;
        Constraints.Builder requiredNetworkType = new Constraints
                .Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED);
        // setTriggerContentMaxDelay exists on Constraints.Builder only from API 24, so older
        // devices get the network constraint alone.
        if (Build.VERSION.SDK_INT >= 24) {
            int i2 = stateB + 25;
            stateA = i2 % 128;
            requiredNetworkType
                    .setTriggerContentMaxDelay(20L, TimeUnit.MINUTES);
            if (i2 % 2 != 0) {
                ((Object) null).hashCode();
            }
            int i3 = stateA + 13;
            stateB = i3 % 128;
            int i4 = i3 % 2 == 0 ? 2 - 2 : 2 % 2;
        }
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest
                .Builder(BootCompleteWorker.class)
                .setConstraints(requiredNetworkType.build());
        // The converted zero is 0.0, whose sign is 0, and makeMeasureSpec(0, 0) is 0, so this call
        // passes offset 0 and seed 52077.
        double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] objArr = new Object[1];
        decode(quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1, "", "", "", (char) (52077 + MeasureSpec.makeMeasureSpec(0, 0)), objArr);
        // The tag lets WorkManager look up or cancel this request by tag.
        OneTimeWorkRequest request = builder
                .addTag(((String) objArr[0]).intern())
                .build();
        WorkManager instance = WorkManager.getInstance(context);
        int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] objArr2 = new Object[1];
        decode(packedPositionGroup, "", "", "", (char) (52076 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)), objArr2);
        // With KEEP, a call made while work of this name is still pending or running drops the new
        // request, so repeated scheduling never stacks runs.
        instance.enqueueUniqueWork(((String) objArr2[0]).intern(), ExistingWorkPolicy.KEEP, request);
    }

    @Override
    protected final void onStateChanged(InterruptibleSyncWorker.SyncState syncState) {
        int i = 2 % 2;
        int i1 = stateA + 11;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {}
        InterruptibleSyncWorker.SyncState idle = InterruptibleSyncWorker.SyncState.IDLE;
        int i4 = stateA + 101;
        stateB = i4 % 128;
        if (i4 % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    @Override
    protected final void performSync() {
        int i = 2 % 2;
        try {
            final CountDownLatch latch = new CountDownLatch(1);
            KeystoreProvider.getInstance().executor().execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        if (SyncConditions.canSync(BootCompleteWorker.this.syncState)) {
                            EventsSyncWorker.schedule();
                            GeofenceSync.sync();
                        }
                    } finally {
                        // Counting down in finally releases await even when canSync or a sync call
                        // throws; without it the worker thread would wait forever.
                        latch.countDown();
                    }
                }
            });
            // An interrupt during await lands in the catch below. An exception thrown inside the
            // task stays on the executor thread and is not caught here.
            latch.await();
        } catch (Exception e) {
            if (LogHelper.isLoggable(ErrorCodes.SYNC_FAILED, true)) {
                ErrorCodes errorCodes = ErrorCodes.SYNC_FAILED;
                int offset = ViewConfiguration.getPressedStateDuration() >> 16;
                float length = PointF.length(0.0F, 0.0F);
                Object[] objArr = new Object[1];
                // PointF.length(0, 0) is 0, so the seed is 52077.
                decode(offset, "", "", "", (char) (52077 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)), objArr);
                String intern = ((String) objArr[0]).intern();
                Object[] objArr2 = new Object[1];
                // Color.argb(0, 0, 0, 0) is 0, and the packed position 0 has the group type 0, so
                // this call uses offset 0 and seed 40157.
                decode(Color.argb(0, 0, 0, 0), "", "", "", (char) (40157 + ExpandableListView.getPackedPositionType(0L)), objArr2);
                LogHelper.log(errorCodes, intern, ((String) objArr2[0]).intern(), e);
                int i4 = stateA + 73;
                stateB = i4 % 128;
                int i5 = i4 % 2 == 0 ? 4 % 2 : 2 % 2;
            }
            // The method returns here whether or not the error was logged.
            return;
        }
        int i2 = stateB + 89;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {}
    }

    static {
        stateA = 0;
        stateB = 1;
        // The constants must be set before any decode call, and class initialization runs this
        // before the first constructor or scheduleWork call.
        initCipherConstants();
        ExpandableListView.getPackedPositionForGroup(0);
        TextUtils.indexOf("", '0');
        MeasureSpec.makeMeasureSpec(0, 0);
        MeasureSpec.getMode(0);
        int i = stateB + 79;
        stateA = i % 128;
        if (i % 2 != 0) {}
    }

    /**
     * decode XORs each of these with the same 64-bit mask before using it.
     */
    private static long cipherKey;
    private static int cipherSeedA;
    private static char cipherSeedB;

    static void initCipherConstants() {
        cipherSeedA = 959243794;
        cipherSeedB = 58898;
        cipherKey = 1708539316497759746L;
    }

    // Decodes an obfuscated string and stores the result in outData[0].
    private static void decode(int offset, String cipherText, String key2Text, String key1Text, char seed, Object[] outData) {
        int i = 2 % 2;
        char[] key1 = null;
        if (key1Text != null) {
            int i2 = counterA + 101;
            counterB = i2 % 128;
            if (i2 % 2 == 0) {}
            key1 = key1Text.toCharArray();
        }
        char[] key2 = null;
        if (key2Text != null) {
            key2 = key2Text.toCharArray();
            int i3 = 2 % 2;
        }
        char[] cipherData = null;
        if (cipherText != null) {
            cipherData = cipherText.toCharArray();
            int i4 = counterB + 105;
            counterA = i4 % 128;
            int i5 = i4 % 2 != 0 ? 5 / 3 : 2 % 2;
        }
        CipherState state = new CipherState();
        char[] charKey1 = new char[key1.length];
        char[] charKey2 = new char[key2.length];
        System.arraycopy(key1, 0, charKey1, 0, charKey1.length);
        System.arraycopy(key2, 0, charKey2, 0, charKey2.length);
        // The seed alters only the first key1 char and the offset only the third key2 char, so the
        // same texts can decode differently per call.
        charKey1[0] ^= seed;
        charKey2[2] += (char) offset;
        int length = cipherData.length;
        char[] cipherChars = new char[length];
        state.index = 0;
        while (state.index < length) {
            int i12 = counterA + 107;
            counterB = i12 % 128;
            if (i12 % 2 == 0) {}
            // Position and slot come from the shared CipherState; mix then leaves a value in
            // state.output, which replaces charKey1[slot] and keys the next steps.
            int position = CipherPosition.position(state);
            int slot = CipherSlot.slot(state);
            CipherMixer.mix(state, charKey1[state.index % 4] * 32718, charKey2[position]);
            charKey2[slot] = setAllowUnencryptedDatabaseFallback.h(charKey1[slot] * 32718, charKey2[position]);
            charKey1[slot] = state.output;
            // Each output char is the input char XOR the updated key char XOR the three masked
            // constants; the char cast keeps only the low 16 bits, so only those bits of the
            // constants matter.
            cipherChars[state.index] = (char) (int) (cipherData[state.index] ^ charKey1[slot] ^ (cipherKey ^ 0xbfcaddd2392ce612L)
                    ^ (int) (cipherSeedA ^ 0xbfcaddd2392ce612L)
                    ^ (char) (int) (cipherSeedB ^ 0xbfcaddd2392ce612L));
            state.index++;
        }
        // The decoded chars become the result in outData[0], the only value decode returns.
        outData[0] = new String(cipherChars);
    }
}
