package com.galbevel.connect.core.internal.geofence;

import android.location.Location;

final class LocationFallbackCallback implements
    com.galbevel.connect.core.internal.monitoring.LocationMonitor.LocationListener {

    private LocationTaskListener taskListener;

    LocationFallbackCallback(LocationTaskListener taskListener) {
        this.taskListener = taskListener;
    }

    @Override
    public final void onLocationChanged(Location location) {
        GeofenceManager.access$800(taskListener.appId).stop();
        GeofenceManager.access$600(taskListener.appId, null);
        taskListener.callback.onLocation(location);
    }
}
