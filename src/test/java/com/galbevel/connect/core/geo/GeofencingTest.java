package com.galbevel.connect.core.geo;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.geofence.GeofenceManager;
import com.galbevel.connect.core.internal.geofence.GeofenceTransitionsBroadcastReceiver;
import com.galbevel.connect.core.internal.geofence.GeofenceTransitionsWorker;
import com.galbevel.connect.core.internal.geofence.GeofenceUpdateWorker;
import com.galbevel.connect.core.internal.storage.ConnectClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GeofencingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Boot's worker (which itself ends at its hidden work tag before its sync) schedules the geofence
     * fetch, and WorkManager builds the update worker from its class: both decode the update worker's
     * hidden work tag first, and end there.
     */
    @Test
    public void geofenceFetchThatBootSchedulesEndsAtTheUpdateWorkersHiddenWorkTag() {
        LinkageError stop = assertThrows(LinkageError.class, () -> GeofenceUpdateWorker.schedule(context));
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame -> frame.getMethodName().equals("schedule")
                && frame.getClassName().equals(GeofenceUpdateWorker.class.getName())));
        assertThrows(LinkageError.class, () -> new GeofenceUpdateWorker(context, null));
    }

    /**
     * The fetched geofences are stored in, and registered from, the geofence table of the SDK's shared
     * database, whose schema creates it: the manager that the update worker hands them to opens that
     * database, whose hidden key alias ends the job before any table of the manager's own is made.
     */
    @Test
    public void geofencesAreKeptInTheSharedDatabaseWhoseHiddenAliasEndsTheJob() {
        ContextHolder.setContext(context);
        UnsatisfiedLinkError stop = assertThrows(UnsatisfiedLinkError.class, GeofenceManager::applyGeofences);
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame -> frame.getMethodName().equals("getInstance")
                && frame.getClassName().equals(ConnectClient.class.getName())));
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
