/*
 * Null and emptiness tests for strings, arrays, lists, maps and bundles; every method is static
 * and synchronized on the Checks class, so calls from different threads run one at a time, and
 * each isNot form returns the inverse of its positive form, so null and empty inputs always give
 * the same answer.
 */
package com.galbevel.connect.core.internal.util;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public final class Checks {
    public static synchronized <T> boolean isNull(T item)
    {
        return (item == null);
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string.
     */
    public static synchronized boolean isEmpty(String str)
    {
        return TextUtils.isEmpty(str);
    }

    public static synchronized <T> boolean isEmptyArray(T[] items)
    {
        return (isNull(items) || items.length == 0);
    }

    /**
     * Private, so outside callers reach this test only through isNotEmptyList.
     */
    private static synchronized <T> boolean isEmptyList(List<T> items)
    {
        return (isNull(items) || items.size() == 0);
    }

    public static synchronized <T> boolean isNotNull(T item)
    {
        return !isNull(item);
    }

    public static synchronized boolean isNotEmpty(String str)
    {
        return !isEmpty(str);
    }

    public static synchronized <T> boolean isNotEmptyArray(T[] items)
    {
        return !isEmptyArray(items);
    }

    public static synchronized <T> boolean isNotEmptyList(List<T> items)
    {
        return !isEmptyList(items);
    }

    public static synchronized boolean isEmptyMap(Map<?, ?> items)
    {
        return (items == null || items.isEmpty());
    }

    public static synchronized boolean isNotEmptyBundle(Bundle content)
    {
        return (content != null && !content.isEmpty());
    }
}
