/*
 * Removes a finished operation's key from its manager's pending map. onKeyRemoved can be called on
 * any thread. It posts the removal through the manager's dispatcher, so the map change runs there
 * and not on the caller's thread.
 */
package com.galbevel.connect.core.internal.filemanager.transfer;

import com.galbevel.connect.core.internal.filemanager.transfer.operation.FileOperation;

class KeyRemovalListener implements FileOperation.KeyCallback {
    final FileTransferManager outer;

    KeyRemovalListener(FileTransferManager manager) {
        outer = manager;
    }

    @Override
    public final void onKeyRemoved(final String key) {
        outer.dispatcher.post(new Runnable() {
            @Override
            public final void run() {
                // A key that is already gone, for example one reported twice, is skipped.
                if (outer.pendingOperations.containsKey(key)) {
                    outer.pendingOperations.remove(key);
                }
            }
        });
    }
}
