package com.galbevel.connect.core.messaging;

import android.os.SystemClock;

import com.decoder.state.IndexHolder;
import com.galbevel.connect.core.callbacks.ICFileDownloadCallback;
import com.galbevel.connect.core.callbacks.ICFileUploadCallback;
import com.galbevel.connect.core.callbacks.ICRegenerateMediaURLCallback;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.cipher.CipherRound;
import com.galbevel.connect.core.internal.f.ICConfig;
import com.galbevel.connect.core.internal.filemanager.FileManager;

import java.io.File;
import java.net.URL;

import org.eclipse.paho.client.mqttv3.internal.c.values;

/**
 * {@code ICMediaFileManager} manages uploading and downloading of Media files.
 */
public class ICMediaFileManager {
    private static final char RIGHT_KEY = '\ub614';
    private static final char LEFT_KEY = '\u0a1d';
    private static final char RIGHT_MIX = '\u65d8';
    private static final char LEFT_MIX = '\ue130';

    /**
     * Uploads a file with default key, asynchronously.
     * <p>
     * Once the upload is complete, the result is returned by calling the onFileUploadComplete()
     * callback.
     *
     * @param file
     *              File to upload.
     * @param callback
     *              Upload Callback. Can be null.
     *              The interface {@link ICFileUploadCallback}'s onFileUploadComplete method will be
     *              called with the result.
     */
    public static synchronized void uploadFile(File file, ICFileUploadCallback callback) {
        uploadFile(file, FileManager.getInstance().getFileKey(file), callback);
    }

    /**
     * Uploads a file with a given key, asynchronously.
     * <p>
     * Once the upload is complete, the result is returned by calling the onFileUploadComplete()
     * callback.
     *
     * @param file
     *              File to upload.
     * @param fileKey
     *              Key for the uploaded file.
     * @param callback
     *              Upload Callback. Can be null.
     *              The interface {@link ICFileUploadCallback}'s onFileUploadComplete method will be
     *              called with the result.
     */
    @SuppressWarnings("WeakerAccess")
    public static synchronized void uploadFile(File file, String fileKey, ICFileUploadCallback callback) {
        try {
            checkInitialized();
            checkConfig();
            FileManager.getInstance().uploadFile(file, fileKey, callback);
        } catch (ICException e) {
            if (callback != null) {
                callback.onFileUploadComplete(file, null, e);
            }
        }
    }

    /**
     * Checks if a file is being uploaded.
     *
     * @param file  File whose upload status is to be checked.
     * @return      true if the file is being uploaded and false otherwise.
     */
    @SuppressWarnings("WeakerAccess")
    public static synchronized boolean isFileUploading(File file) {
        return isInitialized() && FileManager.getInstance().isUploading(file);
    }

    /**
     * Downloads a file asynchronously.
     * <p>
     * Once the download is complete, the result is returned by calling the onFileDownloadComplete()
     * callback.
     *
     * @param mediaURL
     *              The URL of the file that is to be downloaded.
     * @param callback
     *              Download callback. Can be null.
     *              The interface {@link ICFileDownloadCallback}'s onFileDownloadComplete method will be
     *              called with the result.
     */
    @SuppressWarnings("WeakerAccess")
    public static synchronized void downloadFile(URL mediaURL, ICFileDownloadCallback callback) {
        try {
            checkInitialized();
            checkConfig();
            FileManager.getInstance().downloadFile(mediaURL, callback);
        } catch (ICException e) {
            if (callback != null) {
                callback.onFileDownloadComplete(mediaURL, null, e);
            }
        }
    }

    /**
     * Checks if a file is being downloaded.
     *
     * @param mediaURL  URL of the item whose download status is to be checked.
     * @return          true if the file is being downloaded and false otherwise.
     */
    @SuppressWarnings("WeakerAccess")
    public static synchronized boolean isFileDownloading(URL mediaURL) {
        return isInitialized() && FileManager.getInstance().isDownloading(mediaURL);
    }

    /**
     * Returns the cached file corresponding to the media URL.
     *
     * @param mediaURL  URL of the item whose cached item is to be fetched.
     * @return          Cached File object, or null if the SDK is not initialized.
     */
    @SuppressWarnings("WeakerAccess")
    public static synchronized File getCachedFile(URL mediaURL) {
        return isInitialized() ? FileManager.getInstance().getCachedFile(mediaURL) : null;
    }

    /**
     * Regenerates a new URL for the expired mediaURL.
     *
     * @param mediaURL
     *              The expired media URL.
     * @param callback
     *              The new media URL callback. Can be null.
     *              The interface {@link ICRegenerateMediaURLCallback}'s onRegenerateMediaURLComplete method
     *              is called with the error if the request cannot be made.
     */
    @SuppressWarnings("WeakerAccess")
    public static synchronized void regenerateMediaURL(URL mediaURL, ICRegenerateMediaURLCallback callback) {
        try {
            checkInitialized();
            checkConfig();
            FileManager.getInstance().regenerateMediaURL(mediaURL, callback);
        } catch (ICException e) {
            if(callback!=null)callback.onRegenerateMediaURLComplete(mediaURL,e);
        }
    }

    /**
     * Checks if the SDK is initialized.
     *
     * @return  {@code true} if the SDK is initialized.
     */
    private static synchronized boolean isInitialized() {
        return FileManager.isInitialized();
    }

    /**
     * Checks if the SDK is initialized.
     *
     * @throws ICException if the SDK is not initialized
     */
    private static synchronized void checkInitialized() throws ICException {
        if (!isInitialized()) {
            throw new ICException(ICErrorCode.NotInitialized, unscramble("", 44 - Long.signum(SystemClock.elapsedRealtimeNanos())).intern());
        }
    }

    /**
     * Checks the configuration.
     *
     * @throws ICException if the configuration check fails
     */
    private static synchronized void checkConfig() throws ICException {
        ICConfig.ensureLoaded();
    }

    /**
     * Decodes an obfuscated string literal, two characters at a time.
     */
    private static String unscramble(String encoded, int length) {
        char[] input = encoded.toCharArray();
        IndexHolder state = new IndexHolder();
        char[] output = new char[input.length];
        state.index = 0;
        char[] block = new char[2];
        while (state.index < input.length) {
            block[0] = input[state.index];
            block[1] = input[state.index + 1];
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                block[1] = CipherRound.mix(block[1],
                        block[0] + sum ^ (block[0] << 4) + (char) (int) (RIGHT_KEY ^ 0x9d87cbd01f32b610L),
                        block[0] >>> 5, RIGHT_MIX);
                block[0] = CipherRound.mix(block[0],
                        block[1] + sum ^ (block[1] << 4) + (char) (int) (LEFT_KEY ^ 0x9d87cbd01f32b610L),
                        block[1] >>> 5, LEFT_MIX);
                sum -= 40503;
            }
            output[state.index] = block[0];
            output[state.index + 1] = block[1];
            values.b(state, state);
        }
        return new String(output, 0, length);
    }

    // Key-table steps of the hidden-string decoders, native as their other steps; the decoders name them as they were written.
    public static native int unmaskKey(int value);

    public static native int unmask(int value);

    public static native int mapKeyWord(int value);

    public static native int transformKey(int value);

    public static native int decodeKeyWord(int value);
}
