package com.galbevel.connect.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the example app on Robolectric, the SDK's host here, and lets it run until its callbacks
 * have printed, or until its activity's start ends at the SDK's logging (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleAppRun {

    @Test
    public void run() throws InterruptedException {
        try {
            Robolectric.buildActivity(ExampleActivity.class).setup();
        } catch (LinkageError stop) {
            // The host's activity start reaches the foreground tracker that start-up registered (README).
            System.out.println("example: the activity's start ended at " + stop);
        }
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
