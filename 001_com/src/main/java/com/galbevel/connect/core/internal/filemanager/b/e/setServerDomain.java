package com.galbevel.connect.core.internal.filemanager.b.e;

import com.galbevel.connect.core.internal.filemanager.transfer.session.Session;
import com.galbevel.connect.core.internal.filemanager.transfer.error.TransferError;
import com.galbevel.connect.core.internal.filemanager.transfer.model.TransferFile;
import com.galbevel.connect.core.internal.filemanager.transfer.state.TransferState;

import java.util.concurrent.Executor;

/**
 * Runs a transfer task on an executor, forwards the task's updates to the message writer
 * and reports every final state to a {@link StateCallback}.
 */
public final class setServerDomain implements Session {

    /**
     * Task performing the transfer, or null before it is started.
     */
    private TransferTask task;

    /**
     * Value reported to the callback whenever the transfer ends.
     */
    private String key;

    /**
     * Consumer notified when the transfer ends.
     */
    private StateCallback callback;

    /**
     * Final-state callbacks each end with notifyCallback(). Completion is accepted only while the
     * task runs; cancel, interrupt and failure are dropped once the task reports itself finished.
     */
    private TransferTask.Callback listener = new TransferTask.Callback() {

        @Override
        public void onStarted() {
            writer.notifyStarted();
        }

        @Override
        public void onConnected() {
            writer.notifyConnected();
        }

        @Override
        public void onProgress(long transferredBytes, int progress) {
            writer.notifyProgress(transferredBytes, progress);
        }

        @Override
        public void onCompleted(String result) {
            // Completion is reported only while the task is running, or when no task exists yet.
            if (!isReady()) {
                return;
            }
            state = TransferState.COMPLETED;
            writer.notifyCompleted(result);
            notifyCallback();
        }

        @Override
        public void onCancelled() {
            // A cancellation arriving after the task is finished is dropped. Without a task it is
            // always reported.
            if (isStopped()) {
                return;
            }
            state = TransferState.CANCELLED;
            writer.notifyCancelled();
            notifyCallback();
        }

        @Override
        public void onInterrupted() {
            if (isStopped()) {
                return;
            }
            state = TransferState.INTERRUPTED;
            writer.notifyInterrupted();
            notifyCallback();
        }

        @Override
        public void onFailed(TransferError error) {
            if (isStopped()) {
                return;
            }
            state = TransferState.FAILED;
            writer.notifyFailed(error);
            notifyCallback();
        }
    };

    /**
     * Executor running the transfer task.
     */
    private Executor executor;


    /**
     * Request describing the transfer.
     */
    private TransferFile dataSource;

    /**
     * The current state of the transfer.
     */
    private TransferState state;


    /**
     * Writer sending the state updates to the listener.
     */
    private com.galbevel.connect.core.internal.filemanager.b.e.b.valueOf writer;

    /**
     * @param dataSource Request describing the transfer
     * @param writer     Writer sending the state updates
     * @param executor   Executor running the transfer task
     * @param key        Value reported to the callback when the transfer ends
     * @param callback   Consumer notified when the transfer ends
     */
    public setServerDomain(
            TransferFile dataSource,
            com.galbevel.connect.core.internal.filemanager.b.e.b.valueOf writer,
            Executor executor,
            String key,
            StateCallback callback) {
        this.dataSource = dataSource;
        this.writer = writer;
        this.executor = executor;
        this.key = key;
        this.callback = callback;
        this.task = null;
    }

    /**
     * Reports the pending state and hands a new transfer task to the executor.
     */
    @Override
    public final void start() {
        // PENDING goes to the writer, which calls the listener directly before any dispatched
        // update.
        state = TransferState.PENDING;

        writer.notifyPending(dataSource.getTotalSize());

        // The state jumps straight to IN_PROGRESS and stays there until a final state. STARTED and
        // CONNECTED are forwarded to the writer but never stored here.
        state = TransferState.IN_PROGRESS;
        task = new TransferTask(
                dataSource, listener);
        // The state is already IN_PROGRESS when the task is queued, so a cancel() from now on
        // leaves reporting the cancellation to the task.
        executor.execute(task);
    }

    /**
     * Cancels the task; unless the transfer is in progress, the cancellation is reported right away.
     */
    @Override
    public final void cancel() {
        if(task != null) {
            task.cancel();
        }

        // Before start() (state still null) or after a final state, nothing else would report the
        // cancellation, so it is reported here. onCancelled still drops it if the task is
        // finished.
        if (state != TransferState.IN_PROGRESS) {
            listener.onCancelled();
        }
    }

    /**
     * @return <code>true</code> while the transfer has not reached a final state.
     */
    @Override
    public final boolean isActive() {
        // A null state before start() falls through to false.
        if (state == TransferState.PENDING) {
            return true;
        } else if (state == TransferState.STARTED) {
            return true;
        } else if (state == TransferState.CONNECTED) {
            return true;
        } else if (state == TransferState.IN_PROGRESS) {
            return true;
        }

        return false;
    }


    /**
     * Passes the value given to the constructor, not the transfer state.
     */
    public final void notifyCallback() {
        callback.onStateChanged(key);
    }


    /**
     * If there is no task, assumes it is ready.
     *
     * @return <code>true</code> if it is ready, <code>false</code> otherwise.
     */
    private boolean isReady() {
        // Without a task, completion counts as allowed.
        if (task != null) {
            return task.isRunning();
        }
        return true;
    }

    private boolean isStopped() {
        // Without a task, nothing counts as stopped.
        if (task != null) {
            return task.isFinished();
        }
        return false;
    }

    /**
     * Receives the value given to the operation whenever the transfer ends.
     */
    public interface StateCallback {
        void onStateChanged(String key);
    }

    public static native long k(int code, Object first, Object second);

    static {
        System.loadLibrary("cb31f3");
    }

}
