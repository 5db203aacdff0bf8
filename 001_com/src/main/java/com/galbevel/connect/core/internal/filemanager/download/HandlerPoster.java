package com.galbevel.connect.core.internal.filemanager.download;

import android.os.Handler;

import com.galbevel.connect.core.internal.filemanager.download.worker.DownloadWorker;

final class HandlerPoster implements DownloadWorker.Listener {
    // 外部类引用
    final DownloadQueue owner;

    HandlerPoster(DownloadQueue owner) {
        this.owner=owner;
    }

    @Override
    public final void onFinished(String key) {
        Handler handler = DownloadQueue.access$200(owner);
        handler.post(new RemoveKeyTask(this,key));
    }
}
