package com.galbevel.connect.core.internal.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Base of the SDK's sync workers. A run goes through three phases: running, interrupted (when
 * WorkManager stops the worker while it syncs) and ended (the sync method has returned). Each phase
 * change is handed to the state hooks, each of which names the phases with its own enum; a worker
 * overrides the hook and the sync method that it uses, and reads the current phase while it syncs
 * so that it can end early when it is interrupted.
 */
public abstract class InterruptibleSyncWorker extends Worker {

    public enum Interruption { NONE, INTERRUPTED, ENDED }

    public enum SyncState { RUNNING, INTERRUPTED, FINISHED }

    public enum WorkState { RUNNING, INTERRUPTED, STOPPED }

    public enum RunMode { ONE_SHOT, INTERRUPTED, PERIODIC }

    public enum State { RUNNING, INTERRUPTED, FINISHED }

    public enum Result { RUNNING, INTERRUPTED, SUCCESS }

    public enum SyncResult { RUNNING, INTERRUPTED, SUCCESS }

    public enum SyncStatus { ACTIVE, INTERRUPTED, INACTIVE }

    private static final int RUNNING = 0;
    private static final int INTERRUPTED = 1;
    private static final int ENDED = 2;

    protected final Context appContext;
    protected final Context workerContext;
    private volatile int phase = ENDED;

    protected InterruptibleSyncWorker(@NonNull Context context, @NonNull WorkerParameters params, String name) {
        super(context, params);
        this.appContext = context.getApplicationContext();
        this.workerContext = context;
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        setPhase(RUNNING);
        try {
            doSync();
            performSync();
            doSyncWork();
            performWork();
        } finally {
            setPhase(ENDED);
        }
        return ListenableWorker.Result.success();
    }

    @Override
    public void onStopped() {
        if (phase == RUNNING) {
            setPhase(INTERRUPTED);
        }
    }

    private void setPhase(int newPhase) {
        phase = newPhase;
        onInterrupted(Interruption.values()[newPhase]);
        onSyncFinished(SyncState.values()[newPhase]);
        onConfigChanged(WorkState.values()[newPhase]);
        applyRunMode(RunMode.values()[newPhase]);
        onSyncState(State.values()[newPhase]);
        onFinished(Result.values()[newPhase]);
        onSyncFinished(SyncResult.values()[newPhase]);
        onStatusChanged(SyncStatus.values()[newPhase]);
        onSyncFinished(SyncStatus.values()[newPhase]);
    }

    protected final SyncState getSyncState() {
        return SyncState.values()[phase];
    }

    protected final WorkState getWorkState() {
        return WorkState.values()[phase];
    }

    protected final RunMode getRunMode() {
        return RunMode.values()[phase];
    }

    // The sync methods: a worker overrides the one that it uses.

    protected void doSync() {
    }

    protected void performSync() {
    }

    protected void doSyncWork() {
    }

    protected void performWork() {
    }

    // The state hooks: a worker overrides the one that it uses.

    protected void onInterrupted(Interruption interruption) {
    }

    protected void onSyncFinished(SyncState state) {
    }

    protected void onConfigChanged(WorkState state) {
    }

    protected void applyRunMode(RunMode mode) {
    }

    protected void onSyncState(State state) {
    }

    protected void onFinished(Result result) {
    }

    protected void onSyncFinished(SyncResult result) {
    }

    protected void onStatusChanged(SyncStatus status) {
    }

    protected void onSyncFinished(SyncStatus status) {
    }
}
