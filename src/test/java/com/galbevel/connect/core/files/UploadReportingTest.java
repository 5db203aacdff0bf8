package com.galbevel.connect.core.files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.galbevel.connect.core.internal.filemanager.transfer.api.TransferListener;
import com.galbevel.connect.core.internal.filemanager.transfer.error.TransferError;
import com.galbevel.connect.core.internal.filemanager.transfer.task.dispatch.TransferDispatcher;
import com.galbevel.connect.core.internal.filemanager.transfer.task.session.TransferSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How an upload's steps reach its listener: through the session and the dispatcher, on the
 * handler's thread.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadReportingTest {

    private final List<String> heard = new ArrayList<>();

    private final TransferListener listener = new TransferListener() {
        public void onPending() { }
        public void onStarted() { heard.add("started"); }
        public void onConnecting() { heard.add("connecting"); }
        public void onConnected() { heard.add("connected"); }
        public void onProgress(long sent, long total, int progress) { heard.add(sent + "/" + total + " " + progress + "%"); }
        public void onCompleted(String result) { heard.add("completed " + result); }
        public void onCancelled() { heard.add("cancelled"); }
        public void onInterrupted() { heard.add("interrupted"); }
        public void onFailed(TransferError error) { heard.add("failed " + error); }
    };

    private final TransferSession session =
            new TransferSession(new TransferDispatcher(new Handler(Looper.getMainLooper())), listener);

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void completedUploadReportsFullSizeThenTheMediaUrl() {
        session.start(2048);
        assertEquals("started directly, not through the handler", 1, heard.size());
        session.notifyConnecting();
        idle();
        session.notifyProgress(1024, 50);
        idle();
        session.notifyCompleted("http://127.0.0.1/media/1");
        idle();
        assertEquals(List.of("started", "connecting", "1024/2048 50%", "2048/2048 100%",
                "completed http://127.0.0.1/media/1"), heard);
    }

    @Test
    public void stepsQueuedBeforeTheHandlerRunsArriveInOrderEachOnce() {
        session.start(2048);
        session.notifyConnecting();
        session.notifyConnected();
        session.notifyProgress(1024, 50);
        session.notifyCompleted("http://127.0.0.1/media/1");
        idle();
        assertEquals(List.of("started", "connecting", "connected", "1024/2048 50%", "2048/2048 100%",
                "completed http://127.0.0.1/media/1"), heard);
    }
}
