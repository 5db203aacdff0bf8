/*
 * Records a transfer's progress and outcome into TransferEvents and hands each to a
 * TransferDispatcher, which calls the listener on the handler's thread. FileTask calls start once,
 * then the notify methods as the worker reports. start is the exception: onStarted is called
 * directly on the caller's thread and no event is dispatched.
 */
package com.galbevel.connect.core.internal.filemanager.transfer.task.session;

import com.galbevel.connect.core.internal.filemanager.transfer.api.TransferListener;
import com.galbevel.connect.core.internal.filemanager.transfer.error.TransferError;
import com.galbevel.connect.core.internal.filemanager.transfer.state.TransferState;
import com.galbevel.connect.core.internal.filemanager.transfer.task.dispatch.TransferDispatcher;
import com.galbevel.connect.core.internal.filemanager.transfer.task.event.TransferEvent;

/**
 * Fills one TransferEvent per notification, posts it and carries on in a fresh one with the same
 * listener and total, so a queued dispatch reads the fields as they were when it was posted.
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
     * Needs the listener passed to the constructor to be non-null, since it is called here
     * directly, unlike dispatched events, whose null listener is skipped.
     */
    public final void start(long totalBytes) {
		request.setTotalBytes(totalBytes);
		request.setState(TransferState.STARTED);
        request.getListener().onStarted();
	}

    public final void notifyConnecting() {
        request.setState(TransferState.CONNECTING);
        dispatchSnapshot();
    }

    public final void notifyConnected() {
        request.setState(TransferState.CONNECTED);
        dispatchSnapshot();
    }

    public final void notifyProgress(long transferredBytes, int progress) {
        request.setTransferredBytes(transferredBytes);
        request.setProgress(progress);
        request.setState(TransferState.IN_PROGRESS);
        dispatchSnapshot();
    }

    public final void notifyCompleted(String data) {
		// Completion overwrites the last reported figures, e.g. after progress 1900 of 2048 bytes
		// at 92 percent the event carries 2048 bytes and 100.
		request.setTransferredBytes(request.getTotalBytes());
        request.setProgress(100);
        request.setState(TransferState.COMPLETED);
        request.setResult(data);
        dispatchSnapshot();
    }

    public final void notifyCancelled() {
        request.setState(TransferState.CANCELLED);
        dispatchSnapshot();
    }

	public final void notifyInterrupted() {
		request.setState(TransferState.INTERRUPTED);
		dispatchSnapshot();
	}

    public final void notifyFailed(TransferError error) {
        request.setError(error);
        request.setState(TransferState.FAILED);
        dispatchSnapshot();
    }

    private void dispatchSnapshot() {
        TransferEvent sent = request;
        owner.dispatch(sent);
        // Only listener and total carry over; transferred bytes, progress, result and error are
        // not copied, so each later event holds just what its own notify call sets.
        request = new TransferEvent();
        request.setListener(sent.getListener());
        request.setTotalBytes(sent.getTotalBytes());
    }

}
