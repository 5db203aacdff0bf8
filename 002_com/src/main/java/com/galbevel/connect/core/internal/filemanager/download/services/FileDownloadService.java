/*
 * Plain started service that passes each incoming intent to a FileDownloader, which onCreate
 * creates and onDestroy releases. Binding is refused because onBind returns null. The static
 * native methods have no Java body here.
 */
package com.galbevel.connect.core.internal.filemanager.download.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galbevel.connect.core.internal.filemanager.download.FileDownloader;


public class FileDownloadService extends Service {
    private FileDownloader downloadHelper;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // No listener is set here, unlike the job service, so completion is not reported back to
        // this service.
        downloadHelper = new FileDownloader(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        downloadHelper.release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command is forwarded first, and the restart mode is left to the base Service.
        downloadHelper.handleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    public static native void mix(Object state, int key, char value);

    public static native void mixRound(Object state, int key, char value);

    public static native void mixState(Object state, int key, char value);

    public static native void updateKey(Object state, int key, char value);

    public static native void updateCipherState(Object state, int key, char value);

    /** Hidden-string helper: a round of the pair decoders' key mix, left to the native library. */
    public static native void cipherStep(Object state, int key, char value);
}
