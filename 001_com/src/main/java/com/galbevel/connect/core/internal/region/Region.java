package com.galbevel.connect.core.internal.region;

public final class Region {
}
