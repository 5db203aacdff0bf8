/*
 * Schedules, runs and cancels a periodic WorkManager job that syncs messages, but only when the
 * app is registered, sync isn't blocked and a message store exists. scheduleSync enqueues a unique
 * 15-minute request that needs a network connection, and cancelSync removes work by tag. Each run
 * calls performSync, which hands a SyncTasks.Task to an executor and blocks on a latch until the
 * task's callback records success or failure in SyncStatusStore. The static syncEnabled flag
 * mirrors the state the superclass reports through onSyncStateChanged. The worker name, tag,
 * unique-work name and log texts are all built at run time by the decode routines from a table, a
 * derived key and an offset.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.codec.support.CharMapper;
import com.codec.support.CodecCursor;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.keystore.SyncStatusStore;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.sync.SyncTasks;
import com.galbevel.connect.core.messaging.ICMessaging;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The two overrides below are the hooks this worker gives its superclass: one keeps syncEnabled
 * current, the other does the actual sync work.
 */
public class MessageSyncWorker extends InterruptibleSyncWorker {

    /**
     * Shared by every instance and read by isMessageSyncEnabled. It changes only through
     * onSyncStateChanged and starts false until a state is reported.
     */
    private static boolean syncEnabled = false;

    /**
     * Decoder state for decode, filled by initDecoder from the static block. decodeFromBytes and
     * decodeFromChars pick which input decode reads.
     */
    private static char[] decodeTable;
    private static int decodeKey;
    private static boolean decodeFromChars;
    private static boolean decodeFromBytes;

    static {
        // Runs once at class load, so the decoder fields are set before the constructor first
        // calls workerName.
        initDecoder();
    }

    public MessageSyncWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        // The name handed to the superclass is decoded afresh for each new worker.
        super(appContext, workerParams, workerName());
    }


    private static String workerName() {
        // The offset is 127 plus the tap timeout shifted right by 16 bits. intern makes equal
        // decoded names share one String instance.
        return decode(127 + (ViewConfiguration.getTapTimeout() >> 16), null, null, "").intern();
    }


    public static boolean isMessageSyncEnabled() {
        return syncEnabled;
    }


    /**
     * Each call rebuilds the request and, through the REPLACE policy, swaps it in for any unique
     * work already enqueued under the same decoded name.
     */
    public static void scheduleSync(@NonNull Context context) {

        Constraints.Builder builder = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // Content-trigger delay limits are set only on API 24 and up. On older releases the
            // constraints carry just the network requirement.
            builder.setTriggerContentMaxDelay(20, TimeUnit.MINUTES);
        }

        Constraints constraints = builder.build();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // 15 minutes is the period, and WorkManager may run each occurrence later when constraints
        // aren't met.
        final PeriodicWorkRequest workRequest =
                new PeriodicWorkRequest.Builder(MessageSyncWorker.class, 15, TimeUnit.MINUTES)
                        .setConstraints(constraints)
                        .addTag(decode(128 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                null, null, "").intern())
                        .build();


        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                decode(127 - TextUtils.indexOf("", ""), null, null, "").intern(),
                ExistingPeriodicWorkPolicy.REPLACE,
                workRequest);
    }


    public static void cancelSync(@NonNull Context context) {

        // Cancels every request that carries the tag decoded here. It stops the job from
        // scheduleSync only if this string equals the tag added there.
        WorkManager.getInstance(context).cancelAllWorkByTag(
                decode(128 + TextUtils.lastIndexOf("", '0'), null, null, "").intern());
    }


    @Override
    protected final void onSyncStateChanged(InterruptibleSyncWorker.SyncState state) {
        // Any state other than STOPPED counts as enabled. A running or paused state therefore
        // leaves isMessageSyncEnabled true.
        syncEnabled = (state != InterruptibleSyncWorker.SyncState.STOPPED);
    }


    @Override
    protected final void performSync() {
        // Each guard must pass for a sync to start. If registration, the block flag or the message
        // store fails, the run ends without touching the latch or SyncStatusStore.
        if (IMIconnect.isRegistered()) {

            if (!SyncStatusStore.isSyncBlocked()) {

                if (ICMessaging.getMessageStore() != null) {

                    try {
                        //We use an equivalent time.sleep but incorporates the ability to interrupt
                        //the thread and break us early
                        final CountDownLatch latch = new CountDownLatch(1);

                        //Run
                        ExecutorService executor = Executors.newFixedThreadPool(5);
                        // The callback below must count the latch down on every path, because
                        // performSync waits on it further down.
                        executor.execute(new SyncTasks.Task(new SyncTasks.Task.Callback() {
                            // Per-callback decoder state, used by decodeText instead of the
                            // worker's static fields.
                            private char[] callbackTable = new char[]{};
                            private int callbackKey = 1985305754;
                            private boolean callbackUsesChars = true;
                            private boolean callbackUsesBytes = true;

                            @Override
                            public final void onComplete(ICException error) {

                                //Callback for all sync tasks received
                                if (error == null) {

                                    // Checking the level first means decodeText runs only when the
                                    // debug line will actually be written.
                                    if (Logger.isLoggable(LogLevel.DEBUG, true)) {
                                        String tag = decodeText(127 - (KeyEvent.getMaxKeyCode() >> 16),
                                                null, null, "").intern();
                                        Logger.log(LogLevel.DEBUG, tag,
                                                decodeText(127 + (android.os.Process.myTid() >> 22),
                                                        null, null, "").intern());
                                    }

                                    //Record the sync as passed, there was no problem
                                    SyncStatusStore.setLastSyncSucceeded(true);

                                    latch.countDown();
                                } else {

                                    //Record the sync as failed
                                    SyncStatusStore.setLastSyncSucceeded(false);

                                    // When debug logging is off, the latch is released here and
                                    // the method returns, so the debug output further on is
                                    // skipped.
                                    if (!Logger.isLoggable(LogLevel.DEBUG, true)) {
                                        latch.countDown();
                                        return;
                                    }

                                    // complexToFraction of zero data and a zero base gives 0.0, so
                                    // the sign test yields 0 and the tag offset is 127.
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    String tag = decodeText(127 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                            null, null, "").intern();
                                    Logger.log(LogLevel.DEBUG, tag,
                                            decodeText(127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                                    null, null, "").intern());

                                    latch.countDown();
                                }
                            }

                            // Same scheme as the worker's decode, with this callback's own table and key
                            private String decodeText(int offset, String chars, int[] codes, String bytes) {
                                try {
                                    // Only the input chosen by the flags is used. The other inputs
                                    // may be null without harm.
                                    byte[] byteData = bytes != null ? bytes.getBytes("") : null;
                                    char[] charData = chars != null ? chars.toCharArray() : null;
                                    CodecCursor cursor = new CodecCursor();
                                    char[] table = callbackTable;
                                    if (table != null) {
                                        // Each table entry is mapped into a fresh array, so
                                        // callbackTable itself is left unchanged by decoding.
                                        char[] mapped = new char[table.length];
                                        for (int i = 0; i < table.length; i++) {
                                            mapped[i] = CharMapper.map(table[i]);
                                        }
                                        table = mapped;
                                    }
                                    int key = ICPreferences.KeyDeriver.derive(callbackKey);
                                    if (callbackUsesBytes) {
                                        cursor.length = byteData.length;
                                        char[] result = new char[cursor.length];
                                        cursor.index = 0;
                                        while (cursor.index < cursor.length) {
                                            // The output reads the input back to front. With
                                            // length 3, result[0] comes from element 2, and the
                                            // last output char comes from element 0.
                                            result[cursor.index] = (char) (table[byteData[cursor.length - 1 - cursor.index]
                                                    + offset] - key);
                                            // The loop ends only if advance moves cursor.index
                                            // toward cursor.length.
                                            CodecCursor.advance(cursor, cursor);
                                        }
                                        return new String(result);
                                    }
                                    if (callbackUsesChars) {
                                        cursor.length = charData.length;
                                        char[] result = new char[cursor.length];
                                        cursor.index = 0;
                                        while (cursor.index < cursor.length) {
                                            result[cursor.index] = (char) (table[charData[cursor.length - 1 - cursor.index]
                                                    - offset] - key);
                                            CodecCursor.advance(cursor, cursor);
                                        }
                                        return new String(result);
                                    }
                                    cursor.length = codes.length;
                                    char[] result = new char[cursor.length];
                                    cursor.index = 0;
                                    while (cursor.index < cursor.length) {
                                        result[cursor.index] = (char) (table[codes[cursor.length - 1 - cursor.index] - offset] - key);
                                        cursor.index++;
                                    }
                                    return new String(result);
                                } catch (Throwable thrown) {
                                    // Rethrows the original Throwable, checked or not, without
                                    // wrapping it.
                                    throw sneakyThrow(thrown);
                                }
                            }
                        }));
                        // shutdown lets the queued task finish but takes no new ones.
                        executor.shutdown();

                        // Blocks the worker thread until onComplete counts down. An interrupt
                        // while waiting ends the wait early with an InterruptedException, which
                        // the catch below handles.
                        latch.await();
                    } catch (Exception e) {
                        // Any exception from the setup or the wait is logged at ERROR only when
                        // that level is enabled. Either way performSync returns normally
                        // afterwards.
                        if (Logger.isLoggable(LogLevel.ERROR, true)) {
                            String tag = decode(127 - TextUtils.indexOf("", "", 0), null, null, "").intern();
                            Logger.logException(LogLevel.ERROR, tag,
                                    decode(127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                            null, null, "").intern(), e);
                        }
                    }
                }
            }
        }
    }


    /**
     * Package-private so it can be called again, but each call sets the same fixed values.
     */
    static void initDecoder() {
        decodeKey = 1985306002;
        decodeFromChars = true;
        decodeTable = new char[]{};
        decodeFromBytes = true;
    }


    // Rebuilds a string by reading the input backwards and looking each value up in the mapped table
    private static String decode(int offset, String chars, int[] codes, String bytes) {
        try {
            byte[] byteData = bytes != null ? bytes.getBytes("") : null;
            char[] charData = chars != null ? chars.toCharArray() : null;
            CodecCursor cursor = new CodecCursor();
            // The shared decodeTable is copied through CharMapper.map rather than changed in
            // place, so repeated calls see the same source table.
            char[] table = decodeTable;
            if (table != null) {
                char[] mapped = new char[table.length];
                for (int i = 0; i < table.length; i++) {
                    mapped[i] = CharMapper.map(table[i]);
                }
                table = mapped;
            }
            // The derived key is subtracted from every looked-up table char before the result is
            // cast back to char.
            int key = ICPreferences.KeyDeriver.derive(decodeKey);
            if (decodeFromBytes) {
                cursor.length = byteData.length;
                char[] result = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    // Byte values are signed, so the index is the byte plus the offset, counted
                    // from the end of the input.
                    result[cursor.index] = (char) (table[byteData[cursor.length - 1 - cursor.index] + offset] - key);
                    CodecCursor.advance(cursor, cursor);
                }
                return new String(result);
            }
            if (decodeFromChars) {
                cursor.length = charData.length;
                char[] result = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    // The char path and the int-code path subtract the offset from the input
                    // value, where the byte path adds it.
                    result[cursor.index] = (char) (table[charData[cursor.length - 1 - cursor.index] - offset] - key);
                    CodecCursor.advance(cursor, cursor);
                }
                return new String(result);
            }
            cursor.length = codes.length;
            char[] result = new char[cursor.length];
            cursor.index = 0;
            while (cursor.index < cursor.length) {
                result[cursor.index] = (char) (table[codes[cursor.length - 1 - cursor.index] - offset] - key);
                cursor.index++;
            }
            return new String(result);
        } catch (Throwable thrown) {
            // The throw keyword satisfies the compiler, while sneakyThrow itself raises the
            // exception, so decode never returns normally from this catch.
            throw sneakyThrow(thrown);
        }
    }


    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the generic T is unchecked and erased, so any Throwable passes through
        // unchanged. The declared RuntimeException return type is never actually produced.
        throw (T) thrown;
    }

}
