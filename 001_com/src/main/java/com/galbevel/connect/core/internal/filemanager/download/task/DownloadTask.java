/*
 * Runs one download by first starting a connect task on the executor and then, once it connects,
 * starting one or more chunk tasks on the same executor. The connect task reports through
 * taskCallback; onConnected turns its result into chunk tasks, resuming the chunk records stored
 * for downloadPath when ranged downloads are supported and otherwise using a single chunk. The
 * chunk tasks report through chunkCallback, which combines their separate calls into one status
 * change per outcome. An outcome is forwarded to downloadState and then to Callback.onComplete.
 * pause and cancel forward to whatever tasks exist so far. start must run before the connect
 * callbacks, because they use the task it creates.
 */
package com.galbevel.connect.core.internal.filemanager.download.task;

import com.galbevel.connect.core.internal.filemanager.download.exception.DownloadException;
import com.galbevel.connect.core.internal.DateConverter.PathUtils;
import com.galbevel.connect.core.internal.DateConverter.FileUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;

public final class DownloadTask implements com.galbevel.connect.core.internal.filemanager.download.api.Downloader {
    private String identifier;
    private String downloadPath;
    private com.galbevel.connect.core.internal.filemanager.download.task.worker.response.DownloadResponse downloadState;
    private Executor executor;
    private com.galbevel.connect.core.internal.filemanager.download.store.ChunkStore store;
    private Callback callback;
    private com.galbevel.connect.core.internal.filemanager.download.api.ProgressListener progressListener;
    /**
     * Null until start, so isRunning is false for a task that has not started.
     */
    private com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus state;
    private ProgressInfo progress;
    /**
     * Created by start; pause and cancel check for null so they can run before it.
     */
    private com.galbevel.connect.core.internal.filemanager.download.task.connect.ConnectTask task;
    /**
     * Rebuilt on each onConnected; the completion, pause, cancel and failure checks all read this
     * list.
     */
    private List<com.galbevel.connect.core.internal.filemanager.download.task.worker.ChunkTask> chunks;

    private com.galbevel.connect.core.internal.filemanager.download.task.connect.ConnectTask.OnConnectListener taskCallback = new com.galbevel.connect.core.internal.filemanager.download.task.connect.ConnectTask.OnConnectListener() {
        @Override
        public final void onConnecting() {
            state = com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus.CONNECTING;
            downloadState.onConnecting();
        }

        @Override
        public final synchronized void onConnected(long totalBytes, long partialBytes, boolean isPartialDownload) {
            // A cancel that arrives while connecting is handled as a cancel here, so no chunk task
            // is started.
            if (task.isCanceled()) {
                onCanceled();
            } else {
                state = com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus.CONNECTED;
                downloadState.onConnected(totalBytes, isPartialDownload);
                // The ranged flag is passed both to progress and to the choice between resumable
                // and single chunks below.
                progress.setSupportsRanges(isPartialDownload);
                progress.setLength(partialBytes);
                // CONNECTED is only a passing state; the state is DOWNLOADING before any chunk
                // runs, which pause and cancel use to decide who reports the result.
                state = com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus.DOWNLOADING;

                // Clearing keeps tasks from an earlier connection out of the completion checks.
                chunks.clear();

                // Resume the stored chunks, or download the whole range as one chunk
                if (isPartialDownload) {
                    List<com.galbevel.connect.core.internal.filemanager.download.store.ChunkInfo> chunkInfoList = store.getChunks(downloadPath);

                    // No stored records means a fresh ranged download; one chunk with id 0 covers
                    // bytes 0 to partialBytes.
                    if (chunkInfoList.isEmpty()) {
                        for (int i = 0; i <= 0; i++) {
                            chunkInfoList.add(new com.galbevel.connect.core.internal.filemanager.download.store.ChunkInfo(
                                    0, downloadPath, identifier, 0L, partialBytes));
                        }
                    }

                    // Starts progress from what was already stored, e.g. two records with 100 and
                    // 250 finished bytes give 350.
                    int calculateFinishedBytes = 0;
                    for (com.galbevel.connect.core.internal.filemanager.download.store.ChunkInfo chunkInfo : chunkInfoList)
                        calculateFinishedBytes = (int) (calculateFinishedBytes + chunkInfo.getFinished());
                    progress.setFinished(calculateFinishedBytes);

                    for (com.galbevel.connect.core.internal.filemanager.download.store.ChunkInfo chunkInfo : chunkInfoList)
                        chunks.add(new com.galbevel.connect.core.internal.filemanager.download.task.worker.MultiChunkTask(progress, chunkInfo, store, chunkCallback, progressListener));
                } else {
                    com.galbevel.connect.core.internal.filemanager.download.store.ChunkInfo chunkInfo = new com.galbevel.connect.core.internal.filemanager.download.store.ChunkInfo(downloadPath,identifier);
                    chunks.add(new com.galbevel.connect.core.internal.filemanager.download.task.worker.SingleChunkTask(progress, chunkInfo, chunkCallback, progressListener));
                }

                for (com.galbevel.connect.core.internal.filemanager.download.task.worker.ChunkTask chunkTask : chunks) {
                    executor.execute(chunkTask);
                }
            }
        }

        @Override
        public final void onPaused() {
            chunkCallback.onPaused();
        }

        @Override
        public final synchronized void onCanceled() {
            if (state == com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus.CANCELED)
                return;

            // Removes the file at the first stored chunk path that passes PathUtils.isValid, then
            // drops every chunk record for downloadPath.
            List<com.galbevel.connect.core.internal.filemanager.download.store.ChunkInfo> chunkInfoList = store.getChunks(downloadPath);

            if (!chunkInfoList.isEmpty()) {
                String existingIc = "";

                for (com.galbevel.connect.core.internal.filemanager.download.store.ChunkInfo chunkInfo : chunkInfoList)
                    if (PathUtils.isValid(chunkInfo.getPath())) {
                        existingIc = chunkInfo.getPath();
                        break;
                    }

                FileUtils.deleteFile(existingIc);
            }

            store.deleteChunks(downloadPath);
            state = com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus.CANCELED;
            downloadState.onConnectCanceled();
            notifyCallback();
        }

        @Override
        public final void onFailed(DownloadException e) {
            // A failure caused by a cancel or pause is reported as that action rather than as
            // FAILED.
            if (task.isCanceled()) {
                onCanceled();
            } else if (task.isPaused()) {
                chunkCallback.onPaused();
            } else {
                state = com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus.FAILED;
                downloadState.onConnectFailed(e);
                notifyCallback();
            }
        }
    };

    private com.galbevel.connect.core.internal.filemanager.download.task.worker.ChunkTask.OnChunkListener chunkCallback = new com.galbevel.connect.core.internal.filemanager.download.task.worker.ChunkTask.OnChunkListener() {
        @Override
        public final void onProgress(long bytesRead, long contentLength) {
            // Integer percentage with long arithmetic, e.g. 250 of 1000 bytes gives 25; a length
            // of zero or less reports 0.
            int progress = 0;
            if (contentLength > 0)
                progress = (int) (bytesRead * 100L / contentLength);
            downloadState.onProgress(bytesRead, contentLength, progress);
        }

        @Override
        public final synchronized void onCompleted(File file) {
            // Chunks finish on their own threads; only the first call that finds all of them
            // finished completes the download.
            if (allChunksFinished() && state != com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus.COMPLETED) {
                store.deleteChunks(downloadPath);
                state = com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus.COMPLETED;
                downloadState.onCompleted(file);
                notifyCallback();
            }
        }

        // Waits until no chunk reports isDownloading, so one PAUSED event covers all chunks, and
        // the state check drops repeats.
        @Override
        public final synchronized void onPaused() {
            if (hasNoFailedChunk() && state != com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus.PAUSED) {
                state = com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus.PAUSED;
                downloadState.onPaused();
                notifyCallback();
            }
        }

        // Same rule as pausing: the partial file and the stored records are removed only after the
        // last downloading chunk stops, and the call happens at most once while the state stays
        // CANCELED.
        @Override
        public final synchronized void onCanceled() {
            if (hasNoStoppedChunk() && state != com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus.CANCELED) {
                List<com.galbevel.connect.core.internal.filemanager.download.store.ChunkInfo> chunkInfoList = store.getChunks(downloadPath);

                if (!chunkInfoList.isEmpty()) {
                    String existingIc = "";

                    for (com.galbevel.connect.core.internal.filemanager.download.store.ChunkInfo chunkInfo : chunkInfoList)
                        if (PathUtils.isValid(chunkInfo.getPath())) {
                            existingIc = chunkInfo.getPath();
                            break;
                        }

                    FileUtils.deleteFile(existingIc);
                }

                store.deleteChunks(downloadPath);
                state = com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus.CANCELED;
                downloadState.onCanceled();
                notifyCallback();
            }
        }

        // Reported once no chunk is still downloading, with the exception from that last call, so
        // failures from earlier chunks are not passed on.
        @Override
        public final synchronized void onFailed(DownloadException e) {
            if (hasNoPendingChunk() && state != com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus.FAILED) {
                state = com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus.FAILED;
                downloadState.onFailed(e);
                notifyCallback();
            }
        }
    };

    public DownloadTask(String identifier, com.galbevel.connect.core.internal.filemanager.download.task.worker.response.DownloadResponse downloadState, Executor executor, com.galbevel.connect.core.internal.filemanager.download.store.ChunkStore store, String downloadPath, Callback callback, com.galbevel.connect.core.internal.filemanager.download.api.ProgressListener progressListener) {
        this.identifier = identifier;
        this.downloadState = downloadState;
        this.executor = executor;
        this.store = store;
        this.downloadPath = downloadPath;
        this.callback = callback;
        this.progressListener = progressListener;
        this.progress = new ProgressInfo(identifier);
        this.chunks = new LinkedList<>();
    }

    @Override
    public final boolean isRunning() {
        return state == com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus.STARTED ||
                state == com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus.CONNECTING ||
                state == com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus.CONNECTED ||
                state == com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus.DOWNLOADING;
    }

    @Override
    public final void start() {
        // Set before the connect task is queued, so isRunning is true as soon as start returns.
        state = com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus.STARTED;
        downloadState.onStarted();
        task = new com.galbevel.connect.core.internal.filemanager.download.task.connect.ConnectTask(identifier, taskCallback);
        executor.execute(task);
    }

    @Override
    public final void pause() {
        // Under the connect listener's lock, so the chunk list that onConnected builds on the
        // executor thread is seen whole.
        synchronized (taskCallback) {
            if (task != null)
                task.pause();

            for (com.galbevel.connect.core.internal.filemanager.download.task.worker.ChunkTask chunkTask : chunks)
                chunkTask.pause();

            // Outside DOWNLOADING no chunk task is running to report the pause, so it is reported
            // here; while DOWNLOADING it is left to the chunk tasks, which were given
            // chunkCallback.
            if (state != com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus.DOWNLOADING)
                chunkCallback.onPaused();
        }
    }

    @Override
    public final void cancel() {
        synchronized (taskCallback) {
            if (task != null)
                task.cancel();

            for (com.galbevel.connect.core.internal.filemanager.download.task.worker.ChunkTask chunkTask : chunks)
                chunkTask.cancel();

            // Same split as pause: a cancel before downloading is reported right away through
            // chunkCallback.onCanceled, which also deletes the stored chunks.
            if (state != com.galbevel.connect.core.internal.filemanager.download.status.TaskStatus.DOWNLOADING)
                chunkCallback.onCanceled();
        }
    }

    /**
     * Called after each final status change (completed, paused, canceled or failed) so the owner
     * knows this downloadPath is no longer active.
     */
    public final void notifyCallback() {
        callback.onComplete(downloadPath);
    }

    /**
     * Returns true for an empty list, and stops at the first chunk that is not complete.
     */
    private boolean allChunksFinished() {
        boolean allChunksFinished = true;

        for (com.galbevel.connect.core.internal.filemanager.download.task.worker.ChunkTask chunkTask : chunks) {
            if (!chunkTask.isCompleted()) {
                allChunksFinished = false;
                break;
            }
        }

        return allChunksFinished;
    }

    /**
     * True when no chunk reports isDownloading; an empty list also gives true.
     */
    private boolean hasNoPendingChunk() {
        boolean hasNoPendingChunk = true;

        for (com.galbevel.connect.core.internal.filemanager.download.task.worker.ChunkTask chunkTask : chunks) {
            if (chunkTask.isDownloading()) {
                hasNoPendingChunk = false;
                break;
            }
        }

        return hasNoPendingChunk;
    }

    /**
     * Checks isDownloading exactly as hasNoPendingChunk does, so it is true when no chunk is still
     * downloading.
     */
    private boolean hasNoFailedChunk() {
        boolean hasNoFailedChunk = true;

        for (com.galbevel.connect.core.internal.filemanager.download.task.worker.ChunkTask chunkTask : chunks) {
            if (chunkTask.isDownloading()) {
                hasNoFailedChunk = false;
                break;
            }
        }

        return hasNoFailedChunk;
    }

    /**
     * Same isDownloading test as the two methods above; the cancel path uses it to wait for every
     * chunk to stop.
     */
    private boolean hasNoStoppedChunk() {
        boolean hasNoStoppedChunk = true;

        for (com.galbevel.connect.core.internal.filemanager.download.task.worker.ChunkTask chunkTask : chunks) {
            if (chunkTask.isDownloading()) {
                hasNoStoppedChunk = false;
                break;
            }
        }

        return hasNoStoppedChunk;
    }

    /**
     * Receives the downloadPath of the finished task as its key.
     */
    public interface Callback {
        void onComplete(String downloadPath);
    }
}
