/*
 * Provides static entry points that schedule, cancel and query the SDK's background workers
 * through one Context stored by setContext. Every public operation except isIdle does nothing
 * until a Context has been set. The private helpers pass that Context on to each worker's own
 * schedule or cancel method, so this class holds no other state.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;

import androidx.work.WorkManager;

import com.galbevel.connect.core.internal.geofence.GeofenceTransitionsWorker;
import com.galbevel.connect.core.internal.geofence.GeofenceUpdateWorker;
import com.galbevel.connect.core.internal.policy.PolicyUpdateWorker;

import java.util.concurrent.TimeUnit;

/**
 * Public interface class for controlling workers.
 */

public final class WorkerManager {

  /**
   * Stays null until setContext is called, and every public call except isIdle checks it first.
   */
  private static Context context = null;

  public static void setContext(Context newContext) {
    context = newContext;
  }

  public static void stopAll() {
    if (context != null) {
      stopAllWorkers(context);
    }
  }

  public static void syncEvents() {
    if(context != null) {
      syncEvents(context);
    }
  }

  public static void syncMessages() {
    if(context != null) {
      syncMessages(context);
    }
  }

  /**
   * The interval is always taken as minutes, so 30 schedules the monitor every 30 minutes, with a
   * 15-minute trigger delay on API 24 and above.
   */
  public static void scheduleMonitor(long interval) {
    if (context != null) {
      MonitorWorker.enqueue(context, interval, TimeUnit.MINUTES);
    }
  }

  public static void updatePolicy() {
    if(context != null) {
      PolicyUpdateWorker.load(context);
    }
  }

  /**
   * Idle only when all six workers report no pending, incomplete or retrying work; one true flag
   * makes the result false.
   */
  public static boolean isIdle() {
    return !EventsSyncWorker.isSyncIncomplete() &&
        !MessageStatusSyncWorker.isOneShot() &&
        !MQTTEventSyncWorker.isFlag() &&
        !MonitorWorker.shouldRetry() &&
        !PolicyUpdateWorker.needsUpdate() &&
        !GeofenceTransitionsWorker.isActive();
  }

  /**
   * Cancels the listed workers one by one, then cancels everything WorkManager holds for the app.
   */
  private static void stopAllWorkers(Context context) {
    stopMonitor(context);
    stopGeofenceSyncWorker(context);
    stopGeofenceTransitionsWorker(context);
    stopPolicyWorker(context);
    stopEventSyncWorker(context);
    stopMonitor(context);
    stopMessagesSyncWorker(context);
    // Also removes any work the per-worker cancels above did not cover.
    WorkManager.getInstance(context).cancelAllWork();
  }

  private static void stopMessagesSyncWorker(Context context) {
    MessageSyncWorker.cancelAll(context);
  }

  private static void stopPolicyWorker(Context context) {
    PolicyUpdateWorker.cancel(context);
  }

  private static void stopGeofenceSyncWorker(Context context) {
    GeofenceUpdateWorker.cancelWork(context);
  }

  private static void stopGeofenceTransitionsWorker(Context context) {
    GeofenceTransitionsWorker.cancel(context);
  }

  private static void stopMonitor(Context context) {
    MonitorWorker.cancel(context);
  }

  /**
   * Schedules the three event-related sync workers together; stopEventSyncWorker cancels the same
   * three.
   */
  private static void syncEvents(Context context) {
    MessageStatusSyncWorker.scheduleSync(context);
    EventsSyncWorker.schedule(context);
    MQTTEventSyncWorker.enqueue(context);
  }

  private static void stopEventSyncWorker(Context context) {
    MessageStatusSyncWorker.cancelSync(context);
    EventsSyncWorker.cancel(context);
    MQTTEventSyncWorker.cancel(context);
  }

  private static void syncMessages(Context context) {
    MessageSyncWorker.schedule(context);
  }
}
