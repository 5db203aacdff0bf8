/*
 * Receives a last-location result and, when it is non-null, seeds the monitor's shared static
 * last-known location if unset, then dispatches it with that stored value.
 */
package com.galbevel.connect.core.internal.monitoring;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

final class LastLocationListener implements OnSuccessListener<Location> {

    private LocationMonitor monitor;

    LastLocationListener(LocationMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onSuccess(Location location) {
        if (location != null) {
            // When nothing was stored yet, both dispatched arguments end up as this same location.
            if (LocationMonitor.getLastKnownLocation() == null) {
                LocationMonitor.lastKnownLocation = location;
            }
            monitor.dispatchLocation(location, LocationMonitor.getLastKnownLocation());
        }
    }
}
