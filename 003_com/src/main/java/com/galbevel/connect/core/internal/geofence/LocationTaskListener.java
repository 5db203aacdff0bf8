/*
 * Handles the last-known-location task: a usable result goes straight to the callback; otherwise a
 * location monitor is created, stored in the manager and started as a fallback.
 */
package com.galbevel.connect.core.internal.geofence;

import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class LocationTaskListener implements OnCompleteListener<Location> {
    final GeofenceManager.LocationCallback callback;
    final GeofenceManager manager;

    LocationTaskListener(GeofenceManager manager, GeofenceManager.LocationCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(@NonNull Task<Location> task) {
        // A successful task that returns a null location also counts as a miss.
        if (!task.isSuccessful() || task.getResult() == null) {
            // No last known location: fall back to requesting location updates
            GeofenceManager.access$600(manager,
                    new com.galbevel.connect.core.internal.monitoring.LocationMonitor(GeofenceManager.access$700(manager)));
            // The listener is set before start so that the first update already has a receiver;
            // LocationFallbackCallback later stops this same monitor.
            GeofenceManager.access$800(manager).setListener(new LocationFallbackCallback(this));
            GeofenceManager.access$800(manager).start();
            return;
        }
        callback.onLocation(task.getResult());
    }
}
