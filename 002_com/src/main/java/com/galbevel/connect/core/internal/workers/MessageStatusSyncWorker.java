/*
 * Sends locally stored message status updates to the server as WorkManager work. doSync loads the
 * pending message ids for the current app user from StatusStore. It then calls sendPending
 * repeatedly; each call sends up to five ids through RestClient and blocks until each of their
 * callbacks has decremented pendingCount under lock. A successful callback removes its id from
 * StatusStore, and a failed one leaves it stored for a later run. scheduleSync enqueues a unique
 * 15-minute periodic request that needs a connected network, and cancelSync cancels work by tag.
 * Log tags and messages, the worker name given to the superclass, and the work tag and name are
 * all built at run time by decode or decodeBlocks.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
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
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.lorrivel.runtime.BlockCipherState;
import com.lorrivel.runtime.CharDecodeState;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.callback.MessageStatusCallback;
import com.galbevel.connect.core.internal.filemanager.bits.BitOps;
import com.galbevel.connect.core.internal.geofence.DecodeSeed;
import com.galbevel.connect.core.internal.k.ICDeviceProfile;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.logging.SdkLog;
import com.galbevel.connect.core.internal.logging.tags.LogCategory;
import com.galbevel.connect.core.internal.network.rest.RestClient;
import com.galbevel.connect.core.internal.util.SdkState;
import com.galbevel.connect.core.internal.messaging.StatusStore;
import com.galbevel.connect.core.messaging.ICMediaFileManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.internal.c.getDefaultDeviceId;
import org.json.JSONObject;

/**
 * <p>
 * The act of Submitting Message status updates can be a time consuming process when a user does not have
 * an active network connection or their network connection is minimal. Because most of these status updates
 * are not a time-critical process, it does not need to happen immediately at the moment they occur. We use this
 * workmanager to schedule a job to work on the sync of read message states between the client device and server.
 * </p>
 * <p>
 * This class also has a provision to allow callers to specify whether the sync process needs to run in "one-shot"
 * mode or in "periodic-sync" mode.
 * </p>
 */
public class MessageStatusSyncWorker extends InterruptibleSyncWorker {

    //region PRIVATE

    private static boolean oneShot;

    /**
     * Number of sends in the current batch whose callbacks have not run yet. It is written and
     * read only while holding lock, so the status callback and the polling in sendPending see the
     * same value.
     */
    private int pendingCount = 0;

    /**
     * Monitor that guards pendingCount across sendPending, hasPending and the status callback.
     */
    private final Object lock = new Object();

    /**
     * Ids loaded by doSync. sendPending takes them from the front, so each pass shrinks the list
     * by one batch.
     */
    private List<String> pendingMessages;

    /**
     * keyOffset, lengthMask, seedMask and keyBytes are set by initDecodeTables. decode combines
     * them with its arguments, through BitOps.mix and XOR with a fixed long, to get string
     * lengths, table positions and the first character.
     */
    private static int keyOffset;
    private static int lengthMask;
    private static int seedMask;
    private static byte[] keyBytes;
    /**
     * decode reads keyShorts only on the paths where keyBytes is null.
     */
    private static short[] keyShorts;
    /**
     * Step counters shared by the static and instance methods. Every update takes a sum modulo
     * 128, so each stays in 0..127.
     */
    private static int flowCounter;
    private static int flowToggle;
    /**
     * Counter pair updated the same way inside decode.
     */
    private static int decodeCounter = 0;
    private static int decodeToggle = 1;
    /**
     * Source words for the subkeys in decodeBlocks. The subkey array there is copied from this
     * array at the same length, and it is empty here.
     */
    private static int[] blockKeyWords = new int[]{};
    private static int blockCounter = 0;
    private static int blockToggle = 1;

    static {
        // The counters are set before initDecodeTables, and the tables are set before any decode
        // call can happen, including the one made while constructing a worker.
        flowCounter = 0;
        flowToggle = 1;
        initDecodeTables();
        // The return values of these platform calls are discarded.
        AudioTrack.getMinVolume();
        KeyEvent.getMaxKeyCode();
        KeyEvent.keyCodeFromString("");
        Color.blue(0);
        View.combineMeasuredStates(0, 0);
        KeyEvent.getMaxKeyCode();
        ViewConfiguration.getTouchSlop();
        TextUtils.indexOf("", '0', 0, 0);
        Color.red(0);
        Color.red(0);
        // One-shot mode stays off until applyRunMode sets it.
        oneShot = false;
        // flowToggle is 1 here, so step is 126 and flowCounter starts at 126 % 128 = 126.
        int step = flowToggle + 125;
        flowCounter = step % 128;
    }

    /**
     * Sends one batch of at most five ids and does not return until every callback of that batch
     * has run. For example, with 12 pending ids, successive calls from doSync send 5, 5 and then
     * 2.
     */
    private void sendPending() {
        // Decide how many to send this iteration (max 5)
        int batchSize = Math.min(pendingMessages.size(), 5);

        // Set pendingCount safely
        synchronized (lock) {
            // The count is set before any request goes out, so a callback that returns quickly
            // decrements a count that already includes its own send.
            pendingCount = batchSize;
        }

        // Send messages
        for (int i = 0; i < batchSize; i++) {
            // Always reading index 0 and then removing it walks the list front to back. The id
            // leaves this list even if the request later fails; the id remains in StatusStore,
            // though, and is reloaded on the next run.
            sendMessage(pendingMessages.get(0)); // always remove from list
            pendingMessages.remove(0);
        }

        // Keep checking until all pending finish callbacks
        while (hasPending()) {
            // Polls every 100 ms. An interrupt is only printed and polling continues, so the wait
            // ends only when pendingCount reaches zero.
            try {
                Thread.sleep(100); // small delay to avoid busy loop
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns one stored id into the JSON payload, logs it if sync logging is on, and sends it
     * asynchronously. The captured messageId is used later to purge the store entry.
     */
    private void sendMessage(final String messageId) {
        int step = flowCounter + 121;
        flowToggle = step % 128;
        JSONObject payload = ICDeviceProfile.parseJson(messageId);
        if (SdkLog.isEnabled(LogCategory.SYNC_WORKER, true)) {
            LogCategory category = LogCategory.SYNC_WORKER;
            // The tag and the message prefix come from decode, using fixed constants offset by
            // platform values. The logged text is the prefix followed by the payload's JSON text.
            byte seed = (byte) (-112 + (ViewConfiguration.getPressedStateDuration() >> 16));
            float minVolume = AudioTrack.getMinVolume();
            int keyIndex = -1576879701 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            int charSeed = -758726886 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            int lengthCode = -41 + Color.alpha(0);
            float maxVolume = AudioTrack.getMaxVolume();
            Object[] tagResult = new Object[1];
            decode(seed, keyIndex, charSeed, lengthCode,
                    (short) (-63 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), tagResult);
            String tag = ((String) tagResult[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] prefixResult = new Object[1];
            decode((byte) (-94 + View.resolveSizeAndState(0, 0, 0)),
                    -1576879602 - Drawable.resolveOpacity(0, 0), -758726848 - Color.argb(0, 0, 0, 0),
                    -38 - TextUtils.indexOf("", '0', 0, 0),
                    (short) (-121 - (ViewConfiguration.getWindowTouchSlop() >> 8)), prefixResult);
            SdkLog.log(category, tag,
                    builder.append(((String) prefixResult[0]).intern()).append(payload).toString());
        }

        // Update message state on the server
        // Purge used messageId on success
        RestClient.setMessageStatus(payload, new MessageStatusCallback() {
            // Runs once for each request sent and settles that request's share of pendingCount.
            @Override
            public final void onSetMessageStatusComplete(final JSONObject message, ICException exception) {
                // Only a success purges the id. On failure it stays in StatusStore, and the next
                // doSync picks it up again.
                if (exception == null) {
                    if (SdkLog.isEnabled(LogCategory.SYNC_WORKER, true)) {
                        LogCategory category = LogCategory.SYNC_WORKER;
                        Object[] tagResult = new Object[1];
                        decodeBlocks(new int[]{}, 25 + TextUtils.indexOf("", '0', 0), tagResult);
                        String tag = ((String) tagResult[0]).intern();
                        Object[] messageResult = new Object[1];
                        decodeBlocks(new int[]{}, 22 - TextUtils.lastIndexOf("", '0', 0, 0), messageResult);
                        SdkLog.log(category, tag, ((String) messageResult[0]).intern());
                    }

                    // Removes by the original messageId captured from sendMessage, not by anything
                    // read from the returned message.
                    StatusStore.getInstance(MessageStatusSyncWorker.this.appContext)
                            .remove(messageId);
                }
                // The decrement runs on success and on failure alike, so a failed request does not
                // keep sendPending waiting.
                synchronized (lock) {
                    pendingCount--;
                }
            }
        });
        int endStep = flowToggle + 45;
        flowCounter = endStep % 128;
        if (endStep % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Reads under the same lock the callback uses, so the polling loop sees each decrement.
     */
    private boolean hasPending() {
        synchronized (lock) {
            return pendingCount > 0;
        }
    }

    /**
     * Fills the fixed key values that decode reads. It is called from the static initializer
     * before any decode call.
     */
    static void initDecodeTables() {
        keyOffset = -1893230595;
        keyBytes = new byte[]{};
        lengthMask = -757411351;
        seedMask = -1863525;
    }

    // Decodes an obfuscated string and stores it in out[0].
    private static void decode(byte seed, int keyIndex, int charSeed, int lengthCode, short shift, Object[] out) {
        // Builds a string one character at a time. Each character after the first is the previous
        // character plus a key-table value, where that value is first offset by shift and then
        // XORed with seed. Table positions are read from a computed start downward.
        CharDecodeState state = new CharDecodeState();
        StringBuilder builder = new StringBuilder();
        // A mixed length of -1 means the real length must be read from the key table instead.
        int count = BitOps.mix(lengthCode, lengthMask);
        boolean countFromKey;
        if (count == -1) {
            int step = decodeToggle + 107;
            decodeCounter = step % 128;
            countFromKey = true;
        } else {
            countFromKey = false;
        }
        // In that case the length is the table entry at the mixed keyIndex, XORed with the fixed
        // long and then offset by the XORed lengthMask. The byte or short cast keeps it in that
        // type's range.
        if (countFromKey) {
            int step = decodeToggle + 15;
            decodeCounter = step % 128;
            byte[] key = keyBytes;
            if (key != null) {
                byte[] mapped = new byte[key.length];
                for (int i = 0; i < key.length; i++) {
                    mapped[i] = MqttService.p(key[i]);
                }
                key = mapped;
            }
            if (key != null) {
                count = (byte) ((byte) (int) (keyBytes[BitOps.mix(keyIndex, keyOffset)] ^ 0xc8d472b8d2dad1a8L)
                        + (int) (lengthMask ^ 0xc8d472b8d2dad1a8L));
            } else {
                count = (short) ((short) (int) (keyShorts[keyIndex
                        + (int) (keyOffset ^ 0xc8d472b8d2dad1a8L)] ^ 0xc8d472b8d2dad1a8L)
                        + (int) (lengthMask ^ 0xc8d472b8d2dad1a8L));
            }
        }
        // A count of zero or less skips the loop, and out[0] then gets an empty string.
        if (count > 0) {
            // Start position in the table: keyIndex plus count minus 2 plus the XORed keyOffset.
            // One more is added when the length itself was taken from the table.
            int position = keyIndex + count - 2 + (int) (keyOffset ^ 0xc8d472b8d2dad1a8L);
            int extra;
            if (countFromKey) {
                extra = 1;
            } else {
                extra = 0;
                int step = decodeCounter + 65;
                decodeToggle = step % 128;
            }
            // DecodeSeed.start fills state.current with the first character from charSeed and
            // seedMask, and that character is appended. Every later character is derived from the
            // one before it.
            state.position = position + extra;
            ((StringBuilder) DecodeSeed.start(state, charSeed, seedMask, builder)).append(state.current);
            state.previous = state.current;
            byte[] key = keyBytes;
            if (key != null) {
                int step = decodeCounter + 111;
                decodeToggle = step % 128;
                byte[] mapped = new byte[key.length];
                for (int i = 0; i < key.length; i++) {
                    mapped[i] = (byte) (int) (key[i] ^ 0xc8d472b8d2dad1a8L);
                }
                key = mapped;
                int nextStep = decodeCounter + 9;
                decodeToggle = nextStep % 128;
            }
            // Chooses between the byte table and the short table once, before the loop, based on
            // whether keyBytes exists.
            boolean useBytes = key != null;
            state.counter = 1;
            // The counter starts at 1 because the first character is already in the builder, so
            // the loop adds count minus 1 more.
            while (state.counter < count) {
                if (useBytes) {
                    byte value = (byte) (int) (keyBytes[state.position--] ^ 0xc8d472b8d2dad1a8L);
                    // Worked case: if previous is 'a' (97) and (value + shift) ^ seed evaluates to
                    // 1, the next character is 'b' (98).
                    state.current = (char) (state.previous + ((byte) (value + shift) ^ seed));
                } else {
                    short value = (short) (int) (keyShorts[state.position--] ^ 0xc8d472b8d2dad1a8L);
                    state.current = (char) (state.previous + ((short) (value + shift) ^ seed));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.counter++;
            }
        }
        // Callers read the result from out[0] and intern it before use.
        out[0] = builder.toString();
    }

    // Decodes an obfuscated block-encoded string and stores it in out[0].
    private static void decodeBlocks(int[] data, int length, Object[] out) {
        // Treats each pair of ints in data as one 64-bit block. It runs a 16-round Feistel network
        // with 18 subkeys over each block and writes four 16-bit characters per block, then keeps
        // the first length characters.
        BlockCipherState state = new BlockCipherState();
        char[] block = new char[4];
        char[] chars = new char[data.length * 2];
        // The subkeys come from blockKeyWords, with each word mapped through
        // ICMediaFileManager.decodeKeyWord.
        int[] keyCopy = blockKeyWords;
        if (keyCopy != null) {
            int step = blockCounter + 71;
            blockToggle = step % 128;
            int[] mapped = new int[keyCopy.length];
            for (int i = 0; i < keyCopy.length; i++) {
                mapped[i] = ICMediaFileManager.decodeKeyWord(keyCopy[i]);
                int nextStep = blockToggle + 81;
                blockCounter = nextStep % 128;
            }
            keyCopy = mapped;
        }
        int[] subKeys = new int[keyCopy.length];
        int[] source = blockKeyWords;
        if (source != null) {
            int[] mapped = new int[source.length];
            int i = 0;
            while (i < source.length) {
                int step = blockCounter + 29;
                blockToggle = step % 128;
                if (step % 2 == 0) {
                    mapped[i] = ICMediaFileManager.decodeKeyWord(source[i]);
                    i /= 1;
                } else {
                    mapped[i] = ICMediaFileManager.decodeKeyWord(source[i]);
                    i++;
                }
            }
            source = mapped;
        }
        // subKeys has the same length as the mapped source array, so the copy takes every mapped
        // word.
        System.arraycopy(source, 0, subKeys, 0, subKeys.length);
        state.index = 0;
        // index moves through data in steps made by ICPreferences.BlockSteps.advance at the end of
        // each pass, with each pass using data[index] and data[index + 1].
        while (state.index < data.length) {
            int step = blockCounter + 5;
            blockToggle = step % 128;
            // Each int is split into its high and low 16 bits, then recombined into the 32-bit
            // left and right halves.
            block[0] = (char) (data[state.index] >> 16);
            block[1] = (char) data[state.index];
            block[2] = (char) (data[state.index + 1] >> 16);
            block[3] = (char) data[state.index + 1];
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            // The subkey order is swapped before the rounds and swapped back after them, so every
            // block starts from the same order.
            BlockCipherState.swapKeyOrder(subKeys);
            // Each round XORs left with the next subkey and feeds the round function result
            // through getDefaultDeviceId.x to get the new right half. The old right half becomes
            // the new left half.
            for (int round = 0; round < 16; round++) {
                state.left ^= subKeys[round];
                int mixed = getDefaultDeviceId.x(state, BlockCipherState.roundFunction(state.left), state, state);
                state.left = state.right;
                state.right = mixed;
            }
            // Undoes the swap made by the last round before the final two subkeys are applied.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= subKeys[16];
            state.left ^= subKeys[17];
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            BlockCipherState.swapKeyOrder(subKeys);
            // Block n fills characters 2n to 2n + 3 of the output array.
            chars[state.index * 2] = block[0];
            chars[state.index * 2 + 1] = block[1];
            chars[state.index * 2 + 2] = block[2];
            chars[state.index * 2 + 3] = block[3];
            ICPreferences.BlockSteps.advance(state, state);
        }
        // length can be less than the full array, which trims any padding at the end of the last
        // block.
        out[0] = new String(chars, 0, length);
    }
    //endregion

    //region CONSTRUCTOR

    /**
     * Constructs the InterruptibleSyncWorker that will be used for all Work operations.
     *
     * @param context                The application {@link Context}
     * @param workerParams           Parameters to setup the internal state of this worker.
     */
    public MessageStatusSyncWorker(@NonNull Context context,@NonNull WorkerParameters workerParams) {
        // The superclass receives a string built by decodeConstructorString for each new worker.
        super(
                context,
                workerParams,
                decodeConstructorString()
        );
    }

    /**
     * Decodes with fixed constants offset by platform values, and interns the result.
     */
    private static String decodeConstructorString() {
        Object[] result = new Object[1];
        decode((byte) (-112 - (ViewConfiguration.getEdgeSlop() >> 16)),
                -1576879701 - TextUtils.getCapsMode("", 0, 0),
                -758726886 - (android.os.Process.getThreadPriority(0) + 20 >> 6), -41 - TextUtils.indexOf("", ""),
                (short) (-62 + (ViewConfiguration.getMinimumFlingVelocity() >> 16)), result);
        return ((String) result[0]).intern();
    }
    //endregion

    //region CONFIGURATION

    /**
     * Returns where this {@link InterruptibleSyncWorker}'s work should run in one-shot mode or not.
     *
     * @return True if runs in one-shot mode, otherwise, false.
     */
    public static boolean isOneShot() {
        // The value returned is the static flag last written by applyRunMode, which is shared by
        // every instance.
        int step = flowCounter + 39;
        flowToggle = step % 128;
        boolean result;
        if (step % 2 == 0) {
            result = oneShot;
            int failure = 83 / 0;
        } else {
            result = oneShot;
        }
        int nextStep = flowCounter + 117;
        flowToggle = nextStep % 128;
        return result;
    }

    /**
     * Schedules this work in the work manager to be started based on preset constraint & interval.
     *
     * @param context The application {@link Context}
     */
    public static void scheduleSync(@NonNull Context context) {
        // The work runs only while a network connection is available.
        Constraints.Builder constraintsBuilder = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED);
        // setTriggerContentMaxDelay exists only from API level 24 (N) onward, so older devices get
        // the network constraint alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int step = flowToggle + 117;
            flowCounter = step % 128;
            constraintsBuilder.setTriggerContentMaxDelay(20L, TimeUnit.MINUTES);
            int nextStep = flowCounter + 77;
            flowToggle = nextStep % 128;
        }
        Constraints constraints = constraintsBuilder.build();
        // Repeats every 15 minutes under the constraints built above.
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(MessageStatusSyncWorker.class,
                15L, TimeUnit.MINUTES).setConstraints(constraints);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        float minVolume = AudioTrack.getMinVolume();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] tagResult = new Object[1];
        decode((byte) (-47 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                -1576879678 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                -758726890 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                -53 + (KeyEvent.getMaxKeyCode() >> 16), (short) (-114 + android.os.Process.getGidForName("")),
                tagResult);
        // The tag added here is built by decode; cancelSync cancels by a tag it decodes itself.
        PeriodicWorkRequest request = builder.addTag(((String) tagResult[0]).intern()).build();
        WorkManager workManager = WorkManager.getInstance(context);
        float length = PointF.length(0.0F, 0.0F);
        Object[] nameResult = new Object[1];
        decode((byte) (-48 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                -1576879678 - (ViewConfiguration.getTapTimeout() >> 16), -758726890 + Drawable.resolveOpacity(0, 0),
                -53 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                (short) (-115 + TextUtils.getOffsetAfter("", 0)), nameResult);
        // REPLACE means a second call swaps out any request already queued under the same unique
        // name instead of adding another one.
        workManager.enqueueUniquePeriodicWork(((String) nameResult[0]).intern(), ExistingPeriodicWorkPolicy.REPLACE,
                request);
    }

    /**
     * Using the {@link WorkManager} to turn off the work scheduled in case it was set up via
     * {@link #scheduleSync(Context)}
     *
     * @param context The application {@link Context}
     */
    public static void cancelSync(@NonNull Context context) {
        // Cancels all work carrying the decoded tag, whether it was enqueued by scheduleSync or
        // elsewhere.
        int step = flowCounter + 3;
        flowToggle = step % 128;
        WorkManager workManager = WorkManager.getInstance(context);
        byte seed = (byte) (-48 + ExpandableListView.getPackedPositionGroup(0L));
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int keyIndex = -1576879679 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
        int charSeed = -758726890 - (android.os.Process.myPid() >> 22);
        int lengthCode = -53 - (KeyEvent.getMaxKeyCode() >> 16);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] tagResult = new Object[1];
        decode(seed, keyIndex, charSeed, lengthCode,
                (short) (-114 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)), tagResult);
        workManager.cancelAllWorkByTag(((String) tagResult[0]).intern());
        int nextStep = flowToggle + 109;
        flowCounter = nextStep % 128;
    }
    //endregion

    //region WORK

    @Override
    protected final void applyRunMode(RunMode mode) {
        // Any mode other than PERIODIC, INTERRUPTED included, sets one-shot to true. The flag is
        // static, so the last worker to call this sets it for all of them.
        int step = flowCounter + 29;
        flowToggle = step % 128;
        boolean isOneShot;
        if (mode != RunMode.PERIODIC) {
            isOneShot = true;
        } else {
            isOneShot = false;
            int nextStep = flowCounter + 35;
            flowToggle = nextStep % 128;
        }
        oneShot = isOneShot;
    }

    @Override
    protected final void doSync() {
        // Returns early, without loading or sending anything, while the SDK is suspended or the
        // run mode is INTERRUPTED.
        int step = flowCounter + 87;
        flowToggle = step % 128;
        if (SdkState.isSuspended()) {
            return;
        }
        if (getRunMode() != RunMode.INTERRUPTED) {
            if (SdkLog.isEnabled(LogCategory.SYNC_WORKER, true)) {
                LogCategory category = LogCategory.SYNC_WORKER;
                byte seed = (byte) (-112 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                int keyIndex = -1576879701 + (ViewConfiguration.getScrollBarSize() >> 8);
                int charSeed = -758726887 - (byte) KeyEvent.getModifierMetaStateMask();
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Object[] tagResult = new Object[1];
                decode(seed, keyIndex, charSeed,
                        -42 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                        (short) (-62 + Color.green(0)), tagResult);
                String tag = ((String) tagResult[0]).intern();
                byte messageSeed = (byte) (-38 + (android.os.Process.myTid() >> 22));
                int messageKeyIndex = -1576879666 + TextUtils.lastIndexOf("", '0', 0);
                int messageCharSeed = -758726886 + KeyEvent.getDeadChar(0, 0);
                int messageLengthCode = -25 + (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] messageResult = new Object[1];
                decode(messageSeed, messageKeyIndex, messageCharSeed, messageLengthCode,
                        (short) (-18 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                        messageResult);
                SdkLog.log(category, tag, ((String) messageResult[0]).intern());
            }
            // The list is loaded once for each run. Ids stored after this point wait for the next
            // run, because later batches only drain this snapshot.
            pendingMessages = StatusStore.getInstance(super.appContext)
                    .getPendingMessageIds(SdkState.getAppUserId());
            if (SdkLog.isEnabled(LogCategory.SYNC_WORKER, true)) {
                LogCategory category = LogCategory.SYNC_WORKER;
                byte seed = (byte) (-112 + (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                int keyIndex = -1576879700 + TextUtils.lastIndexOf("", '0');
                int charSeed = -758726886 - View.MeasureSpec.getMode(0);
                int lengthCode = -41 + View.MeasureSpec.getSize(0);
                float minVolume = AudioTrack.getMinVolume();
                Object[] tagResult = new Object[1];
                decode(seed, keyIndex, charSeed, lengthCode,
                        (short) (-62 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)), tagResult);
                String tag = ((String) tagResult[0]).intern();
                StringBuilder sb = new StringBuilder();
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object[] prefixResult = new Object[1];
                decode((byte) (106 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                        -1576879627 + TextUtils.lastIndexOf("", '0', 0),
                        -758726887 - TextUtils.lastIndexOf("", '0', 0, 0), -38 + View.combineMeasuredStates(0, 0),
                        (short) (112 + Color.argb(0, 0, 0, 0)), prefixResult);
                // Logs how many ids were loaded, after a decoded prefix.
                SdkLog.log(category, tag,
                        sb.append(((String) prefixResult[0]).intern()).append(pendingMessages.size()).toString());
            }
            // Send batches until nothing is pending, the SDK stops or the work is interrupted
            while (getRunMode() != RunMode.INTERRUPTED) {
                int loopStep = flowCounter + 51;
                flowToggle = loopStep % 128;
                // Interruption and suspension are checked again between batches. A batch that has
                // already started still waits for its callbacks before the next check.
                if (pendingMessages.size() > 0 && !SdkState.isSuspended()) {
                    int sendStep = flowToggle + 91;
                    flowCounter = sendStep % 128;
                    sendPending();
                    continue;
                }
                // Leaves the loop once the list is empty or the SDK is suspended.
                break;
            }
        }
        int endStep = flowToggle + 121;
        flowCounter = endStep % 128;
    }
    //endregion

}
