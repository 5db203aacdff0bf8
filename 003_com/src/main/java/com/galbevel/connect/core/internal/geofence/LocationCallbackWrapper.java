/*
 * Receives a location for the geofence chain, gives it to the manager, then starts the next
 * manager step, whose completion LocationCompleteListener reports.
 */
package com.galbevel.connect.core.internal.geofence;

import android.location.Location;

final class LocationCallbackWrapper implements GeofenceManager.LocationCallback {
    final GeofenceCallbackWrapper geofence;

    LocationCallbackWrapper(GeofenceCallbackWrapper geofenceCallbackWrapper) {
        this.geofence = geofenceCallbackWrapper;
    }

    @Override
    public final void onLocation(Location location) {
        // The location is handed over before the next step starts.
        GeofenceManager.access$000(geofence.manager, location);
        GeofenceManager.access$200(geofence.manager, new LocationCompleteListener(this));
    }
}
