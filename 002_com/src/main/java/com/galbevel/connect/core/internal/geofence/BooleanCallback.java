package com.galbevel.connect.core.internal.geofence;

/**
 * A {@link GeofenceManager.ResultCallback} that requests the location from the owner on
 * {@code true}, or forwards {@code false} to the callback otherwise.
 */
final class BooleanCallback implements GeofenceManager.ResultCallback {
    final GeofenceManager.ResultCallback callback;
    final GeofenceManager owner;

    /**
     * Constructor
     *
     * @param owner the {@link GeofenceManager} parent
     * @param callback the {@link GeofenceManager.ResultCallback} callback for the result
     */
    BooleanCallback(GeofenceManager owner, GeofenceManager.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean hasLocation) {
        if (hasLocation) {
            GeofenceManager.access$300(owner, new LocationCallback(this));
        } else if (callback != null) {
            callback.onResult(false);
        }
    }
}
