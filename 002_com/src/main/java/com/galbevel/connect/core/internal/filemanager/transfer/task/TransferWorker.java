package com.galbevel.connect.core.internal.filemanager.transfer.task;

import com.galbevel.connect.core.internal.filemanager.transfer.FileTransferManager;
import com.galbevel.connect.core.internal.filemanager.transfer.error.TransferError;
import com.galbevel.connect.core.internal.filemanager.transfer.model.TransferFile;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends the file of one TransferFile to the upload URL in the request body and hands the server's
 * answer, the media URL, to the listener. Ends with exactly one terminal report.
 */
public final class TransferWorker implements Runnable {

    private static final int CHUNK_SIZE = 8192;

    private final TransferFile source;
    private final Listener listener;
    private volatile boolean cancelled;
    private volatile boolean active = true;

    public TransferWorker(TransferFile source, Listener listener) {
        this.source = source;
        this.listener = listener;
    }

    public void cancel() {
        cancelled = true;
    }

    // Completion counts only for a transfer that was not cancelled.
    public boolean canDeliver() {
        return !cancelled;
    }

    boolean isActive() {
        return active;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            listener.onConnecting();
            connection = (HttpURLConnection) new URL(FileTransferManager.getUploadUrl()).openConnection();
            // With output on, the connection sends its request as a POST.
            connection.setDoOutput(true);
            long total = source.getTotalSize();
            connection.setFixedLengthStreamingMode(total);
            connection.connect();
            listener.onConnected();
            if (!send(connection, total)) {
                finish();
                listener.onCancelled();
                return;
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                fail(TransferError.SERVER_ERROR);
                return;
            }
            String mediaUrl = read(connection.getInputStream());
            finish();
            listener.onCompleted(mediaUrl);
        } catch (InterruptedIOException e) {
            finish();
            listener.onInterrupted();
        } catch (FileReadException e) {
            fail(TransferError.FILE_ERROR);
        } catch (IOException e) {
            fail(TransferError.NETWORK_ERROR);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    // Returns false when the transfer was cancelled before the whole file was sent.
    private boolean send(HttpURLConnection connection, long total) throws IOException {
        InputStream in;
        try {
            in = new FileInputStream(source.getFile());
        } catch (IOException e) {
            throw new FileReadException();
        }
        try (InputStream file = in; OutputStream out = connection.getOutputStream()) {
            byte[] buffer = new byte[CHUNK_SIZE];
            long sent = 0;
            int count;
            while ((count = file.read(buffer)) != -1) {
                if (cancelled) {
                    return false;
                }
                out.write(buffer, 0, count);
                sent += count;
                source.setSize(sent);
                listener.onProgress(sent, source.getProgress());
            }
        }
        return !cancelled;
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream body = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[CHUNK_SIZE];
            int count;
            while ((count = body.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        }
    }

    // A transfer that was cancelled reports the cancellation, whatever broke off the connection.
    private void fail(TransferError error) {
        finish();
        if (cancelled) {
            listener.onCancelled();
        } else {
            listener.onFailed(error);
        }
    }

    // The task ignores terminal reports while the worker is active, so this comes first.
    private void finish() {
        active = false;
    }

    private static final class FileReadException extends IOException {
    }

    public interface Listener {
        void onConnecting();

        void onConnected();

        void onProgress(long position, int progress);

        void onCompleted(String data);

        void onCancelled();

        void onInterrupted();

        void onFailed(TransferError type);
    }
}
