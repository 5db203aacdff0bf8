package com.galbevel.connect.core.internal.geofence;

import android.location.Location;

import java.util.Comparator;

final class GeofenceDistanceComparator implements Comparator<GeofenceRegion> {
    private final float[] distances;
    private final Location location;

    GeofenceDistanceComparator(Location location) {
        this.location = location;
        this.distances = new float[1];
    }

    @Override
    public final int compare(GeofenceRegion geofence, GeofenceRegion geofence2) {
        Location.distanceBetween(this.location.getLatitude(), this.location.getLongitude(), geofence.getLatitude(), geofence.getLongitude(), this.distances);
        float f = this.distances[0];
        Location.distanceBetween(this.location.getLatitude(), this.location.getLongitude(), geofence2.getLatitude(), geofence2.getLongitude(), this.distances);
        float f2 = this.distances[0];
        if (f < f2) {
            return -1;
        }
        return f > f2 ? 1 : 0;
    }
}
