package com.galbevel.connect.core.internal.filemanager.b.e;

import com.galbevel.connect.core.internal.filemanager.transfer.error.TransferError;
import com.galbevel.connect.core.internal.filemanager.transfer.model.TransferFile;
import com.galbevel.connect.core.internal.filemanager.transfer.task.TransferWorker;

/**
 * Uploads the file of one request through the transfer worker and reports its steps to the
 * operation's callback. It is finished once a terminal report has been handed on.
 */
final class TransferTask implements Runnable {

    private final TransferWorker worker;
    private volatile boolean finished;

    TransferTask(TransferFile request, final Callback callback) {
        worker = new TransferWorker(request, new TransferWorker.Listener() {
            @Override
            public void onConnecting() {
                callback.onStarted();
            }

            @Override
            public void onConnected() {
                callback.onConnected();
            }

            @Override
            public void onProgress(long position, int progress) {
                callback.onProgress(position, progress);
            }

            @Override
            public void onCompleted(String data) {
                callback.onCompleted(data);
                finished = true;
            }

            @Override
            public void onCancelled() {
                callback.onCancelled();
                finished = true;
            }

            @Override
            public void onInterrupted() {
                callback.onInterrupted();
                finished = true;
            }

            @Override
            public void onFailed(TransferError type) {
                callback.onFailed(type);
                finished = true;
            }
        });
    }

    @Override
    public void run() {
        worker.run();
    }

    void cancel() {
        worker.cancel();
    }

    // Completion counts only while the upload was not cancelled.
    boolean isRunning() {
        return worker.canDeliver();
    }

    boolean isFinished() {
        return finished;
    }

    interface Callback {
        void onStarted();

        void onConnected();

        void onProgress(long position, int progress);

        void onCompleted(String data);

        void onCancelled();

        void onInterrupted();

        void onFailed(TransferError type);
    }
}
