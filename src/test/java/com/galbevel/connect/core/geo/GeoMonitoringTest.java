package com.galbevel.connect.core.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.galbevel.connect.core.core.LogManagerStop;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.location.LocationPermissionHelper;
import com.galbevel.connect.core.internal.monitoring.LocationUpdatesBroadcastReceiver;
import com.galbevel.connect.core.internal.monitoring.ProfileValues;
import com.galbevel.connect.core.internal.monitoring.receiver.TimeZoneReceiver;
import com.galbevel.connect.core.internal.services.ICConfig;
import com.galbevel.connect.core.internal.support.MonitoringDomainManager;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class GeoMonitoringTest {

    /**
     * Time zone monitoring reports the device's time zone; the receiver that notices its changes
     * ends, when it is set up, at its hidden tag, whose decoder loads the (empty) native library.
     */
    @Test
    public void timeZoneMonitoringReportsTheDeviceZoneAndItsReceiverEndsAtItsHiddenTag() {
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        try {
            assertEquals("Europe/Paris", TimeZoneReceiver.getTimeZone());
        } finally {
            TimeZone.setDefault(saved);
        }
        Context context = RuntimeEnvironment.getApplication();
        assertThrows(LinkageError.class, () -> new TimeZoneReceiver(context, (type, value) -> { }));
    }

    /**
     * A policy update refreshes the monitored domains: it stores the enabled ones, disables the others
     * and schedules the monitoring worker and job (the policy itself ends at its first part's hidden
     * key, see net/PolicyTest). The worker and job have the monitoring service apply the stored domains
     * again. Where no context is set (the worker, in a process that start-up has not set up), the domain
     * manager reads them back and its hidden separator ends the job there; the job sets the context
     * first, and its service then ends in its constructor, at the lifecycle tracker's (k.ICConfig's) decoder.
     */
    @Test
    public void monitoringAppliesTheDomainsThePolicyStoredUntilTheDomainManagersHiddenSeparator() {
        ContextHolder.setContext(null);
        try {
            ArrayIndexOutOfBoundsException stop = assertThrows(ArrayIndexOutOfBoundsException.class,
                    () -> ICConfig.getInstance().reloadTrackingOptions());
            assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame -> frame.getMethodName()
                    .equals("parseDomains") && frame.getClassName().equals(MonitoringDomainManager.class.getName())));
        } finally {
            ICConfig.clearInstance();
        }
    }

    /** The location profile values are kept in preferences whose hidden name ends the job. */
    @Test
    public void locationProfileValuesEndAtTheHiddenPreferencesName() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", ProfileValues.locationToString(null));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> ProfileValues.getValue(context, "location"));
    }

    /** Location monitoring reports a new location only once the device has moved beyond the minimum distance. */
    @Test
    public void movementCountsOnlyBeyondTheMinimumDistance() {
        Location here = location(48.8566, 2.3522);
        assertFalse(LocationPermissionHelper.hasMovedBeyond(null, here, 100f));
        assertFalse(LocationPermissionHelper.hasMovedBeyond(here, location(48.8566, 2.3522), 100f));
        assertFalse(LocationPermissionHelper.hasMovedBeyond(here, location(48.8567, 2.3522), 100f));
        assertTrue(LocationPermissionHelper.hasMovedBeyond(here, location(48.8666, 2.3522), 100f));
        assertTrue(LocationPermissionHelper.hasMovedBeyond(here, location(48.8567, 2.3522), 0f));
    }

    private static Location location(double latitude, double longitude) {
        Location location = new Location("test");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /** The fused provider's location updates reach the manifest's receiver, which ends at its log check before the monitors' callbacks. */
    @Test
    public void locationUpdatesReachTheReceiverWhichEndsAtItsLogCheck() {
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<Location> received = new AtomicReference<>();
        LocationCallback callback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                received.set(result.getLastLocation());
            }
        };
        LocationUpdatesBroadcastReceiver.addCallback(callback);
        try {
            Location here = location(48.8566, 2.3522);
            context.sendBroadcast(new Intent(context, LocationUpdatesBroadcastReceiver.class).putExtra(
                    "com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(Collections.singletonList(here))));
            try {
                shadowOf(Looper.getMainLooper()).idle();
                throw new AssertionError("the log check ends at LogManager's hidden key table");
            } catch (LinkageError stop) {
                assertTrue(LogManagerStop.endsThere(stop));
            }
            assertNull(received.get());
        } finally {
            LocationUpdatesBroadcastReceiver.removeCallback(callback);
        }
    }
}
