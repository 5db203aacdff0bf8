package com.galbevel.connect.core.internal.filemanager.transfer.operation;

import com.galbevel.connect.core.internal.filemanager.transfer.error.TransferError;
import com.galbevel.connect.core.internal.filemanager.transfer.model.TransferFile;
import com.galbevel.connect.core.internal.filemanager.transfer.task.TransferWorker;

/**
 * Uploads the file of one operation through the transfer worker and reports its steps in the
 * operation's terms. It is done once a terminal report has been handed on.
 */
final class TransferTask implements Runnable {

    private final TransferWorker worker;
    private volatile boolean done;

    TransferTask(FileInfo fileInfo, final Listener listener) {
        worker = new TransferWorker(new TransferFile(fileInfo.getFile(), fileInfo.getParentPath()),
                new TransferWorker.Listener() {
                    @Override
                    public void onConnecting() {
                        listener.onStarted();
                    }

                    @Override
                    public void onConnected() {
                        listener.onPrepared();
                    }

                    @Override
                    public void onProgress(long position, int progress) {
                        listener.onProgress(position, progress);
                    }

                    @Override
                    public void onCompleted(String data) {
                        listener.onCompleted(data);
                        done = true;
                    }

                    @Override
                    public void onCancelled() {
                        listener.onCancelled();
                        done = true;
                    }

                    @Override
                    public void onInterrupted() {
                        listener.onStopped();
                        done = true;
                    }

                    @Override
                    public void onFailed(TransferError error) {
                        listener.onFailed(error);
                        done = true;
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
    boolean isReady() {
        return worker.canDeliver();
    }

    boolean isDone() {
        return done;
    }

    interface Listener {
        void onStarted();

        void onPrepared();

        void onProgress(long total, int percent);

        void onCompleted(String url);

        void onCancelled();

        void onStopped();

        void onFailed(TransferError error);
    }
}
