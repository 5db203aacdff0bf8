/*
 * Delivers the first location from the fallback monitor: it stops the monitor, drops the manager's
 * reference to it, then passes the location on.
 */
package com.galbevel.connect.core.internal.geofence;

import android.location.Location;

final class LocationFallbackCallback implements
    com.galbevel.connect.core.internal.monitoring.LocationMonitor.LocationListener {

    private LocationTaskListener taskListener;

    LocationFallbackCallback(LocationTaskListener taskListener) {
        this.taskListener = taskListener;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // The monitor is stopped before its reference is replaced with null, since afterward it
        // can no longer be reached through the manager.
        GeofenceManager.access$800(taskListener.manager).stop();
        GeofenceManager.access$600(taskListener.manager, null);
        taskListener.callback.onLocation(location);
    }
}
