package com.galbevel.connect.core.internal.geofence;

public final class GeofenceTextAppender {
}
