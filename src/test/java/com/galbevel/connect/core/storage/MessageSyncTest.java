package com.galbevel.connect.core.storage;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.fail;

import com.galbevel.connect.core.internal.messaging.sync.MessageSyncTask;
import com.galbevel.connect.core.messaging.ICMessaging;
import com.galbevel.connect.core.messaging.store.ICMessageStore;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message sync that the sync worker runs: it fetches the threads only once messaging has started and the
 * host app has set a store, and then stops where the threads' server path is not known yet.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSyncTest {

    @After
    public void stopMessaging() throws Exception {
        ICMessaging.setMessageStore(null);
        try {
            ICMessaging.syncShutdown();
        } catch (LinkageError stoppedAtTheTransportHolder) {
            // a started messaging's shut-down ends at the transport holder's native library
        }
    }

    @Test
    public void syncFetchesThreadsOnlyForAStoreOnceMessagingHasStarted() throws Exception {
        MessageSyncTask.SyncCallback callback = error -> fail();
        new MessageSyncTask(callback).run();

        ICMessaging.syncStartup(RuntimeEnvironment.getApplication());
        new MessageSyncTask(callback).run();

        ICMessaging.setMessageStore((ICMessageStore) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ICMessageStore.class}, (proxy, method, args) -> null));
        assertThrows(UnsupportedOperationException.class, () -> new MessageSyncTask(callback).run());
    }
}
