package com.galbevel.connect.core.workers;

import static org.junit.Assert.assertEquals;

import com.galbevel.connect.core.internal.messaging.StatusStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * The status reports that could not be sent wait, per user, for the message status sync, which
 * drops each one once the server has taken it.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusStoreTest {

    @Test
    public void reportsWaitPerUserInOrderAndOnlyTheSentOneGoes() {
        StatusStore store = StatusStore.getInstance(RuntimeEnvironment.getApplication());
        store.save("{\"id\":1}", "alice");
        store.save("{\"id\":2}", "alice");
        store.save("{\"id\":3}", "bob");

        assertEquals(Arrays.asList("{\"id\":1}", "{\"id\":2}"), store.getPendingMessageIds("alice"));

        store.remove("{\"id\":1}");
        assertEquals(Collections.singletonList("{\"id\":2}"), store.getPendingMessageIds("alice"));
        assertEquals(Collections.singletonList("{\"id\":3}"), store.getPendingMessageIds("bob"));
    }
}
