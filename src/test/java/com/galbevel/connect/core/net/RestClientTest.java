package com.galbevel.connect.core.net;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.galbevel.connect.core.core.LogManagerStop;
import com.galbevel.connect.core.internal.network.http.ConnectClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's REST client: setting it up first checks whether the cache clearing is logged, and ends
 * there, before any request can be sent.
 */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    @Test
    public void settingUpTheClientEndsAtItsCacheLogCheck() {
        Throwable stop = assertThrows(LinkageError.class,
                () -> ConnectClient.initialize(RuntimeEnvironment.getApplication()));
        assertTrue(LogManagerStop.endsThere(stop));
        assertNull(ConnectClient.getInstance());
    }
}
