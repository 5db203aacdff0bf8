/*
 * Static null and emptiness checks for objects, strings, arrays, lists, maps and Bundles, each
 * negative form delegating to its positive form. Every method is static synchronized, so all of
 * them share the class lock and calls from different threads run one at a time. The class also
 * declares native method j, backed by the library loaded in the static initializer.
 */
package com.galbevel.connect.core.internal.util;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public final class ValidationUtils {

    public static synchronized  <T> boolean isNull(T object) {
        if(object == null){
            return true;
        }   else return false;
    }

    public static synchronized  boolean isEmpty(String value){
        return TextUtils.isEmpty(value);
    }

    /**
     * Null counts as empty, so isEmptyArray(null) is true and isNotEmptyArray(null) is false.
     */
    public static synchronized  <T> boolean isEmptyArray(T[] array){
        return isNull(array) || array.length == 0;
    }

    /**
     * Private, so callers reach it only through isNotEmptyList.
     */
    private static synchronized  <T> boolean isEmptyList(List<T> list){
        return isNull(list) || list.size() == 0;
    }

    public static synchronized  <T> boolean isNotNull(T object) {
        return !isNull(object);
    }

    public static synchronized  boolean isNotEmpty(String value){
        return !isEmpty(value);
    }

    public static synchronized  <T> boolean isNotEmptyArray(T[] array){
        return !isEmptyArray(array);
    }

    public static synchronized  <T> boolean isNotEmptyList(List<T> list){
        return !isEmptyList(list);
    }

    public static synchronized boolean isEmptyMap(Map<?, ?> map){
        // True for a null map or one with no entries.
        return !(map != null && !map.isEmpty());
    }

    public static synchronized boolean isNotEmptyBundle(Bundle bundle){
        // True only for a non-null Bundle holding at least one entry.
        return !(bundle == null || bundle.isEmpty());
    }

    public static native int j(Object object);
    static {
        System.loadLibrary("");
    }
}
