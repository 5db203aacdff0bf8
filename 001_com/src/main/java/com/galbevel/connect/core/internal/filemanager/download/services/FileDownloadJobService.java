/*
 * Runs downloads as a scheduled job. Only job 901 is kept open, with its parameters held until the
 * download controller reports it has finished; any other job ID is finished at once. Intents from
 * startService go to the same controller, which is created in onCreate and released in onDestroy.
 */
package com.galbevel.connect.core.internal.filemanager.download.services;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import com.galbevel.connect.core.internal.filemanager.download.DownloadController;
import com.galbevel.connect.core.internal.filemanager.download.DownloadState;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class FileDownloadJobService extends JobService {

    private JobParameters pendingParams = null;
    private DownloadController downloadController;

    @Override
    public boolean onStartJob(JobParameters params) {
        // A new 901 job replaces the held one, so the older job is finished first and at most one
        // stays open.
        if (params.getJobId() == 901) {
            if (pendingParams != null) {
                jobFinished(pendingParams, false);
            }
            pendingParams = params;
        } else {
            jobFinished(params, false);
        }
        // Returns true for every job, so the system waits for jobFinished, even for jobs already
        // finished above.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (params.getJobId() == 901) {
            // Returning true asks the system to reschedule the job while the controller still has
            // work.
            return downloadController.hasPendingWork();
        }

        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        downloadController = new DownloadController(this);
        // jobListener is set by a field initializer, so it is already assigned when onCreate runs.
        downloadController.setListener(jobListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        downloadController.release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        downloadController.handleIntent(intent);

        return super.onStartCommand(intent, flags, startId);
    }

    private DownloadState.Listener jobListener = new DownloadState.Listener() {
        @Override
        public void onFinished() {
            if (pendingParams != null) {
                jobFinished(pendingParams, false);
            }
        }
    };

    static {
        System.loadLibrary("cb31f3");
    }

    public static native long g(long first, long second, long third, int mode);

}
