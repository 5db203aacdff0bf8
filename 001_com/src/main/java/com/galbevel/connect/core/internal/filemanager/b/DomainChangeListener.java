/*
 * Turns a task's finished callback into deferred cleanup: onFinished wraps the finished key in a
 * PendingRemoval and posts it through the object that FileTransferManager.access$100 returns for
 * the stored manager.
 */
package com.galbevel.connect.core.internal.filemanager.b;

import com.galbevel.connect.core.internal.filemanager.transfer.FileTransferManager;
import com.galbevel.connect.core.internal.filemanager.transfer.task.FileTask;

final class DomainChangeListener implements FileTask.Callback {
    final FileTransferManager manager;

    DomainChangeListener(FileTransferManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onFinished(String key) {
        FileTransferManager.access$100(manager).post(new PendingRemoval(this, key));
    }
}
