/*
 * Runs one file's transfer as a Session. start reports the file size, builds a TransferTask with
 * an internal listener and hands the task to the executor. The listener forwards task events to
 * the OperationObserver and records a terminal state. After each terminal event it calls
 * notifyKeyRemoved, so the owner can drop this operation's key. start moves the state from
 * STARTING to RUNNING, and the listener then sets COMPLETED, CANCELLED, STOPPED or FAILED.
 */
package com.galbevel.connect.core.internal.filemanager.transfer.operation;

import com.galbevel.connect.core.internal.filemanager.transfer.operation.observer.OperationObserver;
import com.galbevel.connect.core.internal.filemanager.transfer.error.TransferError;
import com.galbevel.connect.core.internal.filemanager.transfer.session.Session;

import java.util.concurrent.Executor;

public final class FileOperation implements Session {

    /**
     * Null until start runs, so the two guards below handle the case of no task yet.
     */
    private TransferTask task;

    private FileOperation.KeyCallback keyCallback;

    private Executor executor;

    private OperationObserver observer;
    private FileInfo fileInfo;
    private String key;

    public FileOperation(FileInfo fileInfo, OperationObserver observer, Executor executor, String key, FileOperation.KeyCallback keyCallback) {
        this.fileInfo = fileInfo;
        this.observer = observer;
        this.executor = executor;
        this.key = key;
        this.keyCallback = keyCallback;

        // The task is created when the operation starts.
        this.task = null;
    }

    private com.galbevel.connect.core.internal.filemanager.transfer.state.TransferState state;
    /**
     * Returns true before start has built a task, so a completion would still be reported.
     */
    private boolean isTaskReady() {
        if (task != null) {
            return this.task.isReady();
        } else {
            return true;
        }
    }

    /**
     * Returns false before start, so cancel, stop and failure events are still reported.
     */
    private boolean isTaskDone() {
        if (task != null) {
            return this.task.isDone();
        } else {
            return false;
        }
    }

    private TransferTask.Listener listener = new TransferTask.Listener() {
        @Override
        public void onStarted() {
            observer.onStarted();
        }

        @Override
        public void onPrepared() {
            observer.onPrepared();
        }

        @Override
        public void onProgress(long total, int percent) {
            observer.onProgress(total, percent);
        }

        @Override
        public void onCompleted(String url) {
            // Completion is reported only when the task says it is ready, or when there is no task
            // yet.
            if (isTaskReady()) {
                state = com.galbevel.connect.core.internal.filemanager.transfer.state.TransferState.COMPLETED;
                observer.onCompleted(url);
                notifyKeyRemoved();
            }
        }

        @Override
        public void onCancelled() {
            // Once the task reports it is done, a later cancel is not reported. The same guard
            // applies to onStopped and onFailed.
            if (!isTaskDone()) {
                state = com.galbevel.connect.core.internal.filemanager.transfer.state.TransferState.CANCELLED;
                observer.onCancelled();
                notifyKeyRemoved();
            }
        }

        @Override
        public void onStopped() {
            if (!isTaskDone()) {
                state = com.galbevel.connect.core.internal.filemanager.transfer.state.TransferState.STOPPED;
                observer.onStopped();
                notifyKeyRemoved();
            }
        }

        @Override
        public void onFailed(TransferError error) {
            if (!isTaskDone()) {
                state = com.galbevel.connect.core.internal.filemanager.transfer.state.TransferState.FAILED;
                observer.onFailed(error);
                notifyKeyRemoved();
            }
        }
    };

    @Override
    public final void start() {
        this.state = com.galbevel.connect.core.internal.filemanager.transfer.state.TransferState.STARTING;

        // The observer gets the length read when the FileInfo was built, before any task exists.
        // That length is 0 for a missing file.
        observer.onSizeKnown(fileInfo.getTotal());

        this.state = com.galbevel.connect.core.internal.filemanager.transfer.state.TransferState.RUNNING;
        this.task = new TransferTask(fileInfo, listener);
        // The task runs through the executor, not directly on the caller's thread.
        executor.execute(task);
    }

    @Override
    public final void cancel() {
        if (task != null) {
            task.cancel();
        }

        // A running task reports its own cancellation; otherwise report it here
        if (state != com.galbevel.connect.core.internal.filemanager.transfer.state.TransferState.RUNNING) {
            // Before start, state is null and no task exists, so isTaskDone is false and the
            // cancellation is reported here at once.
            listener.onCancelled();
        }
    }

    @Override
    public final boolean isActive() {
        // Returns false before start, because state is null, and after any terminal state.
        if (state == com.galbevel.connect.core.internal.filemanager.transfer.state.TransferState.STARTING
                || state == com.galbevel.connect.core.internal.filemanager.transfer.state.TransferState.QUEUED
                || state == com.galbevel.connect.core.internal.filemanager.transfer.state.TransferState.PAUSED
                || state == com.galbevel.connect.core.internal.filemanager.transfer.state.TransferState.RUNNING) {
            return true;
        } else {
            return false;
        }
    }

    // Notifies the key callback that the operation is finished (for cleanup)
    public final void notifyKeyRemoved() {
        this.keyCallback.onKeyRemoved(this.key);
    }

    /**
     * Receives the operation's key once it reaches a terminal state.
     */
    public interface KeyCallback {
        void onKeyRemoved(String key);
    }
}
