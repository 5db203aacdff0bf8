package com.galbevel.connect.core.internal.workers;

import android.content.Context;

import androidx.work.WorkManager;

import com.galbevel.connect.core.internal.policy.PolicyUpdateWorker;

/**
 * Manages the sync and policy update workers.
 */
public final class ServerSyncManager {

    private static Context appContext;

    /**
     *  Called to initialize the Manager.
     */
    public static void init(Context context) {
        appContext = context;
    }

    /**
     * Stops all sync and policy update tasks.
     */
    public static void stopAll() {
        if (appContext != null) {
            // stop the policy updates
            if (appContext != null) {
                PolicyUpdateWorker.cancel(appContext);
            }
            // Next stop all the sync operations
            if (appContext != null) {
                MessageStatusSyncWorker.cancelSync(appContext);
                EventsSyncWorker.cancel(appContext);
                MQTTEventSyncWorker.cancel(appContext);
                MessageSyncWorker.cancelAll(appContext);
            }
            WorkManager.getInstance(appContext).cancelAllWork();
        }
    }

    /**
     * Restarts the status, event and MQTT event sync workers.
     */
    public static void restartSync() {
        if (appContext != null) {
            MessageStatusSyncWorker.scheduleSync(appContext);
            EventsSyncWorker.schedule(appContext);
            MQTTEventSyncWorker.enqueue(appContext);
        }
    }

    /**
     * Starts the message sync.
     */
    public static void refreshPolicy() {
        if (appContext != null) {
            MessageSyncWorker.schedule(appContext);
        }
    }

    /**
     * Updates the policy.
     */
    public static void updatePolicy() {
        if (appContext != null) {
            PolicyUpdateWorker.load(appContext);
        }
    }

    /**
     * Checks if all workers are stopped
     * @return true if all the workers have come to a stop.
     */
    public static boolean isIdle() {
        if (EventsSyncWorker.isSyncIncomplete() || MessageStatusSyncWorker.isOneShot() ||
                MQTTEventSyncWorker.isFlag()) {
            return false;
        }
        return true;
    }
}
