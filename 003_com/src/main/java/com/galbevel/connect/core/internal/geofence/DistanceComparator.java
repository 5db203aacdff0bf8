/*
 * Orders GeofenceRegion objects by their straight-line distance in metres from a fixed origin
 * location, running Location.distanceBetween for both regions on every compare call; the nearer
 * region sorts first, and equal distances compare as 0.
 */
package com.galbevel.connect.core.internal.geofence;

import android.location.Location;

import java.util.Comparator;

final class DistanceComparator implements Comparator {
    private Geofence owner;
    private float[] results;
    private Location origin;

    DistanceComparator(Geofence owner, Location origin) {
        this.owner = owner;
        this.origin = origin;
        this.results = new float[1];
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        GeofenceRegion first = (GeofenceRegion) obj;
        GeofenceRegion second = (GeofenceRegion) obj2;
        Location.distanceBetween(this.origin.getLatitude(), this.origin.getLongitude(), first.getLatitude(), first.getLongitude(), this.results);
        // distanceBetween writes its result into results[0], so the first distance is copied out
        // here before the second call overwrites the same buffer.
        float firstDistance = this.results[0];
        Location.distanceBetween(this.origin.getLatitude(), this.origin.getLongitude(), second.getLatitude(), second.getLongitude(), this.results);
        float secondDistance = this.results[0];
        if (firstDistance < secondDistance) {
            return -1;
        }
        return firstDistance > secondDistance ? 1 : 0;
    }
}
