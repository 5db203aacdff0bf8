/*
 * Schedules and runs one-shot background work that, once the app is registered, schedules the
 * events sync and registers all geofences. schedule enqueues a uniquely named OneTimeWorkRequest
 * that needs a connected network, and it keeps any request already queued under that name. runSync
 * hands the work to the background executor and blocks on a latch until the work finishes. The
 * worker name, tag, unique work name and error log text all come from decode, which runs an
 * unmasked copy of keyTable through a 16-round Feistel network. The shared counters stateA and
 * stateB are stepped along each path.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Build;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.lorrivel.state.FeistelState;
import com.galbevel.connect.core.internal.filemanager.codec.table.KeyTable;
import com.galbevel.connect.core.internal.geofence.GeofenceRegistrar;
import com.galbevel.connect.core.internal.ConnectHelper;
import com.galbevel.connect.core.internal.h.HelperKey;
import com.galbevel.connect.core.internal.runtime.AppExecutors;
import com.galbevel.connect.core.internal.runtime.RegistrationState;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.internal.b.getServerDomain;

public class BootCompleteWorker extends InterruptibleSyncWorker {

    public BootCompleteWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        // myTid() >> 22 is 0 for thread ids below 4194304, so decode is asked for 18 characters of
        // the name given to the base class.
        super(appContext, workerParams, decode(new int[]{}, 18 - (android.os.Process.myTid() >> 22)).intern());
    }

    public static void schedule(@NonNull Context context) {
        if ((2 % 2) != 0) {
        }
        Constraints.Builder constraintBuilder = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED);
        // setTriggerContentMaxDelay needs API 24, so older devices get only the network
        // constraint.
        boolean supportsTriggerContentDelay = Build.VERSION.SDK_INT >= 24;
        if (supportsTriggerContentDelay) {
            int delayStep = stateB + 7;
            stateA = delayStep % 128;
            // This caps the delay allowed for content-URI triggers at 20 minutes. No trigger URIs
            // are added here.
            constraintBuilder.setTriggerContentMaxDelay(20L,
                    TimeUnit.MINUTES);
            // opaque guard: never expected to fire
            if (delayStep % 2 != 0) {
                int trap = 74 / 0;
            }
        }
        OneTimeWorkRequest syncWorkRequest = new OneTimeWorkRequest
                .Builder(BootCompleteWorker.class)
                .setConstraints(constraintBuilder.build())
                .addTag(decode(new int[]{}, -30 + AndroidCharacter.getMirror('0')).intern())
                .build();
        // Color.rgb(0, 0, 0) is -16777216, so 18 characters are taken. With KEEP, a pending or
        // running request under the same name stays, so repeated schedule calls do not stack work.
        WorkManager.getInstance(context)
                .enqueueUniqueWork(decode(new int[]{}, 16777234 + Color.rgb(0, 0, 0)).intern(),
                        ExistingWorkPolicy.KEEP,
                        syncWorkRequest);
        int step = stateB + 23;
        stateA = step % 128;
        // opaque guard: never expected to fire
        if (step % 2 != 0) {
            int trap = 85 / 0;
        }
    }

    @Override
    protected final void onInterrupted(StopReason status) {
        if (!((2 % 2) == 0)) {
        }
        stateA = (stateB + 99) % 128;
        StopReason stopReason = StopReason.DEFAULT;
        int step = stateB + 111;
        stateA = step % 128;
        // opaque guard: never expected to fire
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    @Override
    protected final void runSync() {
        if ((2 % 2) == 0) {
        }
        try {
            // The finally block counts the latch down even if isRegistered or a schedule call
            // throws, so await returns once the task ends either way.
            CountDownLatch latch = new CountDownLatch(1);
            AppExecutors.getInstance()
                    .background()
                    .execute(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                // Work runs only for a registered app; otherwise the task just
                                // releases the latch.
                                if (RegistrationState.isRegistered(workerContext)) {
                                    EventsSyncWorker.schedule();
                                    GeofenceRegistrar.registerAll();
                                }
                            } finally {
                                latch.countDown();
                            }
                        }
                    });

            // This blocks the worker thread until the task is done. An interrupt here goes to the
            // catch below.
            latch.await();
        } catch (Exception ex) {
            // A failure to submit the task or to wait for it is logged with its exception only
            // when the ERROR key is enabled, and runSync then returns without stepping the
            // counters.
            if (ConnectHelper.isEnabled(HelperKey.ERROR, true)) {
                ConnectHelper.logError(
                        HelperKey.ERROR,
                        decode(new int[]{}, 18 - ExpandableListView.getPackedPositionType(0L)).intern(),
                        decode(new int[]{}, 28 + TextUtils.indexOf("", "")).intern(),
                        ex
                );
            }
            return;
        }
        int step = stateB + 29;
        stateA = step % 128;
        // opaque guard: never expected to fire
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * keyTable holds the key words in masked form. decode unmasks copies of it, so the field
     * itself never changes.
     */
    private static int[] keyTable;
    private static int stateA;
    private static int stateB;
    private static int guardToggleA = 0;
    private static int guardToggleB = 1;

    static {
        stateA = 0;
        stateB = 1;
        initTable();
        View.MeasureSpec.getMode(0);
        AudioTrack.getMinVolume();
        // stateB starts at 1, so step is 124 and stateA becomes 124.
        int step = stateB + 123;
        stateA = step % 128;
        // opaque guard: never expected to fire
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * initTable runs from the static initializer, so keyTable is set before the constructor or
     * schedule call decode.
     */
    static void initTable() {
        keyTable = new int[]{};
    }

    /**
     * Decodes an obfuscated string with a 16-round Feistel cipher keyed by the unmasked key table.
     */
    private static String decode(int[] keyIntArray, int toTakeCount) {
        FeistelState decipher = new FeistelState();
        char[] temp = new char[4];
        // The output holds two chars per input int, because each two-int block yields four 16-bit
        // chars.
        char[] temp2 = new char[keyIntArray.length * 2];
        int[] snameInt = keyTable;
        if (snameInt != null) {
            guardToggleB = (guardToggleA + 117) % 128;
            int[] snameInt2 = new int[snameInt.length];
            int i2 = 0;
            while (i2 < snameInt.length) {
                int step = guardToggleA + 41;
                guardToggleB = step % 128;
                if (step % 2 == 0) {
                    snameInt2[i2] = KeyTable.unmask(snameInt[i2]);
                    i2 *= 1;
                } else {
                    snameInt2[i2] = KeyTable.unmask(snameInt[i2]);
                    i2++;
                }
            }
            snameInt = snameInt2;
        }

        // snameInt3 becomes the working subkey array that permuteKeys acts on, filled from the
        // second unmasked copy.
        int[] snameInt3 = new int[snameInt.length];

        int[] snameInt4 = keyTable;
        if (snameInt4 != null) {
            guardToggleA = (guardToggleB + 49) % 128;
            int[] snameInt5 = new int[snameInt4.length];
            int i2 = 0;
            while (i2 < snameInt4.length) {
                int step = guardToggleB + 71;
                guardToggleA = step % 128;
                if (step % 2 != 0) {
                    snameInt5[i2] = KeyTable.unmask(snameInt4[i2]);
                    i2 %= 0;
                } else {
                    snameInt5[i2] = KeyTable.unmask(snameInt4[i2]);
                    i2++;
                }
            }
            snameInt4 = snameInt5;
            guardToggleB = (guardToggleA + 95) % 128;
        }

        // The round keys come from a fresh unmasked copy, so the subkey changes made per block
        // never reach keyTable.
        System.arraycopy(snameInt4, 0, snameInt3, 0, snameInt3.length);

        decipher.index = 0;
        boolean shouldContinue = true;
        while (true) {
            shouldContinue = decipher.index < keyIntArray.length;
            if (!shouldContinue) {
                break;
            }
            // Each pair of ints is split into four 16-bit chars and joined again as two 32-bit
            // halves. For example, 0x00410042 gives chars 0x0041 and 0x0042, and left becomes
            // 0x00410042.
            temp[0] = (char) (keyIntArray[decipher.index] >> 16);
            temp[1] = (char) keyIntArray[decipher.index];
            temp[2] = (char) (keyIntArray[decipher.index + 1] >> 16);
            temp[3] = (char) keyIntArray[decipher.index + 1];
            decipher.left = (temp[0] << 16) + temp[1];
            decipher.right = (temp[2] << 16) + temp[3];
            // permuteKeys runs once before the rounds and again after each block's output, both
            // times on the same shared subkey array.
            FeistelState.permuteKeys(snameInt3);
            int i2 = 0;
            while (true) {
                shouldContinue = i2 < 16;
                if (!shouldContinue) {
                    break;
                }
                // Round i XORs left with subkey i and passes it to roundFunction. h forms the new
                // right from that result and the state, and the old right becomes left.
                decipher.left = decipher.left ^ snameInt3[i2];
                int temp3 = FeistelState.roundFunction(decipher.left);
                int temp4 = getServerDomain.h(decipher, temp3, decipher, decipher);
                decipher.left = decipher.right;
                decipher.right = temp4;
                i2++;
            }
            // After 16 rounds the last swap is undone, and subkeys 16 and 17 are XORed into right
            // and left, so the table needs at least 18 entries.
            int k = decipher.left;
            decipher.left = decipher.right;
            decipher.right = k;
            decipher.right = decipher.right ^ snameInt3[16];
            decipher.left = decipher.left ^ snameInt3[16 + 1];
            int[] snameInt6 = {decipher.left, decipher.right};
            // The unsigned shift >>> keeps sign bits out of the high chars.
            temp[0] = (char) (decipher.left >>> 16);
            temp[1] = (char) decipher.left;
            temp[2] = (char) (decipher.right >>> 16);
            temp[3] = (char) decipher.right;
            FeistelState.permuteKeys(snameInt3);
            // Four chars are written at index * 2. The loop ends once j moves decipher.index to
            // keyIntArray.length.
            temp2[decipher.index * 2] = temp[0];
            temp2[(decipher.index * 2) + 1] = temp[1];
            temp2[(decipher.index * 2) + 2] = temp[2];
            temp2[(decipher.index * 2) + 3] = temp[3];
            getServerDomain.j(decipher, decipher);
        }
        // Only the first toTakeCount chars are returned, so any spare chars from the last block
        // are dropped, and toTakeCount must not exceed temp2.length.
        return new String(temp2, 0, toTakeCount);
    }
}
