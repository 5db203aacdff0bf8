package com.galbevel.connect.core.internal.services;

import android.location.Location;

import com.galbevel.connect.core.internal.keystore.StringUtils;
import com.galbevel.connect.core.internal.event.ClientEvent;
import com.galbevel.connect.core.internal.monitoring.LocationTracker;
import com.galbevel.connect.core.internal.monitoring.LocationUtils;

final class ICConfig$1 implements LocationTracker.LocationCallback
{
    final ICConfig config;
    
    ICConfig$1(final ICConfig config) {
        super();
        this.config = config;
    }
    
    @Override
    public final void onLocation(final Location location) {
        // Nothing to update when the stored location is unchanged.
        if (location != null && StringUtils.equalsSafe(LocationUtils.getValue(ICConfig.access$400(this.config), ClientEvent.LOCATION.toString()), String.valueOf(LocationUtils.toJson(location)))) {
            return;
        }
        // A null location skips the comparison and is always passed to updateProfile. The callback
        // gets the same location, so what is stored is exactly what was sent.
        LocationUtils.updateProfile(ICConfig.access$400(this.config), location, new ICConfig$1$3(this, location));
    }
}
