package com.galbevel.connect.core.internal.geofence;

import android.location.Location;

/**
 * A {@link com.galbevel.connect.core.internal.monitoring.valueOf.ICConfig} listener that receives a location from
 * the fallback monitor of a {@link LocationCompleteListener}. It stops and clears that monitor on the owning
 * {@link com.galbevel.connect.core.internal.geofence.allowUnencryptedDatabaseFallback}, then forwards the location
 * to the listener's callback.
 */
final class LocationForwarder implements com.galbevel.connect.core.internal.monitoring.valueOf.ICConfig {
    private LocationCompleteListener parent;

    /**
     * Constructor
     *
     * @param parent the {@link LocationCompleteListener} to forward results to
     */
    LocationForwarder(LocationCompleteListener parent) {
        this.parent = parent;
    }

    @Override
    public final void ICConfig(Location location) {
        allowUnencryptedDatabaseFallback.access$800(parent.owner).ICConfig();
        allowUnencryptedDatabaseFallback.access$600(parent.owner, null);
        parent.callback.valueOf(location);
    }
}
