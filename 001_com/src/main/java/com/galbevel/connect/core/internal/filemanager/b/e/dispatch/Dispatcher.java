package com.galbevel.connect.core.internal.filemanager.b.e.dispatch;

import android.os.Handler;

import com.galbevel.connect.core.internal.filemanager.transfer.api.TransferListener;
import com.galbevel.connect.core.internal.filemanager.transfer.task.event.TransferEvent;

import java.util.concurrent.Executor;

/**
 * Delivers transfer messages to their listener on the thread of a {@link Handler}.
 */
public final class Dispatcher {

    /**
     * Executor posting each task to the end of the handler's queue.
     */
    private Executor executor;

    /**
     * @param handler Handler whose thread delivers the messages.
     */
    public Dispatcher(Handler handler) {
        this.executor = new Executor() {
        @Override
        public void execute(Runnable command) {
        // Each message goes behind those already queued. Several pending notifications therefore
        // run oldest first.
        handler.post(command);
    }
    };
    }

    /**
     * Hands the delivery of the message to the executor.
     *
     * @param message Message to deliver.
     */
    public final void dispatch(TransferEvent message) {
        executor.execute(new Notifier(message));

    }

    /**
     * Calls the listener method matching the state of a message.
     */
    static final class Notifier implements Runnable {
        /**
         * Lock shared by all notifiers.
         */
        private static final Object lock = new Object();

        /**
         * The message being delivered.
         */
        private final TransferEvent message;

        /**
         * @param message Message to deliver
         */
        public Notifier(TransferEvent message) {
            this.message = message;
        }

        @Override
        public void run() {
            // The lock is static, so deliveries from all dispatchers and handlers run one at a
            // time.
            synchronized (lock) {
                TransferListener listener;

                // A message without a listener is dropped. PENDING has no case here because it
                // never arrives through this path.
                if ((listener = message.getListener()) != null) {
                    switch (message.getState()) {
                        case IN_PROGRESS:
                            listener.onProgress(message.getTransferredBytes(), message.getTotalBytes(), message.getProgress());
                            break;
                        // Completion first sends a final progress event with transferred equal to
                        // total, then onCompleted.
                        case COMPLETED:
                            listener.onProgress(message.getTotalBytes(), message.getTotalBytes(), message.getProgress());
                            listener.onCompleted(message.getResult());
                            break;
                        case STARTED:
                            listener.onStarted();
                            break;
                        case CONNECTED:
                            listener.onConnected();
                            break;
                        case CANCELLED:
                            listener.onCancelled();
                            break;
                        case INTERRUPTED:
                            listener.onInterrupted();
                            break;
                        // FAILED continues into default, which only breaks.
                        case FAILED:
                            listener.onFailed(message.getError());
                        default:
                            break;
                    }
                }
            }
        }
    }
}
