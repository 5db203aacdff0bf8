package com.galbevel.connect.core.internal.keystore;

import java.util.AbstractCollection;
import java.util.ArrayList;

/**
 * Remove duplicate values from an array, keeping first-occurrence order
 */
public final class Dedup {
    public static String[] distinct(String[] A) {
        AbstractCollection<String> K = new ArrayList<String>();
        for (String v : A) {
            // contains is a linear scan, so this is quadratic; a null element is kept once.
            if(!K.contains(v)){
                K.add(v);
            }
        }
        return K.toArray(new String[K.size()]);
    }
}
