/*
 * Completion handler for a location profile update: on success it stores the sent location in
 * ProfileValues under the LOCATION key, so LocationReceiver can recognize the same location later
 * and skip it.
 */
package com.galbevel.connect.core.internal.services;

import android.location.Location;
import android.os.Bundle;

import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.event.ClientEvent;
import com.galbevel.connect.core.internal.monitoring.ProfileValues;

/**
 * Stores the location that was sent once the profile update succeeded.
 */
final class LocationProfileCallback implements ICUpdateProfileDataCallback {

    private LocationReceiver receiver;
    /**
     * The location that was sent; it is kept so that exactly this value is recorded on success.
     */
    private Location location;

    LocationProfileCallback(LocationReceiver receiver, Location location) {
        this.receiver = receiver;
        this.location = location;
    }

    @Override
    public final void onUpdateComplete(Bundle bundle, ICException e) {

        // Nothing is stored when e is non-null, so the same location is sent again on its next
        // report.
        if (e == null) {
            // Stores the value in the same locationToString form that LocationReceiver compares
            // against.
            ProfileValues.saveValue(ICConfig.access$400(receiver.service),
                    ClientEvent.LOCATION.toString(),
                    String.valueOf(ProfileValues.locationToString(location)));
        }

    }
}
