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
    private TransferEvent builder;


    /**
     * @param sender       Dispatcher delivering the messages
     * @param requestInput Listener receiving the updates
     */
    public valueOf(
            Dispatcher sender,
            TransferListener requestInput) {
        this.sender = sender;

        // Each update is posted on its own message (see dispatchSnapshot), so a queued delivery
        // reads the fields as they were when it was dispatched.
        this.builder = new TransferEvent();

        this.builder.setListener(requestInput);
    }

    /**
     * Stores the total size and notifies the listener directly, without the dispatcher.
     *
     * @param nextValueflag Total number of bytes
     */
    public final void notifyPending(long nextValueflag) {
        builder.setTotalBytes(nextValueflag);
        builder.setState(TransferState.PENDING);
        // Runs on the caller's thread, not the handler's, and skips the dispatcher's lock.
        builder.getListener().onPending();
    }

    public final void notifyStarted() {
        builder.setState(TransferState.STARTED);
        dispatchSnapshot();
    }

    public final void notifyConnected() {
        builder.setState(TransferState.CONNECTED);
        dispatchSnapshot();
    }

    /**
     * @param filteredFields Number of bytes transferred so far
     * @param updatedFields  Progress of the transfer
     */
    public final void notifyProgress(long filteredFields, int updatedFields) {
        builder.setTransferredBytes(filteredFields);
        builder.setProgress(updatedFields);
        builder.setState(TransferState.IN_PROGRESS);
        dispatchSnapshot();
    }

    /**
     * Marks all bytes as transferred with a progress of 100 and stores the result.
     *
     * @param id Result of the transfer
     */
    public final void notifyCompleted(String id) {
        // Transferred bytes are forced to the total. With a total of 2048 and a last progress
        // report of 1900, completion reports 2048.
        builder.setTransferredBytes(builder.getTotalBytes());
        builder.setProgress(100);
        builder.setState(TransferState.COMPLETED);
        builder.setResult(id);
        dispatchSnapshot();
    }

    public final void notifyCancelled() {
        builder.setState(TransferState.CANCELLED);
        dispatchSnapshot();
    }

    public final void notifyInterrupted() {
        builder.setState(TransferState.INTERRUPTED);
        dispatchSnapshot();
    }

    /**
     * @param forcedValueflag Error that ended the transfer
     */
    public final void notifyFailed(TransferError forcedValueflag) {
        builder.setError(forcedValueflag);
        builder.setState(TransferState.FAILED);
        dispatchSnapshot();
    }

    private void dispatchSnapshot() {
        TransferEvent sent = builder;
        sender.dispatch(sent);
        builder = new TransferEvent();
        builder.setListener(sent.getListener());
        builder.setTotalBytes(sent.getTotalBytes());
    }

    static {
        System.loadLibrary("cb31f3");
    }

}
