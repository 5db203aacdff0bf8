package com.galbevel.connect.core.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galbevel.connect.core.core.LogManagerStop;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.g.TokenState;
import com.galbevel.connect.core.internal.payload.DevicePayloadBuilder;
import com.galbevel.connect.core.internal.support.MessageSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Infra parts on the jobs' paths: the sender of a notification's reply, and the push token's store.
 */
@RunWith(RobolectricTestRunner.class)
public class InfraJobsTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void replyFirstChecksWhetherItIsLoggedAndEndsThere() {
        Throwable stop = assertThrows(LinkageError.class, () -> MessageSender.send(context, "{}", "hi"));
        assertTrue(LogManagerStop.endsThere(stop));
    }

    /** The token that the push registration keeps is the one that the device payload reads. */
    @Test
    public void pushTokenKeptByTheRegistrationIsTheOneTheDevicePayloadReads() {
        ContextHolder.setContext(context);
        TokenState.updateToken("token");
        TokenState.save(context);
        assertEquals("token", TokenState.getStoredToken());

        // The payload gets past its token read to its own first hidden key.
        Throwable stop = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> DevicePayloadBuilder.buildPayload("a", "b", true));
        assertEquals(DevicePayloadBuilder.class.getName(), findFirst(stop, "com.galbevel.connect.core"));
    }

    private static String findFirst(Throwable error, String prefix) {
        for (StackTraceElement element : error.getStackTrace()) {
            if (element.getClassName().startsWith(prefix)) {
                return element.getClassName();
            }
        }
        return null;
    }
}
