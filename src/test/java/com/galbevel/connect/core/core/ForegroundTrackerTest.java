package com.galbevel.connect.core.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK follows the host app into and out of the foreground once it is started.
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

    @Test
    public void resumedActivityBringsTheAppToTheForegroundAndItsStopTakesItBack() {
        assertFalse(ForegroundTracker.isInForeground());
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ForegroundTracker.isRegistered());
        assertTrue(ForegroundTracker.isInForeground());

        activity.pause().stop();
        assertFalse(ForegroundTracker.isInForeground());
        assertEquals(Arrays.asList("foreground", "background"), seen);
    }

    @Test
    public void onlyTheLastResumedActivityTakesTheAppToTheBackground() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        first.pause();
        Robolectric.buildActivity(TestActivity.class).setup();
        first.stop();
        assertEquals(Arrays.asList("foreground"), seen);
        assertTrue(ForegroundTracker.isRegistered());
    }

    /** A second activity class: the tracker tells activities apart by class name. */
    public static class TestActivity extends Activity {
    }
}
