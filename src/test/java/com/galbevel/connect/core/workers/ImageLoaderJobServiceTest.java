package com.galbevel.connect.core.workers;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.galbevel.connect.core.internal.services.ImageLoaderJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderJobServiceTest {

    /**
     * The image loading job is a job service that JobScheduler may bind; started as Android starts
     * it, it runs to its first hidden string (the keys of its image extras) and ends in the
     * decoder's exception.
     */
    @Test
    public void imageLoadingJobIsDeclaredForJobSchedulerAndEndsAtItsFirstHiddenString() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ServiceInfo info = context.getPackageManager()
                .getServiceInfo(new ComponentName(context, ImageLoaderJobService.class), 0);
        assertEquals(JobService.PERMISSION_BIND, info.permission);

        ImageLoaderJobService service = Robolectric.setupService(ImageLoaderJobService.class);
        JobParameters params = new JobParameters(null, null, 7, new PersistableBundle(), new Bundle(), null, 0,
                false, false, false, null, null, null);
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> service.onStartJob(params));
    }
}
