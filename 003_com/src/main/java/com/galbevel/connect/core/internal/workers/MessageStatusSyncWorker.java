/*
 * Runs a periodic background job that uploads the statuses of pending messages for the current
 * user in batches. schedule enqueues it as unique periodic work every 15 minutes on a connected
 * network, and cancelAll removes work by tag. Each run's performSync reads the pending IDs from
 * MessageStatusStore. flushBatch then sends up to five at a time through MessageStatusApi and
 * blocks until every callback has decremented the shared pendingCount under lock. Successful
 * callbacks mark their ID synced in the store, and the static ready flag tracks whether a sync is
 * currently in the RUNNING state.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import com.alvilin.cipher.CharCipher;
import com.alvilin.cipher.CipherState;
import com.alvilin.cipher.CipherStepper;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.api.status.MessageStatusApi;
import com.galbevel.connect.core.internal.callback.MessageStatusCallback;
import com.galbevel.connect.core.internal.data.MessageStatusJson;
import com.galbevel.connect.core.internal.data.MessageStatusStore;
import com.galbevel.connect.core.internal.data.SdkState;
import com.galbevel.connect.core.internal.ConnectHelper;
import com.galbevel.connect.core.internal.logging.level.LogLevel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class MessageStatusSyncWorker extends InterruptibleSyncWorker {

    /**
     * Upper bound on requests in flight at once; with 12 pending IDs, flushBatch sends batches of
     * 5, 5 and 2.
     */
    private static final int private_batch_size = 5;
    /**
     * Key for decodeString; it is XORed with a fixed mask before CipherState.prepare and used
     * unmasked in CharCipher.mix.
     */
    private static final long STRING_KEY = 6401876241856597644L;
    /**
     * Static, so it is shared across all instances and holds the state reported by the most recent
     * onSyncStateChanged call of any instance.
     */
    private static boolean ready = false;

    /**
     * Guards pendingCount, which flushBatch sets on the worker thread and the API callbacks
     * decrement.
     */
    private final Object lock = new Object();
    private int pendingCount = 0;

    /**
     * Filled once per performSync and consumed from the front by flushBatch; the batch loop ends
     * when it is empty.
     */
    private List<String> pendingStatuses;

    public MessageStatusSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams, decodeString("", KeyEvent.keyCodeFromString("")).intern());
    }

    public static boolean isReady() {
        return ready;
    }

    public static void schedule(@NonNull Context context) {
        Constraints.Builder builder = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED);

        // setTriggerContentMaxDelay only exists from API 24, so older devices get the network
        // constraint alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setTriggerContentMaxDelay(20, TimeUnit.MINUTES);
        }

        Constraints constraints = builder.build();

        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(MessageStatusSyncWorker.class, 15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .addTag(decodeString("", ViewConfiguration.getScrollBarSize() >> 8).intern())
                .build();

        // REPLACE means calling schedule again swaps out an existing periodic request under the
        // same unique name instead of adding a second one.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                decodeString("", ViewConfiguration.getFadingEdgeLength() >> 16).intern(),
                ExistingPeriodicWorkPolicy.REPLACE, workRequest);
    }

    public static void cancelAll(@NonNull Context context) {
        WorkManager.getInstance(context).cancelAllWorkByTag(decodeString("", Color.red(0)).intern());
    }

    @Override
    protected final void onSyncStateChanged(SyncState state) {
        // ready becomes true only while RUNNING; every other state, INTERRUPTED included, clears
        // it.
        ready = state == SyncState.RUNNING;
    }

    @Override
    protected final void performSync() {
        // A shut-down SDK skips the run entirely, before any store access.
        if (SdkState.isShutdown()) {
            return;
        }

        if (getSyncState() != SyncState.INTERRUPTED) {
            // Fetch all pending message statuses
            if (ConnectHelper.isEnabled(LogLevel.DEBUG,
                    true)) {
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                String tag = decodeString("", packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1).intern();
                ConnectHelper.log(LogLevel.DEBUG, tag,
                        decodeString("", -1 - TextUtils.lastIndexOf("", '0', 0)).intern());
            }

            // The ID list is scoped to SdkState's current user at the start of the run and is not
            // reloaded between batches.
            pendingStatuses = MessageStatusStore.getInstance(super.appContext)
                    .getPendingMessageIds(SdkState.getCurrentUserId());

            if (ConnectHelper.isEnabled(LogLevel.DEBUG,
                    true)) {
                String tag = decodeString("", View.MeasureSpec.getSize(0)).intern();
                ConnectHelper.log(LogLevel.DEBUG, tag,
                        decodeString("", Drawable.resolveOpacity(0, 0)).intern() + pendingStatuses.size());
            }

            // Process batch
            while (getSyncState() != SyncState.INTERRUPTED && pendingStatuses.size() > 0 && !SdkState.isShutdown()) {
                // The loop condition is rechecked only between batches, so an interruption or
                // shutdown still lets the current batch wait for all its callbacks.
                flushBatch();
            }
        }
    }

    /**
     * Flush a batch of message status IDs to the backend.
     */
    private void flushBatch() {
        int toFetch = Math.min(pendingStatuses.size(), private_batch_size);

        synchronized (lock) {
            // The counter is set before any request is sent; if a callback ran before this write,
            // its decrement would be overwritten and hasPending would keep waiting.
            pendingCount = toFetch;
        }

        // Initiate requests
        for (int i = 0; i < toFetch; i++) {
            // remove(0) takes IDs from the head, so each ID is sent at most once per run even if
            // its request fails.
            syncMessageStatus(pendingStatuses.remove(0));
        }

        // Wait for completion
        while (hasPending()) {
            try {
                // Polls every 100 ms; an InterruptedException is only printed and the wait
                // continues.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sync a single messageId status
     *
     * @param messageId ID
     */
    private void syncMessageStatus(String messageId) {
        // Define payload object
        JSONObject payload = MessageStatusJson.build(messageId);

        if(ConnectHelper.isEnabled(LogLevel.DEBUG, true)) {
            String tag = decodeString("", 1 + TextUtils.indexOf("", '0', 0, 0)).intern();
            ConnectHelper.log(LogLevel.DEBUG, tag,
                    decodeString("", TextUtils.indexOf("", "")).intern() + payload);
        }

        // Initiate request
        MessageStatusApi.send(payload, new MessageStatusCallback() {
            private static final long CALLBACK_STRING_KEY = -8135524182720400997L;

            @Override
            public final void onSetMessageStatusComplete(
                    JSONObject responseObject,
                    ICException exception) {
                // Only a response without an exception marks the ID synced; a failure leaves the
                // store untouched.
                if (exception == null) {
                    if(ConnectHelper.isEnabled(LogLevel.DEBUG, true)) {
                        String tag = decodeCallbackString("", 1 - (ViewConfiguration.getEdgeSlop() >> 16)).intern();
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        ConnectHelper.log(LogLevel.DEBUG, tag,
                                decodeCallbackString("", 1 + (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)).intern());
                    }

                    MessageStatusStore.getInstance(appContext).markSynced(messageId);
                }

                // The decrement happens on success and failure alike, so flushBatch's wait ends
                // once every response has arrived.
                synchronized (lock) {
                    pendingCount--;
                }
            }

            // Decodes an obfuscated string with the key of this callback
            private String decodeCallbackString(String encoded, int index) {
                char[] chars = encoded != null ? encoded.toCharArray() : null;
                CipherState state = new CipherState();
                // Same routine as decodeString, keyed with this callback's own constant.
                char[] decoded = CipherState.prepare(CALLBACK_STRING_KEY ^ 0x1f6de22887d065d6L, chars, index);
                state.position = 4;
                while (state.position < decoded.length) {
                    state.offset = state.position - 4;
                    decoded[state.position] = CharCipher.mix(decoded[state.position] ^ decoded[state.position % 4],
                            state.offset, CALLBACK_STRING_KEY);
                    CipherStepper.advance(state, state);
                }
                return new String(decoded, 4, decoded.length - 4);
            }
        });
    }

    /**
     * Checks under the lock whether any requests are still pending
     *
     * @return boolean
     */
    private boolean hasPending() {
        // Reading under the same lock the callbacks use makes their decrements visible to the
        // polling worker thread.
        boolean hasPending = false;

        synchronized (lock) {
            hasPending = pendingCount > 0;
        }

        return hasPending;
    }

    // Decodes an obfuscated string with the key of this class
    private static String decodeString(String encoded, int index) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        CipherState state = new CipherState();
        // prepare yields an array whose first four chars act as a seed. Each later char is XORed
        // with seed char position % 4, then mixed with its offset past the seed and the key, and
        // the returned string drops the seed.
        char[] decoded = CipherState.prepare(STRING_KEY ^ 0x1f6de22887d065d6L, chars, index);
        state.position = 4;
        while (state.position < decoded.length) {
            state.offset = state.position - 4;
            decoded[state.position] = CharCipher.mix(decoded[state.position] ^ decoded[state.position % 4],
                    state.offset, STRING_KEY);
            CipherStepper.advance(state, state);
        }
        return new String(decoded, 4, decoded.length - 4);
    }
}
