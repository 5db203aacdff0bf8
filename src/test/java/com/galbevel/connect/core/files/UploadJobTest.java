package com.galbevel.connect.core.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.galbevel.connect.core.ICConfig;
import com.galbevel.connect.core.callbacks.ICFileUploadCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.SdkLifecycle;
import com.galbevel.connect.core.internal.SdkStatus;
import com.galbevel.connect.core.internal.filemanager.FileManager;
import com.galbevel.connect.core.internal.filemanager.transfer.FileTransferManager;
import com.galbevel.connect.core.internal.filemanager.transfer.api.TransferListener;
import com.galbevel.connect.core.internal.filemanager.transfer.error.TransferError;
import com.galbevel.connect.core.internal.filemanager.transfer.model.TransferFile;
import com.galbevel.connect.core.messaging.ICMediaFileManager;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Uploads a file, as the host does through the media manager, to a server on this machine and hears
 * the media URL that the server answers with; then the transfer manager's failures and shut-down.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private final AtomicReference<byte[]> received = new AtomicReference<>();
    private final AtomicReference<String> result = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/slow", exchange -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.close();
        });
        server.createContext("/upload", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                received.set(in.readAllBytes());
            }
            byte[] answer = "http://127.0.0.1/media/42".getBytes("UTF-8");
            exchange.sendResponseHeaders(exchange.getRequestURI().getQuery() == null ? 200 : 500, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private FileTransferManager manager;

    /** A listener that hands each way an upload ends (the media URL, or what ended it) to end. */
    private static TransferListener endsIn(Consumer<String> end) {
        return new TransferListener() {
            public void onPending() { }
            public void onStarted() { }
            public void onConnecting() { }
            public void onConnected() { }
            public void onProgress(long sent, long total, int progress) { }
            public void onCompleted(String url) { end.accept(url); }
            public void onCancelled() { end.accept("cancelled"); }
            public void onInterrupted() { end.accept("interrupted"); }
            public void onFailed(TransferError error) { end.accept(error.name()); }
        };
    }

    private String upload(String path, File file) throws Exception {
        AtomicReference<String> result = new AtomicReference<>(); // this upload's own answer
        manager = new FileTransferManager(new Handler(Looper.getMainLooper()),
                "http://127.0.0.1:" + server.getAddress().getPort() + path);
        manager.upload("key", new TransferFile(file, "app"), endsIn(result::set));
        if (path.equals("/slow")) {
            Thread.sleep(200);
            manager.shutdown();
        }
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("the finished key leaves the manager", false, manager.isTransferring("key"));
        return result.get();
    }

    @Test
    public void uploadThroughTheMediaManagerSendsTheFileAndHandsOnTheMediaUrl() throws Exception {
        File file = folder.newFile("photo.jpg");
        byte[] content = new byte[20000];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        Files.write(file.toPath(), content);
        ICConfig config = new ICConfig("app", "key");
        config.setServerDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/upload");
        FileManager.initialize(RuntimeEnvironment.getApplication(), config);
        SdkLifecycle.setStatus(SdkStatus.INITIALIZED);
        try {
            ICFileUploadCallback callback = new ICFileUploadCallback() {
                public void onFileUploadProgress(File file, long sent, long total) { }
                public void onFileUploadComplete(File file, String url, ICException e) { result.set(url + " " + e); }
            };
            ICMediaFileManager.uploadFile(file, callback);
            for (int i = 0; i < 500 && result.get() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("http://127.0.0.1/media/42 null", result.get());
            assertArrayEquals(content, received.get());
            assertEquals(false, ICMediaFileManager.isFileUploading(file));
        } finally {
            SdkLifecycle.setStatus(SdkStatus.NOT_INITIALIZED);
        }
    }

    @Test
    public void refusedOrUnreadableUploadsFail() throws Exception {
        File file = folder.newFile("a.txt");
        assertEquals("SERVER_ERROR", upload("/upload?fail", file));
        assertEquals("FILE_ERROR", upload("/upload", new File(folder.getRoot(), "missing.txt")));
    }

    @Test
    public void shutDownCancelsARunningUpload() throws Exception {
        File file = folder.newFile("big.bin");
        Files.write(file.toPath(), new byte[8 * 1024 * 1024]);
        assertEquals("cancelled", upload("/slow", file));
    }

    @Test
    public void shutDownAfterAnUploadHasEndedReportsNoCancellation() throws Exception {
        List<String> ends = new CopyOnWriteArrayList<>();
        manager = new FileTransferManager(new Handler(Looper.getMainLooper()),
                "http://127.0.0.1:" + server.getAddress().getPort() + "/upload");
        manager.upload("key", new TransferFile(folder.newFile("done.txt"), "app"), endsIn(ends::add));
        for (int i = 0; i < 500 && manager.isTransferring("key"); i++) {
            Thread.sleep(10);
        }
        manager.shutdown();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("http://127.0.0.1/media/42"), ends);
    }
}
