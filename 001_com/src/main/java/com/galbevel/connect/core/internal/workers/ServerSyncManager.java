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
                PolicyUpdateWorker.stop(appContext);
            }
            // Next stop all the sync operations
            if (appContext != null) {
                MessageStatusSyncWorker.stop(appContext);
                EventsSyncWorker.stop(appContext);
                MQTTEventSyncWorker.stop(appContext);
                MessageSyncWorker.stop(appContext);
            }
            WorkManager.getInstance(appContext).cancelAllWork();
        }
    }

    /**
     * Restarts the status, event and MQTT event sync workers.
     */
    public static void restartSync() {
        if (appContext != null) {
            MessageStatusSyncWorker.start(appContext);
            EventsSyncWorker.start(appContext);
            MQTTEventSyncWorker.start(appContext);
        }
    }

    /**
     * Starts the message sync.
     */
    public static void refreshPolicy() {
        if (appContext != null) {
            MessageSyncWorker.start(appContext);
        }
    }

    /**
     * Updates the policy.
     */
    public static void updatePolicy() {
        if (appContext != null) {
            PolicyUpdateWorker.start(appContext);
        }
    }

    /**
     * Checks if all workers are stopped
     * @return true if all the workers have come to a stop.
     */
    public static boolean isIdle() {
        if (EventsSyncWorker.isRunning() || MessageStatusSyncWorker.isRunning() ||
                MQTTEventSyncWorker.isRunning() || MessageSyncWorker.isRunning()) {
            return false;
        }
        return true;
    }
}
