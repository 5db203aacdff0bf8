/*
 * Wraps a geofence result callback so that a successful step continues by handing the manager a
 * location callback, while a failure goes straight to the wrapped callback.
 */
package com.galbevel.connect.core.internal.geofence;

final class GeofenceCallbackWrapper implements GeofenceManager.ResultCallback {
    final GeofenceManager manager;
    final GeofenceManager.ResultCallback delegate;

    GeofenceCallbackWrapper(GeofenceManager manager, GeofenceManager.ResultCallback callback) {
        this.manager = manager;
        this.delegate = callback;
    }

    @Override
    public final void onResult(boolean success) {
        // On false with a null delegate, nothing is reported.
        if (success) {
            GeofenceManager.access$300(manager, new LocationCallbackWrapper(this));
        } else if (delegate != null) {
            delegate.onResult(false);
        }
    }
}
