package com.galbevel.connect.core.internal.filemanager.download.tracker;

import com.galbevel.connect.core.internal.filemanager.download.callback.FileResolver;
import com.galbevel.connect.core.internal.filemanager.download.contract.DownloadListener;
import com.galbevel.connect.core.internal.filemanager.download.error.DownloadException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into the file that the resolver names for it. A file left partly written by a
 * paused download is resumed from where it stopped when the server serves byte ranges. Ends with
 * one terminal report to the listener, then tells the finish listener.
 */
public final class DownloadTracker implements Runnable {

    private static final int CHUNK_SIZE = 8192;

    private final String url;
    private final FileResolver resolver;
    private final DownloadListener listener;
    private final Listener finished;
    private volatile boolean cancelled;
    private volatile boolean paused;
    private volatile boolean running = true;

    public DownloadTracker(String url, FileResolver resolver, DownloadListener listener, Listener finished) {
        this.url = url;
        this.resolver = resolver;
        this.listener = listener;
        this.finished = finished;
        listener.onPending();
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isPaused() {
        return paused && !cancelled;
    }

    public void cancel() {
        cancelled = true;
    }

    public void pause() {
        paused = true;
    }

    @Override
    public void run() {
        File target;
        boolean ended = false;
        try {
            listener.onStarted();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            target = resolver.resolve(url, connection.getHeaderField("Content-Disposition"));
            long offset = target.isFile() ? target.length() : 0L;
            if (offset > 0 && "bytes".equals(connection.getHeaderField("Accept-Ranges"))) {
                connection.disconnect();
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_PARTIAL) {
                listener.onResumed();
            } else if (status == HttpURLConnection.HTTP_OK) {
                offset = 0L;
            } else {
                throw new IOException(String.valueOf(status));
            }
            long total = offset + connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(target, offset > 0)) {
                byte[] buffer = new byte[CHUNK_SIZE];
                long done = offset;
                int count;
                while (!cancelled && !paused) {
                    if ((count = in.read(buffer)) == -1) {
                        ended = true;
                        break;
                    }
                    out.write(buffer, 0, count);
                    done += count;
                    listener.onProgress(done, total, total > 0 ? (int) (100 * done / total) : 0);
                }
            } finally {
                connection.disconnect();
            }
            if (ended) {
                listener.onCompleted(target);
            } else if (cancelled) {
                target.delete();
                listener.onCancelled();
            } else {
                listener.onPaused();
            }
        } catch (Exception e) {
            listener.onFailed(DownloadException.wrap(e));
        } finally {
            running = false;
            finished.onUpdate(url);
        }
    }

    public interface Listener {
        void onUpdate(String url);
    }
}
