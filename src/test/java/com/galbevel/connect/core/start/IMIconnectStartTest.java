package com.galbevel.connect.core.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;


import com.galbevel.connect.core.ICConfig;
import com.galbevel.connect.core.ICDeviceProfile;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.context.ContextHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The start job, through IMIconnect as a host app calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class IMIconnectStartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void stop() throws Exception {
        if (IMIconnect.isStarted()) {
            IMIconnect.shutdown(null);
            waitFor(() -> !IMIconnect.isStarted());
        }
    }

    @Test
    public void startupWithConfigStartsTheSdkAndAnswersOnTheMainThread() throws Exception {
        ICConfig config = new ICConfig("app", "key");
        config.setServerDomain("localhost");
        AtomicReference<Object> answer = new AtomicReference<>();
        IMIconnect.startup(context, config, exception -> answer.set(exception == null ? "ok" : exception));

        waitFor(() -> answer.get() != null);
        assertEquals("ok", answer.get());
        assertTrue(IMIconnect.isStarted());
        assertSame(context, ContextHolder.getContext());
    }

    @Test
    public void shutdownStopsTheSdk() throws Exception {
        IMIconnect.startup(context, new ICConfig("app", "key"), null);
        waitFor(IMIconnect::isStarted);

        AtomicReference<Object> answer = new AtomicReference<>();
        IMIconnect.shutdown(exception -> answer.set(exception == null ? "ok" : exception));
        waitFor(() -> answer.get() != null);

        assertFalse(IMIconnect.isStarted());
        assertNull(ContextHolder.getContext());
    }

    @Test
    public void startupWithoutDeclaredConfigFails() {
        try {
            IMIconnect.startup(context);
            throw new AssertionError("started without a declared config");
        } catch (ICException e) {
            assertEquals(ICErrorCode.InvalidParameterValue, e.getErrorCode());
        }
        assertFalse(IMIconnect.isStarted());
    }

    @Test
    public void registerBeforeStartupIsRefused() throws Exception {
        AtomicReference<ICException> answer = new AtomicReference<>();
        IMIconnect.register(new ICDeviceProfile("device", "user"),
                (Bundle bundle, ICException exception) -> answer.set(exception));
        waitFor(() -> answer.get() != null);

        assertEquals(ICErrorCode.NotInitialized, answer.get().getErrorCode());
        assertFalse(IMIconnect.isRegistered());
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    private static void waitFor(Condition condition) throws Exception {
        for (int i = 0; i < 100 && !condition.holds(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.holds());
    }
}
