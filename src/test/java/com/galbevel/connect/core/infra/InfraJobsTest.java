package com.galbevel.connect.core.infra;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galbevel.connect.core.core.LogManagerStop;
import com.galbevel.connect.core.internal.support.MessageSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Infra parts on the jobs' paths: the sender of a notification's reply.
 */
@RunWith(RobolectricTestRunner.class)
public class InfraJobsTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void replyFirstChecksWhetherItIsLoggedAndEndsThere() {
        Throwable stop = assertThrows(LinkageError.class, () -> MessageSender.send(context, "{}", "hi"));
        assertTrue(LogManagerStop.endsThere(stop));
    }
}
