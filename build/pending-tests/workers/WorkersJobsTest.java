package com.galbevel.connect.core.workers;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.work.Data;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.galbevel.connect.core.internal.services.BootCompleteReceiver;
import com.galbevel.connect.core.internal.workers.EventsSyncWorker;
import com.galbevel.connect.core.internal.workers.WorkerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

/**
 * The background workers as Android and the start reach them: the worker manager that the start
 * hands its context to, the boot receiver of the manifest, and a worker that WorkManager makes.
 * Each stops at its first hidden string (a work tag, the boot action, the worker's name).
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
        assertThrows(Throwable.class, WorkerManager::syncEvents);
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
        assertThrows(Throwable.class, () -> receiver.onReceive(context, boot));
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
}
