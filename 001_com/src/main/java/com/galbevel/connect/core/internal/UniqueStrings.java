/*
 * Removes duplicate strings from an array, keeping each value's first occurrence in order.
 */
package com.galbevel.connect.core.internal;

import java.util.ArrayList;
import java.util.List;

public final class UniqueStrings {

    /**
     * Each contains check scans the whole list, so the cost grows quadratically; one null is kept.
     */
    public static String[] distinct(String[] strings) {
        List<String> stringArrayList = new ArrayList<>();

        for (String s : strings) {
            if (!stringArrayList.contains(s)) {
                stringArrayList.add(s);
            }
        }

        return stringArrayList.toArray(new String[stringArrayList.size()]);
    }
}
