/*
 * Tracks Android runtime permission requests by request code and reports each result to the
 * listeners registered for that code. A caller goes through a static entry point into
 * dispatchRequest, which answers at once from the current grant state or queues a callback and
 * starts a request. startRequest either launches PermissionActivity or, when the app is not in the
 * foreground or another launch is in flight, parks the request in deferredRequests. When the
 * activity's ResultReceiver fires, the code is marked finished, its callbacks get an Outcome, and
 * the oldest deferred request is retried after a delay or on the next foreground transition.
 */
package com.galbevel.connect.core.internal.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorrivel.support.CharCipher;
import com.decoder.state.IndexHolder;
import com.galbevel.connect.core.R;
import com.galbevel.connect.core.internal.codec.DecodeStepper;
import com.galbevel.connect.core.internal.lifecycle.ForegroundTracker;
import com.galbevel.connect.core.internal.util.CharMixer;
import com.galbevel.connect.core.internal.context.ContextHolder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.values;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class PermissionManager {

    // Created lazily by getInstance; reset only drops this reference, and the next call builds a
    // fresh manager.
    private static PermissionManager instance;

    private final Object lock = new Object();
    private final Handler handler;
    // Request codes whose PermissionActivity has been launched and has not yet reported back.
    final List<Integer> pendingRequests;
    // Completion time per request code, used by isRequestActive to treat a code as busy for 30
    // seconds after it finishes.
    final Map<Integer, Date> requestTimes;
    // Requests waiting for the foreground or for the current launch to end, kept in insertion
    // order so scheduleDeferred retries the oldest first.
    final Map<Integer, String[]> deferredRequests;
    private final Map<Integer, CallbackDispatcher> callbacks;
    // True while a launched PermissionActivity has not yet returned; it is set from
    // PermissionActivity.start's return value and cleared in the ResultReceiver.
    boolean requesting;

    private PermissionManager() {
        handler = new Handler(Looper.getMainLooper());
        pendingRequests = new ArrayList<>();
        deferredRequests = new LinkedHashMap<>();
        callbacks = new LinkedHashMap<>();
        requestTimes = new LinkedHashMap<>();
        // Field initializers run before this constructor body, so lifecycleListener is already set
        // when it is registered here.
        ForegroundTracker.addListener(lifecycleListener);
    }

    private synchronized static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    public synchronized static void reset() {
        if (instance != null) {
            instance = null;
        }
    }

    public synchronized static boolean hasPermissions(final Context context, final String[] permissions) {
        return getInstance().checkGranted(context, permissions, null);
    }

    private synchronized static boolean isRequestPending(final Integer requestCode) {
        return getInstance().isRequestActive(requestCode);
    }

    public synchronized static void requestPermissions(final Context context, final int requestCode, final String[] permissions, final CompletionListener callback) {
        getInstance().dispatchRequest(context, requestCode, permissions, false, callback);
    }

    public synchronized static void requestNotificationPermissions(final Context context, final String[] permissions, final boolean foregroundOnly, final CompletionListener callback) {
        getInstance().dispatchRequest(context, 9993, permissions, foregroundOnly, callback);
    }

    // A code counts as active while pending or for 30000 ms after completion. For example, a code
    // finished 10 s ago returns true; one finished 31 s ago has its timestamp dropped and returns
    // false.
    private boolean isRequestActive(final Integer requestCode) {
        if (pendingRequests.contains(requestCode)) {
            return true;
        }
        final Date requestTime;
        if ((requestTime = requestTimes.get(requestCode)) != null) {
            final boolean recent = new Date().getTime() - requestTime.getTime() < 30000L;
            if (recent) {
                return true;
            } else {
                requestTimes.remove(requestCode);
                return false;
            }
        }
        return false;
    }

    // Has four outcomes. Missing input calls back with null results, and all granted calls back
    // with a single GRANTED entry. Before API 23, or when the code finished within the last 30 s,
    // it calls back with the per-permission results. Otherwise it registers the callback and
    // starts a real request.
    private void dispatchRequest(@Nullable final Context context, final int requestCode, final String[] permissions, final boolean handleAppInBackground, final CompletionListener callback) {
        if (context == null || permissions == null || permissions.length == 0) {
            if (callback != null) {
                callback.onComplete(new Outcome(permissions, null, requestCode));
            }
            return;
        }
        final int[] results = new int[permissions.length];
        if (checkGranted(context, permissions, results)) {
            if (callback != null) {
                callback.onComplete(new Outcome(permissions, new int[]{PackageManager.PERMISSION_GRANTED}, requestCode));
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || (!pendingRequests.contains(requestCode) && isRequestActive(requestCode))) {
            if (callback != null) {
                callback.onComplete(new Outcome(permissions, results, requestCode));
            }
        } else {
            if(callback != null) {
                CallbackDispatcher permissionCallbacks;
                // Callbacks for one code accumulate in a single dispatcher, so several callers
                // asking with the same code are all answered by one result.
                if ((permissionCallbacks = getCallbacks(requestCode)) == null) {
                    permissionCallbacks = new CallbackDispatcher();
                }
                permissionCallbacks.register(callback);
                callbacks.put(requestCode, permissionCallbacks);
            }
            startRequest(context, requestCode, permissions, handleAppInBackground);
        }
    }

    private void startRequest(final Context context, final int requestCode, final String[] permissions, final boolean handleAppInBackground) {
        // The lock serializes the check-then-launch sequence so two threads cannot both see
        // requesting as false and launch twice.
        synchronized (lock) {
            if (context == null) {
                return;
            }
            if (isRequestActive(requestCode)) {
                return;
            }
            // The first permissions array queued for a code wins; later requests with the same
            // code while deferred do not replace it.
            if (!ForegroundTracker.isRegistered() || !ForegroundTracker.isInForeground() || requesting) {
                if (!deferredRequests.containsKey(requestCode)) {
                    deferredRequests.put(requestCode, permissions);
                }
            } else {
                pendingRequests.add(requestCode);
                requesting = launchPermissionActivity(context, requestCode, permissions, handleAppInBackground, new ResultReceiver(new Handler(Looper.getMainLooper())) {
                    @Override
                    protected void onReceiveResult(final int resultCode, final Bundle resultData) {
                        super.onReceiveResult(resultCode, resultData);
                        // The result code sent back by PermissionActivity is treated as the
                        // request code; everything below keys on it.
                        final Integer requestCode = resultCode;
                        requesting = false;
                        pendingRequests.remove(requestCode);
                        requestTimes.put(requestCode, new Date());
                        onRequestResult(requestCode, resultData);
                        // Removing the deferred entry before scheduling means a code that was
                        // deferred and then served is not launched again.
                        deferredRequests.remove(requestCode);
                        // The 500 ms delay gives the finished activity time to close before the
                        // next queued request is launched.
                        scheduleDeferred(500);
                    }
                });
            }
        }
    }

    // Fills permissionResults when the caller supplies one, sized to match permissions. Returns
    // false for a null array and true for an empty one, since the loop never runs.
    private static boolean checkGranted(final Context context, final String[] permissions, int[] permissionResults) {
        if (permissions == null) {
            return false;
        }
        boolean granted = true;
        if (permissionResults == null) {
            permissionResults = new int[permissions.length];
        }
        for (int i = 0; i < permissions.length; i++) {
            permissionResults[i] = ContextCompat.checkSelfPermission(context, permissions[i]);
            if (permissionResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        return granted;
    }

    // Only codes 9992 and 9993 get a title and rationale. 9992 also asks for background access,
    // and any other code passes empty strings.
    private static boolean launchPermissionActivity(Context context, int requestId, String[] permissions, boolean handleAppInBackground, ResultReceiver resultReceiver) {
        boolean requestBackground = false;
        String permissionTitle = "";
        String permissionRationale = "";
        if (requestId == 9992) {
            requestBackground = true;
            permissionTitle = context.getResources().getString(R.string.background_location_permission_title);
            permissionRationale = context.getResources().getString(R.string.background_location_permission_message);
        } else {
            if (requestId == 9993) {
                permissionTitle = context.getResources().getString(R.string.notification_permission_title);
                permissionRationale = context.getResources().getString(R.string.notification_permission_rationale);
            }
        }
        return PermissionActivity.start(context, resultReceiver, requestId, permissions, requestBackground, permissionTitle, permissionRationale, handleAppInBackground);
    }

    // Reads the result arrays from the activity's Bundle using keys produced by decode. Any
    // exception is swallowed, and the finally block still clears the pending flag.
    final void onRequestResult(final int requestCode, final Bundle resultData) {
        try {
            final CallbackDispatcher callbacks = getCallbacks(requestCode);
            if (callbacks != null) {
                final Object[] resultsKey = new Object[1];
                decode(true, new int[]{}, "", resultsKey);
                final int[] permissionResults = resultData.getIntArray(((String) resultsKey[0]).intern());
                final Object[] permissionsKey = new Object[1];
                decode(true, new int[]{}, "", permissionsKey);
                final String[] permissions = resultData.getStringArray(((String) permissionsKey[0]).intern());
                callbacks.dispatch(new Outcome(permissions, permissionResults, requestCode));
            }
            // Callback removal is posted to the main looper rather than done inline, so it runs
            // after the current message completes.
            scheduleRemoval(requestCode);
        } catch (final Exception ignore) {
        } finally {
            removePending(requestCode);
        }
    }

    private void removePending(final Integer requestCode) {
        pendingRequests.remove(requestCode);
    }

    private void scheduleRemoval(final Integer requestCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (hasCallbacks(requestCode)) {
                    callbacks.remove(requestCode);
                }
            }
        });
    }

    @Nullable
    private CallbackDispatcher getCallbacks(final Integer requestCode) {
        if (hasCallbacks(requestCode)) {
            return callbacks.get(requestCode);
        } else {
            return null;
        }
    }

    private boolean hasCallbacks(final Integer requestCode) {
        return callbacks.containsKey(requestCode);
    }

    // Each run takes only the first deferred entry and always passes false for background
    // handling. The ResultReceiver of that launch then schedules the next one.
    private void scheduleDeferred(final long delayMs) {
        if (deferredRequests.size() > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Map.Entry<Integer, String[]> next = deferredRequests.entrySet().iterator().next();
                    // ContextHolder supplies the context because the original caller's context is
                    // not retained with the deferred entry.
                    startRequest(ContextHolder.getContext(), next.getKey(), next.getValue(), false);
                }
            }, delayMs);
        }
    }

    private final ForegroundTracker.ForegroundListener lifecycleListener = new ForegroundTracker.ForegroundListener() {
        @Override
        public void onEnterForeground() {
            // Returning to the foreground retries deferred requests immediately; leaving it needs
            // no action because startRequest already defers while in the background.
            scheduleDeferred(0);
        }

        @Override
        public void onEnterBackground() {
        }
    };

    // Source characters that decode maps through values.C and then slices using args.
    private static char[] keyChars =
            new char[]{};

    // Decodes an obfuscated string and stores it in resultHolder[0].
    private static void decode(boolean reverseString, int[] args, String key, Object[] resultHolder) throws UnsupportedEncodingException {
        byte[] keyBytes = null;
        boolean skipReverse = reverseString;
        int[] offsetArgs = args;

        if (key != null) {
            keyBytes = key.getBytes("");
        }
        byte[] keyArr = keyBytes;
        IndexHolder state = new IndexHolder();
        int startIdx = offsetArgs[0];
        int len = offsetArgs[1];
        int charOffset = offsetArgs[2];
        int shift = offsetArgs[3];

        char[] keyCharArr = keyChars;
        if (keyCharArr != null) {
            char[] mappedChars = new char[keyCharArr.length];
            for (int i = 0; i < keyCharArr.length; i++) {
                mappedChars[i] = values.C(keyCharArr[i]);
            }
            keyCharArr = mappedChars;
        }
        char[] base = keyCharArr;
        char[] tmpBuf = new char[len];
        System.arraycopy(base, startIdx, tmpBuf, 0, len);
        if (null != keyArr) {
            char[] nextBuf = new char[len];
            char prevValue = '\0';
            state.index = 0;
            // Each output char depends on the previous output char, so this pass must run left to
            // right. A key byte of 1 selects CharMixer and any other value selects CharCipher.
            while (state.index < len) {
                if (keyArr[state.index] == 1) {
                    nextBuf[state.index] = CharMixer.mix(tmpBuf[state.index], prevValue);
                } else {
                    nextBuf[state.index] = CharCipher.transform(tmpBuf[state.index], prevValue);
                }
                prevValue = nextBuf[state.index];
                // The shared IndexHolder is handed to DecodeStepper.step, which is this loop's
                // only update of state.index.
                DecodeStepper.step(state, state);
            }
            tmpBuf = nextBuf;
        }
        // Rotates left by shift. With length 5 and shift 2, "abcde" becomes "cdeab": the first two
        // chars move to the end and the rest move to the front.
        if (shift > 0) {
            char[] shiftBuf = new char[len];
            System.arraycopy(tmpBuf, 0, shiftBuf, 0, len);
            System.arraycopy(shiftBuf, 0, tmpBuf, len - shift, shift);
            System.arraycopy(shiftBuf, shift, tmpBuf, 0, len - shift);
        }
        // Reverses the buffer, so "cdeab" becomes "baedc".
        if (skipReverse) {
            char[] reversedBuf = new char[len];
            state.index = 0;
            while (state.index < len) {
                reversedBuf[state.index] = tmpBuf[len - state.index - 1];
                state.index += 1;
            }
            tmpBuf = reversedBuf;
        }
        // Subtracts the offset from every char; an offset of 3 turns 'd' into 'a'.
        if (charOffset > 0) {
            state.index = 0;
            while (state.index < len) {
                tmpBuf[state.index] = (char) (tmpBuf[state.index] - offsetArgs[2]);
                state.index++;
            }
        }
        resultHolder[0] = new String(tmpBuf);
    }
}
