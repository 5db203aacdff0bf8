/*
 * Delivers DownloadTask snapshots to their callbacks on the thread of an Android Handler. dispatch
 * wraps each task in a TaskRunnable and posts it through an Executor that forwards to
 * handler.post, so delivery happens later and on the handler's looper, not on the thread that
 * dispatched. TaskRunnable reads the callback once when it is built and switches on the task's
 * event type to choose the callback method.
 */
package com.galbevel.connect.core.internal.filemanager.download.engine.dispatch.executor;

import android.os.Handler;

import com.galbevel.connect.core.internal.filemanager.download.callback.DownloadCallback;
import com.galbevel.connect.core.internal.filemanager.download.engine.dispatch.task.DownloadTask;

import java.util.concurrent.Executor;

public final class TaskDispatcher {

    private Executor executor;

    public TaskDispatcher(final Handler handler) {
        // Adapter whose execute returns at once; the command runs later, when the handler's looper
        // reaches it.
        executor = new Executor() {
            @Override
            public final void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    public final void dispatch(DownloadTask task) {
        executor.execute(new TaskRunnable(task));
    }

    static final class TaskRunnable implements Runnable {

        private final DownloadTask task;
        private final DownloadCallback callback;

        public TaskRunnable(DownloadTask task) {
            this.task = task;
            // The callback is captured on the dispatching thread, when the snapshot is posted.
            callback = this.task.getCallback();
        }

        @Override
        public final void run() {
            // A task without a callback is dropped and nothing is delivered.
            if (callback != null) {
                // A type with no case here, such as STARTED, delivers nothing.
                switch (task.getType()) {
                    case COMPLETED:
                        callback.onCompleted();
                        break;
                    case PROGRESS:
                        task.getTotalBytes();
                        task.isIndeterminate();
                        callback.onProgress();
                        break;
                    case UPDATE:
                        // The argument order is written bytes, then total bytes, then percent.
                        callback.onUpdate(task.getWrittenBytes(), task.getTotalBytes(), task.getPercent());
                        break;
                    case FILE_READY:
                        callback.onFileReady(task.getFile());
                        break;
                    case PAUSED:
                        callback.onPaused();
                        break;
                    case STOPPED:
                        callback.onStopped();
                        break;
                    case ERROR:
                        callback.onError(task.getError());
                        break;
                }
            }
        }
    }
}
