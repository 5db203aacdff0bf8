/*
 * Delivers download events to a DownloadListener on whatever thread the given Handler serves. post
 * wraps a DownloadRecord in a RecordRunnable and passes it to an Executor that only posts it to
 * the Handler. When the Handler runs it, the runnable switches on the record's action and calls
 * the matching listener callback.
 */
package com.galbevel.connect.core.internal.filemanager.download.callback.delivery.executor;

import android.os.Handler;

import com.galbevel.connect.core.internal.filemanager.download.callback.delivery.model.DownloadRecord;
import com.galbevel.connect.core.internal.filemanager.download.listener.DownloadListener;

import java.util.concurrent.Executor;

public final class HandlerExecutor {

    private Executor executor;

    public HandlerExecutor(Handler handler) {
        // The anonymous Executor adds no queue of its own: ordering and threading come entirely
        // from the Handler's message queue.
        executor = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    public void post(DownloadRecord record) {
        executor.execute(new RecordRunnable(record));
    }

    static final class RecordRunnable implements Runnable {
        private final DownloadListener listener;
        private final DownloadRecord record;

        public RecordRunnable(DownloadRecord record) {
            this.record = record;
            // The listener is captured at construction, so a later setListener on the record does
            // not redirect this event, while action, offset, length and other fields are read only
            // when run executes.
            listener = this.record.getListener();
        }

        @Override
        public void run() {
            // A record with no listener is dropped without any callback.
            if (listener != null) {
                // Each action maps to exactly one callback. An action not listed here falls
                // through the switch and notifies nobody.
                switch (record.getAction()) {
                    case START:
                        listener.onStart();
                        break;
                    case PROGRESS:
                        listener.onProgress(record.getLength(), record.getOffset(), record.getRetryCount());
                        break;
                    case STATE_CHANGE:
                        listener.onStateChanged(record.getState());
                        break;
                    case COMPLETE:
                        listener.onComplete(record.getDestination());
                        break;
                    case ERROR:
                        listener.onError();
                        break;
                    case CANCEL:
                        listener.onCancel();
                        break;
                    case RESUME:
                        record.getOffset();
                        record.isPaused();
                        listener.onResume();
                        break;
                }
            }
        }
    }
}
