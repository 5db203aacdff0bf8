package com.galbevel.connect.core.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galbevel.connect.core.ICConfig;
import com.galbevel.connect.core.callbacks.ICFileDownloadCallback;
import com.galbevel.connect.core.callbacks.ICRegenerateMediaURLCallback;
import com.galbevel.connect.core.core.LogManagerStop;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.SdkLifecycle;
import com.galbevel.connect.core.internal.SdkStatus;
import com.galbevel.connect.core.internal.filemanager.FileManager;
import com.galbevel.connect.core.internal.filemanager.download.DownloadDelegate;
import com.galbevel.connect.core.internal.filemanager.download.FileDownloader;
import com.galbevel.connect.core.internal.filemanager.download.contract.DownloadListener;
import com.galbevel.connect.core.internal.filemanager.download.error.DownloadException;
import com.galbevel.connect.core.internal.network.rest.RestClient;
import com.galbevel.connect.core.messaging.ICMediaFileManager;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The download job: the host's call through the media manager, which stops at the cache key's
 * hidden table; a media URL's regeneration, which goes to the REST client, whose path is hidden;
 * the file manager's shut-down; and the engine that the download service hands a
 * request to, against a server on this machine that serves byte ranges.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application context = RuntimeEnvironment.getApplication();
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final byte[] content = new byte[64 * 1024];
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 7);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/media", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            exchange.sendResponseHeaders(range == null ? 200 : 206, content.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int at = from; at < content.length; at += 8192) {
                    out.write(content, at, Math.min(8192, content.length - at));
                    out.flush();
                    Thread.sleep(30);
                }
            } catch (Exception closedByTheClient) {
                // the first look at a resumed download reads only the headers
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
        SdkLifecycle.setStatus(SdkStatus.NOT_INITIALIZED);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void downloadThroughTheMediaManagerStopsAtTheCacheKeysHiddenTable() throws Exception {
        FileManager.initialize(context, new ICConfig("app", "key"));
        SdkLifecycle.setStatus(SdkStatus.INITIALIZED);
        URL media = new URL(url("/media/photo.jpg"));
        ICFileDownloadCallback callback = new ICFileDownloadCallback() {
            public void onFileDownloadProgress(URL url, long done, long total) { heard.add("progress"); }
            public void onFileDownloadComplete(URL url, File file, ICException e) { heard.add("complete " + e); }
        };
        try {
            ICMediaFileManager.downloadFile(media, callback);
            throw new AssertionError("the cache key's table is hidden and empty");
        } catch (LinkageError stop) { // the cache key's decoder steps are native
            assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame -> frame.getClassName()
                    .endsWith("cachekey.CacheKeyBuilder") && frame.getMethodName().equals("generateKey")));
        }
        assertTrue(heard.isEmpty());
        assertFalse(ICMediaFileManager.isFileDownloading(media));
    }

    @Test
    public void regeneratingAMediaUrlIsRefusedUntilTheStartCompletesThenGoesToTheRestClientWhosePathIsHidden()
            throws Exception {
        FileManager.initialize(context, new ICConfig("app", "key"));
        URL media = new URL(url("/media/expired.jpg"));
        List<Object> answers = new CopyOnWriteArrayList<>();
        ICRegenerateMediaURLCallback callback = (url, e) -> answers.add(url == media ? e.getErrorCode() : url);
        ICMediaFileManager.regenerateMediaURL(media, callback);
        SdkLifecycle.setStatus(SdkStatus.INITIALIZED);
        UnsupportedOperationException stop = assertThrows(UnsupportedOperationException.class,
                () -> ICMediaFileManager.regenerateMediaURL(media, callback));
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame -> frame.getClassName()
                .equals(RestClient.class.getName()) && frame.getMethodName().equals("regenerateMediaURL")));
        assertEquals(List.of(ICErrorCode.NotInitialized), answers);
    }

    @Test
    public void shutDownForgetsTheFileManagerThenStopsAtTheDownloadServicesLogCheck() {
        FileManager.initialize(context, new ICConfig("app", "key"));
        try {
            FileManager.shutdown();
            throw new AssertionError("the log check ends at LogManager's hidden key table");
        } catch (LinkageError stop) {
            assertTrue(LogManagerStop.endsThere(stop));
            assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame -> frame.getClassName()
                    .equals(FileDownloader.class.getName()) && frame.getMethodName().equals("stopDownloadService")));
        }
        assertFalse(FileManager.isInitialized());
    }

    private final DownloadListener listener = new DownloadListener() {
        public void onPending() { heard.add("pending"); }
        public void onStarted() { heard.add("started"); }
        public void onResumed() { heard.add("resumed"); }
        public void onProgress(long done, long total, int progress) {
            if (heard.add(progress + "%") && !heard.contains("resumed") && done < total) {
                DownloadDelegate.getInstance(context).pause();
            }
        }
        public void onCompleted(File file) { heard.add("completed"); }
        public void onPaused() { heard.add("paused"); }
        public void onCancelled() { heard.add("cancelled"); }
        public void onFailed(DownloadException error) { heard.add("failed " + error.getMessage()); }
    };

    private void waitFor(String step, String url) throws Exception {
        for (int i = 0; i < 500 && !(heard.contains(step) && !DownloadDelegate.getInstance(context).isValid(url)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(heard.toString(), heard.contains(step));
        assertFalse("an ended download leaves the delegate", DownloadDelegate.getInstance(context).isValid(url));
    }

    @Test
    public void pausedDownloadResumesFromItsPartFileWithARangeRequest() throws Exception {
        File target = new File(folder.getRoot(), "photo.jpg");
        DownloadDelegate delegate = DownloadDelegate.getInstance(context);
        delegate.start(url("/media/photo.jpg"), (url, disposition) -> target, listener);
        waitFor("paused", url("/media/photo.jpg"));
        long part = target.length();
        assertEquals(List.of("pending", "started", 100 * part / content.length + "%", "paused"), heard);

        heard.clear();
        delegate.resume();
        waitFor("completed", url("/media/photo.jpg"));
        assertEquals(List.of("pending", "started", "resumed"), heard.subList(0, 3));
        assertEquals("100%", heard.get(heard.size() - 2));
        assertEquals(List.of("null", "null", "bytes=" + part + "-"), ranges);
        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void refusedDownloadStopsAtTheErrorsNativeDecoderAndIsForgotten() throws Exception {
        AtomicReference<Throwable> stopped = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> stopped.set(error));
        try {
            DownloadDelegate delegate = DownloadDelegate.getInstance(context);
            delegate.start(url("/nothing"), (url, disposition) -> new File(folder.getRoot(), "a.jpg"), listener);
            waitFor("started", url("/nothing"));
            for (int i = 0; i < 100 && stopped.get() == null; i++) {
                Thread.sleep(10);
            }
            assertTrue("the error's class loads the native library", stopped.get() instanceof LinkageError);
            assertTrue(Arrays.stream(stopped.get().getStackTrace()).anyMatch(frame -> frame.getClassName()
                    .equals(DownloadException.class.getName()) || frame.getClassName().endsWith("DownloadTracker")));
            delegate.resume();
            assertFalse("a failed download is not retried", delegate.isValid(url("/nothing")));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }
}
