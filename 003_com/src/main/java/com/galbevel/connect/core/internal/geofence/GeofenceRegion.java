package com.galbevel.connect.core.internal.geofence;

/**
 * A stored geofence: a circular region with its id, name, state and the time it was saved. A region
 * marked removed is left out when regions are saved.
 */
public final class GeofenceRegion {

    private String id;
    private String name;
    private double latitude;
    private double longitude;
    private float radius;
    private String state;
    private long timestamp;
    private boolean removed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isRemoved() {
        return removed;
    }
}
