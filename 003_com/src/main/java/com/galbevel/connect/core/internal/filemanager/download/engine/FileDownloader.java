/*
 * Runs one file download in two phases on the given executor. start() submits a ConnectTask, and
 * when the task reports the connection, taskCallback builds the workers and submits each one: a
 * RangeWorker per stored segment when ranges are accepted, otherwise a single SingleWorker.
 * Workers report through workerCallback, which merges their events into one end state (COMPLETED,
 * PAUSED, CANCELED or FAILED), tells the listener and passes the file id to the owner's Callback.
 * pause() and cancel() lock taskCallback, the monitor onConnected holds while it rebuilds the
 * worker list.
 */
package com.galbevel.connect.core.internal.filemanager.download.engine;

import com.galbevel.connect.core.internal.filemanager.download.api.DownloadSettings;
import com.galbevel.connect.core.internal.filemanager.download.api.Downloader;
import com.galbevel.connect.core.internal.filemanager.download.engine.task.ConnectTask;
import com.galbevel.connect.core.internal.filemanager.download.engine.worker.RangeWorker;
import com.galbevel.connect.core.internal.filemanager.download.engine.worker.SingleWorker;
import com.galbevel.connect.core.internal.filemanager.download.engine.worker.Worker;
import com.galbevel.connect.core.internal.filemanager.download.engine.worker.listener.DownloadListener;
import com.galbevel.connect.core.internal.filemanager.download.error.DownloadException;
import com.galbevel.connect.core.internal.filemanager.download.state.DownloadState;
import com.galbevel.connect.core.internal.filemanager.download.storage.Segment;
import com.galbevel.connect.core.internal.filemanager.download.storage.SegmentStore;
import com.galbevel.connect.core.internal.util.FileUtils;
import com.galbevel.connect.core.internal.util.StringUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;

public final class FileDownloader implements Downloader {
    //region fields
    private String serverDomain;
    private DownloadListener listener;
    private Executor executor;
    private SegmentStore store;
    private String fileId;
    private Callback callback;
    private DownloadSettings settings;
    private DownloadState state;
    private DownloadInfo info;
    /**
     * task stays null until start(); pause() and cancel() check for null so they can be called
     * before any start.
     */
    private ConnectTask task;
    private List<Worker> workers;

    //region ctor
    public FileDownloader(String serverDomain, DownloadListener listener, Executor executor, SegmentStore store, String fileId, Callback callback, DownloadSettings settings) {
        this.serverDomain = serverDomain;
        this.listener = listener;
        this.executor = executor;
        this.store = store;
        this.fileId = fileId;
        this.callback = callback;
        this.settings = settings;

        // This one info object is handed to every worker created in onConnected.
        this.info = new DownloadInfo(serverDomain);
        this.workers = new LinkedList<>();
    }
    //endregion

    //region Properties

    @Override
    public boolean isRunning() {
        // Returns false before start(), when state is still null, and in PAUSED, COMPLETED,
        // CANCELED and FAILED.
        return state == DownloadState.STARTED ||
                state == DownloadState.CONNECTING ||
                state == DownloadState.CONNECTED ||
                state == DownloadState.DOWNLOADING;
    }
    //endregion

    //region Actions

    @Override
    public void start() {
        // The state is set before the task is submitted, so isRunning is true at once, and a pause
        // arriving before the connect takes the non-DOWNLOADING branch of pause().
        this.state = DownloadState.STARTED;
        this.listener.onStarted();

        // A new task is made on every start, so a resume after a pause connects again.
        this.task = new ConnectTask(this.serverDomain, this.taskCallback);
        this.executor.execute(this.task);
    }

    @Override
    public void pause() {
        // Under the connect callback's lock, so the worker list that onConnected builds on the
        // executor thread is seen whole.
        synchronized (this.taskCallback) {
            if (this.task != null) {
                this.task.pause();
            }

            for (Worker worker : this.workers) {
                worker.pause();
            }

            // Workers are only created once the state reaches DOWNLOADING. In any other state the
            // pause is reported here rather than by a worker, still subject to noneRunning(), unless
            // the download has already completed.
            if (this.state != DownloadState.DOWNLOADING && this.state != DownloadState.COMPLETED) {
                this.workerCallback.onPaused();
            }
        }
    }

    @Override
    public void cancel() {
        synchronized (this.taskCallback) {
            if (this.task != null) {
                this.task.cancel();
            }

            for (Worker worker : this.workers) {
                worker.cancel();
            }

            // Unlike pause(), this also reports when the download is COMPLETED. The report is
            // still subject to the noneFailed check in workerCallback.
            if (this.state != DownloadState.DOWNLOADING) {
                this.workerCallback.onCancelled();
            }
        }
    }
    //endregion

    //region Helpers

    /***
     * Task callback for internal event handling
     */
    private ConnectTask.Callback taskCallback = new ConnectTask.Callback() {
        @Override
        public void onConnecting() {
            state = DownloadState.CONNECTING;
            listener.onConnecting();
        }

        @Override
        public synchronized void onConnected(long bytesReceived, long contentLength, boolean acceptRanges) {
            // If the task was cancelled while connecting, no workers are created; cleanup runs
            // through onCancelled instead.
            if (task.isCancelled()) {
                onCancelled();
                return;
            }

            FileDownloader.this.state = DownloadState.CONNECTED;
            FileDownloader.this.listener.onConnected(bytesReceived, acceptRanges);

            FileDownloader.this.info.setComplete(acceptRanges);
            FileDownloader.this.info.setDownloaded(contentLength);

            FileDownloader.this.state = DownloadState.DOWNLOADING;
            // This drops workers left from an earlier run, so the helper checks below see only
            // this run's workers.
            FileDownloader.this.workers.clear();

            if (acceptRanges) {
                List<Segment> segments = FileDownloader.this.store.getSegments(FileDownloader.this.fileId);
                // With no stored segments, as on a first run, the loop runs once and makes segment
                // 0, which spans from 0 to contentLength.
                if (segments.isEmpty()) {
                    for (int i = 0; i <= 0; i++) {
                        Segment segment = new Segment(0, FileDownloader.this.fileId, FileDownloader.this.serverDomain, 0L, contentLength);
                        segments.add(segment);
                    }
                }

                // The total is the sum of the segment lengths; for example, segments of 400 and
                // 600 bytes give 1000.
                long total = 0;
                for (Segment c : segments) {
                    total += c.getLength();
                }
                FileDownloader.this.info.setTotal(total);

                for (Segment c : segments) {
                    RangeWorker worker = new RangeWorker(FileDownloader.this.info, c, FileDownloader.this.store, FileDownloader.this.workerCallback, FileDownloader.this.settings);
                    FileDownloader.this.workers.add(worker);
                }

            } else {
                // Without range support, a single segment built only from the file id and domain
                // is used, and its worker gets no SegmentStore.
                Segment segment = new Segment(FileDownloader.this.fileId, FileDownloader.this.serverDomain);
                SingleWorker worker = new SingleWorker(FileDownloader.this.info, segment, FileDownloader.this.workerCallback, FileDownloader.this.settings);
                FileDownloader.this.workers.add(worker);
            }

            // Workers are submitted only after the list is complete, so the all-worker checks in
            // workerCallback never see a partial list.
            for (Worker worker : FileDownloader.this.workers) {
                FileDownloader.this.executor.execute(worker);
            }
        }

        @Override
        public void onPaused() {
            // This goes through workerCallback so that the PAUSED transition keeps its single
            // guard and notification.
            FileDownloader.this.workerCallback.onPaused();
        }

        @Override
        public synchronized void onCancelled() {
            // This guard makes repeated cancel reports harmless: the file is deleted and the owner
            // notified only once.
            if (FileDownloader.this.state == DownloadState.CANCELED) {
                return;
            }

            List<Segment> segments = FileDownloader.this.store.getSegments(FileDownloader.this.fileId);
            // The file removed is the path of the first segment that has a non-empty path.
            if (!segments.isEmpty()) {
                String url = "";
                for (Segment segment : segments) {
                    if (StringUtils.isNotEmpty(segment.getPath())) {
                        url = segment.getPath();
                        break;
                    }
                }
                FileUtils.delete(url);
            }

            // With the segment records gone, a later start finds no segments and begins again from
            // byte 0.
            FileDownloader.this.store.deleteSegments(FileDownloader.this.fileId);
            FileDownloader.this.state = DownloadState.CANCELED;
            FileDownloader.this.listener.onConnectCanceled();
            FileDownloader.this.notifyCallback();
        }

        @Override
        public void onFailed(DownloadException e) {
            // A connect failure that follows a cancel or pause is reported as that state, not as
            // FAILED.
            if (FileDownloader.this.task.isCancelled()) {
                onCancelled();
                return;
            }

            if (FileDownloader.this.task.isPaused()) {
                FileDownloader.this.workerCallback.onPaused();
                return;
            }

            FileDownloader.this.state = DownloadState.FAILED;
            FileDownloader.this.listener.onConnectFailed(e);
            FileDownloader.this.notifyCallback();
        }
    };

    /***
     * Worker callback for internal event handling. Workers and pause() or cancel() call it from
     * their own threads, so each end state is checked and set under its lock, and notified once.
     */
    private Worker.Callback workerCallback = new Worker.Callback() {
        @Override
        public void onProgress(long progress, long total) {
            // A total of zero or less leaves the percentage at 0, which avoids a division by zero.
            // For example, 250 of 1000 bytes gives 25.
            int percentage = 0;
            if (total > 0) {
                percentage = (int) ((progress * 100) / total);
            }
            FileDownloader.this.listener.onProgress(progress, total, percentage);
        }

        @Override
        public synchronized void onCompleted(File location) {
            // Each worker calls this when it finishes. Calls return early until every worker is
            // complete, and the state check stops a second notification.
            if (!FileDownloader.this.allReady() || FileDownloader.this.state == DownloadState.COMPLETED) {
                return;
            }

            // Once the file is complete there is nothing to resume, so the segment records are
            // dropped.
            FileDownloader.this.store.deleteSegments(FileDownloader.this.fileId);

            FileDownloader.this.state = DownloadState.COMPLETED;
            FileDownloader.this.listener.onCompleted(location);
            FileDownloader.this.notifyCallback();
        }

        @Override
        public synchronized void onPaused() {
            // Only the last worker to stop reports the pause. When pause() calls this directly
            // before any workers exist, the empty list passes the check at once.
            if (!FileDownloader.this.noneRunning() || FileDownloader.this.state == DownloadState.PAUSED) {
                return;
            }

            FileDownloader.this.state = DownloadState.PAUSED;
            FileDownloader.this.listener.onPaused();
            FileDownloader.this.notifyCallback();
        }

        @Override
        public synchronized void onCancelled() {
            // This reports only once no worker is active, and never twice, because of the CANCELED
            // check.
            if (!FileDownloader.this.noneFailed() || FileDownloader.this.state == DownloadState.CANCELED) {
                return;
            }

            List<Segment> segments = FileDownloader.this.store.getSegments(FileDownloader.this.fileId);
            if (!segments.isEmpty()) {
                String url = "";
                for (Segment segment : segments) {
                    if (StringUtils.isNotEmpty(segment.getPath())) {
                        url = segment.getPath();
                        break;
                    }
                }
                FileUtils.delete(url);
            }

            FileDownloader.this.store.deleteSegments(FileDownloader.this.fileId);
            FileDownloader.this.state = DownloadState.CANCELED;
            FileDownloader.this.listener.onCanceled();
            FileDownloader.this.notifyCallback();
        }

        @Override
        public synchronized void onFailed(DownloadException e) {
            // Failure is reported once, after every worker has stopped being active.
            if (!FileDownloader.this.noneBusy() || FileDownloader.this.state == DownloadState.FAILED) {
                return;
            }

            FileDownloader.this.state = DownloadState.FAILED;
            FileDownloader.this.listener.onFailed(e);
            FileDownloader.this.notifyCallback();
        }
    };

    /**
     * Given the guards above, this runs once for each end state reached, handing the file id back
     * to the owner.
     */
    public void notifyCallback() {
        this.callback.accept(this.fileId);
    }

    /**
     * Returns true for an empty worker list.
     */
    private boolean allReady() {
        boolean ready = true;
        for (Worker worker : this.workers) {
            if (!worker.isCompleted()) {
                ready = false;
                break;
            }
        }
        return ready;
    }

    /**
     * Returns true when no worker reports isActive, including when the list is empty.
     */
    private boolean noneBusy() {
        boolean busy = true;
        for (Worker worker : this.workers) {
            if (worker.isActive()) {
                busy = false;
                break;
            }
        }
        return busy;
    }

    /**
     * Returns true when no worker is active; onPaused uses this so the pause is announced only
     * after the last active worker stops.
     */
    private boolean noneRunning() {
        boolean running = true;
        for (Worker worker : this.workers) {
            if (worker.isActive()) {
                running = false;
                break;
            }
        }
        return running;
    }

    /**
     * Returns true when no worker is active; onCancelled relies on this before deleting files and
     * segment records.
     */
    private boolean noneFailed() {
        boolean failed = true;
        for (Worker worker : this.workers) {
            if (worker.isActive()) {
                failed = false;
                break;
            }
        }
        return failed;
    }
    //endregion

    /***
     * Callback interface
     */
    public interface Callback {
        /**
         * Called with the file id each time the download reaches an end state.
         */
        void accept(String fileId);
    }
}
