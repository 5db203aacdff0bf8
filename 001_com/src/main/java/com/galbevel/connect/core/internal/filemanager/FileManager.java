package com.galbevel.connect.core.internal.filemanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.galbevel.connect.core.ICConfig;
import com.galbevel.connect.core.callbacks.ICFileDownloadCallback;
import com.galbevel.connect.core.callbacks.ICFileUploadCallback;
import com.galbevel.connect.core.callbacks.ICRegenerateMediaURLCallback;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.filemanager.download.DownloadRequest;
import com.galbevel.connect.core.internal.filemanager.download.FileDownloader;
import com.galbevel.connect.core.internal.filemanager.download.status.DownloadStatus;
import com.galbevel.connect.core.internal.filemanager.notifiers.FileDownloadNotifier;
import com.galbevel.connect.core.internal.filemanager.notifiers.FileUploadNotifier;
import com.galbevel.connect.core.internal.filemanager.transfer.FileTransferManager;
import com.galbevel.connect.core.internal.filemanager.transfer.api.TransferListener;
import com.galbevel.connect.core.internal.filemanager.transfer.error.TransferError;
import com.galbevel.connect.core.internal.filemanager.transfer.model.TransferFile;
import com.galbevel.connect.core.internal.network.rest.RestClient;

import java.io.File;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's file manager behind ICMediaFileManager: uploads go through the transfer manager and
 * report to the host's callbacks on the main thread; downloads go to the download service, whose
 * update broadcasts report their progress and end to the host's callbacks. Started with the SDK,
 * stopped by its shut-down.
 */
public final class FileManager {

    private static FileManager instance;

    private Context context;
    private String appId;
    private FileTransferManager transferManager;
    private com.galbevel.connect.core.internal.filemanager.cache.FileManager cache;
    private final FileUploadNotifier uploadNotifier = new FileUploadNotifier();
    private final FileDownloadNotifier downloadNotifier = new FileDownloadNotifier();
    private final Set<String> downloads = ConcurrentHashMap.newKeySet();
    private boolean hearingUpdates;

    private final BroadcastReceiver updates = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onUpdate((DownloadRequest) intent.getParcelableExtra(FileDownloader.updateExtra()));
        }
    };

    private FileManager() {
    }

    /**
     * Starts the file manager; uploads go to the configuration's server domain.
     */
    public static synchronized void initialize(Context context, ICConfig config) {
        FileManager manager = getInstance();
        manager.context = context.getApplicationContext();
        manager.appId = config.getAppId();
        manager.transferManager = new FileTransferManager(new Handler(Looper.getMainLooper()),
                config.getServerDomain());
        manager.cache = new com.galbevel.connect.core.internal.filemanager.cache.FileManager(manager.context);
    }

    public static synchronized FileManager getInstance() {
        if (instance == null) {
            instance = new FileManager();
        }
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null && instance.context != null;
    }

    /**
     * Cancels the running uploads, stops the download service and forgets the started state.
     */
    public static synchronized void shutdown() {
        FileManager manager = instance;
        instance = null;
        if (manager != null && manager.context != null) {
            manager.transferManager.shutdown();
            if (manager.hearingUpdates) {
                manager.context.unregisterReceiver(manager.updates);
            }
            FileDownloader.stopDownloadService(manager.context);
        }
    }

    public String getFileKey(File file) {
        return file == null ? null : file.getAbsolutePath();
    }

    public void uploadFile(final File file, String fileKey, ICFileUploadCallback callback) {
        if (file == null || !file.isFile() || fileKey == null) {
            if (callback != null) {
                callback.onFileUploadComplete(file, null,
                        new ICException(ICErrorCode.InvalidParameterValue, String.valueOf(file)));
            }
            return;
        }
        if (callback != null) {
            uploadNotifier.addCallback(callback);
        }
        boolean started = transferManager.upload(fileKey, new TransferFile(file, appId), new TransferListener() {
            @Override
            public void onPending() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onConnecting() {
            }

            @Override
            public void onConnected() {
            }

            @Override
            public void onProgress(long transferredBytes, long totalBytes, int progress) {
                uploadNotifier.notifyUploadProgress(file, transferredBytes, totalBytes);
            }

            @Override
            public void onCompleted(String result) {
                uploadNotifier.notifyUploadComplete(file, result, null);
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onInterrupted() {
            }

            @Override
            public void onFailed(TransferError error) {
                uploadNotifier.notifyUploadComplete(file, null, new ICException(ICErrorCode.RestFailure, error.name()));
            }
        });
        if (!started && callback != null) {
            callback.onFileUploadComplete(file, null, new ICException(ICErrorCode.AlreadyProcessing, fileKey));
        }
    }

    public boolean isUploading(File file) {
        return transferManager.isTransferring(getFileKey(file));
    }

    /**
     * A file already in the cache is handed over at once; otherwise the callback is kept and the
     * download service is asked to fetch the file.
     */
    public void downloadFile(URL mediaURL, ICFileDownloadCallback callback) {
        File cached = getCachedFile(mediaURL);
        if (cached != null) {
            if (callback != null) {
                callback.onFileDownloadComplete(mediaURL, cached, null);
            }
            return;
        }
        if (callback != null) {
            downloadNotifier.addCallback(callback);
        }
        if (!hearingUpdates) {
            ContextCompat.registerReceiver(context, updates, new IntentFilter(FileDownloader.updateAction()),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            hearingUpdates = true;
        }
        if (downloads.add(mediaURL.toString())) {
            FileDownloader.enqueue(context, new DownloadRequest(mediaURL.toString()));
        }
    }

    /** Reports a download's progress, or its end, which also ends its record. */
    private void onUpdate(DownloadRequest request) {
        DownloadStatus status = request.getStatus();
        if (status == DownloadStatus.IN_PROGRESS) {
            downloadNotifier.notifyDownloadProgress(request.getUrl(), request.getDownloadedBytes(), request.getTotalBytes());
        } else if (status == DownloadStatus.COMPLETED) {
            downloads.remove(request.getUrl());
            String path = request.getFilePath();
            downloadNotifier.notifyDownloadComplete(request.getUrl(), path == null ? null : new File(path), null);
        } else if (status == DownloadStatus.FAILED || status == DownloadStatus.CANCELLED) {
            downloads.remove(request.getUrl());
            downloadNotifier.notifyDownloadComplete(request.getUrl(), null,
                    new ICException(ICErrorCode.RestFailure, request.getErrorMessage()));
        }
    }

    public boolean isDownloading(URL mediaURL) {
        return downloads.contains(mediaURL.toString());
    }

    public File getCachedFile(URL mediaURL) {
        return cache.getFile(mediaURL.toString());
    }

    public void regenerateMediaURL(URL mediaURL, ICRegenerateMediaURLCallback callback) {
        RestClient.regenerateMediaURL(mediaURL, callback);
    }
}
