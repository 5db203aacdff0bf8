package com.galbevel.connect.core.internal.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * A worker that runs one sync on its own named thread, which is interrupted when the work is
 * stopped, and reports how the sync ended.
 */
public abstract class InterruptibleSyncWorker extends Worker {

    public enum SyncResult {
        SUCCESS,
        FAILURE,
        INTERRUPTED
    }

    private final String name;
    private volatile Thread syncThread;

    protected InterruptibleSyncWorker(@NonNull Context context, @NonNull WorkerParameters params, String name) {
        super(context, params);
        this.name = name;
    }

    /**
     * Runs the sync; it returns when the sync is over.
     */
    public abstract void doSync();

    public abstract void onSyncFinished(SyncResult result);

    @NonNull
    @Override
    public Result doWork() {
        final Throwable[] failure = new Throwable[1];
        syncThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    doSync();
                } catch (Throwable t) {
                    failure[0] = t;
                }
            }
        }, name);
        SyncResult result;
        try {
            syncThread.start();
            syncThread.join();
            result = isStopped() ? SyncResult.INTERRUPTED : failure[0] != null ? SyncResult.FAILURE : SyncResult.SUCCESS;
        } catch (InterruptedException e) {
            result = SyncResult.INTERRUPTED;
        }
        syncThread = null;
        onSyncFinished(result);
        return result == SyncResult.FAILURE ? Result.failure() : Result.success();
    }

    @Override
    public void onStopped() {
        Thread thread = syncThread;
        if (thread != null) {
            thread.interrupt();
        }
    }
}
