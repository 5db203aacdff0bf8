package com.galbevel.connect.core.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.galbevel.connect.core.ICConfig;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.internal.lifecycle.ForegroundTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SDK follows the host app's activities into and out of the foreground once it is started.
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundTrackerTest {

    private final List<String> seen = new ArrayList<>();
    private final ForegroundTracker.ForegroundListener listener = new ForegroundTracker.ForegroundListener() {
        @Override
        public void onEnterForeground() {
            seen.add("foreground");
        }

        @Override
        public void onEnterBackground() {
            seen.add("background");
        }
    };

    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
    private volatile Throwable stopped;

    @Before
    public void start() throws Exception {
        // The start job registers the tracker, then stops at its first hidden string (the server
        // domain's decoder) on the SDK's executor.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> stopped = e);
        Context context = RuntimeEnvironment.getApplication();
        IMIconnect.startup(context, new ICConfig("app", "key"), null);
        for (int i = 0; i < 100 && stopped == null; i++) {
            Thread.sleep(20);
        }
        assertTrue(String.valueOf(stopped), stopped instanceof LinkageError);
        ForegroundTracker.addListener(listener);
    }

    @After
    public void stop() {
        ForegroundTracker.removeListener(listener);
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    /**
     * The tracker hears each activity of the host app from its creation on; it first checks whether
     * the creation is logged, and ends there, so the app is not taken to the foreground.
     */
    @Test
    public void anActivityCreatedAfterStartEndsAtTheTrackersLogCheck() {
        assertTrue(LogManagerStop.endsThere(assertThrows(LinkageError.class,
                () -> Robolectric.buildActivity(Activity.class).setup())));
        assertFalse(ForegroundTracker.isInForeground());
        assertEquals(Collections.emptyList(), seen);
    }
}
