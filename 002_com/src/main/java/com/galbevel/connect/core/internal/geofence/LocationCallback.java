package com.galbevel.connect.core.internal.geofence;

import android.location.Location;

/**
 * A {@link allowUnencryptedDatabaseFallback.getServerDomain} that hands the received location to the owner and then
 * starts the owner's follow-up task.
 */
final class LocationCallback implements allowUnencryptedDatabaseFallback.getServerDomain {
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
    public final void valueOf(Location location) {
        allowUnencryptedDatabaseFallback.access$000(parent.owner, location);
        allowUnencryptedDatabaseFallback.access$200(parent.owner, new VoidCompleteListener(this));
    }
}
