/*
 * Listens for location changes and sends a location to the profile only when its string form
 * differs from the saved value. ICConfig$1$3 saves that string after a successful send, so a later
 * identical fix is skipped.
 */
package com.galbevel.connect.core.internal.services;

import android.location.Location;

import com.galbevel.connect.core.internal.keystore.StringUtils;
import com.galbevel.connect.core.internal.event.ClientEvent;
import com.galbevel.connect.core.internal.monitoring.LocationMonitor;
import com.galbevel.connect.core.internal.monitoring.ProfileValues;

final class ICConfig$1 implements LocationMonitor.LocationListener
{
    final ICConfig config;
    
    ICConfig$1(final ICConfig config) {
        super();
        this.config = config;
    }
    
    @Override
    public final void onLocationChanged(final Location location) {
        // Nothing to update when the stored location is unchanged.
        if (location != null && StringUtils.equalsSafe(ProfileValues.getValue(ICConfig.access$400(this.config), ClientEvent.LOCATION.toString()), String.valueOf(ProfileValues.locationToString(location)))) {
            return;
        }
        // A null location skips the comparison and is always sent.
        ProfileValues.sendLocation(ICConfig.access$400(this.config), location, new ICConfig$1$3(this, location));
    }
}
