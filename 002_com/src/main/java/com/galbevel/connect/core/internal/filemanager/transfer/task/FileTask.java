/*
 * Runs one file transfer on an executor and relays the worker's callbacks to a TransferSession.
 * start records the total size, then queues a TransferWorker that reports through the private
 * listener. Progress goes straight to the session, while an outcome sets the terminal state,
 * notifies the session and calls deliver to hand fileName to the callback. cancel stops the worker
 * and, unless a transfer is in progress or finished, drives the cancellation itself.
 */
package com.galbevel.connect.core.internal.filemanager.transfer.task;

import com.galbevel.connect.core.internal.filemanager.transfer.api.TransferTask;
import com.galbevel.connect.core.internal.filemanager.transfer.error.TransferError;
import com.galbevel.connect.core.internal.filemanager.transfer.model.TransferFile;
import com.galbevel.connect.core.internal.filemanager.transfer.state.TransferState;
import com.galbevel.connect.core.internal.filemanager.transfer.task.session.TransferSession;

import java.util.concurrent.Executor;

public final class FileTask implements TransferTask {

    private TransferSession session;
	private TransferFile source;
	private Executor executor;
	private Callback callback;
	private TransferWorker pending;
	/**
	 * Null until start; within this class only STARTED, IN_PROGRESS and the four outcome states
	 * are ever assigned.
	 */
	private TransferState state;
    private String fileName;

    public FileTask(TransferFile source, TransferSession session,
                    Executor executor, String fileName, Callback callback) {
        this.source = source;
        this.session = session;
        this.executor = executor;
        this.fileName = fileName;
        this.callback = callback;
        pending = null;
    }

    @Override
	public final boolean isRunning() {
		return state == TransferState.STARTED
			|| state == TransferState.CONNECTING
			|| state == TransferState.CONNECTED
			|| state == TransferState.IN_PROGRESS;
	}

    @Override
    public final void start() {
        state = TransferState.STARTED;
        // session.start calls the listener's onStarted directly, so it runs on this thread before
        // the worker is queued, and state reads STARTED while it runs.
        session.start(source.getTotalSize());
        state = TransferState.IN_PROGRESS;
        pending = new TransferWorker(source, listener);
        executor.execute(pending);
    }

    @Override
    public final void cancel() {
        if (pending != null) {
            pending.cancel();
        }
        // Without a running transfer the worker cannot report the cancellation itself
        if (state != TransferState.IN_PROGRESS
                && state != TransferState.COMPLETED
                && state != TransferState.CANCELLED
                && state != TransferState.INTERRUPTED
                && state != TransferState.FAILED) {
            // Example: cancel on a task never started finds state null and no worker, so
            // onCancelled sets CANCELLED, notifies the session and delivers; a second cancel then
            // sees CANCELLED and does nothing.
            listener.onCancelled();
        }
    }

    public final void deliver() {
        callback.onFinished(fileName);
    }

/**
 * Completion is delivered only if the worker, when one exists, allows it; with no worker it is
 * always allowed.
 */
private boolean allowsDelivery() {
    if (pending != null) {
        return pending.canDeliver();
    }
    return true;
}

    /**
     * The cancel, interrupt and fail callbacks below are ignored while the worker still reports
     * itself active.
     */
    private boolean isPendingActive() {
        if (pending != null) {
            return pending.isActive();
        }
        return false;
    }

    private TransferWorker.Listener listener =
			new TransferWorker.Listener() {

		@Override
		public void onConnecting() {
            session.notifyConnecting();
		}

		@Override
		public void onConnected() {
            session.notifyConnected();
		};

		@Override
		public void onProgress(long transferredBytes, int progress) {
            session.notifyProgress(transferredBytes, progress);
		};

		@Override
		public void onCompleted(String data) {
            if (allowsDelivery()) {
                state = TransferState.COMPLETED;
                session.notifyCompleted(data);
                deliver();
            }
		}

		@Override
		public void onCancelled() {
            if (!isPendingActive()){
                state = TransferState.CANCELLED;
                session.notifyCancelled();
                deliver();
            }
		}

        @Override
		public void onInterrupted() {
            if (!isPendingActive()){
                state = TransferState.INTERRUPTED;
                session.notifyInterrupted();
                deliver();
            }
		}

		@Override
		public void onFailed(TransferError type) {
            if (!isPendingActive()){
                state = TransferState.FAILED;
                session.notifyFailed(type);
                deliver();
            }
		}

	};

    public interface Callback {

        void onFinished(String url);

    }

}
