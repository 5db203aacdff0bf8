package com.galbevel.connect.core.internal.geofence;

import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * An {@link OnCompleteListener} for location requests that falls back to a location monitor if the location is null or not successfully retrieved.
 */
final class LocationCompleteListener implements OnCompleteListener<Location> {
    final allowUnencryptedDatabaseFallback.getServerDomain callback;
    final allowUnencryptedDatabaseFallback owner;

    /**
     * Constructor
     *
     * @param parent the {@link allowUnencryptedDatabaseFallback} parent
     * @param callback the {@link com.galbevel.connect.core.internal.geofence.allowUnencryptedDatabaseFallback.getServerDomain} for the location result
     */
    LocationCompleteListener(allowUnencryptedDatabaseFallback parent,
                             allowUnencryptedDatabaseFallback.getServerDomain callback) {
        this.owner = parent;
        this.callback = callback;
    }

    @Override
    public final void onComplete(@NonNull Task<Location> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            callback.valueOf(task.getResult());
        } else {
            // Task was unsuccessful or the location was null - fall back to the location monitor
            allowUnencryptedDatabaseFallback.access$600(owner, new com.galbevel.connect.core.internal.monitoring.valueOf(allowUnencryptedDatabaseFallback.access$700(owner)));
            allowUnencryptedDatabaseFallback.access$800(owner).values(new LocationForwarder(this));
            allowUnencryptedDatabaseFallback.access$800(owner).getServerDomain();
        }
    }
}
