/*
 * A started, unbindable service that creates a file downloader in onCreate, passes every start
 * intent to it in onStartCommand and releases it in onDestroy. onStartCommand returns whatever the
 * superclass returns.
 */
package com.galbevel.connect.core.internal.filemanager.download.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galbevel.connect.core.internal.filemanager.download.FileDownloader;

/**
 * A {@link Service} that hands its start intents to the file downloader.
 */
public class FileDownloadService extends Service {

    private FileDownloader downloader;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through start
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        downloader = new FileDownloader(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        downloader.release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        downloader.handleIntent(intent);

        return super.onStartCommand(intent, flags, startId);
    }
}
