package com.galbevel.connect.core.internal.filemanager.download.engine.dispatch.controller;

import com.galbevel.connect.core.internal.filemanager.download.callback.DownloadCallback;
import com.galbevel.connect.core.internal.filemanager.download.engine.dispatch.executor.TaskDispatcher;
import com.galbevel.connect.core.internal.filemanager.download.engine.dispatch.task.DownloadTask;
import com.galbevel.connect.core.internal.filemanager.download.error.DownloadException;

import java.io.File;

public final class DownloadController {

    private DownloadTask task;
    private TaskDispatcher dispatcher;

    public DownloadController(TaskDispatcher dispatcher, DownloadCallback callback) {
        this.dispatcher = dispatcher;
        task = new DownloadTask();
        task.setCallback(callback);
    }

    public final void start() {
        task.setType(com.galbevel.connect.core.internal.filemanager.download.event.DownloadEventType.STARTED);
        task.getCallback().onStarted();
    }

    public final void complete() {
        task.setType(com.galbevel.connect.core.internal.filemanager.download.event.DownloadEventType.COMPLETED);
        dispatcher.dispatch(task);
    }

    public final void progress(long progress, boolean indefiniteProgress) {
        task.setProgress(progress);
        task.setIndeterminate(indefiniteProgress);
        task.setType(com.galbevel.connect.core.internal.filemanager.download.event.DownloadEventType.PROGRESS);

        dispatcher.dispatch(task);
    }

    public final void onError(DownloadException error) {
        task.setError(error);
        task.setType(com.galbevel.connect.core.internal.filemanager.download.event.DownloadEventType.ERROR);

        dispatcher.dispatch(task);
    }

    public final void cancel() {
        task.setType(com.galbevel.connect.core.internal.filemanager.download.event.DownloadEventType.STOPPED);
        dispatcher.dispatch(task);
    }

    public final void onFailure(DownloadException error) {
        task.setError(error);
        task.setType(com.galbevel.connect.core.internal.filemanager.download.event.DownloadEventType.ERROR);
        dispatcher.dispatch(task);
    }

    public final void update(long fileLength, long bytesWritten, int percent) {
        task.setTotalBytes(fileLength);
        task.setWrittenBytes(bytesWritten);
        task.setPercent(percent);
        task.setType(com.galbevel.connect.core.internal.filemanager.download.event.DownloadEventType.UPDATE);
        dispatcher.dispatch(task);
    }

    public final void setFile(File fileBlob) {
        task.setType(com.galbevel.connect.core.internal.filemanager.download.event.DownloadEventType.FILE_READY);
        task.setFile(fileBlob);
        dispatcher.dispatch(task);
    }

    public final void pause() {
        task.setType(com.galbevel.connect.core.internal.filemanager.download.event.DownloadEventType.PAUSED);
        dispatcher.dispatch(task);
    }

    public final void stop() {
        task.setType(com.galbevel.connect.core.internal.filemanager.download.event.DownloadEventType.STOPPED);
        dispatcher.dispatch(task);
    }

}
