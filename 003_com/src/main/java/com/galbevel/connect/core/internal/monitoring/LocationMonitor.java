package com.galbevel.connect.core.internal.monitoring;

import android.content.Context;
import android.location.Location;

/**
 * Thin wrapper that passes every call to one LocationProvider, whose callback is fixed at
 * construction.
 */
public final class LocationMonitor {

    /**
     * Provides the api for getting the location.
     */
    private final LocationProvider provider;

    /**
     * Creates an instance of the class.
     *
     * @param context  Passed to the location provider.
     * @param callback Handed to the location provider.
     */
    public LocationMonitor(Context context, LocationProvider.Callback callback) {
        provider = new LocationProvider(context);
        provider.setCallback(callback);
    }

    /**
     * Gets the last location known to the provider.
     *
     * @return Returns the last known location, or null if there is none.
     */
    public final Location getLocation() {
        // Null whenever the provider has no last location.
        return provider.getLastLocation() != null ? provider.getLastLocation() : null;
    }

    /**
     * Starts the location provider.
     */
    public final void start() {
        // Updates are delivered to the callback given to the constructor.
        provider.startUpdates();
    }

    /**
     * Stops the location provider.
     */
    public final void stop() {
        provider.stopUpdates();
    }
}
