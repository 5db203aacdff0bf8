package com.galbevel.connect.core.storage;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galbevel.connect.core.enums.ICMessageSynchronizationMode;
import com.galbevel.connect.core.internal.messaging.sync.MessageSyncTask;
import com.galbevel.connect.core.internal.policy.PolicyListener;
import com.galbevel.connect.core.internal.util.SdkSettings;
import com.galbevel.connect.core.internal.workers.WorkerManager;
import com.galbevel.connect.core.messaging.ICMessaging;
import com.galbevel.connect.core.messaging.store.ICMessageStore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.Arrays;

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
        SdkSettings.setSyncMode(null);
        WorkerManager.setContext(null);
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

    /**
     * A policy update starts the message sync through its controller, which schedules none where the host's
     * synchronisation mode is None (as ICMessageSynchronizer.setPolicy sets it past its native library): the
     * update runs on to the events sync, whose hidden work tag ends it.
     */
    @Test
    public void aPolicyUpdateSchedulesNoMessageSyncWhereTheModeIsNone() throws Exception {
        ICMessaging.setMessageStore((ICMessageStore) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ICMessageStore.class}, (proxy, method, args) -> null));
        SdkSettings.setSyncMode(ICMessageSynchronizationMode.None.toStringId());
        WorkerManager.setContext(RuntimeEnvironment.getApplication()); // as start-up sets it
        Constructor<?> watcher = Class.forName("com.galbevel.connect.core.IMIconnect$PolicyWatcher").getDeclaredConstructor();
        watcher.setAccessible(true);
        PolicyListener startedWatcher = (PolicyListener) watcher.newInstance();

        Throwable stop = assertThrows(Throwable.class, () -> startedWatcher.onPolicyUpdate(null, null));
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame -> frame.getMethodName().equals("syncEvents")));
        assertTrue(Arrays.stream(stop.getStackTrace()).noneMatch(frame -> frame.getMethodName().equals("syncMessages")));
    }
}
