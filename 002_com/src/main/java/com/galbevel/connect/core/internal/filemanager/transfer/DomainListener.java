/*
 * Listens for finished file tasks and removes each finished key from the manager's key map,
 * posting the removal to the manager's handler so it runs there rather than on the caller's
 * thread.
 */
package com.galbevel.connect.core.internal.filemanager.transfer;

import com.galbevel.connect.core.internal.filemanager.transfer.task.FileTask;

final class DomainListener implements FileTask.Callback {
    final FileTransferManager manager;

    DomainListener(FileTransferManager manager) {
        this.manager = manager;
    }

    // Removes the finished key from the manager's map on the manager's handler thread.
    @Override
    public final void onFinished(final String key) {
        FileTransferManager.access$100(manager).post(new Runnable() {
            @Override
            public final void run() {
                // A key that an earlier callback already removed is skipped here.
                if (FileTransferManager.access$000(manager).containsKey(key)) {
                    FileTransferManager.access$000(manager).remove(key);
                }
            }
        });
    }
}
