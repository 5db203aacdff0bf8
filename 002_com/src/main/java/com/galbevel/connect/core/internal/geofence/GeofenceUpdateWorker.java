/*
 * Keeps geofences current in the background. When WorkManager runs the worker, doSync logs and
 * then calls requestGeofences, which asks RestClient for the geofences and blocks for up to ten
 * seconds on a one-count latch. The REST callback reaches handleResult through deliverResult. On
 * success it starts a SyncTask thread that saves and applies the geofences and then releases the
 * latch; on an error or a failed thread start it logs and releases the latch itself. schedule
 * enqueues one unique network-bound run, cancelWork cancels by tag, and onSyncFinished sets the
 * static ready flag that isReady returns. Tags and log text come from decode, or from decrypt
 * inside SyncTask, and most methods advance shared static counters whose parity picks between
 * branches.
 */
package com.galbevel.connect.core.internal.geofence;

import android.content.Context;
import android.os.Build;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.mixer.core.CharMixer;
import com.lorrivel.core.BlockState;
import com.codec.state.CharCipherState;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.common.KeyIndexer;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.network.rest.ResponseListener;
import com.galbevel.connect.core.internal.network.rest.RestClient;
import com.galbevel.connect.core.internal.network.rest.RestError;
import com.galbevel.connect.core.internal.util.SdkState;
import com.galbevel.connect.core.internal.workers.InterruptibleSyncWorker;
import com.galbevel.connect.core.messaging.ICMediaFileManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.internal.c.getDefaultDeviceId;
import org.eclipse.paho.client.mqttv3.setAllowUnencryptedDatabaseFallback;
import org.json.JSONObject;

/**
 * Background worker that downloads the geofences and applies them.
 */
public class GeofenceUpdateWorker extends InterruptibleSyncWorker
{
    /**
     * Outcome of the last finished sync, written by onSyncFinished and returned by isReady. It
     * stays false from class load until a sync ends without interruption on the branch that sets
     * it true.
     */
    private static boolean ready;

    /**
     * Masked round keys. decode unmasks every entry through ICMediaFileManager.unmask on each call
     * and reads the table's length unconditionally, so the table must be set before the first
     * decode. Entries 0 to 15 serve the rounds and entries 16 and 17 the final XORs, so eighteen
     * entries are needed whenever data holds a block.
     */
    private static int[] keyTable;

    /**
     * Shared step counters. A method adds a constant to one of them, stores the sum modulo 128 in
     * the other, and lets the parity of that sum select a branch. Both are static, so every
     * instance and every thread that runs these methods moves the same pair.
     */
    private static int flowState;
    private static int flowStep;
    /**
     * Second counter pair, driven the same way but only by decode, so cipher steps do not shift
     * the branch choices of the worker methods.
     */
    private static int cipherFlowState = 0;
    private static int cipherFlowStep = 1;

    /**
     * Runs once at class load. It seeds the counters and the key table before any static method
     * can call decode, and it leaves ready false.
     */
    static
    {
        flowState = 0;
        flowStep = 1;
        initKeyTable();
        Color.red(0);
        TextUtils.lastIndexOf("", '0');
        ready = false;
        // With flowStep just set to 1, step is 82 and flowState becomes 82. That value is even, so
        // case 0 is taken and class loading ends normally.
        int step = flowStep + 81;
        flowState = step % 128;
        switch (step % 2 != 0 ? 1 : 0)
        {
            case 0:
                break;
            default:
                try
                {
                    int trap = 35 / 0;
                    break;
                }
                catch (Throwable e)
                {
                    throw e;
                }
        }
    }

    /**
     * Constructor
     * @param context The app context
     * @param parameters The worker parameters
     */
    public GeofenceUpdateWorker(@NonNull Context context, @NonNull WorkerParameters parameters)
    {
        // For any tap timeout below 65536 ms the shift yields 0, so the length is 20. That is the
        // same argument schedule passes to workTag, so the base worker gets the same tag as the
        // scheduled request.
        super(context, parameters, workTag(20 - (ViewConfiguration.getTapTimeout() >> 16)));
    }

    // Decodes the tag handed to the base worker.
    private static String workTag(int length)
    {
        // decode returns its result through a one-slot array. The string is interned, so equal
        // text from repeated calls yields the canonical instance.
        Object[] tag = new Object[1];
        decode(new int[]{}, length, tag);
        return ((String) tag[0]).intern();
    }

    /**
     * Returns the ready flag as read once here; the counter steps around the read only move
     * flowState.
     */
    public static boolean isReady()
    {
        int noop = 2 % 2;
        int step = flowStep + 33;
        flowState = step % 128;
        if (step % 2 != 0) {}
        boolean current = GeofenceUpdateWorker.ready;
        int after = flowStep + 121;
        flowState = after % 128;
        switch (after % 2 != 0 ? 0 : 1)
        {
            case 1:
                return current;
            default:
                try
                {
                    ((Object) null).hashCode();
                    return current;
                }
                catch (Throwable e)
                {
                    throw e;
                }
        }
    }

    /**
     * Enqueues the geofence update once, to run when a network connection is available.
     * @param context The application context
     */
    public static void schedule(@NonNull Context context)
    {
        // The run ends in a REST call, so the work is allowed to start only while a network is
        // connected.
        Constraints.Builder constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED);
        // setTriggerContentMaxDelay exists from API 24, so older devices build the constraints
        // without it. It caps at 20 minutes how long a content-URI trigger may be delayed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            constraints.setTriggerContentMaxDelay(20L, TimeUnit.MINUTES);
        }
        // The same decoded string serves as both the tag and the unique work name, which lets
        // cancelWork find this request by tag.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(GeofenceUpdateWorker.class)
                .setConstraints(constraints.build()).addTag(workTag(20)).build();
        // KEEP leaves any enqueued or running request with this name untouched and drops the new
        // one, so repeated calls still leave a single pending run.
        WorkManager.getInstance(context).enqueueUniqueWork(workTag(20), ExistingWorkPolicy.KEEP, request);
    }

    /**
     * Method that cancels the work for updating the Geofences
     * @param context The application context
     */
    public static void cancelWork(@NonNull Context context)
    {
        // Both branches cancel every request that carries a decoded tag and differ only in the
        // length passed to decode. When MotionEvent.axisFromString("") yields -1, the default
        // branch passes 19 - (-1) = 20, which is schedule's tag length.
        int noop = 2 % 2;
        int step = flowStep + 79;
        flowState = step % 128;
        switch (step % 2 != 0 ? 0 : 1)
        {
            case 0:
            {
                WorkManager instance = WorkManager.getInstance(context);
                Object[] tag;
                decode(new int[]{}, 26 >>> MotionEvent.axisFromString(""), tag = new Object[1]);
                instance.cancelAllWorkByTag(((String) tag[0]).intern());
                break;
            }
            default:
            {
                WorkManager instance = WorkManager.getInstance(context);
                Object[] tag;
                decode(new int[]{}, 19 - MotionEvent.axisFromString(""), tag = new Object[1]);
                instance.cancelAllWorkByTag(((String) tag[0]).intern());
                break;
            }
        }
    }

    /**
     * Maps the status to the ready flag. INTERRUPTED always gives false. Any other status gives
     * true or false by the parity of flowStep + 101: with flowStep at 1 the sum is 102, which is
     * even, so ready becomes true.
     */
    @Override
    public final void onSyncFinished(InterruptibleSyncWorker.SyncStatus status)
    {
        int noop = 2 % 2;
        boolean readyNow;
        switch (status != InterruptibleSyncWorker.SyncStatus.INTERRUPTED ? 71 : 69)
        {
            case 69:
                readyNow = false;
                break;
            default:
            {
                int step = flowStep + 101;
                flowState = step % 128;
                switch (step % 2 != 0 ? 0 : 1)
                {
                    case 0:
                        readyNow = false;
                        break;
                    default:
                        readyNow = true;
                        break;
                }
                break;
            }
        }
        // Overwrites the previous run's value, so a later interrupted run resets the flag to
        // false.
        ready = readyNow;
        int after = flowStep + 23;
        flowState = after % 128;
        if (after % 2 != 0) {}
    }

    /**
     * Entry point of each run. It logs at DEBUG when enabled and then fetches synchronously, so
     * the run lasts until requestGeofences returns, which takes at most about ten seconds of
     * waiting.
     */
    @Override
    public final void doSync()
    {
        int noop = 2 % 2;
        int step = flowState + 55;
        flowStep = step % 128;
        if (step % 2 == 0) {}
        switch (Logger.isLoggable(LogLevel.DEBUG, true) ? 1 : 0)
        {
            case 0:
                break;
            default:
            {
                int inner = flowStep + 15;
                flowState = inner % 128;
                if (inner % 2 != 0) {}
                LogLevel level = LogLevel.DEBUG;
                int[] data = {};
                // complexToFraction of 0 with zero bases is 0, so the sign term is 0 and the tag
                // length is 20.
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Object[] tag;
                decode(data, 20 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), tag = new Object[1]);
                String tagText = ((String) tag[0]).intern();
                Object[] message;
                // If searching the empty string returns -1, the message length is 10 - 1 = 9.
                decode(new int[]{}, 10 + TextUtils.lastIndexOf("", '0', 0), message = new Object[1]);
                Logger.log(level, tagText, ((String) message[0]).intern());
                break;
            }
        }
        requestGeofences();
    }

    /**
     * Forwards the stop to InterruptibleSyncWorker; the branch is chosen by the parity of
     * flowState + 117.
     */
    @Override
    public void onStopped()
    {
        int noop = 2 % 2;
        int step = flowState + 117;
        flowStep = step % 128;
        switch (step % 2 == 0 ? 95 : 64)
        {
            case 95:
                super.onStopped();
                try
                {
                    int trap = 37 / 0;
                    break;
                }
                catch (Throwable e)
                {
                    throw e;
                }
            default:
                super.onStopped();
                break;
        }
        int after = flowStep + 39;
        flowState = after % 128;
        if (after % 2 != 0) {}
    }

    // Fetches the geofences and waits up to ten seconds for the result.
    private void requestGeofences()
    {
        int noop = 2 % 2;
        int step = flowState + 41;
        flowStep = step % 128;
        if (step % 2 == 0) {}
        switch (Logger.isLoggable(LogLevel.DEBUG, true) ? 0 : 1)
        {
            case 0:
            {
                LogLevel level = LogLevel.DEBUG;
                Object[] tag;
                // For a scroll delay below 65536 ms the shift is 0, giving a tag length of 20.
                decode(new int[]{}, 20 + (ViewConfiguration.getScrollDefaultDelay() >> 16), tag = new Object[1]);
                String tagText = ((String) tag[0]).intern();
                int[] data = {};
                // The packed position for child 0 of group 0 has its top bit set and is negative,
                // so the sign term is -1 and the message length is 18 - (-1) = 19.
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                Object[] message;
                decode(data, 18 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), message = new Object[1]);
                Logger.log(level, tagText, ((String) message[0]).intern());
                int filler = 2 % 2;
                break;
            }
            default:
                break;
        }
        // TextUtils.isEmpty treats null and an empty prefix alike. In both cases the run ends
        // without a request and without creating a latch.
        if (TextUtils.isEmpty(SdkState.getUserAgentPrefix()))
        {
            return;
        }
        try
        {
            // A count of one matches the single countDown that each response path ends in. It
            // happens directly on an error or a failed thread start, or in SyncTask.run after the
            // save.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            // The listener forwards either the error or the response, cast to JSONObject, to
            // deliverResult on whichever thread RestClient uses for callbacks.
            RestClient.fetchGeofences(new ResponseListener()
            {
                @Override
                public final void onResponseError(RestError error)
                {
                    GeofenceUpdateWorker.deliverResult(GeofenceUpdateWorker.this, countDownLatch, null, error);
                }

                @Override
                public final void onResponse(Object response)
                {
                    JSONObject geofences = (JSONObject) response;
                    GeofenceUpdateWorker.deliverResult(GeofenceUpdateWorker.this, countDownLatch, geofences, null);
                }
            });
            // The boolean from await is ignored. A ten-second timeout returns the same way as a
            // released latch, and a SyncTask still running at that point may save after the worker
            // has returned.
            countDownLatch.await(10L, TimeUnit.SECONDS);
            return;
        }
        catch (Exception e)
        {
            // Any exception raised here, including an InterruptedException from await, is logged
            // at ERROR when enabled and then swallowed, so doSync returns normally.
            if (Logger.isLoggable(LogLevel.ERROR, true))
            {
                LogLevel level = LogLevel.ERROR;
                Object[] tag;
                decode(new int[]{}, 20 - TextUtils.getTrimmedLength(""), tag = new Object[1]);
                String tagText = ((String) tag[0]).intern();
                Object[] message;
                decode(new int[]{}, 19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), message = new Object[1]);
                Logger.logException(level, tagText, ((String) message[0]).intern(), e);
                int after = flowState + 31;
                flowStep = after % 128;
                if (after % 2 == 0) {}
                int filler = 2 % 2;
            }
            return;
        }
    }

    /**
     * Runs on the REST callback's thread. The first block only logs: the parity of flowState + 3
     * decides whether isLoggable gets true or false as its second argument, and the parity of
     * flowStep + 39 picks which decoded lengths are logged.
     */
    private void handleResult(CountDownLatch countDownLatch, JSONObject geofences, RestError error)
    {
        int noop = 2 % 2;
        int step = flowState + 3;
        flowStep = step % 128;
        checkDebug:
        {
            switch (step % 2 == 0 ? 1 : 0)
            {
                case 0:
                    if (Logger.isLoggable(LogLevel.DEBUG, true))
                    {
                        break;
                    }
                    break checkDebug;
                default:
                    if (Logger.isLoggable(LogLevel.DEBUG, false))
                    {
                        break;
                    }
                    break checkDebug;
            }
            int inner = flowStep + 39;
            flowState = inner % 128;
            if (inner % 2 != 0)
            {
                LogLevel level = LogLevel.DEBUG;
                int[] data = {};
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object[] tag;
                decode(data, 103 % (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1), tag = new Object[1]);
                String tagText = ((String) tag[0]).intern();
                Object[] message;
                // Java masks an int shift distance to five bits, so >>> 38 acts as >>> 6 on the
                // long-press timeout.
                decode(new int[]{}, 77 + (ViewConfiguration.getLongPressTimeout() >>> 38), message = new Object[1]);
                Logger.log(level, tagText, ((String) message[0]).intern());
            } else
            {
                LogLevel level = LogLevel.DEBUG;
                int[] data = {};
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object[] tag;
                // A positive zoom timeout makes the sign term 1, giving a tag length of 20.
                decode(data, 19 + (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1), tag = new Object[1]);
                String tagText = ((String) tag[0]).intern();
                Object[] message;
                decode(new int[]{}, 24 + (ViewConfiguration.getLongPressTimeout() >> 16), message = new Object[1]);
                Logger.log(level, tagText, ((String) message[0]).intern());
            }
            int filler = 2 % 2;
        }
        // A null error counts as success even when geofences is null. SyncTask then skips the save
        // but still releases the latch.
        switch (error != null ? 96 : 82)
        {
            case 82:
                try
                {
                    // The save runs on a fresh thread so the callback thread returns at once. The
                    // latch is released inside SyncTask.run rather than here, so the waiting
                    // worker also waits for the save.
                    new Thread(new SyncTask(countDownLatch, geofences)).start();
                    return;
                }
                catch (Exception e)
                {
                    if (Logger.isLoggable(LogLevel.ERROR, true))
                    {
                        LogLevel level = LogLevel.ERROR;
                        int[] data = {};
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Object[] tag;
                        decode(data, 19 + (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1), tag = new Object[1]);
                        String tagText = ((String) tag[0]).intern();
                        Object[] message;
                        decode(new int[]{}, 28 - (byte) KeyEvent.getModifierMetaStateMask(), message = new Object[1]);
                        Logger.logException(level, tagText, ((String) message[0]).intern(), e);
                    }
                    // If the thread could not start, nothing else would count the latch down, so
                    // it is released here after logging.
                    countDownLatch.countDown();
                    return;
                }
            default:
                // Error path. It logs the error's localized message at ERROR when enabled, under a
                // tag whose length the parity of flowState + 97 selects, and then releases the
                // latch so the worker stops waiting at once instead of after ten seconds.
                switch (Logger.isLoggable(LogLevel.ERROR, true) ? 0 : 1)
                {
                    case 0:
                    {
                        int errorStep = flowState + 97;
                        flowStep = errorStep % 128;
                        if (errorStep % 2 == 0)
                        {
                            LogLevel level = LogLevel.ERROR;
                            Object[] tag;
                            decode(new int[]{}, 22 << (ViewConfiguration.getEdgeSlop() >>> 14), tag = new Object[1]);
                            Logger.log(level, ((String) tag[0]).intern(), error.getLocalizedMessage());
                            break;
                        }
                        LogLevel level = LogLevel.ERROR;
                        Object[] tag;
                        // For an edge slop below 65536 the shift is 0, giving a tag length of 20.
                        decode(new int[]{}, 20 + (ViewConfiguration.getEdgeSlop() >> 16), tag = new Object[1]);
                        Logger.log(level, ((String) tag[0]).intern(), error.getLocalizedMessage());
                        break;
                    }
                    default:
                        break;
                }
                countDownLatch.countDown();
                return;
        }
    }

    /**
     * Static bridge that the anonymous listener calls with the worker it belongs to. It forwards
     * straight to handleResult on the caller's thread, between two counter steps.
     */
    static void deliverResult(GeofenceUpdateWorker worker, CountDownLatch countDownLatch, JSONObject geofences,
            RestError error)
    {
        int noop = 2 % 2;
        int step = flowState + 115;
        flowStep = step % 128;
        if (step % 2 == 0) {}
        worker.handleResult(countDownLatch, geofences, error);
        int after = flowState + 23;
        flowStep = after % 128;
        if (after % 2 == 0) {}
    }

    /**
     * Fills keyTable. It runs from the static initializer and must come before every decode.
     */
    static void initKeyTable()
    {
        keyTable = new int[]{};
    }

    // Decrypts the encoded blocks in data and stores the first length chars as a String in out[0].
    private static void decode(int[] data, int length, Object[] out)
    {
        // Each pair of ints in data is one 64-bit block. A block is split into two 32-bit halves
        // and goes through sixteen rounds with keys 0 to 15, then a final half swap and XORs with
        // keys 16 and 17. The four resulting chars are written into chars starting at index*2.
        Object[] result = out;
        int noop = 2 % 2;
        int[] input = data;
        int textLength = length;
        BlockState state = new BlockState();
        char[] block = new char[4];
        char[] chars = new char[input.length * 2];
        int[] maskedKeys = keyTable;
        // This first unmasked copy is used only for its length, which sizes keys.
        if (maskedKeys != null)
        {
            int[] source = maskedKeys;
            int count = source.length;
            int[] unmasked = new int[count];
            for (int k = 0; k < count; k++)
            {
                unmasked[k] = ICMediaFileManager.unmask(source[k]);
            }
            maskedKeys = unmasked;
        }
        // keys is a private copy of the unmasked table, so swapKeys can reorder it during this
        // call without changing keyTable for later calls.
        int[] keys = new int[maskedKeys.length];
        int[] tableCopy = keyTable;
        switch (tableCopy != null ? 89 : 1)
        {
            case 89:
            {
                int step = cipherFlowState + 49;
                cipherFlowStep = step % 128;
                int[] source;
                int count;
                int[] unmasked;
                int k;
                switch (step % 2 == 0 ? 1 : 0)
                {
                    case 0:
                        source = tableCopy;
                        count = source.length;
                        unmasked = new int[count];
                        k = 0;
                        break;
                    default:
                        source = tableCopy;
                        count = source.length;
                        unmasked = new int[count];
                        k = 0;
                        break;
                }
                for (; k < count; k++)
                {
                    unmasked[k] = ICMediaFileManager.unmask(source[k]);
                }
                tableCopy = unmasked;
                break;
            }
            default:
                break;
        }
        // keys.length equals the table length, so the whole unmasked table is copied.
        System.arraycopy(tableCopy, 0, keys, 0, keys.length);
        state.index = 0;
        int step = cipherFlowState + 87;
        cipherFlowStep = step % 128;
        if (step % 2 == 0)
        {
            int filler = 4 % 5;
        } else
        {
            int filler = 2 % 2;
        }
        while (true)
        {
            // The loop ends once state.index reaches data.length, and the result String then takes
            // the first length chars of the buffer.
            switch (state.index < input.length ? 0 : 1)
            {
                case 1:
                    result[0] = new String(chars, 0, textLength);
                    return;
                default:
                {
                    int blockStep = cipherFlowState + 51;
                    cipherFlowStep = blockStep % 128;
                    if (blockStep % 2 == 0) {}
                    // Each int carries two chars, high 16 bits first and then low 16 bits, so a
                    // block of two ints yields four chars.
                    block[0] = (char) (input[state.index] >> 16);
                    block[1] = (char) input[state.index];
                    block[2] = (char) (input[state.index + 1] >> 16);
                    block[3] = (char) input[state.index + 1];
                    state.left = (block[0] << 16) + block[1];
                    state.right = (block[2] << 16) + block[3];
                    // swapKeys brackets every block: it is applied once before the sixteen rounds
                    // and once after them.
                    BlockState.swapKeys(keys);
                    int filler = 2 % 2;
                    for (int roundIndex = 0; roundIndex < 16; roundIndex++)
                    {
                        int roundStep = cipherFlowState + 25;
                        cipherFlowStep = roundStep % 128;
                        if (roundStep % 2 == 0) {}
                        // One round XORs the left half with the round key, feeds it through
                        // BlockState.round and the helper, and then moves the old right half to
                        // the left and the mixed value to the right.
                        state.left ^= keys[roundIndex];
                        int mixed = getDefaultDeviceId.x(state, BlockState.round(state.left), state, state);
                        state.left = state.right;
                        state.right = mixed;
                    }
                    // Swapping back undoes the exchange made by the last round before the two
                    // final key XORs.
                    int swap = state.left;
                    state.left = state.right;
                    state.right = swap;
                    state.right ^= keys[16];
                    state.left ^= keys[17];
                    int[] output = {state.left, state.right};
                    block[0] = (char) (state.left >>> 16);
                    block[1] = (char) state.left;
                    block[2] = (char) (state.right >>> 16);
                    block[3] = (char) state.right;
                    BlockState.swapKeys(keys);
                    // chars holds two slots per input int, so the block starting at int index
                    // fills slots index*2 through index*2+3.
                    chars[state.index * 2] = block[0];
                    chars[state.index * 2 + 1] = block[1];
                    chars[state.index * 2 + 2] = block[2];
                    chars[state.index * 2 + 3] = block[3];
                    // Moves state.index on to the next block; the loop relies on this to reach
                    // data.length.
                    ICPreferences.BlockCursor.advance(state, state);
                    continue;
                }
            }
        }
    }

    /**
     * Runs on its own thread for one successful response: it saves and applies the geofences and
     * then releases the worker's latch.
     */
    final class SyncTask implements Runnable
    {
        /**
         * Latch shared with requestGeofences; run counts it down exactly once.
         */
        private final CountDownLatch latch;

        /**
         * Parsed response. It is null when the callback delivered no object, and then nothing is
         * saved.
         */
        private final JSONObject geofences;

        private GeofenceUpdateWorker worker;

        /**
         * Key constants set in the static block; decrypt combines each of them with the same fixed
         * mask.
         */
        private static long keyA;

        private static int keyB;

        private static char keyC;

        private static int taskFlowState;

        private static int taskFlowStep;

        private static int taskCipherState = 0;

        private static int taskCipherStep = 1;

        static
        {
            taskFlowState = 0;
            taskFlowStep = 1;
            keyB = -302336447;
            keyC = '\ue612';
            keyA = -4626641772197648878L;
        }

        public SyncTask(CountDownLatch countDownLatch, JSONObject json)
        {
            this.worker = GeofenceUpdateWorker.this;
            this.latch = countDownLatch;
            this.geofences = json;
        }

        /**
         * Calls reportAndNotify and only then counts down, so the latch is released after the save
         * and apply have returned.
         */
        @Override
        public final void run()
        {
            int noop = 2 % 2;
            int step = taskFlowState + 119;
            taskFlowStep = step % 128;
            switch (step % 2 == 0 ? 1 : 0)
            {
                case 0:
                {
                    reportAndNotify();
                    latch.countDown();
                    break;
                }
                default:
                {
                    reportAndNotify();
                    latch.countDown();
                    try
                    {
                        int length = ((Object[]) null).length;
                        break;
                    }
                    catch (Throwable e)
                    {
                        throw e;
                    }
                }
            }
        }

        /**
         * Logs at DEBUG when enabled, then saves non-null geofences through GeofenceManager using
         * the context from ContextHolder. applyGeofences runs only when saveGeofences returns
         * true, so nothing is applied after a failed save.
         */
        private void reportAndNotify()
        {
            int noop = 2 % 2;
            switch (Logger.isLoggable(LogLevel.DEBUG, true) ? 69 : 55)
            {
                case 69:
                {
                    LogLevel level = LogLevel.DEBUG;
                    Object[] tag;
                    decrypt(ViewConfiguration.getJumpTapTimeout() >> 16, "", "\0\0\0\0", "",
                            (char) ExpandableListView.getPackedPositionGroup(0L), tag = new Object[1]);
                    String tagText = ((String) tag[0]).intern();
                    Object[] message;
                    decrypt(-1807642202 - (ViewConfiguration.getFadingEdgeLength() >> 16), "", "\0\0\0\0", "",
                            (char) (38565 + TextUtils.lastIndexOf("", '0', 0, 0)), message = new Object[1]);
                    Logger.log(level, tagText, ((String) message[0]).intern());
                    break;
                }
                default:
                    break;
            }
            if (geofences != null)
            {
                int step = taskFlowState + 93;
                taskFlowStep = step % 128;
                if (step % 2 == 0) {}
                if (GeofenceManager.saveGeofences(ContextHolder.getContext(), geofences, true))
                {
                    int inner = taskFlowStep + 107;
                    taskFlowState = inner % 128;
                    if (inner % 2 != 0) {}
                    GeofenceManager.applyGeofences();
                }
            }
            int after = taskFlowState + 41;
            taskFlowStep = after % 128;
            switch (after % 2 == 0 ? 0 : 1)
            {
                case 1:
                    return;
                default:
                    try
                    {
                        ((Object) null).hashCode();
                        return;
                    }
                    catch (Throwable e)
                    {
                        throw e;
                    }
            }
        }

        // Decrypts text with the two keys and the seed and stores the result in out[0].
        private static void decrypt(int offset, String text, String mixKey, String seedKey, char seed, Object[] out)
        {
            // Converts the three strings to char arrays and copies both keys into working buffers.
            // It folds seed into the first seed char and offset into the third mix char, then
            // produces exactly one plain char for each cipher char.
            Object seedSource = seedKey;
            Object mixSource = mixKey;
            Object textSource = text;
            Object[] result = out;
            int noop = 2 % 2;
            int step = taskCipherState + 31;
            taskCipherStep = step % 128;
            convertSeed:
            {
                switch (step % 2 == 0 ? 81 : 40)
                {
                    case 40:
                        if (seedSource != null)
                        {
                            break;
                        }
                        break convertSeed;
                    default:
                        try
                        {
                            int length = ((Object[]) null).length;
                            if (seedSource != null)
                            {
                                break;
                            }
                            break convertSeed;
                        }
                        catch (Throwable e)
                        {
                            throw e;
                        }
                }
                seedSource = ((String) seedSource).toCharArray();
            }
            char[] seedChars = (char[]) seedSource;
            if (mixSource != null)
            {
                mixSource = ((String) mixSource).toCharArray();
                int inner = taskCipherStep + 95;
                taskCipherState = inner % 128;
                if (inner % 2 != 0) {}
                int filler = 2 % 2;
            }
            char[] mixChars = (char[]) mixSource;
            if (textSource != null)
            {
                textSource = ((String) textSource).toCharArray();
            }
            char[] textChars = (char[]) textSource;
            int shift = offset;
            char[] cipherText = textChars;
            char[] mixKeyChars = mixChars;
            char[] seedKeyChars = seedChars;
            char seedChar = seed;
            CharCipherState state = new CharCipherState();
            char[] seedBuffer = new char[seedKeyChars.length];
            char[] mixBuffer = new char[mixKeyChars.length];
            System.arraycopy(seedKeyChars, 0, seedBuffer, 0, seedBuffer.length);
            System.arraycopy(mixKeyChars, 0, mixBuffer, 0, mixBuffer.length);
            seedBuffer[0] ^= seedChar;
            mixBuffer[2] += (char) shift;
            int length = cipherText.length;
            char[] plain = new char[length];
            state.position = 0;
            while (true)
            {
                // Stops when position reaches the text length, so the resulting String is always
                // as long as the text.
                switch (state.position < length ? 0 : 1)
                {
                    case 1:
                        result[0] = new String(plain);
                        return;
                    default:
                    {
                        // KeyIndexer.keyIndex and RestError.mixIndex each pick a slot from the
                        // current state. CharMixer.mix then sets state.value from a seed char and
                        // the mix char at keySlot, and both buffers are rewritten at mixSlot.
                        int keySlot = KeyIndexer.keyIndex(state);
                        int mixSlot = RestError.mixIndex(state);
                        CharMixer.mix(state, seedBuffer[state.position % 4] * 32718, mixBuffer[keySlot]);
                        mixBuffer[mixSlot] = setAllowUnencryptedDatabaseFallback.h(seedBuffer[mixSlot] * 32718, mixBuffer[keySlot]);
                        seedBuffer[mixSlot] = state.value;
                        // The plain char is the cipher char XORed with the freshly updated seed
                        // entry and the three masked key constants, so each output char depends on
                        // the buffer changes made by all earlier positions.
                        plain[state.position] = (char) (int) (cipherText[state.position] ^ seedBuffer[mixSlot]
                                ^ (keyA ^ 0xbfcaddd2392ce612L) ^ (int) (keyB ^ 0xbfcaddd2392ce612L)
                                ^ (char) (int) (keyC ^ 0xbfcaddd2392ce612L));
                        state.position++;
                        int filler = 2 % 2;
                        continue;
                    }
                }
            }
        }
    }
}
