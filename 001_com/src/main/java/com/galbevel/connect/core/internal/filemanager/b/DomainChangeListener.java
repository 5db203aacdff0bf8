package com.galbevel.connect.core.internal.filemanager.b;

import com.galbevel.connect.core.internal.filemanager.transfer.task.TransferTask;

final class DomainChangeListener implements TransferTask.Callback {
    final TransferManager domain;

    DomainChangeListener(TransferManager domain) {
        this.domain = domain;
    }

    @Override
    public final void onFinished(String key) {
        TransferManager.access$100(domain).post(new PendingRemoval(this, key));
    }
}
