package com.galbevel.connect.core.internal.util;

import java.util.ArrayList;
import java.util.List;

public final class ArrayHelper {

    /**
     * Returns the values without duplicates, keeping the order of first occurrence.
     */
    public static String[] distinct(String[] values) {
        final List<String> result = new ArrayList<>();
        for (String string : values) {
            if (!result.contains(string)) {
                result.add(string);
            }
        }
        return result.toArray(new String[result.size()]);
    }
}
