package com.galbevel.connect.core.internal.filemanager.download.engine.update.dispatch;

import android.os.Handler;

import com.galbevel.connect.core.internal.filemanager.download.callback.DownloadOperations;
import com.galbevel.connect.core.internal.filemanager.download.engine.update.model.DownloadUpdate;

/**
 * Reports a download's updates to its callback on the handler's thread.
 */
public final class UpdateDispatcher {
    private final Handler handler;

    public UpdateDispatcher(Handler handler) {
        this.handler = handler;
    }

    public void dispatch(final DownloadUpdate update) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(update);
            }
        });
    }

    // STARTED goes to the callback directly from the wrapper; CONNECTING has no callback.
    static void deliver(DownloadUpdate update) {
        DownloadOperations callback = update.getCallback();
        if (callback == null) {
            return;
        }
        switch (update.getState()) {
            case CONNECTED:
                callback.onConnect();
                break;
            case PROGRESS:
                callback.onProgress(update.getCompletedBytes(), update.getTotalBytes(), update.getProgress());
                break;
            case COMPLETED:
                callback.onComplete(update.getFile());
                break;
            case PAUSED:
                callback.onPause();
                break;
            case CANCELED:
                callback.onCancel();
                break;
            case FAILED:
                callback.onError(update.getException());
                break;
            default:
                break;
        }
    }
}
