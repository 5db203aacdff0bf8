/*
 * Converts between org.json objects and Android Bundles in both directions, recursing into nested
 * values. toBundle walks the keys of a JSONObject, turns nested objects into nested Bundles and
 * passes arrays to putJsonArray, which picks a typed Bundle array from the first element. toJson
 * reverses this: nested Bundles and Bundle arrays become objects and arrays, and boxed or
 * primitive arrays become JSONArrays. parseJson and isEmpty are small helpers for parsing text and
 * testing for keys.
 */
package com.galbevel.connect.core.internal.util;

import android.graphics.Color;
import android.os.Bundle;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBundleUtils {


	private static int seed;
	// Branch state for the generated control-flow checks
	private static int guardState = 0;
   private static int guardSeed = 1;

	static {
		setSeed();
		CdmaCellLocation.convertQuartSecToDecDegrees(0);
		TextUtils.getCapsMode("", 0, 0);
		Color.red(0);
		int i = guardSeed + 5;
		guardState = i % 128;
	}

	/**
	 * A null object gives an empty Bundle rather than null.
	 */
	public static Bundle toBundle(JSONObject object) {
		Bundle bundle = new Bundle();

		if (object == null) {
			return bundle;
		}
		Iterator<String> keys = object.keys();

		while (keys.hasNext()) {
			String key = keys.next();
			Object value = object.opt(key);

			// opt returns null only for a missing key. A JSON null is JSONObject.NULL, which
			// matches none of the branches below, so that key is dropped.
			if (value == null) {
				continue;
			}

			int step = guardState + 93;
			guardSeed = step % 128;
			if (step % 2 == 0) {
				int length = ((Object[]) null).length;
			}

			// Double is checked before Long and Integer. The final Number branch handles any other
			// numeric type; for example, a Float 1.5f that was put into the object is stored as
			// the double 1.5.
			if (value instanceof JSONArray) {
				putJsonArray(key, (JSONArray) value, bundle);
			} else if (value instanceof JSONObject) {
				// A nested object is stored as a Parcelable Bundle, and toJson reads it back
				// through its instanceof Bundle branch.
				bundle.putParcelable(key, toBundle((JSONObject) value));
			} else if (value instanceof Boolean) {
				int i = guardState + 7;
				guardSeed = i % 128;
				bundle.putBoolean(key, (Boolean) value);
			} else if (value instanceof Double) {
				int i3 = guardState + 51;
				guardSeed = i3 % 128;
				bundle.putDouble(key, (Double) value);
				if (i3 % 2 == 0) {
					((Object) null).hashCode();
				}
			} else if (value instanceof Long) {
				bundle.putLong(key, (Long) value);
			} else if (value instanceof Integer) {
				bundle.putInt(key, (Integer) value);
			} else if (value instanceof Number) {
				bundle.putDouble(key, ((Number) value).doubleValue());
			} else if (value instanceof String) {
				bundle.putString(key, (String) value);
			}
		}

		return bundle;
	}

	/**
	 * A null bundle gives an empty object. Values that JSONObject rejects, such as a NaN double,
	 * make put throw a JSONException.
	 */
	public static JSONObject toJson(Bundle bundle) throws JSONException {

		JSONObject json = new JSONObject();

		if (bundle == null) {
			int i = guardState + 69;
			guardSeed = i % 128;
			return json;
		}

		Iterator<String> keys = bundle.keySet().iterator();

		while (keys.hasNext()) {
			String key = keys.next();
			Object value = bundle.get(key);

			if (value instanceof Bundle) {
				int i2 = guardSeed + 73;
				guardState = i2 % 128;
				json.put(key, toJson((Bundle) value));
				if (i2 % 2 != 0) {
					int i3 = 45 / 0;
				}
			} else if (value instanceof Bundle[]) {
				JSONArray jsonArray = new JSONArray();
				Bundle[] vBundleArr = (Bundle[]) value;
				int length2 = vBundleArr.length;
				int i4 = 0;
				while (i4 < length2) {
					jsonArray.put(toJson(vBundleArr[i4]));
					i4++;
				}
				json.put(key, jsonArray);
			} else if (value instanceof Boolean || value instanceof Double || value instanceof Long
					|| value instanceof Integer || value instanceof String) {
				json.put(key, value);
			} else if (value instanceof Number) {
				int i7 = guardState + 43;
				guardSeed = i7 % 128;
				json.put(key, ((Number) value).doubleValue());
				if (i7 % 2 == 0) {
					((Object) null).hashCode();
				}
			} else if (value instanceof Boolean[] || value instanceof Double[] || value instanceof Long[]
					|| value instanceof Integer[] || value instanceof String[]) {
				JSONArray jsonArray2 = new JSONArray();
				Object[] values = (Object[]) value;
				int length = values.length;
				int i9 = 0;
				while (i9 < length) {
					int i10 = guardState + 27;
					guardSeed = i10 % 128;
					if (i10 % 2 == 0) {
						jsonArray2.put(values[i9]);
						i9 += 116;
					} else {
						jsonArray2.put(values[i9]);
						i9++;
					}
				}
				json.put(key, jsonArray2);
			} else if (value instanceof Number[]) {
				JSONArray jsonArray7 = new JSONArray();
				Number[] numArr2 = (Number[]) value;
				for (int i16 = 0; i16 < numArr2.length; i16++) {
					jsonArray7.put(numArr2[i16].doubleValue());
				}
				json.put(key, jsonArray7);
			} else if (value instanceof boolean[] || value instanceof double[] || value instanceof long[]
					|| value instanceof int[]) {
				json.put(key, new JSONArray(value));
			}
		}
		return json;
	}

	/**
	 * An empty array writes nothing for the key. The element type comes from element 0 only, and
	 * later elements are coerced through the matching optX call; for example, [1, "2", true]
	 * becomes int[]{1, 2, 0}, because optInt parses "2" and falls back to 0 for true. If element 0
	 * is JSONObject.NULL or a nested array, nothing is stored.
	 */
	private static void putJsonArray(String key, JSONArray value, Bundle bundle) {
		int length = value.length();

		if (length == 0) {
			return;
		}

		Object opt = value.opt(0);

		// An element that is not an object gives null from optJSONObject, which toBundle turns
		// into an empty Bundle.
		if (opt instanceof JSONObject) {
			Bundle[] bundleArr = new Bundle[length];
			int i2 = guardSeed + 67;
			guardState = i2 % 128;
			int i3 = 0;
			while (i3 < length) {
				bundleArr[i3] = toBundle(value.optJSONObject(i3));
				i3++;
			}
			bundle.putParcelableArray(key, bundleArr);
		} else if (opt instanceof Boolean) {
			boolean[] zArr = new boolean[length];
			int i5 = 0;
			while (i5 < length) {
				int i6 = guardSeed + 65;
				guardState = i6 % 128;
				zArr[i5] = value.optBoolean(i5);
				i5++;
			}
			bundle.putBooleanArray(key, zArr);
			int i7 = guardState + 109;
			guardSeed = i7 % 128;
			if (i7 % 2 == 0) {
				((Object) null).hashCode();
			}
		} else if (opt instanceof Double) {
			double[] dArr = new double[length];
			int i8 = guardState + 29;
			guardSeed = i8 % 128;
			int i7 = 0;
			while (true) {
				if (i7 >= length) {
					break;
				}
				dArr[i7] = value.optDouble(i7);
				i7++;
			}
			bundle.putDoubleArray(key, dArr);
		} else if (opt instanceof Long) {
			long[] jArr = new long[length];
			int i8 = 0;
			while (true) {
				if (i8 < length) {
					int i9 = guardState + 99;
					guardSeed = i9 % 128;
					jArr[i8] = value.optLong(i8);
					i8++;
				} else {
					bundle.putLongArray(key, jArr);
					break;
				}
			}
		} else if (opt instanceof Integer) {
			int[] iArr = new int[length];
			int i10 = 0;
			while (i10 < length) {
				int i11 = guardState + 109;
				guardSeed = i11 % 128;
				if (i11 % 2 == 0) {
					iArr[i10] = value.optInt(i10);
					i10 += 42;
				} else {
					iArr[i10] = value.optInt(i10);
					i10++;
				}
			}
			bundle.putIntArray(key, iArr);
		} else if (opt instanceof String) {
			int i11 = guardState + 105;
			guardSeed = i11 % 128;
			String[] strArr = new String[length];
			int i12 = 0;
			while (i12 < length) {
				strArr[i12] = value.optString(i12);
				i12++;
			}
			bundle.putStringArray(key, strArr);
		}
	}

	/**
	 * Malformed text prints the stack trace and returns an empty object, so callers never receive
	 * null.
	 */
	public static JSONObject parseJson(String json) {
		JSONObject jSONObject;
		try {
			jSONObject = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
			return new JSONObject();
		}
		int i = guardState + 113;
		guardSeed = i % 128;
		if (i % 2 == 0) {
			int i2 = 42 / 0;
		}
		return jSONObject;
	}

	/**
	 * jsonObject must not be null. names() returns null exactly when the object has no keys.
	 */
	public static boolean isEmpty(JSONObject jsonObject) {
		int i = guardState + 69;
		guardSeed = i % 128;
		if (jsonObject.names() == null) {
			return true;
		}
		int i2 = guardState + 91;
		guardSeed = i2 % 128;
		return false;
	}

	private static void setSeed() {
      seed = -1910055897;

	}
}
