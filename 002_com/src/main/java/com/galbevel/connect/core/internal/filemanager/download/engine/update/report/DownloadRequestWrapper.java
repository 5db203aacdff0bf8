/*
 * Turns engine lifecycle events into DownloadUpdate objects. Each event method records its state
 * and its own fields on the current update, then hands that update to the UpdateDispatcher. After
 * each dispatch a fresh update is created that carries only the same callback, so an update never
 * holds fields from an earlier event. onStarted is the exception: it calls the callback's onStart
 * at once and posts nothing, and the STARTED state it sets is overwritten by the next event.
 */
package com.galbevel.connect.core.internal.filemanager.download.engine.update.report;

import com.galbevel.connect.core.internal.filemanager.download.callback.DownloadOperations;
import com.galbevel.connect.core.internal.filemanager.download.engine.update.dispatch.UpdateDispatcher;
import com.galbevel.connect.core.internal.filemanager.download.engine.update.model.DownloadUpdate;
import com.galbevel.connect.core.internal.filemanager.download.error.DownloadException;
import com.galbevel.connect.core.internal.filemanager.download.state.DownloadState;

import java.io.File;

public final class DownloadRequestWrapper {
    /**
     * Receives every update except the start notification.
     */
    private UpdateDispatcher parent;
    /**
     * The update being filled for the next event; it is replaced after every dispatch.
     */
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
        dispatchSnapshot();
    }

    public final void onConnected(long completed, boolean indeterminate) {
        // The completed argument is stored as the content length, alongside whether that length is
        // indeterminate.
        request.setContentLength(completed);
        request.setIndeterminate(indeterminate);
        request.setState(DownloadState.CONNECTED);
        dispatchSnapshot();
    }

    public final void onFailed(DownloadException exception) {
        request.setException(exception);
        request.setState(DownloadState.FAILED);
        dispatchSnapshot();
    }

    public final void onPaused() {
        request.setState(DownloadState.PAUSED);
        dispatchSnapshot();
    }

    public final void onProgress(long total, long completed, int progress) {
        request.setTotalBytes(total);
        request.setCompletedBytes(completed);
        request.setProgress(progress);
        request.setState(DownloadState.PROGRESS);
        dispatchSnapshot();
    }

    public final void onCompleted(File file) {
        request.setState(DownloadState.COMPLETED);
        request.setFile(file);
        dispatchSnapshot();
    }

    public final void onCanceled() {
        request.setState(DownloadState.CANCELED);
        dispatchSnapshot();
    }

    public final void onStopped() {
        // Stopping is posted with the PAUSED state, the same state onPaused uses, so a receiver
        // cannot tell the two apart by state alone.
        request.setState(DownloadState.PAUSED);
        dispatchSnapshot();
    }

    public final void onError(DownloadException exception) {
        request.setException(exception);
        request.setState(DownloadState.FAILED);
        dispatchSnapshot();
    }

    // Each update is posted on its own object, so a queued delivery reads the fields as they were
    // when it was posted.
    private void dispatchSnapshot() {
        DownloadUpdate sent = request;
        this.parent.dispatch(sent);
        // The new update gets the callback but no earlier fields, so, for example, the content
        // length set by onConnected is absent from later progress updates.
        request = new DownloadUpdate();
        request.setCallback(sent.getCallback());
    }
}
