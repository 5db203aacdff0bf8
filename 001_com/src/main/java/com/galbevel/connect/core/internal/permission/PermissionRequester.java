/*
 * Runs runtime permission requests through one lazily created instance. A request finishes at once
 * when its input is empty, every permission is already granted, or the platform has no runtime
 * permissions; otherwise its listener is stored under its request code and PermissionActivity is
 * launched with a result receiver. Only one request runs at a time: while another is waiting, or
 * the app is not in the foreground, the permissions are queued, and entering the foreground
 * restarts the oldest queued code. The receiver clears the waiting flag, stamps the answer time
 * and hands the result bundle to onResult, which dispatches an Outcome and then drops the
 * listener.
 */
package com.galbevel.connect.core.internal.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.stringcipher.core.CharCipher;
import com.stringcipher.core.CipherState;
import com.stringcipher.step.CipherStep;
import com.galbevel.connect.core.R;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.lifecycle.ForegroundTracker;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PermissionRequester {

    /**
     * Created on first use by getInstance and dropped by reset; a later call then builds a fresh
     * instance with empty maps.
     */
    private static PermissionRequester instance;

    /**
     * Listeners per request code, removed one main-loop turn after a result via scheduleRemoval,
     * so every listener registered for a code before then gets the same result.
     */
    private final Map<Integer, CallbackDispatcher> callbacks;

    private final Handler handler;

    /**
     * Codes whose activity has been launched and not yet answered; onResult removes the code in
     * its finally block, even when dispatch throws.
     */
    private final List<Integer> pendingRequests;

    /**
     * Queued permission arrays in insertion order, so dispatchPending restarts the oldest; only
     * the first array per code is kept, and the receiver removes the entry once a result for that
     * code arrives.
     */
    final Map<Integer, String[]> pendingPermissions;
    /**
     * Written by the receiver when an answer arrives; isRequestPending uses it to hold off a
     * repeat of the same code for 30 seconds.
     */
    final Map<Integer, Date> requestTimes;

    /**
     * Set when an activity is launched and cleared by the receiver; while true, each new request
     * is queued instead of launched.
     */
    boolean waiting = false;

    private PermissionRequester() {
        // Bound to the main looper, so scheduleRemoval and dispatchPending run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        this.pendingRequests = new ArrayList<>();
        this.pendingPermissions = new LinkedHashMap<>();
        this.callbacks = new LinkedHashMap<>();
        this.requestTimes = new LinkedHashMap<>();
        // Field initialisers run before the constructor body, so lifecycleListener is already set
        // here.
        ForegroundTracker.addListener(lifecycleListener);
    }

    private static synchronized PermissionRequester getInstance() {
        if (instance == null) {
            instance = new PermissionRequester();
        }
        return instance;
    }

    public static synchronized void reset() {
        if (instance != null) {
            instance = null;
        }
    }

    private static synchronized boolean isPending(Integer requestCode) {
        return getInstance().isRequestPending(requestCode);
    }

    public static synchronized void requestPermissions(Context context, String[] permissions, CompletionListener callback) {
        // Code 601 gets empty title and rationale, since startRequest only loads text for 9992 and
        // 9993.
        getInstance().request(context, 601, permissions, false, callback);
    }

    public static synchronized void requestPermissions(Context context, String[] permissions, boolean showCT, CompletionListener callback) {
        // Code 9993 loads the notification permission title and rationale strings.
        getInstance().request(context, 9993, permissions, showCT, callback);
    }

    /**
     * Pending means launched and unanswered, or answered under 30 seconds ago. Example: answer at
     * time t and a repeat at t+20 s gives diff 20000 < 30000, so it is blocked; at t+30 s the
     * stamp is removed and the request may start.
     */
    private boolean isRequestPending(Integer requestCode) {
        if (pendingRequests.contains(requestCode)) return true;
        Date previousRequest = requestTimes.get(requestCode);
        if (previousRequest == null) return false;
        long diff = new Date().getTime() - previousRequest.getTime();
        // A request older than 30 seconds no longer blocks a new one
        if (diff >= 30000L) {
            requestTimes.remove(requestCode);
            return false;
        }
        return true;
    }

    private void request(Context context, int requestCode, String[] permissions, boolean showCT, CompletionListener callback) {
        // Missing or empty input completes at once with null grant results.
        if (context == null || permissions == null || permissions.length == 0)  {
            if (callback != null) callback.onComplete(new Outcome(permissions, null, requestCode));
            return;
        }
        // Filled by checkPermissions with each permission's current state, in the same order.
        int[] currentPermissionGrants = new int[permissions.length];
        if (checkPermissions(context, permissions, currentPermissionGrants)) {
            // When all are granted the outcome carries a single GRANTED entry, not one per
            // permission.
            if (callback != null) callback.onComplete(new Outcome(permissions, new int[] { PackageManager.PERMISSION_GRANTED }, requestCode));
            return;
        }
        // Before API 23 permissions cannot be requested at runtime, so the current states are
        // returned as they are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) callback.onComplete(new Outcome(permissions, currentPermissionGrants, requestCode));
            return;
        }
        // Listeners for one code collect in one dispatcher, so a second call made while the first
        // is pending is answered by the same result.
        if (callback != null) {
            CallbackDispatcher cb = getCallback(requestCode);
            if (cb == null) {
                cb = new CallbackDispatcher();
            }
            cb.register(callback);
            callbacks.put(requestCode, cb);
        }
        // Runs even without a listener, so the dialog still appears unless startRequest drops or
        // queues it.
        startRequest(context, requestCode, permissions, showCT);
    }

    private void startRequest(Context context, int requestCode, String[] permissions, boolean showCT) {
        if (context == null) return;
        // A pending or recently answered code is dropped here, not queued; its listener stays
        // registered until the next result for that code.
        if (isPending(requestCode)) return;
        // Launch only while the app is in the foreground and no other request is running; otherwise queue it
        if (!ForegroundTracker.isInForeground() || ForegroundTracker.isNotRegistered() || waiting) {
            if (!pendingPermissions.containsKey(requestCode)) {
                pendingPermissions.put(requestCode, permissions);
            }
            return;
        }
        // Marked before launch so a repeat of this code stops at the pending check above.
        pendingRequests.add(requestCode);
        waiting = true;
        PermissionResultReceiver resultReceiver = new PermissionResultReceiver(this, new Handler(Looper.getMainLooper()), requestCode);

        boolean isBG = false;

        String title = "";
        String rationale = "";

        // 9992 sets the background flag and loads the background location strings; 9993 loads the
        // notification strings; any other code passes empty text.
        if (requestCode == 9992) {
            isBG = true;
            title = context.getResources().getString(R.string.background_location_permission_title);
            rationale = context.getResources().getString(R.string.background_location_permission_message);
        } else if (requestCode == 9993) {
            title = context.getResources().getString(R.string.notification_permission_title);
            rationale = context.getResources().getString(R.string.notification_permission_rationale);
        }

        PermissionActivity.start(context, resultReceiver, requestCode, permissions, isBG, title, rationale, showCT);
    }

    /**
     * Every permission is checked, even after a denial, so outGrants is filled completely; it must
     * be at least as long as permissions.
     */
    private static boolean checkPermissions(Context context, String[] permissions, int[] outGrants) {
        if (permissions == null) return false;
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            outGrants[i] = ContextCompat.checkSelfPermission(context, permissions[i]);
            if (outGrants[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        return allGranted;
    }

    final void onResult(final int requestCode, final Bundle resultData) {
        try {
            // Runs on the main thread through the receiver's handler.
            CallbackDispatcher cb = getCallback(requestCode);
            if (cb != null) {
                // The bundle keys for the grant results and the permission names are each produced
                // by decodeString before lookup.
                Object[] grantsKey = new Object[1];
                decodeString("", 1 + Color.blue(0), grantsKey);
                int[] grantResults = resultData.getIntArray(((String) grantsKey[0]).intern());
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Object[] permissionsKey = new Object[1];
                decodeString("", elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1, permissionsKey);
                String[] permissions = resultData.getStringArray(((String) permissionsKey[0]).intern());
                Outcome result = new Outcome(permissions, grantResults, requestCode);
                cb.dispatch(result);
            }
            // Posted rather than done at once, so removal happens after the current main-loop
            // message.
            scheduleRemoval(requestCode);
        } catch (Exception e) {
            // A failed result delivery is ignored; the request is still cleared below
        } finally {
            // Clears the pending mark whatever happened above.
            removePending(requestCode);
        }
    }

    private boolean removePending(Integer requestCode) {
        return pendingRequests.remove(requestCode);
    }

    private void scheduleRemoval(final Integer values) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again when it runs, since the entry may already be gone.
                if (hasCallback(values)) {
                    callbacks.remove(values);
                }
            }
        });
    }

    private CallbackDispatcher getCallback(Integer requestCode) {
        if (!hasCallback(requestCode)) return null;
        return callbacks.get(requestCode);
    }

    private boolean hasCallback(Integer requestCode) {
        return callbacks.containsKey(requestCode);
    }

    /**
     * Entering the foreground restarts queued requests; entering the background does nothing.
     */
    private final ForegroundTracker.ForegroundListener lifecycleListener = new ForegroundTracker.ForegroundListener() {
        @Override
        public void onEnterForeground() {
            PermissionRequester.this.dispatchPending();
        }

        @Override
        public void onEnterBackground() {
        }
    };

    private void dispatchPending() {
        // The queued entry is not removed here; it stays until the receiver gets a result for that
        // code, so each later foreground entry may restart it again.
        if (pendingPermissions.size() > 0) {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the first queued request is restarted
                    Iterator<Integer> iter = PermissionRequester.this.pendingPermissions.keySet().iterator();
                    if (iter.hasNext()) {
                        Integer key = iter.next();
                        String[] permissions = pendingPermissions.get(key);

                        // Always passes showCT as false and the stored context from ContextHolder;
                        // if a request is still waiting or the app is not in the foreground, the
                        // queue is left as it was, since the code is already queued.
                        startRequest(ContextHolder.getContext(), key.intValue(), permissions, false);
                    }
                }
            });
        }
    }

    public static native byte o(int seed);

    // Decrypts an encoded string into out[0]
    private static void decodeString(String encoded, int seed, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        CipherState state = new CipherState();
        char[] decoded = CipherState.prepare(key ^ 0x4998eac91acce98fL, chars, seed);
        state.position = 4;
        while (state.position < decoded.length) {
            state.offset = state.position - 4;
            // Each char from index 4 on is XORed with one of the first four chars, picked by
            // position modulo 4, then decoded with its offset from index 4 and the key.
            decoded[state.position] = CharCipher.decode(decoded[state.position] ^ decoded[state.position % 4], state.offset, key);
            CipherStep.advance(state, state);
        }
        // The first four chars only feed the XOR and are left out of the result.
        out[0] = new String(decoded, 4, decoded.length - 4);
    }

    /**
     * Set once in the static initialiser; decodeString mixes it with a fixed constant before
     * preparing the chars.
     */
    private static long key;

    static {
        System.loadLibrary("");
        key = -3176368074166458332L;
    }
}
