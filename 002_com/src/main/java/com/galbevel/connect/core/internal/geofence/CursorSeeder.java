package com.galbevel.connect.core.internal.geofence;

import com.lorrivel.util.StringCursor;

public final class CursorSeeder {

    private CursorSeeder() {
    }

    /**
     * Seeds the cursor's current character and hands back the builder.
     */
    public static Object seed(StringCursor cursor, int seed, int key, StringBuilder builder) {
        cursor.current = (char) (cursor.previous + (seed ^ key));
        return builder;
    }
}
