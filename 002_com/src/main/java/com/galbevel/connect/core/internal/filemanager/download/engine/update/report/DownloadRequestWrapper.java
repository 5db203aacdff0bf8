package com.galbevel.connect.core.internal.filemanager.download.engine.update.report;

import com.galbevel.connect.core.internal.filemanager.download.callback.DownloadOperations;
import com.galbevel.connect.core.internal.filemanager.download.engine.update.dispatch.UpdateDispatcher;
import com.galbevel.connect.core.internal.filemanager.download.engine.update.model.DownloadUpdate;
import com.galbevel.connect.core.internal.filemanager.download.error.DownloadException;
import com.galbevel.connect.core.internal.filemanager.download.state.DownloadState;

import java.io.File;

public final class DownloadRequestWrapper {
    private UpdateDispatcher parent;
    private DownloadUpdate request;

    public DownloadRequestWrapper(UpdateDispatcher parent, DownloadOperations domain) {
        this.parent = parent;
        this.request = new DownloadUpdate();
        this.request.setCallback(domain);
    }

    // Notifies the callback directly instead of going through the dispatcher
    public final void onStarted() {
        request.setState(DownloadState.STARTED);
        request.getCallback().onStart();
    }

    public final void onConnecting() {
        request.setState(DownloadState.CONNECTING);
        this.parent.dispatch(request);
    }

    public final void onConnected(long completed, boolean indeterminate) {
        request.setContentLength(completed);
        request.setIndeterminate(indeterminate);
        request.setState(DownloadState.CONNECTED);
        this.parent.dispatch(request);
    }

    public final void onFailed(DownloadException exception) {
        request.setException(exception);
        request.setState(DownloadState.FAILED);
        this.parent.dispatch(request);
    }

    public final void onPaused() {
        request.setState(DownloadState.PAUSED);
        this.parent.dispatch(request);
    }

    public final void onProgress(long total, long completed, int progress) {
        request.setTotalBytes(total);
        request.setCompletedBytes(completed);
        request.setProgress(progress);
        request.setState(DownloadState.PROGRESS);
        this.parent.dispatch(request);
    }

    public final void onCompleted(File file) {
        request.setState(DownloadState.COMPLETED);
        request.setFile(file);
        this.parent.dispatch(request);
    }

    public final void onCanceled() {
        request.setState(DownloadState.CANCELED);
        this.parent.dispatch(request);
    }

    public final void onStopped() {
        request.setState(DownloadState.PAUSED);
        this.parent.dispatch(request);
    }

    public final void onError(DownloadException exception) {
        request.setException(exception);
        request.setState(DownloadState.FAILED);
        this.parent.dispatch(request);
    }
}
