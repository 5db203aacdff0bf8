/*
 * Runs periodic message sync as a WorkManager job. schedule enqueues a unique periodic request
 * with a connected-network constraint, and cancelAll cancels work by the same decoded tag. When
 * WorkManager runs the worker, doSyncWork checks registration, suspension and the message store.
 * It then runs a MessageSyncTask on an executor and blocks on a latch until the task's callback
 * records whether the sync succeeded. decodeName and decodeString build strings from the decodeKey
 * table, which the static initializer sets through initKeys.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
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

import com.codec.text.FlaggedCharDecoder;
import com.codec.text.PlainCharDecoder;
import com.codec.runtime.DecoderState;
import com.decoder.state.IndexHolder;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.common.IntMixer;
import com.galbevel.connect.core.internal.util.SdkSettings;
import com.galbevel.connect.core.internal.util.SdkState;
import com.galbevel.connect.core.internal.logging.HelperLogger;
import com.galbevel.connect.core.internal.h.HelperKey;
import com.galbevel.connect.core.internal.messaging.codec.ByteDecoder;
import com.galbevel.connect.core.internal.messaging.sync.MessageSyncTask;
import com.galbevel.connect.core.internal.messaging.sync.SyncTask;
import com.galbevel.connect.core.internal.policy.cipher.KeyCharDecoder;
import com.galbevel.connect.core.messaging.ICMessaging;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The worker's unique-work name and its tag both come from decodeName, so schedule and cancelAll
 * address the same work.
 */
public class MessageSyncWorker extends InterruptibleSyncWorker
{
    /**
     * Static, so it is shared by every instance: onSyncState writes it and isInterrupted reads it,
     * and it reflects the last state reported to any instance.
     */
    private static boolean interrupted = false;

    /**
     * Constructor
     *
     * @param appContext the application context
     * @param workerParams the worker parameters. see {@link WorkerParameters}
     */
    public MessageSyncWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams)
    {
        // decodeName reads decodeKey, which the static initializer sets when the class loads,
        // before any constructor runs.
        super(appContext, workerParams, decodeName());
    }

    /**
     * @return is sync task is interrupted or not
     */
    public static boolean isInterrupted()
    {
        // False until onSyncState is first called; afterwards true whenever the last reported
        // state was anything other than RUNNING.
        return interrupted;
    }

    /**
     * Schedule message syncer to run periodically
     *
     * @param context the application context
     */
    public static void schedule(@NonNull Context context)
    {
        // Requiring a connected network makes WorkManager hold runs while the device is offline.
        Constraints.Builder builder = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED);
        // setTriggerContentMaxDelay exists only from API 24 (N), hence the version check; older
        // devices get the constraint without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            builder.setTriggerContentMaxDelay(20, TimeUnit.MINUTES);
        }

        Constraints constraints = builder.build();
        // Fifteen minutes is the shortest period WorkManager accepts for periodic work.
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(MessageSyncWorker.class, 15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .addTag(decodeName())
                .build();

        // REPLACE cancels any existing work under the same unique name before enqueueing this
        // request, so repeated calls keep one job instead of stacking copies.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(decodeName(),
                ExistingPeriodicWorkPolicy.REPLACE, workRequest);
    }

    /**
     * Cancel all operations running.
     *
     * @param context the application context
     */
    public static void cancelAll(@NonNull Context context)
    {
        // Cancels by tag rather than by unique name; schedule sets both to decodeName, so this
        // reaches the work it enqueued.
        WorkManager.getInstance(context).cancelAllWorkByTag(decodeName());
    }

    @Override
    protected final void onSyncState(State state)
    {
        // Any state other than RUNNING marks the sync as interrupted.
        interrupted = state != InterruptibleSyncWorker.State.RUNNING;
    }

    @Override
    protected final void doSyncWork()
    {
        // Each of these three checks ends the run early without touching the last-sync-successful
        // setting.
        if (!IMIconnect.isRegistered())
        {
            return;
        }
        if (SdkState.isSuspended())
        {
            return;
        }

        if (ICMessaging.getMessageStore() == null)
        {
            return;
        }

        try
        {
            // The latch lets this worker thread wait for the asynchronous callback, and every path
            // that returns normally from onSyncComplete counts it down once.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            ExecutorService executor = Executors.newFixedThreadPool(5);
            // The task is handed to the executor; the shutdown after it lets the queued task
            // finish but accepts no new ones.
            executor.execute(new MessageSyncTask(new MessageSyncTask.SyncCallback()
            {
                @Override
                public final void onSyncComplete(ICException error)
                {
                    // A non-null error marks the last sync as failed first, so the setting is
                    // written even when logging is off.
                    if (error != null)
                    {
                        SdkSettings.setLastSyncSuccessful(false);
                        // With debug logging disabled, the log strings are never built: the latch
                        // is released and the callback returns.
                        if (!(HelperLogger.isEnabled(HelperKey.DEBUG, true)))
                        {
                            countDownLatch.countDown();
                            return;
                        }
                        HelperKey level = HelperKey.DEBUG;
                        Object[] tagOut = new Object[1];
                        // The arguments are computed from platform calls and constants, and
                        // decodeChunk writes the resulting tag into tagOut[0].
                        decodeChunk((short) (1 - TextUtils.lastIndexOf("", '0')), 118934935 + Color.blue(0),
                                -81 + TextUtils.indexOf("", "", 0),
                                (byte) (-37 + (android.os.Process.myTid() >> 22)),
                                -338072353 + (ViewConfiguration.getLongPressTimeout() >> 16), tagOut);
                        // intern returns the pooled copy of the decoded string.
                        String tag = ((String) tagOut[0]).intern();
                        Object[] messageOut = new Object[1];
                        decodeChunk((short) (-32 + (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                                118934935 + TextUtils.getCapsMode("", 0, 0),
                                -81 + View.MeasureSpec.makeMeasureSpec(0, 0), (byte) (37 + Color.alpha(0)),
                                -338072336 - TextUtils.getOffsetBefore("", 0), messageOut);
                        HelperLogger.log(level, tag, ((String) messageOut[0]).intern());
                        countDownLatch.countDown();
                        return;
                    }
                    // Success sets the flag to true on both branches, whether or not debug logging
                    // is enabled.
                    if (!(HelperLogger.isEnabled(HelperKey.DEBUG, true)))
                    {
                        SdkSettings.setLastSyncSuccessful(true);
                        countDownLatch.countDown();
                        return;
                    }
                    HelperKey level = HelperKey.DEBUG;
                    // The success path builds its tag and message the same way as the error path,
                    // computing some arguments into locals first.
                    short shift = (short) (2 + TextUtils.indexOf("", "", 0, 0));
                    int seed = 118934935 + TextUtils.getCapsMode("", 0, 0);
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    Object[] tagOut = new Object[1];
                    decodeChunk(shift, seed,
                            -81 + (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                            (byte) (-37 + View.resolveSize(0, 0)),
                            -338072353 - KeyEvent.normalizeMetaState(0), tagOut);
                    String tag = ((String) tagOut[0]).intern();
                    float length = PointF.length(0.0F, 0.0F);
                    Object[] messageOut = new Object[1];
                    decodeChunk((short) (-23 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                            118934935 + View.MeasureSpec.getMode(0),
                            -81 - View.getDefaultSize(0, 0),
                            (byte) (-31 + (byte) KeyEvent.getModifierMetaStateMask()),
                            -338072288 - (KeyEvent.getMaxKeyCode() >> 16), messageOut);
                    HelperLogger.log(level, tag, ((String) messageOut[0]).intern());
                    // The setting is written before countDown, so once await returns the worker
                    // thread sees the updated value.
                    SdkSettings.setLastSyncSuccessful(true);
                    countDownLatch.countDown();
                }

                // Decodes an obfuscated text chunk from the key tables into out[0]
                private static void decodeChunk(short shift, int seed, int lengthKey, byte mask, int offset, Object[] out) {
                    // IntMixer.mix of lengthKey and keyB gives the character count. A result of -1
                    // instead reads the count from keyBytes or keyShorts, and fromTable then moves
                    // the start index up by one.
                    int charCount;
                    int fromTable;
                    DecoderState state = new DecoderState();
                    StringBuilder builder = new StringBuilder();
                    charCount = IntMixer.mix(lengthKey, keyB);
                    if (charCount == -1) {
                        fromTable = 1;
                    } else
                        {
                        fromTable = 0;
                    }
                    if (fromTable != 0) {
                        // The decoded copy only decides, by being non-null, which branch runs
                        // below; the count itself is read from the raw keyBytes.
                        byte[] table = keyBytes;
                        if (table != null) {
                            int tableLength = table.length;
                            byte[] decoded = new byte[tableLength];
                            for (int index = 0; index < tableLength; index++) {
                                decoded[index] = ByteDecoder.decode(table[index]);
                            }
                            table = decoded;
                        }
                        if (table != null) {
                            // Both branches read an entry at a mixed or shifted offset, XOR it
                            // with the long constant, add keyB XORed with the same constant, and
                            // narrow the sum to byte or short.
                            charCount = (byte) ((byte) (int) (keyBytes[IntMixer.mix(offset, keyA)] ^ 0x4725f261d7a59018L)
                                    + (int) (keyB ^ 0x4725f261d7a59018L));
                        } else {
                            charCount = (short) ((short) (int) (keyShorts[offset + (int) (keyA ^ 0x4725f261d7a59018L)] ^ 0x4725f261d7a59018L)
                                    + (int) (keyB ^ 0x4725f261d7a59018L));
                        }
                    }
                    // A count of zero or less leaves builder empty, so out[0] receives an empty
                    // string.
                    if (charCount > 0) {
                        // Characters are read backwards from startIndex, which is derived from
                        // offset, the count and keyA; state.index is decremented after each read.
                        int startIndex = ((offset + charCount) + (-2)) + (int) (keyA ^ 0x4725f261d7a59018L);
                        state.index = startIndex + fromTable;
                        ((StringBuilder) SyncTask.initState(state, seed, keyC, builder)).append(state.current);
                        state.previous = state.current;
                        byte[] table = keyBytes;
                        if (table != null) {
                            byte[] unmasked = new byte[table.length];
                            for (int index = 0; index < table.length; index++) {
                                unmasked[index] = (byte) (int) (table[index] ^ 0x4725f261d7a59018L);
                            }
                            table = unmasked;
                        }
                        int useBytes;
                        if (table != null) {
                            useBytes = 1;
                        } else {
                            useBytes = 0;
                        }
                        // Count starts at 1 because one character was appended above, and each
                        // pass adds one more until charCount is reached.
                        state.count = 1;
                        while (state.count < charCount)
                        {
                            if (useBytes != 0) {
                                byte value = (byte) (int) (keyBytes[state.index--] ^ 0x4725f261d7a59018L);
                                // Each character is the previous one plus the shifted value XORed
                                // with mask. For example, previous 'A' (65), value 3, shift 2 and
                                // mask 0 give 65 + 5 = 70, which is 'F'.
                                state.current = (char) (state.previous + ((byte) (value + shift) ^ mask));
                            } else {
                                short value = (short) (int) (keyShorts[state.index--] ^ 0x4725f261d7a59018L);
                                state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
                            }
                            builder.append(state.current);
                            state.previous = state.current;
                            state.count++;
                        }
                    }
                    out[0] = builder.toString();
                }
            }));
            executor.shutdown();

            // Blocks with no timeout until the callback counts down.
            countDownLatch.await();
        }
        catch (Exception e)
        {
            if (HelperLogger.isEnabled(HelperKey.ERROR, true))
            {
                // Any exception from submitting the task or waiting on the latch ends here and is
                // only logged, with the worker's name as the tag, so doSyncWork still returns
                // normally.
                String tag = decodeName();
                Object[] messageOut = new Object[1];
                decodeString("", true, new int[]{}, messageOut);
                HelperLogger.log(HelperKey.ERROR, tag, ((String) messageOut[0]).intern(), e);
            }
        }
    }

    static void initKeys() {
        decodeKey = new char[]{};
    }

    // Decodes a string from the shared key table: params holds offset, length, subtracted amount and rotation
    private static void decodeString(String data, boolean reverse, int[] params, Object[] out) {
        try {
            byte[] flags = null;
            // When data is non-null, its bytes act as per-character flags: a 1 selects
            // FlaggedCharDecoder, and any other value selects PlainCharDecoder.
            if (data != null) {
                flags = data.getBytes("");
            }
            IndexHolder value = new IndexHolder();
            int offset = params[0];
            int length = params[1];
            int intruduceProb = params[2];
            int precisionConst = params[3];
            // Each call builds a decoded copy of decodeKey and leaves the static array unchanged.
            char[] chars = decodeKey;
            if (chars != null) {
                char[] chars2 = chars;
                int charsLen = chars2.length;
                char[] chars3 = new char[charsLen];
                for (int charsIter = 0; charsIter < charsLen; charsIter++) {
                    chars3[charsIter] = KeyCharDecoder.decode(chars2[charsIter]);
                }
                chars = chars3;
            }
            char[] chars2 = chars;
            char[] chars3 = new char[length];
            // offset plus length must fit inside the key, or arraycopy throws, and the catch below
            // rethrows that exception.
            System.arraycopy(chars2, offset, chars3, 0, length);
            if (null != flags) {
                char[] chars4 = new char[length];
                // Each character is decoded with the previously decoded character as context,
                // starting from the zero char.
                char chars4Ctr = '\0';
                value.index = 0;
                while (value.index < length) {
                    if (flags[value.index] == 1) {
                        chars4[value.index] = FlaggedCharDecoder.decode(chars3[value.index], chars4Ctr);
                    } else {
                        chars4[value.index] = PlainCharDecoder.decode(chars3[value.index], chars4Ctr);
                    }
                    chars4Ctr = chars4[value.index];
                    ICInAppBannerNotificationViewBinder.advance(value, value);
                }
                chars3 = chars4;
            }
            // Rotates left by precisionConst: for length 5 and precisionConst 2, abcde becomes
            // cdeab.
            if (precisionConst > 0) {
                char[] chars4 = new char[length];
                System.arraycopy(chars3, 0, chars4, 0, length);
                System.arraycopy(chars4, 0, chars3, length - precisionConst, precisionConst);
                System.arraycopy(chars4, precisionConst, chars3, 0, length - precisionConst);
            }
            // Reversal runs after the rotation, so the order matters: cdeab becomes baedc.
            if (reverse) {
                char[] chars4 = new char[length];
                value.index = 0;
                while (value.index < length) {
                    chars4[value.index] = chars3[length - value.index - 1];
                    value.index++;
                }
                chars3 = chars4;
            }
            // Each character is lowered by params[2]; for 'd' (100) and 3 the result is 'a' (97).
            if (intruduceProb > 0) {
                value.index = 0;
                while (value.index < length) {
                    chars3[value.index] = (char) (chars3[value.index] - params[2]);
                    value.index++;
                }
            }
            out[0] = new String(chars3);
        } catch (Throwable thrown) {
            // Any failure escapes as the same throwable, checked or not; the throw keyword is
            // there only because sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged and
        // callers need no throws clause.
        throw (T) thrown;
    }

private static char[] decodeKey;
static {
    // Runs once when the class loads, so decodeKey is set before decodeName or decodeString first
    // read it.
    initKeys();
}
/**
 * Recomputed on every call rather than cached; intern makes the repeated results share one String
 * instance.
 */
private static String decodeName() {
    Object[] result = new Object[1];
    decodeString("", false, new int[]{}, result);

    return ((String)result[0]).intern();
}
    /**
     * Constants read by decodeChunk, which uses keyShorts only on branches where the byte table is
     * null.
     */
    private static final int keyA = -1014824135;
    private static final byte[] keyBytes = new byte[]{};
    private static final int keyB = -677015480;
    private static final int keyC = 793551534;
    private static final short[] keyShorts = null;
}
