package com.galbevel.connect.core.internal.filemanager.b;

import com.galbevel.connect.core.internal.filemanager.transfer.FileTransferManager;
import com.galbevel.connect.core.internal.filemanager.transfer.task.FileTask;

final class DomainChangeListener implements FileTask.Callback {
    final FileTransferManager domain;

    DomainChangeListener(FileTransferManager domain) {
        this.domain = domain;
    }

    @Override
    public final void onFinished(String key) {
        FileTransferManager.access$100(domain).post(new PendingRemoval(this, key));
    }
}
