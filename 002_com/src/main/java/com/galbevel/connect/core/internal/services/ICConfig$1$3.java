package com.galbevel.connect.core.internal.services;

import android.location.Location;
import android.os.Bundle;

import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.event.ClientEvent;
import com.galbevel.connect.core.internal.monitoring.ProfileValues;

// Stores the reported location once the profile update has succeeded.
final class ICConfig$1$3 implements ICUpdateProfileDataCallback
{
    private Location location;
    private ICConfig$1 outer;
    
    ICConfig$1$3(final ICConfig$1 o, final Location location) {
        super();
        this.outer = o;
        this.location = location;
    }
    
    @Override
    public final void onUpdateComplete(final Bundle bundle, final ICException ex) {
        // Only a successful update is stored, so after a failure the stored value still differs
        // and the next location callback sends the update again.
        if (ex == null) {
            // The stored text must match what ICConfig$1 compares against: String.valueOf of
            // ProfileValues.locationToString for the same location.
            ProfileValues.saveValue(ICConfig.access$400(this.outer.config), ClientEvent.LOCATION.toString(), String.valueOf(ProfileValues.locationToString(this.location)));
        }
    }
}
