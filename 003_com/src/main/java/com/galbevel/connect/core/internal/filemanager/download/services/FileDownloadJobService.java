/*
 * Runs the file downloader inside a service that also serves JobScheduler job 901 and keeps that
 * job open until the download queue reports it has finished. onCreate builds the downloader and
 * registers a listener, and onStartCommand hands each intent to the downloader. onStartJob keeps
 * the latest job-901 parameters in pendingJob, and the listener calls jobFinished on them when the
 * queue finishes. Jobs with any other id are finished as soon as they start.
 */
package com.galbevel.connect.core.internal.filemanager.download.services;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.galbevel.connect.core.internal.filemanager.download.DownloadQueue;
import com.galbevel.connect.core.internal.filemanager.download.FileDownloader;

/**
 * A {@link JobService} that keeps job 901 open until the downloader reports that it has finished.
 */
@TargetApi(value = 21)
public class FileDownloadJobService extends JobService {

    private FileDownloader downloader;

    /**
     * Parameters of the most recent job 901; null until the first such job starts.
     */
    private JobParameters pendingJob = null;

    @Override
    public boolean onStartJob(JobParameters params) {
        if (params.getJobId() == 901) {
            if (pendingJob != null) {
                // A newer job 901 replaces an open one, so the older job is finished first instead
                // of being left open.
                jobFinished(pendingJob, false);
            }

            pendingJob = params;
        } else {
            jobFinished(params, false);
        }

        // Returns true for every job id, including one already finished in the else branch.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (params.getJobId() == 901) {
            // Ask for a reschedule while the downloader has not finished.
            if (!downloader.isFinished()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloader = new FileDownloader(this);
        // Without this listener, pendingJob would never be finished when the queue ends.
        downloader.setListener(listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Frees the downloader built in onCreate, which always runs before onDestroy.
        downloader.release();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Every start intent reaches the downloader, whether or not a job is pending.
        downloader.handleIntent(intent);

        return super.onStartCommand(intent, flags, startId);
    }

    private DownloadQueue.Listener listener = new DownloadQueue.Listener() {
        @Override
        public void onFinished() {
            if (pendingJob != null) {
                jobFinished(pendingJob, false);
            }
        }
    };


}
