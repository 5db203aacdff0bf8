/*
 * Listens for location changes and forwards each one to ProfileValues.sendLocation, unless its
 * string form equals the value last stored under ClientEvent.LOCATION. The LocationProfileCallback
 * passed with each send writes that stored value only after a successful update, which is what
 * later makes repeated locations be skipped.
 */
package com.galbevel.connect.core.internal.services;

import android.location.Location;

import com.galbevel.connect.core.internal.keystore.StringUtils;
import com.galbevel.connect.core.internal.event.ClientEvent;
import com.galbevel.connect.core.internal.monitoring.LocationMonitor;
import com.galbevel.connect.core.internal.monitoring.ProfileValues;

/**
 * Sends location updates to the profile unless the location matches the one stored last.
 */
final class LocationReceiver implements LocationMonitor.LocationListener {

    final ICConfig service;

    LocationReceiver(ICConfig service) {
        this.service = service;
    }

    @Override
    public final void onLocationChanged(Location location) {

        // A null location skips the comparison and is still passed to sendLocation.
        if (location != null) {
            // Compares the stored string with the new location formatted by locationToString;
            // equal strings mean this location was already sent and confirmed.
            boolean equal = StringUtils.equalsSafe(ProfileValues.getValue(ICConfig.access$400(service),
                            ClientEvent.LOCATION.toString()),
                    String.valueOf(ProfileValues.locationToString(location)));

            if (equal) {
                return;
            }
        }

        // The callback carries the location so that exactly this value is recorded once the update
        // succeeds.
        ProfileValues.sendLocation(ICConfig.access$400(service),
                location,
                new LocationProfileCallback(this, location));

    }

}
