package com.galbevel.connect.core.workers;

import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ServiceInfo;

import com.galbevel.connect.core.core.LogManagerStop;
import com.galbevel.connect.core.internal.services.ImageLoaderJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderJobServiceTest {

    /**
     * The image loading job is a job service that JobScheduler may bind; created as Android creates
     * it, it first checks whether its creation is logged, and ends there.
     */
    @Test
    public void imageLoadingJobIsDeclaredForJobSchedulerAndEndsAtItsCreationsLogCheck() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ServiceInfo info = context.getPackageManager()
                .getServiceInfo(new ComponentName(context, ImageLoaderJobService.class), 0);
        assertEquals(JobService.PERMISSION_BIND, info.permission);

        assertTrue(LogManagerStop.endsThere(assertThrows(LinkageError.class,
                () -> Robolectric.setupService(ImageLoaderJobService.class))));
    }
}
