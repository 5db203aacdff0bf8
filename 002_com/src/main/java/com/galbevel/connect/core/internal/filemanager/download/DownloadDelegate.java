package com.galbevel.connect.core.internal.filemanager.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galbevel.connect.core.internal.filemanager.download.callback.FileResolver;
import com.galbevel.connect.core.internal.filemanager.download.contract.DownloadListener;
import com.galbevel.connect.core.internal.filemanager.download.tracker.DownloadTracker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the downloads of the process, one tracker a URL. A URL stays in the map until its download
 * has ended; a paused one is started again by resume().
 */
public final class DownloadDelegate {

    private static DownloadDelegate instance;

    private final Map<String, DownloadTracker> trackers = new ConcurrentHashMap<>();
    private final Map<String, Pending> requests = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static synchronized DownloadDelegate getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDelegate();
        }
        return instance;
    }

    public void submit(Task task) {
        executor.execute(task);
    }

    /**
     * Starts the download unless one of the URL runs already.
     */
    public void start(String url, FileResolver resolver, DownloadListener listener) {
        if (isValid(url)) {
            return;
        }
        requests.put(url, new Pending(resolver, listener));
        DownloadTracker tracker = new DownloadTracker(url, resolver, listener, new ServerDomainListener(this));
        trackers.put(url, tracker);
        executor.execute(tracker);
    }

    public boolean isDownloading() {
        for (DownloadTracker tracker : trackers.values()) {
            if (tracker.isRunning()) {
                return true;
            }
        }
        return false;
    }

    public boolean isValid(String url) {
        return trackers.containsKey(url);
    }

    public boolean check(String url) {
        DownloadTracker tracker = trackers.get(url);
        return tracker != null && tracker.isRunning();
    }

    public void cancelAll() {
        for (DownloadTracker tracker : trackers.values()) {
            tracker.cancel();
        }
        requests.clear();
    }

    public void pause() {
        for (DownloadTracker tracker : trackers.values()) {
            tracker.pause();
        }
    }

    // Starts again each download that was paused; its file is resumed where it stopped.
    public void resume() {
        for (Map.Entry<String, Pending> entry : requests.entrySet()) {
            if (!trackers.containsKey(entry.getKey())) {
                start(entry.getKey(), entry.getValue().resolver, entry.getValue().listener);
            }
        }
    }

    static Map<String, DownloadTracker> access$000(DownloadDelegate delegate) {
        return delegate.trackers;
    }

    // A finished download is forgotten; a paused one keeps what resume() needs.
    static void access$100(DownloadDelegate delegate, String url) {
        DownloadTracker tracker = delegate.trackers.remove(url);
        if (tracker != null && !tracker.isPaused()) {
            delegate.requests.remove(url);
        }
    }

    static Handler access$200(DownloadDelegate delegate) {
        return delegate.handler;
    }

    public interface Task extends Runnable {
    }

    private static final class Pending {
        final FileResolver resolver;
        final DownloadListener listener;

        Pending(FileResolver resolver, DownloadListener listener) {
            this.resolver = resolver;
            this.listener = listener;
        }
    }
}
