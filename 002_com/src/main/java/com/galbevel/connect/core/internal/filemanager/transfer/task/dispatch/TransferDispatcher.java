/*
 * Moves transfer events onto the thread of an Android Handler and turns each into calls on the
 * event's listener. dispatch wraps the event in a DispatchRunnable and posts it; when the handler
 * runs it, the event's state picks which listener method is called.
 */
package com.galbevel.connect.core.internal.filemanager.transfer.task.dispatch;

import android.os.Handler;

import com.galbevel.connect.core.internal.filemanager.transfer.api.TransferListener;
import com.galbevel.connect.core.internal.filemanager.transfer.task.event.TransferEvent;

import java.util.concurrent.Executor;

public final class TransferDispatcher {
    private Executor executor;

    public TransferDispatcher(final Handler target) {
        this.executor = new Executor() {

            @Override
            public final void execute(Runnable command) {
                // Each event goes behind everything already queued, so events are delivered in the
                // order they were posted.
                target.post(command);
            }

        };
    }

    public final void dispatch(TransferEvent request) {
		executor.execute(new DispatchRunnable(request));
	}

    /**
     * LOCK is static, so runs from every dispatcher are serialized with each other, even when they
     * are posted to different handlers.
     */
    static final class DispatchRunnable implements Runnable {
        private final TransferEvent request;
        private static final Object LOCK = new Object();

        public DispatchRunnable(TransferEvent request) {
            this.request = request;
        }

        @Override
        public final void run() {
            synchronized (LOCK) {
                TransferListener target;
                // Events without a listener are dropped silently.
                if ((target = request.getListener()) != null) {
                    switch (request.getState()) {
                        case CONNECTING:
                            target.onConnecting();
                            break;
                        case CONNECTED:
                            target.onConnected();
                            break;
                        case IN_PROGRESS:
                            target.onProgress(request.getTransferredBytes(), request.getTotalBytes(), request.getProgress());
                            break;
                        case COMPLETED:
                            // COMPLETED first emits a last progress call with transferred set to
                            // the total, e.g. onProgress(4096, 4096, progress) for a 4096-byte
                            // file, then onCompleted with the result.
                            target.onProgress(request.getTotalBytes(), request.getTotalBytes(), request.getProgress());
                            target.onCompleted(request.getResult());
                            break;
                        case CANCELLED:
                            target.onCancelled();
                            break;
                        case INTERRUPTED:
                            target.onInterrupted();
                            break;
                        case FAILED:
                            target.onFailed(request.getError());
                            break;
                        // STARTED and any other state produce no call; onStarted is made directly
                        // by the session instead.
                        default:
                            break;
                    }
                }
            }
        }

    }

}
