/*
 * Holds one Context set by init and uses it to start, schedule or cancel the SDK's background
 * workers; every method except isIdle returns without action until init has stored a non-null
 * context. stopAll cancels each worker through its own method and then cancels all WorkManager
 * work for the app, while isIdle asks six workers for their static state and reports idle only
 * when none of them reports pending work.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;

import androidx.work.WorkManager;

import com.galbevel.connect.core.internal.geofence.GeofenceTransitionsWorker;
import com.galbevel.connect.core.internal.geofence.GeofenceUpdateWorker;
import com.galbevel.connect.core.internal.policy.PolicyUpdateWorker;

import java.util.concurrent.TimeUnit;

/**
 * Schedules background workers.
 */
public final class WorkerScheduler {
	/**
	 * Static, so a single context set by init serves every caller in the process.
	 */
	private static Context context;

	public static void init(Context context) {
		WorkerScheduler.context = context;
	}

	/**
	 * Stops all active sync workers.
	 */
	public static void stopAll() {
		if (context == null) return;
		MonitorWorker.cancel(context);
		GeofenceUpdateWorker.cancelWork(context);
		GeofenceTransitionsWorker.cancel(context);
		PolicyUpdateWorker.cancel(context);

		MessageStatusSyncWorker.cancelSync(context);
		EventsSyncWorker.cancel(context);
		MQTTEventSyncWorker.cancel(context);
		MonitorWorker.cancel(context);
		MessageSyncWorker.cancelAll(context);
		// Final catch-all: cancels every unfinished WorkManager request of the app, including any
		// the calls above did not reach.
		WorkManager.getInstance(context).cancelAllWork();

	}

	/**
	 * Starts sync workers.
	 */
	public static void startSync() {
		if (context == null) return;

		MessageStatusSyncWorker.scheduleSync(context);
		EventsSyncWorker.schedule(context);
		MQTTEventSyncWorker.enqueue(context);
	}

	/**
	 * Starts message worker.
	 */
	public static void startMessageSync() {
		if (context == null) return;
		MessageSyncWorker.schedule(context);
	}

	/**
	 * Schedules monitor worker.
	 */
	public static void scheduleMonitor(long minutes) {
		if (context == null) return;
		// The interval is always taken as minutes here.
		MonitorWorker.enqueue(context, minutes, TimeUnit.MINUTES);
	}

	/**
	 * Starts the policy update worker.
	 */
	public static void startPolicyUpdate() {
		if (context == null) return;
		PolicyUpdateWorker.load(context);
	}

	/**
	 * True, if no worker is active.
	 */
	public static boolean isIdle() {
		// Checked in order; the first worker that reports a pending state makes the result false.
		if (EventsSyncWorker.isSyncIncomplete()) return false;
		if (MessageStatusSyncWorker.isOneShot()) return false;
		if (MQTTEventSyncWorker.isFlag()) return false;
		if (MonitorWorker.shouldRetry()) return false;
		if (PolicyUpdateWorker.needsUpdate()) return false;
		if (GeofenceTransitionsWorker.isActive()) return false;
		return true;
	}
}
