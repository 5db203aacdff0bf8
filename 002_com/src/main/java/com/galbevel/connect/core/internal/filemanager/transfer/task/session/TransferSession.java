package com.galbevel.connect.core.internal.filemanager.transfer.task.session;

import com.galbevel.connect.core.internal.filemanager.transfer.api.TransferListener;
import com.galbevel.connect.core.internal.filemanager.transfer.error.TransferError;
import com.galbevel.connect.core.internal.filemanager.transfer.state.TransferState;
import com.galbevel.connect.core.internal.filemanager.transfer.task.dispatch.TransferDispatcher;
import com.galbevel.connect.core.internal.filemanager.transfer.task.event.TransferEvent;

/**
 * Holds one TransferEvent and posts that same object on every notification, so a queued dispatch
 * reads the fields as they are when it runs.
 */
public final class TransferSession {
    private TransferDispatcher owner;
    private TransferEvent request;

    public TransferSession(TransferDispatcher owner, TransferListener source) {
		this.owner = owner;
		this.request = new TransferEvent();
		this.request.setListener(source);
	}

    /**
     * The value becomes the total byte count, and onStarted is called directly on the calling
     * thread rather than through the dispatcher.
     */
    public final void start(long position) {
		request.setTotalBytes(position);
		request.setState(TransferState.STARTED);
        request.getListener().onStarted();
	}

    public final void notifyConnecting() {
        request.setState(TransferState.CONNECTING);
        owner.dispatch(request);
    }

    public final void notifyConnected() {
        request.setState(TransferState.CONNECTED);
        owner.dispatch(request);
    }

    public final void notifyProgress(long position, int byteCount) {
        request.setTransferredBytes(position);
        request.setProgress(byteCount);
        request.setState(TransferState.IN_PROGRESS);
        owner.dispatch(request);
    }

    public final void notifyCompleted(String data) {
		// Completion always reports the full size and 100, for example total 2048 gives
		// transferred 2048 and progress 100.
		request.setTransferredBytes(request.getTotalBytes());
        request.setProgress(100);
        request.setState(TransferState.COMPLETED);
        request.setResult(data);
        owner.dispatch(request);
    }

    public final void notifyCancelled() {
        request.setState(TransferState.CANCELLED);
        owner.dispatch(request);
    }

	public final void notifyInterrupted() {
		request.setState(TransferState.INTERRUPTED);
		owner.dispatch(request);
	}

    public final void notifyFailed(TransferError type) {
        request.setError(type);
        request.setState(TransferState.FAILED);
        owner.dispatch(request);
    }

}
