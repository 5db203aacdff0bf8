package com.galbevel.connect.core.internal.geofence;

import android.location.Location;

/**
 * A {@link com.galbevel.connect.core.internal.monitoring.LocationMonitor.LocationListener} listener that receives a location from
 * the fallback monitor of a {@link LocationTaskListener}. It stops and clears that monitor on the owning
 * {@link GeofenceManager}, then forwards the location
 * to the listener's callback.
 */
final class LocationForwarder implements com.galbevel.connect.core.internal.monitoring.LocationMonitor.LocationListener {
    private LocationTaskListener parent;

    /**
     * Constructor
     *
     * @param parent the {@link LocationTaskListener} to forward results to
     */
    LocationForwarder(LocationTaskListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onLocationChanged(Location location) {
        GeofenceManager.access$800(parent.manager).stop();
        GeofenceManager.access$600(parent.manager, null);
        parent.callback.onLocation(location);
    }
}
