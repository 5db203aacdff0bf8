package com.galbevel.connect.core.internal.geofence;

import com.lorrivel.util.StringCursor;

public final class CursorSeeder {

    static {
        System.loadLibrary("");
    }

    private CursorSeeder() {
    }

    /**
     * Seeds the cursor's current character and hands back the builder.
     */
    public static native Object seed(StringCursor cursor, int seed, int key, StringBuilder builder);
}
