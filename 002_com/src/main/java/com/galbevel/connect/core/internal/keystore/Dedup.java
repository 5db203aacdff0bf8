/*
 * Returns the distinct strings of an array in first-seen order, keeping each value's first
 * occurrence.
 */
package com.galbevel.connect.core.internal.keystore;

import java.util.AbstractCollection;
import java.util.ArrayList;

/**
 * Remove duplicate values from an array, keeping first-occurrence order
 */
public final class Dedup {
    public static String[] distinct(String[] values) {
        AbstractCollection<String> unique = new ArrayList<String>();
        for (String value : values) {
            // A linear scan of the list, so the whole loop is quadratic; {"a","b","a"} yields
            // {"a","b"}, and a null element is kept once.
            if(!unique.contains(value)){
                unique.add(value);
            }
        }
        return unique.toArray(new String[unique.size()]);
    }
}
