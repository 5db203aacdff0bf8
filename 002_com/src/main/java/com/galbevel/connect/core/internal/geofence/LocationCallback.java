package com.galbevel.connect.core.internal.geofence;

import android.location.Location;

/**
 * A {@link GeofenceManager.LocationCallback} that hands the received location to the owner and then
 * starts the owner's follow-up task.
 */
final class LocationCallback implements GeofenceManager.LocationCallback {
    final BooleanCallback parent;

    /**
     * Constructor
     *
     * @param parent the {@link BooleanCallback} parent
     */
    LocationCallback(BooleanCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onLocation(Location location) {
        GeofenceManager.access$000(parent.owner, location);
        GeofenceManager.access$200(parent.owner, new VoidCompleteListener(this));
    }
}
