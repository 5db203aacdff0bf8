/*
 * Orders geofence regions by their distance in metres from one fixed location, nearest first.
 */
package com.galbevel.connect.core.internal.geofence;

import android.location.Location;

import java.util.Comparator;

final class GeofenceDistanceComparator implements Comparator<GeofenceRegion> {
    /**
     * A one-element buffer reused by every call to receive the distance, so one instance must not
     * be shared between threads.
     */
    private final float[] distances;
    private final Location location;

    GeofenceDistanceComparator(Location location) {
        this.location = location;
        this.distances = new float[1];
    }

    @Override
    public final int compare(GeofenceRegion first, GeofenceRegion second) {
        Location.distanceBetween(this.location.getLatitude(), this.location.getLongitude(), first.getLatitude(), first.getLongitude(), this.distances);
        float firstDistance = this.distances[0];
        Location.distanceBetween(this.location.getLatitude(), this.location.getLongitude(), second.getLatitude(), second.getLongitude(), this.distances);
        float secondDistance = this.distances[0];
        // Equal distances return 0, so a sorted set keeps only one of two regions at the same
        // distance.
        if (firstDistance < secondDistance) {
            return -1;
        }
        return firstDistance > secondDistance ? 1 : 0;
    }
}
