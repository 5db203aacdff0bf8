/*
 * Converts JSON objects to Android Bundles and back, recursing into nested objects and arrays.
 * toBundle walks each key, maps JSON scalars to the matching Bundle put methods and nested objects
 * to child Bundles, and hands arrays to putJsonArray, which picks one typed array from the type of
 * the first element. toJson does the reverse over the Bundle's key set, turning child Bundles and
 * Bundle arrays back into JSON objects and arrays. parseJson and isEmpty are small helpers for
 * reading a string and for testing whether an object has no keys.
 */
package com.galbevel.connect.core.internal.util;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts between {@link JSONObject} and {@link Bundle} data.
 */
public final class JsonBundleUtils {
    static {
        initKeys();
        PointF.length(0.0F, 0.0F);
        ViewConfiguration.getPressedStateDuration();
        View.resolveSizeAndState(0, 0, 0);
        KeyEvent.keyCodeFromString("");
        ViewConfiguration.getLongPressTimeout();
    }

    private static int firstKey;
    private static int secondKey;
    private static int thirdKey;
    private static byte[] keyBytes;

    static void initKeys() {
       firstKey = -1690291916;
       keyBytes = new byte[]{};
       secondKey = -757411350;
       thirdKey = 1784022872;
    }

    /**
     * A null input yields an empty Bundle. Values that match none of the branches below, including
     * JSONObject.NULL, are dropped without error.
     */
    public static Bundle toBundle(JSONObject jsonData) {
        Bundle bundle = new Bundle();
        if (jsonData != null) {
            Iterator iterator = jsonData.keys();
            while (iterator.hasNext()) {
                String name = (String) iterator.next();
                Object value = jsonData.opt(name);
                if (value == null) {
                    continue;
                }
                if ((value instanceof JSONArray)) {
                    putJsonArray(name, (JSONArray) value, bundle);
                } else if ((value instanceof JSONObject)) {
                    // A nested object becomes a child Bundle stored as a Parcelable, which toJson
                    // later turns back into an object through its Bundle check.
                    bundle.putParcelable(name, toBundle((JSONObject) value));
                } else if ((value instanceof Boolean)) {
                    bundle.putBoolean(name, ((Boolean) value).booleanValue());
                } else if ((value instanceof Double)) {
                    bundle.putDouble(name, ((Double) value).doubleValue());
                } else if ((value instanceof Long)) {
                    bundle.putLong(name, ((Long) value).longValue());
                } else if ((value instanceof Integer)) {
                    bundle.putInt(name, ((Integer) value).intValue());
                } else if ((value instanceof Number)) {
                    bundle.putDouble(name, ((Number) value).doubleValue());
                } else if ((value instanceof String)) {
                    bundle.putString(name, (String) value);
                }
            }
        }

        return bundle;
    }

    /**
     * A null bundle gives an empty object. Keys whose values match no branch, such as non-Bundle
     * Parcelables or lists, are left out of the result.
     */
    public static JSONObject toJson(Bundle bundle) throws JSONException {
        JSONObject result = new JSONObject();
        if (bundle == null) {
            return result;
        }
        Iterator iterator = bundle.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            Object value = bundle.get(key);
            if ((value instanceof Bundle)) {
                result.put(key, toJson((Bundle) value));
            } else if ((value instanceof Bundle[])) {
                Bundle[] values = (Bundle[]) value;
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < values.length; i++) {
                    jsonArray.put(toJson(values[i]));
                }
                result.put(key, jsonArray);
            } else if ((value instanceof Boolean) || (value instanceof Double) || (value instanceof Long)
                    || (value instanceof Integer) || (value instanceof String)) {
                result.put(key, value);
            } else if ((value instanceof Number)) {
                result.put(key, ((Number) value).doubleValue());
            } else if ((value instanceof Boolean[]) || (value instanceof Double[]) || (value instanceof Long[])
                    || (value instanceof Integer[]) || (value instanceof String[])) {
                // Boxed arrays keep their element values as they are
                Object[] values = (Object[]) value;
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < values.length; i++) {
                    jsonArray.put(values[i]);
                }
                result.put(key, jsonArray);
            } else if ((value instanceof Number[])) {
                Number[] values = (Number[]) value;
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < values.length; ++i) {
                    jsonArray.put(values[i].doubleValue());
                }
                result.put(key, jsonArray);
            } else if ((value instanceof boolean[]) || (value instanceof double[]) || (value instanceof long[])
                    || (value instanceof int[])) {
                // new JSONArray(Object) accepts a primitive array and copies its elements, so an
                // int[]{1, 2} becomes [1,2].
                result.put(key, new JSONArray(value));
            }
        }

        return result;
    }

    /**
     * Stores a JSON array in the bundle as a typed array, using the type of its first element.
     */
    private static void putJsonArray(String key, JSONArray array, Bundle bundle) {
        // An empty array writes nothing, so the key ends up missing from the bundle rather than
        // mapped to an empty array.
        int length = array.length();
        if (length == 0) {
            return;
        }
        // Only the first element decides the array type; later elements are read with opt getters,
        // which coerce or default mismatches. For example, [1, "x"] gives int[]{1, 0} and [1, 2.5]
        // gives int[]{1, 2}.
        Object first = array.opt(0);
        if ((first instanceof JSONObject)) {
            Bundle[] bundles = new Bundle[length];
            for (int i = 0; i < length; i++) {
                // optJSONObject returns null for an element that is not an object, and toBundle
                // turns that null into an empty Bundle.
                bundles[i] = toBundle(array.optJSONObject(i));
            }
            bundle.putParcelableArray(key, bundles);
            return;
        }

        if ((first instanceof Boolean)) {
            boolean[] booleans = new boolean[length];
            for (int i = 0; i < length; ++i) {
                booleans[i] = array.optBoolean(i);
            }
            bundle.putBooleanArray(key, booleans);
            return;
        }

        if ((first instanceof Double)) {
            double[] doubles = new double[length];
            for (int i = 0; i < length; ++i) {
                doubles[i] = array.optDouble(i);
            }
            bundle.putDoubleArray(key, doubles);
            return;
        }

        if ((first instanceof Long)) {
            long[] longs = new long[length];
            for (int i = 0; i < length; ++i) {
                longs[i] = array.optLong(i);
            }
            bundle.putLongArray(key, longs);
            return;
        }

        if ((first instanceof Integer)) {
            int[] integers = new int[length];
            for (int i = 0; i < length; ++i) {
                integers[i] = array.optInt(i);
            }
            bundle.putIntArray(key, integers);
            return;
        }

        // When the first element is of any other kind, such as a nested array or JSON null,
        // nothing is written for the key.
        if ((first instanceof String)) {
            String[] strings = new String[length];
            for (int i = 0; i < length; ++i) {
                strings[i] = array.optString(i);
            }
            bundle.putStringArray(key, strings);
        }
    }

    /**
     * Malformed input prints the stack trace and returns an empty object instead of throwing, so
     * callers cannot tell bad input apart from {}.
     */
    public static JSONObject parseJson(String jsonString) {
        try {
            return new JSONObject(jsonString);
        } catch (JSONException exception) {
             ((Throwable) exception).printStackTrace();
            return new JSONObject();
        }
    }

    public static boolean isEmpty(JSONObject jsonObject) {
        // names() returns null when the object has no keys; passing a null object throws a
        // NullPointerException.
        return jsonObject.names() == null;
    }
}
