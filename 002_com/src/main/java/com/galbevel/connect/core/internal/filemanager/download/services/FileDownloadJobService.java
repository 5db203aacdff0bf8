/*
 * Runs downloads both as a scheduled job and as a started service, through one FileDownloader that
 * onCreate builds and onDestroy releases. onStartJob keeps a single job with id 901 open: it
 * finishes any earlier one it replaces, and it finishes jobs with other ids at once. The listener
 * finishes the held job when the downloader reports it is done. Intents given to onStartCommand go
 * straight to the downloader. The static native methods are backed by a library loaded when the
 * class initializes.
 */
package com.galbevel.connect.core.internal.filemanager.download.services;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import com.galbevel.connect.core.internal.filemanager.download.FileDownloader;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class FileDownloadJobService extends JobService {

    /**
     * Job with id 901 that is held open. It is replaced on each new start of that id and finished
     * by the listener, so at most one is kept.
     */
    private JobParameters runningJob = null;

    private FileDownloader downloadHelper;

    @Override
    public boolean onStartJob(JobParameters params) {
        // Only the download job (id 901) is kept running; any other job is finished right away
        if (params.getJobId() == 901) {
            // An earlier job with the same id is finished without a reschedule before the new one
            // is stored, so only the newest stays open.
            if(runningJob != null) {
                jobFinished(runningJob, false);
            }
            runningJob = params;
        } else {
            jobFinished(params, false);
        }

        // Returning true tells the scheduler the work goes on after this call, so a held job stays
        // open until jobFinished is called for it.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (params.getJobId() == 901) {
            // A reschedule is asked for only while the downloader still reports unfinished work;
            // jobs with any other id are never rescheduled.
            boolean result = !downloadHelper.isFinished();
            return result;
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The downloader and its listener are set up here, before any job or command can reach
        // them; onDestroy releases the downloader.
        downloadHelper = new FileDownloader(this);
        downloadHelper.setListener(listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        downloadHelper.release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        downloadHelper.handleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Called by the downloader when it is done, and finishes the held job without a reschedule;
     * nothing happens if no job is held.
     */
    private FileDownloader.Listener listener = new FileDownloader.Listener(){

        @Override
        public final void onFinished() {
            if(runningJob != null) {
                jobFinished(runningJob, false);
            }
        }
    };

    public static native long b(int paramInt);

    public static native int unpack(char value);

    public static native long decodeStep(long value, int index, long key, char mask);

    public static native int charCode(char value);

    public static native int encodeChar(char value);

    public static native int mapChar(char value);

    public static native int scramble(char value);

    public static native long scramble(int value, int index, long key, char mask);

    public static native long decodeChar(int value, int index, long key, char mask);

    public static native long mixChar(int value, int index, long key, char mask);

    public static native long mixKeyStream(int value, int index, long key, char mask);

    public static native int toCharCode(char value);

    public static native int toCode(char value);

    public static native int toCodePoint(char value);

    public static native int toLong(char value);

    public static native int transformChar(char value);

    static {
        // Loads the native library behind the native methods declared here, when the class is
        // first initialized.
        System.loadLibrary("a6f410");
    }

    // Key-stream value of a decoder; implemented in native code like the other decoder natives
    public static native long mixKeyStream(char value, int index, long seed, char key);

    public static native long transform(int code, int position, long key, char seed);
}
