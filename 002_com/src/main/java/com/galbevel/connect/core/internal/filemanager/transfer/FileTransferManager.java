package com.galbevel.connect.core.internal.filemanager.transfer;

import android.os.Handler;

import com.galbevel.connect.core.internal.filemanager.transfer.api.TransferListener;
import com.galbevel.connect.core.internal.filemanager.transfer.model.TransferFile;
import com.galbevel.connect.core.internal.filemanager.transfer.task.FileTask;
import com.galbevel.connect.core.internal.filemanager.transfer.task.dispatch.TransferDispatcher;
import com.galbevel.connect.core.internal.filemanager.transfer.task.session.TransferSession;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs uploads, one task a key, and reports them on the handler's thread. A key stays in the map
 * until its task has ended.
 */
public final class FileTransferManager {

    private static volatile String uploadUrl;

    final Map<String, FileTask> pendingOperations = new ConcurrentHashMap<>();
    final Handler dispatcher;
    private final TransferDispatcher eventDispatcher;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public FileTransferManager(Handler handler, String uploadUrl) {
        this.dispatcher = handler;
        this.eventDispatcher = new TransferDispatcher(handler);
        FileTransferManager.uploadUrl = uploadUrl;
    }

    public static String getUploadUrl() {
        return uploadUrl;
    }

    /**
     * Starts the upload unless one runs under the key already; returns whether it was started.
     */
    public boolean upload(String key, TransferFile file, TransferListener listener) {
        if (isTransferring(key)) {
            return false;
        }
        FileTask task = new FileTask(file, new TransferSession(eventDispatcher, listener), executor, key,
                new DomainListener(this));
        pendingOperations.put(key, task);
        task.start();
        return true;
    }

    public boolean isTransferring(String key) {
        FileTask task = pendingOperations.get(key);
        return task != null && task.isRunning();
    }

    public void shutdown() {
        for (FileTask task : pendingOperations.values()) {
            task.cancel();
        }
        executor.shutdown();
    }

    public static Map<String, FileTask> access$000(FileTransferManager manager) {
        return manager.pendingOperations;
    }

    public static Handler access$100(FileTransferManager manager) {
        return manager.dispatcher;
    }
}
