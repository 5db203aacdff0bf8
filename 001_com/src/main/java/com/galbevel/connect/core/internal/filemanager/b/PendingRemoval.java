/*
 * Runnable posted by DomainChangeListener; when run, it removes the finished task's key from the
 * map FileTransferManager.access$000 exposes, checking containsKey first so a key already gone is
 * skipped.
 */
package com.galbevel.connect.core.internal.filemanager.b;

import com.galbevel.connect.core.internal.filemanager.transfer.FileTransferManager;

final class PendingRemoval implements Runnable {
    private String key;

    private DomainChangeListener listener;

    PendingRemoval(DomainChangeListener listener, String key) {
        this.listener = listener;
        this.key = key;
    }

    @Override
    public final void run() {
        if (FileTransferManager.access$000(listener.manager).containsKey(key)) {
            FileTransferManager.access$000(listener.manager).remove(key);
        }
    }
}
