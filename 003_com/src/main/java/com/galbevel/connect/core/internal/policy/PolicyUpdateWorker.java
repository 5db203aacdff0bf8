/*
 * Schedules a one-time background job through WorkManager, limited to times when a network is
 * connected, that fetches the current policy and passes it to PolicyManager. The request URL comes
 * from the endpoints of the policy PolicyManager already holds. A latch makes the job wait up to
 * ten seconds for either response callback. The static updated flag is shared across worker
 * instances and set from the reported sync state. Every tag, unique-work name, log text and JSON
 * key is rebuilt at runtime by readString from a static character table.
 */
package com.galbevel.connect.core.internal.policy;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.charcodec.transforms.FlaggedCharTransform;
import com.charcodec.transforms.UnflaggedCharTransform;
import com.charcursor.state.CharCursor;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.common.StoredSettings;
import com.galbevel.connect.core.internal.common.UrlBuilder;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.network.request.RequestExecutor;
import com.galbevel.connect.core.internal.network.request.ResponseError;
import com.galbevel.connect.core.internal.network.request.ResponseListener;
import com.galbevel.connect.core.internal.policy.codec.TableCharDecoder;
import com.galbevel.connect.core.internal.workers.InterruptibleSyncWorker;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class PolicyUpdateWorker extends InterruptibleSyncWorker {

    /**
     * Shared by all worker instances in the process: written only by onSyncState, read by
     * isUpdated, and false until a state is reported.
     */
    private static boolean updated;
    /**
     * Source table for every readString call, including those made from the constructor and
     * enqueue.
     */
    private static char[] encodedChars;

    static {
        // Runs before the flag reset and before any readString call, so the table is set first.
        loadEncodedChars();
        updated = false;
    }

    public PolicyUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams, readString(null, true, new int[]{}));
    }

    public static boolean isUpdated() {
        return updated;
    }

    /**
     * Each call builds a fresh request, but enqueueUniqueWork with KEEP leaves an already pending
     * or running job of the same name in place and drops the new one.
     */
    public static void enqueue(@NonNull Context context) {
        Constraints.Builder constraintBuilder =
                new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED);

        // setTriggerContentMaxDelay exists only from API 24, so older devices get the network
        // requirement alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            constraintBuilder.setTriggerContentMaxDelay(20, TimeUnit.MINUTES);
        }

        Constraints constraints = constraintBuilder.build();
        OneTimeWorkRequest worker =
                new OneTimeWorkRequest.Builder(PolicyUpdateWorker.class).setConstraints(constraints).addTag(readString(null, true, new int[]{})).build();

        WorkManager.getInstance(context).enqueueUniqueWork(readString(null, true, new int[]{}), ExistingWorkPolicy.KEEP, worker);
    }

    public static void cancel(@NonNull Context context) {
        // Cancels every work request carrying the tag rebuilt here, whether pending or running.
        WorkManager.getInstance(context).cancelAllWorkByTag(readString(null, true, new int[]{}));
    }

    @Override
    public final void onSyncState(InterruptibleSyncWorker.SyncState state) {
        // Any state other than INTERRUPTED sets the flag, so it does not show whether the policy
        // content changed or the request succeeded.
        updated = state != InterruptibleSyncWorker.SyncState.INTERRUPTED;
    }

    @Override
    public final void performSync() {
        syncPolicy();
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    /**
     * Requests the current policy and waits up to ten seconds for the response.
     */
    private void syncPolicy() {
        if (Logger.isEnabled(LogLevel.DEBUG, true))
            Logger.log(LogLevel.DEBUG, readString(null, true, new int[]{}), readString("", false, new int[]{}));
        try {
            // With no stored application id, no request is sent and the job ends quietly.
            if (!TextUtils.isEmpty(StoredSettings.getApplicationId())) {
                if (PolicyManager.getInstance() == null) return;

                final CountDownLatch latch = new CountDownLatch(1);

                // Any exception thrown while building the URL or sending the request is caught and
                // logged below.
                RequestExecutor.execute(UrlBuilder.build(PolicyManager.getInstance().getPolicy().getEndpoints().getPolicyPath()), new ResponseListener() {

                    // Both callbacks count down the same latch, so the wait ends as soon as either
                    // one arrives.
                    @Override
                    public void onResponse(Object response) {
                        handlePolicy((JSONObject) response);
                        latch.countDown();
                    }

                    @Override
                    public void onResponseError(ResponseError error) {
                        // The error path passes null, which handlePolicy ignores, leaving the
                        // current policy in place.
                        handlePolicy(null);
                        latch.countDown();
                    }
                });
                // The await returns after ten seconds even with no response, and its result is
                // ignored, so a timeout ends the job like a reply would.
                latch.await(10, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                Logger.logError(LogLevel.ERROR, readString(null, true, new int[]{}), readString("", false, new int[]{}), e);
            }
        }
    }

    /**
     * Does nothing when PolicyManager or the response is null. optInt returns 0 for a missing or
     * non-numeric key, so a response lacking that field still calls update.
     */
    static void handlePolicy(JSONObject response) {
        try {
            if (Logger.isEnabled(LogLevel.DEBUG, true))
                Logger.log(LogLevel.DEBUG, readString(null, true, new int[]{}), readString(null, true, new int[]{}));
            PolicyManager policyManager = PolicyManager.getInstance();

            if (policyManager == null) return;

            if (response == null) return;

            if (response.optInt(readString("", true, new int[]{})) == 0) {
                // update the policy with the response
                policyManager.update(response);
            }
        } catch (Exception e) {
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                Logger.logError(LogLevel.ERROR, readString(null, true, new int[]{}), readString(null, true, new int[]{}), e);
            }
        }
    }

    static void loadEncodedChars() {
        encodedChars = new char[]{};
    }

    /**
     * Interning makes repeated identical strings share one instance.
     */
    private static String readString(String flagBytes, boolean reverse, int[] params) {
        Object[] out = new Object[1];
        decode(flagBytes, reverse, params, out);
        return ((String) out[0]).intern();
    }

    /**
     * Rebuilds a string from the encoded character table: params holds the offset, length,
     * shift and rotation; flagBytes selects the transform per character.
     */
    private static void decode(String flagBytes, boolean reverse, int[] params, Object[] out) {
        try {
            byte[] flags = flagBytes != null ? flagBytes.getBytes("") : null;
            CharCursor cursor = new CharCursor();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];

            char[] table = encodedChars;
            if (table != null) {
                // Each call decodes the whole table into a new array, leaving encodedChars itself
                // unchanged.
                char[] decodedTable = new char[table.length];
                for (int i = 0; i < table.length; i++) {
                    decodedTable[i] = TableCharDecoder.decodeChar(table[i]);
                }
                table = decodedTable;
            }

            char[] chars = new char[length];
            // offset plus length must fit inside the table, or arraycopy throws and the catch
            // below rethrows it.
            System.arraycopy(table, offset, chars, 0, length);

            if (flags != null) {
                // Each output character depends on the previous output character, starting from
                // '\0', so the loop must run in order. A flag byte of 1 picks the flagged
                // transform, any other value the unflagged one.
                char[] chained = new char[length];
                char previous = '\0';
                cursor.index = 0;
                while (cursor.index < length) {
                    if (flags[cursor.index] == 1) {
                        chained[cursor.index] = FlaggedCharTransform.transformFlagged(chars[cursor.index], previous);
                    } else {
                        chained[cursor.index] = UnflaggedCharTransform.transformUnflagged(chars[cursor.index], previous);
                    }
                    previous = chained[cursor.index];
                    ICInAppBannerNotificationViewBinder.advanceCursor(cursor, cursor);
                }
                chars = chained;
            }

            // Rotates left by rotation places: for "abcde" with rotation 2, the last three slots
            // get "ab" and the first three get "cde", giving "cdeab".
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }

            if (reverse) {
                char[] reversed = new char[length];
                cursor.index = 0;
                while (cursor.index < length) {
                    reversed[cursor.index] = chars[length - cursor.index - 1];
                    cursor.index++;
                }
                chars = reversed;
            }

            // Subtracts shift from every character after rotation and reversal, so with shift 3 a
            // 'd' becomes 'a'.
            if (shift > 0) {
                cursor.index = 0;
                while (cursor.index < length) {
                    chars[cursor.index] = (char) (chars[cursor.index] - params[2]);
                    cursor.index++;
                }
            }

            out[0] = new String(chars);
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves decode unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
