package com.galbevel.connect.core.internal.filemanager.transfer.task.event;

import com.galbevel.connect.core.internal.filemanager.transfer.api.TransferListener;
import com.galbevel.connect.core.internal.filemanager.transfer.error.TransferError;
import com.galbevel.connect.core.internal.filemanager.transfer.state.TransferState;

/**
 * The state of one transfer and the listener it is reported to.
 */
public final class TransferEvent {
    private TransferListener listener;
    private TransferState state;
    private long totalBytes;
    private long transferredBytes;
    private int progress;
    private String result;
    private TransferError error;

    public TransferListener getListener() {
        return listener;
    }

    public void setListener(TransferListener listener) {
        this.listener = listener;
    }

    public TransferState getState() {
        return state;
    }

    public void setState(TransferState state) {
        this.state = state;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getTransferredBytes() {
        return transferredBytes;
    }

    public void setTransferredBytes(long transferredBytes) {
        this.transferredBytes = transferredBytes;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public TransferError getError() {
        return error;
    }

    public void setError(TransferError error) {
        this.error = error;
    }
}
