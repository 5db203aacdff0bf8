package com.galbevel.connect.core.internal.geofence;

public final class DecodePrimer {
}
