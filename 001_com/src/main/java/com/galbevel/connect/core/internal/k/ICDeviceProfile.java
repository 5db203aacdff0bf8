/*
 * Converts between org.json objects and Android Bundles in both directions, recursing into nested
 * objects and arrays. It also offers helpers to parse text leniently and to test for an object
 * with no keys. toBundle walks the JSON keys and passes arrays to putArray, which picks one typed
 * Bundle array from the first element. toJson walks the Bundle keys and maps values and arrays
 * back to JSON. All methods are static and share only the counter fields and seed.
 */
package com.galbevel.connect.core.internal.k;

import android.os.Bundle;
import android.view.ViewConfiguration;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ICDeviceProfile {
    private static long seed;

    // Rolling counters; their parity checks only guard unreachable traps.
    private static int counterA;
    private static int counterB;

    static {
        counterA = 0;
        counterB = 1;
        // Runs during class initialization, so seed is set before any outside caller reaches a
        // static method.
        initSeed();
        ViewConfiguration.getScrollBarFadeDuration();
        int step = counterB + 45;
        counterA = step % 128;
        if (step % 2 != 0) {
            int trap = ((Object[]) null).length;
        }
    }

    /**
     * A null json yields an empty Bundle. Values are tested in this order: arrays, nested objects
     * as Bundle parcelables, Boolean, Double, Long, Integer, any other Number as a double, then
     * String. Any other value adds no entry.
     */
    public static Bundle toBundle(JSONObject json) {
        Bundle bundle = new Bundle();
        if (json != null) {
            int step = counterB + 87;
            counterA = step % 128;
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object obj = json.opt(key);
                // A JSON null arrives as JSONObject.NULL rather than null, so it passes this
                // check, matches no type test below and adds no entry.
                if (obj == null) {
                    continue;
                }
                if (obj instanceof JSONArray) {
                    putArray(key, (JSONArray) obj, bundle);
                    step = counterA + 83;
                    counterB = step % 128;
                    continue;
                }
                if (obj instanceof JSONObject) {
                    step = counterB + 117;
                    counterA = step % 128;
                    // A nested object becomes a child Bundle stored as a parcelable, which toJson
                    // turns back into a nested object.
                    bundle.putParcelable(key, toBundle((JSONObject) obj));
                    continue;
                }
                if (obj instanceof Boolean) {
                    step = counterB + 43;
                    counterA = step % 128;
                    bundle.putBoolean(key, (Boolean) obj);
                    continue;
                }
                // Double is tested before Long and Integer, so 1.5 stays a double, while whole
                // numbers keep their Long or Integer type.
                if (obj instanceof Double) {
                    bundle.putDouble(key, ((Double) obj).doubleValue());
                    continue;
                }
                if (obj instanceof Long) {
                    bundle.putLong(key, ((Long) obj).longValue());
                    continue;
                }
                if (obj instanceof Integer) {
                    bundle.putInt(key, ((Integer) obj).intValue());
                    continue;
                }
                if (obj instanceof Number) {
                    step = counterB + 63;
                    counterA = step % 128;
                    bundle.putDouble(key, ((Number) obj).doubleValue());
                    continue;
                }
                if (obj instanceof String) {
                    bundle.putString(key, (String) obj);
                }
                step = counterB + 59;
                counterA = step % 128;
            }
        }
        return bundle;
    }

    /**
     * A null bundle yields an empty object. Bundle and Bundle[] values recurse, Boolean, Double,
     * Long, Integer and String go in unchanged, and any other Number becomes a double. Boxed
     * arrays are copied element by element, Number[] becomes doubles, and boolean, double, long
     * and int arrays go through JSONArray's array constructor. Any other value, null included, is
     * left out.
     */
    public static JSONObject toJson(Bundle bundle) throws JSONException {
        JSONObject json = new JSONObject();
        if (bundle == null) {
            int step = counterB + 17;
            counterA = step % 128;
            if (step % 2 != 0) {
                int trap = 54 / 0;
            }
            return json;
        }
        Iterator<String> iterator = bundle.keySet().iterator();
        while (iterator.hasNext()) {
            int step = counterA + 77;
            counterB = step % 128;
            String key = iterator.next();
            // Bundle.get returns the stored object whatever its type, so the instanceof chain
            // below chooses the conversion.
            Object obj = bundle.get(key);
            if (step % 2 == 0) {
                int trap = 11 / 0;
            }
            if (obj instanceof Bundle) {
                json.put(key, toJson((Bundle) obj));
                continue;
            }
            if (obj instanceof Bundle[]) {
                Bundle[] bundles = (Bundle[]) obj;
                JSONArray array = new JSONArray();
                // A null element becomes an empty object, because toJson treats a null bundle as
                // empty.
                for (Bundle nested : bundles) {
                    array.put(toJson(nested));
                }
                json.put(key, array);
                continue;
            }
            if (!(obj instanceof Boolean) && !(obj instanceof Double) && !(obj instanceof Long)) {
                step = counterA + 107;
                counterB = step % 128;
                if (step % 2 == 0) {
                    ((Object) null).hashCode();
                }
                if (!(obj instanceof Integer) && !(obj instanceof String)) {
                    if (obj instanceof Number) {
                        // A non-boxed-primitive Number such as a Float or Short is widened to
                        // double, so 2.5f becomes 2.5.
                        json.put(key, ((Number) obj).doubleValue());
                        continue;
                    }
                    boolean objectArray = obj instanceof Boolean[] || obj instanceof Double[]
                            || obj instanceof Long[];
                    if (!objectArray) {
                        step = counterA + 5;
                        counterB = step % 128;
                        if (step % 2 == 0) {
                            int trap = 9 / 0;
                        }
                        objectArray = obj instanceof Integer[] || obj instanceof String[];
                    }
                    if (objectArray) {
                        // Boxed Boolean, Double, Long, Integer and String arrays are copied
                        // unchanged, and JSONArray.put accepts each element as it is.
                        Object[] objects = (Object[]) obj;
                        JSONArray array = new JSONArray();
                        for (Object element : objects) {
                            step = counterB + 43;
                            counterA = step % 128;
                            array.put(element);
                        }
                        json.put(key, array);
                        continue;
                    }
                    if (obj instanceof Number[]) {
                        Number[] numbers = (Number[]) obj;
                        JSONArray array = new JSONArray();
                        int index = 0;
                        while (index < numbers.length) {
                            step = counterB + 117;
                            counterA = step % 128;
                            array.put(numbers[index].doubleValue());
                            if (step % 2 != 0) {
                                index += 69;
                            } else {
                                index++;
                            }
                        }
                        json.put(key, array);
                    } else if (obj instanceof boolean[] || obj instanceof double[] || obj instanceof long[]
                            || obj instanceof int[]) {
                        // JSONArray's Object constructor reads the primitive array reflectively.
                        // Float, short, byte and char arrays match no branch and are left out.
                        json.put(key, new JSONArray(obj));
                    }
                    continue;
                }
            }
            // Only Boolean, Double, Long, Integer and String values reach this line, and
            // JSONObject stores them as they are.
            json.put(key, obj);
        }
        int step = counterA + 39;
        counterB = step % 128;
        return json;
    }

    /**
     * An empty array stores nothing, so the key is absent from the Bundle. The element type comes
     * from the first element only, and later elements are coerced by the matching opt call. So [1,
     * "x"] becomes int[]{1, 0} and [1.5, 2] becomes double[]{1.5, 2.0}. A first element that is
     * null, a nested array or any other type stores nothing.
     */
    private static void putArray(String key, JSONArray jsonArray, Bundle bundle) {
        int length = jsonArray.length();
        if (length == 0) {
            return;
        }

        Object first = jsonArray.opt(0);

        if (first instanceof JSONObject) {
            int step = counterB + 79;
            counterA = step % 128;
            Bundle[] bundles = new Bundle[length];
            for (int j = 0; j < length; j++) {
                // When the first element is an object, a later non-object entry gives
                // optJSONObject null, which toBundle turns into an empty Bundle.
                bundles[j] = toBundle(jsonArray.optJSONObject(j));
            }
            bundle.putParcelableArray(key, bundles);
            return;
        }

        if (first instanceof Boolean) {
            boolean[] booleans = new boolean[length];
            for (int k = 0; k < length; k++) {
                booleans[k] = jsonArray.optBoolean(k);
            }
            bundle.putBooleanArray(key, booleans);
            return;
        }

        if (first instanceof Double) {
            double[] doubles = new double[length];
            for (int l = 0; l < length; l++) {
                doubles[l] = jsonArray.optDouble(l);
            }
            bundle.putDoubleArray(key, doubles);
            return;
        }

        if (first instanceof Long) {
            int step = counterA + 119;
            counterB = step % 128;
            long[] longs = new long[length];
            for (int m = 0; m < length; m++) {
                step = counterA + 47;
                counterB = step % 128;
                longs[m] = jsonArray.optLong(m);
            }
            bundle.putLongArray(key, longs);
            return;
        }

        if (first instanceof Integer) {
            int[] ints = new int[length];
            for (int n = 0; n < length; n++) {
                ints[n] = jsonArray.optInt(n);
            }
            bundle.putIntArray(key, ints);
            return;
        }

        if (first instanceof String) {
            String[] strings = new String[length];
            for (int i = 0; i < length; i++) {
                // optString turns non-string entries into their text form, so [“a”, 3] becomes
                // {"a", "3"}.
                strings[i] = jsonArray.optString(i);
            }
            bundle.putStringArray(key, strings);
        }
    }

    /**
     * Invalid text prints the stack trace and returns a new empty object, so callers get no null
     * but cannot tell bad input from an empty object.
     */
    public static JSONObject parseJson(String text) {
        JSONObject json;

        try {
            json = new JSONObject(text);
        } catch (JSONException invalidJsonException) {
            invalidJsonException.printStackTrace();
            return new JSONObject();
        }

        int step = counterB + 85;
        counterA = step % 128;
        return json;
    }

    /**
     * names() is null when the object has no keys, so this returns true only for an empty object.
     * json must not be null.
     */
    public static boolean isEmpty(JSONObject json) {
        int step = counterA + 95;
        counterB = step % 128;
        JSONArray names = json.names();
        if (step % 2 == 0) {
            ((Object) null).hashCode();
        }
        if (names != null) {
            return false;
        }
        step = counterB + 27;
        counterA = step % 128;
        return true;
    }

    /**
     * Assigns the fixed seed, and the static initializer calls it once during class load.
     */
    static void initSeed() {
        seed = -7143943043411299543L;
    }
}
