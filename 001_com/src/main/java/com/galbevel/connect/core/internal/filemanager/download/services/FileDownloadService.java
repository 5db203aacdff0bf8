/*
 * Hosts the download controller in a plain started service. Each start intent is handed to the
 * controller, and the controller is released when the service is destroyed.
 */
package com.galbevel.connect.core.internal.filemanager.download.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galbevel.connect.core.internal.filemanager.download.DownloadController;

public class FileDownloadService extends Service {

    private DownloadController downloadController;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is reached only through
        // startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // onCreate runs before any onStartCommand call, so handleIntent always has a controller.
        downloadController = new DownloadController(this);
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

    static {
        System.loadLibrary("cb31f3");
    }

    public static native void x(Object target, int first, int second);

}
