/*
 * Receives tracker update callbacks and posts one RemoveKeyTask per key to the delegate's Handler,
 * so that work runs on that Handler's thread.
 */
package com.galbevel.connect.core.internal.filemanager.download;

import android.os.Handler;

import com.galbevel.connect.core.internal.filemanager.download.tracker.DownloadTracker;

final class HandlerPoster implements DownloadTracker.Listener {
    // 外部类引用
    final DownloadDelegate owner;

    HandlerPoster(DownloadDelegate owner) {
        this.owner=owner;
    }

    @Override
    public final void onUpdate(String key) {
        Handler handler = DownloadDelegate.access$200(owner);
        handler.post(new RemoveKeyTask(this,key));
    }
}
