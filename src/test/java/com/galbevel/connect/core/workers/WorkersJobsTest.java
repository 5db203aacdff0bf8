package com.galbevel.connect.core.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.work.Data;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.galbevel.connect.core.core.LogManagerStop;
import com.galbevel.connect.core.internal.PendingStore;
import com.galbevel.connect.core.internal.common.EventStore;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.k.startup;
import com.galbevel.connect.core.internal.services.BootCompleteReceiver;
import com.galbevel.connect.core.internal.services.MonitorJobIntentService;
import com.galbevel.connect.core.internal.workers.BootCompleteWorker;
import com.galbevel.connect.core.internal.workers.EventsSyncWorker;
import com.galbevel.connect.core.internal.workers.WorkerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

/**
 * The background workers and services as Android and the start reach them: the worker manager that
 * the start hands its context to, the boot receiver and the monitoring job of the manifest, and a
 * worker that WorkManager makes. Each runs to its first hidden string (a work tag, the boot action,
 * the lifecycle tracker's decoder, the worker's name); the store of pending events is real.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkersJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void workerManagerSchedulesTheSyncWorkersOnlyOnceTheStartHasGivenItAContext() {
        WorkerManager.setContext(null);
        WorkerManager.syncEvents();
        WorkerManager.syncMessages();

        WorkerManager.setContext(context);
        assertThrows(LinkageError.class, WorkerManager::syncEvents);
    }

    @Test
    public void bootCompletedReachesTheDeclaredReceiverWhichStopsAtItsHiddenAction() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName());
        boolean declared = false;
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(boot, 0)) {
            declared |= BootCompleteReceiver.class.getName().equals(info.activityInfo.name);
        }
        assertTrue(declared);

        BootCompleteReceiver receiver = new BootCompleteReceiver();
        receiver.onReceive(context, null);
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> receiver.onReceive(context, boot));
        // What the receiver hands the boot on to: the one-time worker that schedules the events sync again
        assertThrows(LinkageError.class, () -> BootCompleteWorker.schedule(context));
    }

    @Test
    public void monitoringJobFirstChecksWhetherItIsLoggedAndEndsThereBeforeTakingTheAppContext() throws Exception {
        assertEquals(JobService.PERMISSION_BIND, context.getPackageManager()
                .getServiceInfo(new ComponentName(context, MonitorJobIntentService.class), 0).permission);
        ContextHolder.setContext(null);
        MonitorJobIntentService service = Robolectric.setupService(MonitorJobIntentService.class);
        Method onHandleWork = MonitorJobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);

        InvocationTargetException stop = assertThrows(InvocationTargetException.class,
                () -> onHandleWork.invoke(service, new Intent()));
        assertTrue(stop.getCause() instanceof LinkageError);
        assertTrue(LogManagerStop.endsThere(stop.getCause()));
        assertNull(ContextHolder.getContext());
    }

    @Test
    public void eventsSyncWorkerThatWorkManagerMakesStopsAtItsHiddenName() {
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null,
                WorkerFactory.getDefaultWorkerFactory(), null, null);

        assertNull(WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(context, EventsSyncWorker.class.getName(), params));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new EventsSyncWorker(context, params));
    }

    /**
     * A user's pending event keeps its latest value; the events sync drops a sent one under the user id
     * that registration stored, whose hidden key (k.startup) ends it there.
     */
    @Test
    public void pendingEventsKeepTheirLatestValueAndAreDroppedUnderTheStoredUserId() {
        EventStore events = EventStore.getInstance(context);
        events.save("language", "{\"v\":1}", "user-1");
        events.save("language", "{\"v\":2}", "user-1");
        assertEquals(Collections.singletonMap("language", "{\"v\":2}"), events.getEvents("user-1"));

        ArrayIndexOutOfBoundsException stop = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> events.markSynced("language", "{\"v\":2}"));
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame -> frame.getMethodName().equals("getAppUserId")
                && frame.getClassName().equals(startup.class.getName())));
    }

    /** Each reply whose publishing failed is its own pending message of the user it was sent as, for the MQTT events sync. */
    @Test
    public void failedRepliesAreEachAPendingMessageOfTheirUser() {
        PendingStore pending = PendingStore.getInstance(context);
        pending.save("{\"id\":\"t\"}", "{\"message\":\"hi\"}", "user-1");
        pending.save("{\"id\":\"t\"}", "{\"message\":\"again\"}", "user-1");
        assertEquals(2, pending.getPendingMessages("user-1").size());
    }
}
