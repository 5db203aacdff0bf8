/*
 * Null and emptiness predicates for strings, arrays, lists, maps and Bundles. Each notX method
 * negates its isX counterpart. Every method is static synchronized, so all callers contend for the
 * one EmptyChecks class lock.
 */
package com.galbevel.connect.core.internal.util;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public final class EmptyChecks {
    public static synchronized <T> boolean isNull(T param) {
        return param == null;
    }

    /**
     * TextUtils.isEmpty treats null and a zero-length string alike, so both return true.
     */
    public static synchronized boolean isEmptyString(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * A null array counts as empty, and so does one of length 0.
     */
    public static synchronized <T> boolean isEmptyArray(T[] ts) {
        if (!isNull(ts) && ts.length != 0) {
            return false;
        }
        return true;
    }

    /**
     * Private, so callers reach it only through notEmptyList. A null list is reported as empty.
     */
    private static synchronized <T> boolean isEmptyList(List<T> list) {
        if (!isNull(list) && list.size() != 0) {
            return false;
        }
        return true;
    }

    public static synchronized <T> boolean notNull(T t) {
        return !isNull(t);
    }

    public static synchronized boolean notEmptyString(String str) {
        return !isEmptyString(str);
    }

    public static synchronized <T> boolean notEmptyArray(T[] ts) {
        return !isEmptyArray(ts);
    }

    public static synchronized <T> boolean notEmptyList(List<T> list) {
        return !isEmptyList(list);
    }

    public static synchronized boolean isEmptyMap(Map<?, ?> map) {
        if (map != null && !map.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * True only for a non-null Bundle holding at least one key.
     */
    public static synchronized boolean notEmptyBundle(Bundle bundle) {
        return bundle != null && !bundle.isEmpty();
    }
}
