/*
 * Turns download lifecycle calls into typed event snapshots and hands them to a dispatcher, which
 * delivers them to one callback. Every method except start writes its fields and an event type
 * onto the current DownloadTask. It then calls dispatchSnapshot, which posts that object and
 * replaces it with a fresh one carrying the same callback, so fields set for one event do not
 * carry over to the next. start alone calls the callback's onStarted directly on the caller's
 * thread instead of going through the dispatcher.
 */
package com.galbevel.connect.core.internal.filemanager.download.engine.dispatch.controller;

import com.galbevel.connect.core.internal.filemanager.download.callback.DownloadCallback;
import com.galbevel.connect.core.internal.filemanager.download.engine.dispatch.executor.TaskDispatcher;
import com.galbevel.connect.core.internal.filemanager.download.engine.dispatch.task.DownloadTask;
import com.galbevel.connect.core.internal.filemanager.download.error.DownloadException;

import java.io.File;

public final class DownloadController {

    /**
     * The task being filled for the next event; it is replaced after every dispatch, so it never
     * holds values set for an earlier event.
     */
    private DownloadTask task;
    private TaskDispatcher dispatcher;

    public DownloadController(TaskDispatcher dispatcher, DownloadCallback callback) {
        this.dispatcher = dispatcher;
        task = new DownloadTask();
        task.setCallback(callback);
    }

    /**
     * Dispatches nothing and calls onStarted synchronously on the calling thread; the STARTED type
     * stays on the task only until the next method overwrites it.
     */
    public final void start() {
        task.setType(com.galbevel.connect.core.internal.filemanager.download.event.DownloadEventType.STARTED);
        task.getCallback().onStarted();
    }

    public final void complete() {
        task.setType(com.galbevel.connect.core.internal.filemanager.download.event.DownloadEventType.COMPLETED);
        dispatchSnapshot();
    }

    public final void progress(long progress, boolean indefiniteProgress) {
        task.setProgress(progress);
        task.setIndeterminate(indefiniteProgress);
        task.setType(com.galbevel.connect.core.internal.filemanager.download.event.DownloadEventType.PROGRESS);

        dispatchSnapshot();
    }

    public final void onError(DownloadException error) {
        task.setError(error);
        task.setType(com.galbevel.connect.core.internal.filemanager.download.event.DownloadEventType.ERROR);

        dispatchSnapshot();
    }

    public final void cancel() {
        task.setType(com.galbevel.connect.core.internal.filemanager.download.event.DownloadEventType.STOPPED);
        dispatchSnapshot();
    }

    /**
     * Sets the same error and ERROR type as onError, so the callback receives both the same way,
     * through onError.
     */
    public final void onFailure(DownloadException error) {
        task.setError(error);
        task.setType(com.galbevel.connect.core.internal.filemanager.download.event.DownloadEventType.ERROR);
        dispatchSnapshot();
    }

    /**
     * Example: update(1000, 250, 25) posts an UPDATE snapshot that the dispatcher delivers as
     * onUpdate(250, 1000, 25), with written bytes before the total.
     */
    public final void update(long fileLength, long bytesWritten, int percent) {
        task.setTotalBytes(fileLength);
        task.setWrittenBytes(bytesWritten);
        task.setPercent(percent);
        task.setType(com.galbevel.connect.core.internal.filemanager.download.event.DownloadEventType.UPDATE);
        dispatchSnapshot();
    }

    /**
     * The file reaches the callback through onFileReady.
     */
    public final void setFile(File file) {
        task.setType(com.galbevel.connect.core.internal.filemanager.download.event.DownloadEventType.FILE_READY);
        task.setFile(file);
        dispatchSnapshot();
    }

    public final void pause() {
        task.setType(com.galbevel.connect.core.internal.filemanager.download.event.DownloadEventType.PAUSED);
        dispatchSnapshot();
    }

    public final void stop() {
        task.setType(com.galbevel.connect.core.internal.filemanager.download.event.DownloadEventType.STOPPED);
        dispatchSnapshot();
    }

    // Each update is posted on its own object, so a queued delivery reads the fields as they were
    // when it was posted.
    private void dispatchSnapshot() {
        DownloadTask sent = task;
        dispatcher.dispatch(sent);
        // Each following event starts from a blank task, so an error or file from an earlier event
        // is not sent again.
        task = new DownloadTask();
        // Without this copy, TaskRunnable would find a null callback and drop every later event.
        task.setCallback(sent.getCallback());
    }
}
