/*
 * A WorkManager worker that fetches device policy from the server once a network is connected and
 * passes a successful response to PolicyManager. enqueueUpdate schedules one unique one-time
 * request, and cancelUpdates cancels work by tag. performSync runs syncPolicy, which sends a
 * request for the current policy path and blocks on a latch until a callback has run
 * handleResponse. The tag, the work names, the log text and the response key are all built at
 * runtime by decode from the shared keyChars table, which the static block fills before any call.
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

import com.codec.chars.CharMixer;
import com.galbevel.connect.core.internal.logging.SdkLogger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.network.api.ApiClient;
import com.galbevel.connect.core.internal.network.api.ApiError;
import com.galbevel.connect.core.internal.network.api.ResponseCallback;
import com.galbevel.connect.core.internal.rtm.transport.CounterOps;
import com.galbevel.connect.core.internal.util.RequestFactory;
import com.galbevel.connect.core.internal.util.SessionStore;
import com.galbevel.connect.core.internal.workers.InterruptibleSyncWorker;
import com.support.state.MutableIndex;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.getClientKey;
import org.json.JSONObject;

public class PolicyUpdateWorker extends InterruptibleSyncWorker {

    public PolicyUpdateWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params, decodeName());
    }

    private static String decodeName() {
        Object[] obj = new Object[1];
        decode("", new int[] {}, true, obj);
        return ((String)obj[0]).intern();
    }

    public static void enqueueUpdate(@NonNull Context context) {
        Constraints.Builder builder = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED);
        // setTriggerContentMaxDelay exists only from API 24, so older devices get only the network
        // constraint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setTriggerContentMaxDelay(20, TimeUnit.MINUTES);
        }

        Constraints constraints = builder.build();
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(PolicyUpdateWorker.class)
                .setConstraints(constraints);
        Object[] obj = new Object[1];
        decode("", new int[] {}, true, obj);
        OneTimeWorkRequest request = requestBuilder.addTag(((String)obj[0]).intern()).build();

        WorkManager workManager = WorkManager.getInstance(context);
        Object[] obj2 = new Object[1];
        decode("", new int[] {}, true, obj2);
        // With KEEP, a call made while unique work of this name is still pending or running drops
        // the new request, so repeated calls do not stack syncs.
        workManager.enqueueUniqueWork(((String)obj2[0]).intern(), ExistingWorkPolicy.KEEP, request);
    }

    public static void cancelUpdates(@NonNull Context context) {
        WorkManager workManager = WorkManager.getInstance(context);
        Object[] obj = new Object[1];
        decode("", new int[] {}, true, obj);
        // Cancels all enqueued or running work that carries the decoded tag.
        workManager.cancelAllWorkByTag(((String)obj[0]).intern());
    }

    @Override
    public final void onStateChanged(InterruptibleSyncWorker.State state) {
        InterruptibleSyncWorker.State current = InterruptibleSyncWorker.State.DEFAULT;
    }

    @Override
    public final void performSync() {
            syncPolicy();
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    private void syncPolicy() {
        // Log strings are decoded only when DEBUG output is enabled, so that work is skipped
        // otherwise.
        if (SdkLogger.isLoggable(LogLevel.DEBUG, true)) {
            Object[] obj = new Object[1];
            decode("", new int[] {}, true, obj);
            Object[] obj2 = new Object[1];
            decode("", new int[] {}, false, obj2);
            SdkLogger.log(LogLevel.DEBUG, ((String)obj[0]).intern(), ((String)obj2[0]).intern());
        }
        try {
            // Without a session token or a PolicyManager there is nothing to sync, so no request
            // is sent.
            if (TextUtils.isEmpty(SessionStore.getToken()) || PolicyManager.getInstance() == null) {
                return;
            }

            // With a count of one, whichever callback runs first releases the wait below.
            final CountDownLatch latch = new CountDownLatch(1);
            // A null anywhere in this chain throws, and the catch below logs it.
            String policy = PolicyManager.getInstance().getPolicy().getDevicePolicy().getCurrentPath();
            ApiClient.execute(RequestFactory.create(policy), new ResponseCallback() {
                @Override
                public final void onResponse(Object obj) {
                    JSONObject response = (JSONObject)obj;
                    handleResponse(response);
                    latch.countDown();
                }

                @Override
                public final void onResponseError(ApiError exception) {
                    // On error, handleResponse(null) only logs and applies nothing.
                    handleResponse(null);
                    latch.countDown();
                }
            });
            // The wait lasts at most 10 seconds and its boolean result is not checked, so a
            // timeout ends the sync like a response does. A callback that arrives later can still
            // run handleResponse after this method has returned.
            latch.await(10, TimeUnit.SECONDS);
        } catch (Exception ex) {
            if (SdkLogger.isLoggable(LogLevel.ERROR, true)) {
                Object[] obj = new Object[1];
                decode("", new int[] {}, true, obj);
                Object[] obj2 = new Object[1];
                decode("", new int[] {}, false, obj2);
                SdkLogger.logException(LogLevel.ERROR, ((String)obj[0]).intern(), ((String)obj2[0]).intern(), ex);
            }
        }
    }

    static void handleResponse(JSONObject response) {
        try {
            if (SdkLogger.isLoggable(LogLevel.DEBUG, true)) {
                Object[] obj = new Object[1];
                decode("", new int[] {}, true, obj);
                Object[] obj2 = new Object[1];
                decode("", new int[] {}, true, obj2);
                SdkLogger.log(LogLevel.DEBUG, ((String)obj[0]).intern(), ((String)obj2[0]).intern());
            }
            // Both callbacks reach this point, so a missing manager must end the call quietly
            // rather than throw.
            PolicyManager manager = PolicyManager.getInstance();
            if (manager == null) {
                return;
            }
            if (response != null) {
                // Only a response whose status field is 0 is applied.
                Object[] obj3 = new Object[1];
                decode("", new int[] {}, false, obj3);
                // org.json's optInt yields 0 when the field is absent or not numeric, so such a
                // response is also applied. A value of 1 returns here.
                if (response.optInt(((String)obj3[0]).intern()) != 0) {
                    return;
                }

                // Exceptions thrown while applying the policy are caught below and logged, not
                // rethrown.
                manager.updatePolicy(response);
            }
        } catch (Exception ex) {
            if (SdkLogger.isLoggable(LogLevel.ERROR, true)) {
                Object[] obj = new Object[1];
                decode("", new int[] {}, true, obj);
                Object[] obj2 = new Object[1];
                decode("", new int[] {}, true, obj2);
                SdkLogger.logException(LogLevel.ERROR, ((String)obj[0]).intern(), ((String)obj2[0]).intern(), ex);
            }
        }
    }

    /**
     * Character table shared by every decode call. It is set once in the static block, and decode
     * reads only copies of it.
     */
    private static char[] keyChars;

    static {
        initKeys();
    }

    static void initKeys() {
        // Any change to this table changes every string that decode returns.
        keyChars = new char[] {};
    }

    // Decodes an obfuscated string from the key table and writes it to out[0].
    private static void decode(String source, int[] keys, boolean encrypted, Object[] out) {
        try {
            Object value = source;
            Object[] result = out;
            if (value != null) {
                // The source's bytes pick, one per output position, which of two mixing functions
                // applies. There must be at least length of them.
                value = ((String) value).getBytes("");
            }
            byte[] flags = (byte[]) value;

            MutableIndex helper = new MutableIndex();
            // The key layout is [0] start offset in the table, [1] output length, [2] amount
            // subtracted from each char and [3] rotation count. Fewer than four entries throws,
            // and rethrow passes that on.
            int offset = keys[0];
            int length = keys[1];
            int shift = keys[2];
            int select = keys[3];

            char[] keyTable = keyChars;
            if (keyTable != null) {
                // Each table char is mapped through getClientKey.y into a fresh array, so keyChars
                // stays unchanged between calls.
                char[] tempTable = new char[keyTable.length];
                for (int i = 0; i < keyTable.length; i++) {
                    tempTable[i] = getClientKey.y(keyTable[i]);
                }
                keyTable = tempTable;
            }

            char[] subArray = new char[length];
            // Takes length chars starting at offset, which requires offset + length to be no
            // larger than the table.
            System.arraycopy(keyTable, offset, subArray, 0, length);

            if (null != flags) {
                char[] tempDecoded = new char[length];
                char previous = 0;
                helper.value = 0;
                // previous carries each result into the next step, so positions must be handled in
                // order from left to right.
                while (helper.value < length) {
                    if (flags[helper.value] == 1) {
                        tempDecoded[helper.value] = CharMixer.mix(subArray[helper.value], previous);
                    } else {
                        tempDecoded[helper.value] = org.eclipse.paho.client.mqttv3.internal.b.startup.C(subArray[helper.value], previous);
                    }
                    previous = tempDecoded[helper.value];
                    // helper.value is the loop index, and CounterOps.advance moves it on.
                    CounterOps.advance(helper, helper);
                }
                subArray = tempDecoded;
            }

            // This rotates left by select. For length 5 and select 2, "abcde" becomes "cdeab", and
            // select must not exceed length.
            if (select > 0) {
                char[] shifted = new char[length];
                System.arraycopy(subArray, 0, shifted, 0, length);
                System.arraycopy(shifted, 0, subArray, length - select, select);
                System.arraycopy(shifted, select, subArray, 0, length - select);
            }

            // Reversal turns "cdeab" into "baedc".
            if (encrypted) {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    reversed[i] = subArray[length - i - 1];
                }
                subArray = reversed;
            }

            // Subtracts keys[2] from every char, so 'd' (100) with a shift of 3 becomes 'a' (97).
            // A zero or negative shift leaves the chars as they are.
            if (shift > 0) {
                for (int i = 0; i < length; i++) {
                    subArray[i] = (char) (subArray[i] - keys[2]);
                }
            }

            result[0] = new String(subArray);
        } catch (Throwable thrown) {
            // Any throwable, including a checked charset exception, leaves unchanged through
            // rethrow. Writing throw lets the call end the method.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, including checked ones.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked exception passes without being declared, and the
        // RuntimeException return type is never actually produced.
        throw (T) thrown;
    }
}
