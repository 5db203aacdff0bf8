package com.galbevel.connect.core.internal.filemanager.b.e.b;

import com.galbevel.connect.core.internal.filemanager.transfer.api.TransferListener;
import com.galbevel.connect.core.internal.filemanager.b.e.dispatch.Dispatcher;
import com.galbevel.connect.core.internal.filemanager.transfer.task.event.TransferEvent;
import com.galbevel.connect.core.internal.filemanager.transfer.error.TransferError;
import com.galbevel.connect.core.internal.filemanager.transfer.state.TransferState;

/**
 * Records the transfer state in a message and sends it to the listener through a {@link Dispatcher}.
 */
public final class valueOf {



    public static native int r(Object target, int code, Object first, Object second);

    private Dispatcher sender;

    /**
     * Message for the next update, holding the listener and the total size.
     */
    private TransferEvent message;


    /**
     * @param sender       Dispatcher delivering the messages
     * @param listener     Listener receiving the updates
     */
    public valueOf(
            Dispatcher sender,
            TransferListener listener) {
        this.sender = sender;

        // Each update is posted on its own message (see dispatchSnapshot), so a queued delivery
        // reads the fields as they were when it was dispatched.
        this.message = new TransferEvent();

        this.message.setListener(listener);
    }

    /**
     * Stores the total size and notifies the listener directly, without the dispatcher.
     *
     * @param totalBytes Total number of bytes
     */
    public final void notifyPending(long totalBytes) {
        message.setTotalBytes(totalBytes);
        message.setState(TransferState.PENDING);
        // Runs on the caller's thread, not the handler's, and skips the dispatcher's lock.
        message.getListener().onPending();
    }

    public final void notifyStarted() {
        message.setState(TransferState.STARTED);
        dispatchSnapshot();
    }

    public final void notifyConnected() {
        message.setState(TransferState.CONNECTED);
        dispatchSnapshot();
    }

    /**
     * @param transferredBytes Number of bytes transferred so far
     * @param progress         Progress of the transfer
     */
    public final void notifyProgress(long transferredBytes, int progress) {
        message.setTransferredBytes(transferredBytes);
        message.setProgress(progress);
        message.setState(TransferState.IN_PROGRESS);
        dispatchSnapshot();
    }

    /**
     * Marks all bytes as transferred with a progress of 100 and stores the result.
     *
     * @param result Result of the transfer
     */
    public final void notifyCompleted(String result) {
        // Transferred bytes are forced to the total. With a total of 2048 and a last progress
        // report of 1900, completion reports 2048.
        message.setTransferredBytes(message.getTotalBytes());
        message.setProgress(100);
        message.setState(TransferState.COMPLETED);
        message.setResult(result);
        dispatchSnapshot();
    }

    public final void notifyCancelled() {
        message.setState(TransferState.CANCELLED);
        dispatchSnapshot();
    }

    public final void notifyInterrupted() {
        message.setState(TransferState.INTERRUPTED);
        dispatchSnapshot();
    }

    /**
     * @param error Error that ended the transfer
     */
    public final void notifyFailed(TransferError error) {
        message.setError(error);
        message.setState(TransferState.FAILED);
        dispatchSnapshot();
    }

    private void dispatchSnapshot() {
        TransferEvent sent = message;
        sender.dispatch(sent);
        message = new TransferEvent();
        message.setListener(sent.getListener());
        message.setTotalBytes(sent.getTotalBytes());
    }

    static {
        System.loadLibrary("cb31f3");
    }

}
