package com.galbevel.connect.core.geo;

import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galbevel.connect.core.internal.geofence.GeofenceTransitionsBroadcastReceiver;
import com.galbevel.connect.core.internal.geofence.GeofenceTransitionsWorker;
import com.galbevel.connect.core.internal.geofence.GeofenceUpdateWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.UnsupportedEncodingException;

@RunWith(RobolectricTestRunner.class)
public class GeofencingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * WorkManager builds the geofence update worker from its class; the worker decodes its hidden
     * work tag before it reads the parameters, and ends there.
     */
    @Test
    public void geofenceUpdateWorkerEndsAtItsHiddenWorkTag() {
        assertThrows(LinkageError.class, () -> new GeofenceUpdateWorker(context, null));
    }

    /**
     * The platform delivers a geofence transition to the manifest's receiver, which first makes sure
     * the SDK is started; that check ends at its hidden preferences name, whose decoder loads the
     * (empty) native library.
     */
    @Test
    public void geofenceTransitionsReachTheReceiverUntilItsStartCheck() {
        context.sendBroadcast(new Intent(context, GeofenceTransitionsBroadcastReceiver.class));
        assertThrows(LinkageError.class, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** A geofence transition is handed to the transitions worker, whose hidden input key ends the job. */
    @Test
    public void geofenceTransitionsAreScheduledUntilTheHiddenInputKey() {
        assertThrows(UnsupportedEncodingException.class,
                () -> GeofenceTransitionsWorker.schedule(context, "enter", new String[]{"zone"}));
    }
}
