/*
 * Stores string values in a lazily opened SharedPreferences file and builds and posts JSON profile
 * updates. getPrefs opens the file once into the static prefs field and, through applySeed, copies
 * entries from an older file when the stored long is 0; saveValue, getValue and refreshPrefs all
 * reach the file through getPrefs. buildParams picks a key per ProfileDomain and uses
 * storeIfChanged, so values of cached domains are forwarded only when they differ from the saved
 * ones. sendLocation and sendMap wrap their data in a payload, sendPayload wraps that in a request
 * body, and postData hands it to ProfileUpdater, keeping the body in EventStore on failure when
 * the key matches a ClientEvent name. The fixed key and field names are produced at run time by
 * decode or decrypt rather than written as literals.
 */
package com.galbevel.connect.core.internal.monitoring;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.text.CharChain;
import com.codec.state.Counter;
import com.decoding.text.cipher.Cipher;
import com.galbevel.connect.core.internal.keystore.StringUtils;
import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.charcodec.util.CharLinker;
import com.galbevel.connect.core.internal.domain.ProfileDomain;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.indexing.IndexStepper;
import com.galbevel.connect.core.internal.api.profile.ProfileUpdater;
import com.galbevel.connect.core.internal.k.ICDeviceProfile;
import com.galbevel.connect.core.internal.common.EventStore;
import com.galbevel.connect.core.internal.event.ClientEvent;
import com.galbevel.connect.core.internal.util.SdkState;
import com.galbevel.connect.core.internal.util.prefs.PreferenceStore;
import com.galbevel.connect.core.internal.stepping.CharIndexStepper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helper class for saving and retrieving values in sharedPreferences and for sending profile data.
 */
public final class ProfileValues {

    /**
     * Opened preferences file, shared by every accessor; null until the first getPrefs call, which
     * assigns it before applySeed writes through it.
     */
    private static SharedPreferences prefs;
    /**
     * Source characters for decode, read at offset plus index for each output character; filled by
     * initCiphers.
     */
    private static char[] decodeTable;
    /**
     * Long passed to every Cipher.decode call, together with the character index and the per-call
     * char key.
     */
    private static long cipherKey;
    /**
     * Source characters for decrypt; each entry is mapped through values.C before a slice of it is
     * taken.
     */
    private static char[] decryptTable;

    // Obfuscation state: counterA stays even and counterB odd, so the branches that throw never run.
    private static int counterA;
    private static int counterB;

    // Same scheme for the string decoders: decodeCounter stays even and decodeStep odd.
    private static int decodeCounter = 0;
    private static int decodeStep = 1;

    static {
        counterA = 0;
        counterB = 1;
        // Must run before any decode or decrypt call, since both read the tables set here; the
        // static initializer guarantees this before any method of the class runs.
        initCiphers();
        // The return values of these platform calls are discarded and are not stored in any field.
        Drawable.resolveOpacity(0, 0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewConfiguration.getKeyRepeatTimeout();
        ViewConfiguration.getTouchSlop();
        Color.argb(0, 0, 0, 0);
        ViewConfiguration.getScrollDefaultDelay();
        ViewConfiguration.getScrollBarSize();
        TextUtils.indexOf("", '0', 0);
        ViewConfiguration.getScrollFriction();
        ExpandableListView.getPackedPositionChild(0L);
        TextUtils.getTrimmedLength("");
        View.MeasureSpec.makeMeasureSpec(0, 0);
        Gravity.getAbsoluteGravity(0, 0);
        TextUtils.lastIndexOf("", '0', 0);
        TextUtils.indexOf("", "", 0);
        int i = counterB + 37;
        counterA = i % 128;
        if ((i % 2 != 0 ? '>' : 'V') != 'V') {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Moves the values of the old preferences file into the current one when the stored seed is 0,
     * then marks the current preferences with seed 1.
     *
     * @param context The Application context.
     * @param seed    The seed currently stored in the preferences.
     */
    private static void applySeed(final Context context, final long seed) {
        int i = 2 % 2;
        int i2 = counterA + 33;
        counterB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        // Only a stored value of 0 triggers the copy; any other value goes straight to writing 1,
        // so once 1 has been written, later opens skip the copy.
        if (seed == 0L) {
            int i3 = counterA + 29;
            counterB = i3 % 128;
            if (i3 % 2 == 0) {
            }
            Object[] objArr = new Object[1];
            // Decodes the name of the older preferences file; it is opened with false as the last
            // argument, where getPrefs passes true.
            decode(19 + Gravity.getAbsoluteGravity(0, 0), android.os.Process.myTid() >> 22, (char) (62027 - TextUtils.lastIndexOf("", '0', 0, 0)), objArr);
            Map<String, String> all = PreferenceStore.getAll(PreferenceStore.open(context, ((String) objArr[0]).intern(), false));
            // The current file is cleared first and then given every entry read from the older
            // file, so entries it held before the copy are not kept alongside the copied ones.
            PreferenceStore.clear(prefs);
            PreferenceStore.putAll(prefs, all);
            int i4 = counterA + 103;
            counterB = i4 % 128;
            int i5 = i4 % 2;
        }
        // Runs on both paths, so the marker is written even when nothing was copied.
        PreferenceStore.putLong(prefs, 1L);
    }

    /**
     * Returns the single shared preferences instance, opening it and running the seed check only
     * on the first call; later calls return the cached field.
     */
    private static SharedPreferences getPrefs(final Context context) {
        int i = 2 % 2;
        if (prefs == null) {
            int i2 = counterB + 79;
            counterA = i2 % 128;
            int i3 = i2 % 2;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Object[] objArr = new Object[1];
            decode(19 + (ViewConfiguration.getPressedStateDuration() >> 16), TextUtils.lastIndexOf("", '0') + 1, (char) (62029 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), objArr);
            // The field is assigned before applySeed runs, because applySeed clears and fills
            // prefs directly rather than calling getPrefs again.
            prefs = PreferenceStore.open(context, ((String) objArr[0]).intern(), true);

            // The long read here decides whether applySeed copies the older file.
            applySeed(context, PreferenceStore.getLong(prefs));
            int i4 = counterA + 83;
            counterB = i4 % 128;
            int i5 = i4 % 2;
        }
        return prefs;
    }

    /**
     * Saves a key value pair to the preferences.
     *
     * @param context The Application context.
     * @param key     The name of the preference to modify.
     * @param value   The new value for the preference.
     */
    public static void saveValue(final Context context, final String key, final String value) {
        int i = 2 % 2;
        int i2 = counterA + 77;
        counterB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getValue right after this call already sees the new value, which storeIfChanged relies
        // on.
        getPrefs(context).edit().putString(key, value).apply();
        int i4 = counterA + 29;
        counterB = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 10 / 0;
        }
    }

    /**
     * Clears the preferences while keeping their stored seed.
     *
     * @param context Application context.
     */
    public static void refreshPrefs(final Context context) {
        int i = 2 % 2;
        int i2 = counterB + 61;
        counterA = i2 % 128;
        // The seed is read before clearing and written back afterwards, which keeps the value
        // applySeed tests, so clearing does not change whether a later open runs the copy.
        long seed = PreferenceStore.getLong(getPrefs(context));
        PreferenceStore.clear(getPrefs(context));
        PreferenceStore.putLong(getPrefs(context), seed);
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Gets a value from the preferences.
     *
     * @param context The Application context.
     * @param key     The name of the preference to retrieve.
     * @return Existing saved value or an empty string.
     */
    public static String getValue(final Context context, final String key) {
        int i = 2 % 2;
        int i2 = counterB + 107;
        counterA = i2 % 128;
        // A missing key yields "" instead of null, so callers such as storeIfChanged compare
        // against an empty string for values never saved.
        String value = getPrefs(context).getString(key, "");
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return value;
    }

    /**
     * Adds the given values to the request parameters under the keys that belong to the domain.
     * Values of cached domains are only added when they differ from the saved ones.
     *
     * @param context         Application context.
     * @param domainName      Domain that decides the key of the value.
     * @param clientKey       Value stored under the domain key.
     * @param defaultDeviceId Optional value added under its own key.
     * @param params          Parameters to add to, or null for a new map.
     * @return request parameters
     */
    public static synchronized HashMap<String, String> buildParams(final Context context, final ProfileDomain domainName, final String clientKey, final String defaultDeviceId, HashMap<String, String> params) {
        // Being static synchronized, calls are serialized only against other buildParams calls;
        // the read, compare and save in storeIfChanged therefore cannot interleave between two
        // buildParams calls, but other methods of this class are not locked.
        int i = 2 % 2;
        // With a null argument a new map is created; otherwise the caller's map is filled in place
        // and the same instance is returned.
        if (params == null) {
            params = new HashMap<>();
            int i1 = counterA + 89;
            counterB = i1 % 128;
            int i2 = i1 % 2;
        }

        // Stays empty for FORWARDED, FORWARDED_HIDDEN_KEY, SKIPPED and any other domain, which
        // skips the change check below; only the cached domains set it.
        String key = "";
        switch (domainName) {
            // Forwarded values are added every time under the decoded name, with no comparison to
            // a saved value and nothing written to preferences.
            case FORWARDED:
                float complexToFloat = TypedValue.complexToFloat(0);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object[] objArr = new Object[1];
                decode(10 + (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1), 20 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), (char) (25142 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), objArr);
                params.put(((String) objArr[0]).intern(), clientKey);
                break;
            // Same as FORWARDED, except that the parameter name comes from decrypt instead of
            // decode.
            case FORWARDED_HIDDEN_KEY:
                Object[] objArr3 = new Object[1];
                decrypt(new int[]{}, false, "", objArr3);
                params.put(((String) objArr3[0]).intern(), clientKey);
                break;
            // The cached cases only choose the preference key here; whether the value goes into
            // the map is decided after the switch.
            case CACHED:
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                Object[] objArr2 = new Object[1];
                decode(8 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), 29 + (android.os.Process.myTid() >> 22), (char) (38851 + KeyEvent.getDeadChar(0, 0)), objArr2);
                key = ((String) objArr2[0]).intern();
                break;
            // Adds nothing for clientKey; only defaultDeviceId, handled below, can still be added.
            case SKIPPED:
                int i3 = counterB + 3;
                counterA = i3 % 128;
                int i4 = i3 % 2;
                break;
            case CACHED_SECONDARY:
                int i8 = 8 + (ViewConfiguration.getScrollBarSize() >> 8);
                int i9 = 36 - android.os.Process.getGidForName("");
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] objArr4 = new Object[1];
                decode(i8, i9, (char) (32067 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)), objArr4);
                key = ((String) objArr4[0]).intern();
                break;
            case CACHED_TERTIARY:
                int i10 = 6 + (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                int i11 = 45 + TextUtils.getOffsetBefore("", 0);
                long packedPositionForGroup2 = ExpandableListView.getPackedPositionForGroup(0);
                Object[] objArr5 = new Object[1];
                decode(i10, i11, (char) (52919 - (packedPositionForGroup2 < 0L ? -1 : packedPositionForGroup2 == 0L ? 0 : 1)), objArr5);
                key = ((String) objArr5[0]).intern();
                break;
            case CACHED_QUATERNARY:
                int i12 = 13 + (ViewConfiguration.getPressedStateDuration() >> 16);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Object[] objArr6 = new Object[1];
                decode(i12, 52 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), (char) (34386 + ExpandableListView.getPackedPositionGroup(0L)), objArr6);
                key = ((String) objArr6[0]).intern();
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(key)) {
            int i15 = counterA + 51;
            counterB = i15 % 128;
            if (i15 % 2 == 0) {
                storeIfChanged(context, key, clientKey);
                ((Object) null).hashCode();
            }
            // storeIfChanged saves as it compares, so a cached value is added only on its first
            // appearance: a call with "abc" saves it and adds it, and a second call with "abc"
            // finds it equal and adds nothing, while "abd" is saved and added again.
            if (storeIfChanged(context, key, clientKey)) {
                params.put(key, clientKey);
            }
        }
        // Independent of the domain, so even a SKIPPED call adds defaultDeviceId whenever it is
        // non-empty.
        if (!TextUtils.isEmpty(defaultDeviceId)) {
            int i16 = counterB + 113;
            counterA = i16 % 128;
            if (i16 % 2 != 0) {
            }
            int i17 = 8 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Object[] objArr7 = new Object[1];
            decode(i17, 64 - (convertQuartSecToDecDegrees > 0.0d ? 1 : convertQuartSecToDecDegrees == 0.0d ? 0 : -1), (char) (-1 - TextUtils.lastIndexOf("", '0')), objArr7);
            params.put(((String) objArr7[0]).intern(), defaultDeviceId);
        }

        int i18 = counterB + 107;
        counterA = i18 % 128;
        int i19 = i18 % 2;
        return params;
    }

    /**
     * Saves the value if it differs from the one already stored under the key.
     *
     * @param context  Application context.
     * @param key      key
     * @param newValue Incoming value to be saved if different from the original.
     * @return True if the value was different and has been saved, else false.
     */
    private static boolean storeIfChanged(final Context context, final String key, final String newValue) {
        int i = 2 % 2;
        int i2 = counterA + 23;
        counterB = i2 % 128;
        // Compares against getValue, so the stored side is "" for a key never saved rather than
        // null.
        boolean unchanged = StringUtils.equalsSafe(getValue(context, key), newValue);
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (unchanged) {
            return false;
        }
        // The save goes through getPrefs and apply, so the next comparison for this key already
        // sees newValue.
        saveValue(context, key, newValue);
        int i3 = counterA + 27;
        counterB = i3 % 128;
        if (i3 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return true;
    }

    /**
     * Sends the latitude and longitude of the location as profile data.
     *
     * @param context  The Application context.
     * @param location Location to send; nothing is sent when it is null.
     * @param callback Callback notified with the result of the update.
     */
    public static void sendLocation(final Context context, final Location location,
                                    final ICUpdateProfileDataCallback callback) {
        int i = 2 % 2;
        int i2 = counterA + 39;
        counterB = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 86 / 0;
        }
        // A null location returns without sending anything and without calling the callback, so
        // callers receive no notification in this case.
        if (location == null) {
            int i4 = counterB + 75;
            counterA = i4 % 128;
            if (i4 % 2 != 0) {
            }
            return;
        }
        try {
            // Builds payload → address object → coordinates array, with latitude first and
            // longitude second.
            JSONObject payload = new JSONObject();
            JSONObject address = new JSONObject();
            JSONArray coordinates = new JSONArray();
            coordinates.put(location.getLatitude());
            coordinates.put(location.getLongitude());
            Object[] objArr = new Object[1];
            decode(8 - Gravity.getAbsoluteGravity(0, 0), 64 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (char) (android.os.Process.myTid() >> 22), objArr);
            address.put(((String) objArr[0]).intern(), coordinates);
            Object[] objArr2 = new Object[1];
            decrypt(new int[]{}, false, "", objArr2);
            payload.put(((String) objArr2[0]).intern(), address);
            int i5 = 8 - (ViewConfiguration.getScrollBarSize() >> 8);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            Object[] objArr3 = new Object[1];
            decode(i5, 64 - (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1), (char) (-1 - TextUtils.lastIndexOf("", '0')), objArr3);
            // This key is what postData later tests against ClientEvent names to decide whether a
            // failed request is stored.
            final String key = ((String) objArr3[0]).intern();
            Object[] objArr4 = new Object[1];
            decode(14 + TextUtils.indexOf("", "", 0), 120 - AndroidCharacter.getMirror('0'), (char) (1 + TextUtils.lastIndexOf("", '0', 0, 0)), objArr4);
            // Unlike sendMap, the endpoint value is decoded here rather than supplied by the
            // caller, so it is never empty and sendPayload takes its endpoint branch.
            final String endpointUrl = ((String) objArr4[0]).intern();
            Object[] objArr5 = new Object[1];
            decode(8 - (ViewConfiguration.getJumpTapTimeout() >> 16), 64 - View.getDefaultSize(0, 0), (char) Color.green(0), objArr5);
            // The fifth argument becomes the optional domain field next to the endpoint in the
            // request body.
            sendPayload(context, payload, key, endpointUrl, ((String) objArr5[0]).intern(), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the entries of the map as custom attributes.
     * Nothing is sent when the map is empty.
     *
     * @param context          The Application context.
     * @param customAttributes Map whose entries are sent as keys and values.
     * @param endpointUrl      Value placed in the payload for the endpoint.
     * @param callback         Callback notified with the result of the update.
     */
    public static void sendMap(final Context context, final HashMap<String, ?> customAttributes, final String endpointUrl, final ICUpdateProfileDataCallback callback) {
        int i = 2 % 2;
        // Ends up holding the key of the last entry iterated; HashMap order is unspecified, so
        // with several entries which key decides retry storage is not fixed.
        String key = "";
        JSONObject attributes = new JSONObject();
        try {
            // A null map throws here and lands in the catch below, so nothing is sent and the
            // callback is not called.
            Iterator<? extends Map.Entry<String, ?>> it = customAttributes.entrySet().iterator();
            int i2 = counterA + 19;
            counterB = i2 % 128;
            int i3 = i2 % 2;
            while (it.hasNext()) {
                int i4 = counterA + 11;
                counterB = i4 % 128;
                int i5 = i4 % 2;
                final Map.Entry<String, ?> next = it.next();
                key = next.getKey();
                // org.json drops a key when its value is null, so an entry with a null value is
                // left out; a map whose values are all null yields an empty object and nothing is
                // sent.
                attributes.put(next.getKey(), next.getValue());
            }
            if (attributes.length() > 0) {
                JSONObject payload = new JSONObject();
                Object[] objArr = new Object[1];
                decrypt(new int[]{}, false, "", objArr);
                payload.put(((String) objArr[0]).intern(), attributes);
                // An empty domain is passed, so sendPayload never adds the domain field for map
                // updates.
                sendPayload(context, payload, key, endpointUrl, "", callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a string representation of a Location object.
     * If Location is null, an empty string will be returned.
     *
     * @return String representation of the Location object: latitude, separator, longitude
     */
    public static String locationToString(final Location location) {
        int i = 2 % 2;
        int i2 = counterA + 91;
        counterB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        // The two coordinates are appended with StringBuilder's double formatting, so 52.5 is
        // written as "52.5", with the decoded separator between latitude and longitude.
        if (location != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(location.getLatitude());
            Object[] objArr = new Object[1];
            decode(-(byte) KeyEvent.getModifierMetaStateMask(), 86 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (char) (6668 + TextUtils.lastIndexOf("", '0', 0, 0)), objArr);
            sb.append(((String) objArr[0]).intern());
            sb.append(location.getLongitude());
            String result = sb.toString();
            int i3 = counterA + 39;
            counterB = i3 % 128;
            if (i3 % 2 == 0) {
            }
            return result;
        }
        return "";
    }

    /**
     * Builds the json body around the payload and posts it.
     * The body is posted even when building it fails part way.
     *
     * @param context          The Application context.
     * @param customAttributes Payload received from any of the send methods.
     * @param key              Key used to keep the request when posting it fails.
     * @param endpointUrl      The endpoint url placed in the body.
     * @param domain           Optional domain placed in the body next to the endpoint url.
     * @param callback         Callback notified with the result of the update.
     */
    private static void sendPayload(final Context context, final JSONObject customAttributes, final String key,
                                    final String endpointUrl, final String domain, final ICUpdateProfileDataCallback callback) {
        int i = 2 % 2;
        // Read at send time, so each body carries the prefix that SdkState holds when the update
        // is built.
        final String identifier = SdkState.getUserAgentPrefix();
        JSONObject body = new JSONObject();
        try {
            Object[] objArr = new Object[1];
            decode(9 + TextUtils.indexOf("", '0'), 87 + Drawable.resolveOpacity(0, 0), (char) (57893 - Color.alpha(0)), objArr);
            body.put(((String) objArr[0]).intern(), identifier);
            // With no endpoint, two fixed fields from decrypt take the endpoint's place, and the
            // domain argument is ignored on this path.
            if (TextUtils.isEmpty(endpointUrl)) {
                int i1 = 5 - TextUtils.indexOf("", "", 0, 0);
                int i2 = 95 + (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                Object[] objArr2 = new Object[1];
                decode(i1, i2, (char) (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1), objArr2);
                String intern = ((String) objArr2[0]).intern();
                Object[] objArr3 = new Object[1];
                decrypt(new int[]{}, false, "", objArr3);
                body.put(intern, ((String) objArr3[0]).intern());
                Object[] objArr4 = new Object[1];
                decrypt(new int[]{}, true, "", objArr4);
                String intern2 = ((String) objArr4[0]).intern();
                Object[] objArr5 = new Object[1];
                decrypt(new int[]{}, false, "", objArr5);
                body.put(intern2, ((String) objArr5[0]).intern());
            } else {
                int i3 = counterB + 3;
                counterA = i3 % 128;
                if (i3 % 2 != 0) {
                }
                int i4 = 5 + View.MeasureSpec.getSize(0);
                float length = PointF.length(0.0f, 0.0f);
                float complexToFloat = TypedValue.complexToFloat(0);
                Object[] objArr6 = new Object[1];
                decode(i4, 95 + (length > 0.0f ? 1 : length == 0.0f ? 0 : -1), (char) (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1), objArr6);
                body.put(((String) objArr6[0]).intern(), endpointUrl);
                // The domain field is added only alongside a non-empty endpoint and only when the
                // domain itself is non-empty.
                if (!TextUtils.isEmpty(domain)) {
                    Object[] objArr7 = new Object[1];
                    decode(2 - MotionEvent.axisFromString(""), 100 + View.MeasureSpec.makeMeasureSpec(0, 0), (char) (53007 - KeyEvent.keyCodeFromString("")), objArr7);
                    body.put(((String) objArr7[0]).intern(), domain);
                }
            }
            int i5 = 4 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            int i6 = 103 - TextUtils.getOffsetAfter("", 0);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            Object[] objArr8 = new Object[1];
            decode(i5, i6, (char) (45427 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)), objArr8);
            // The payload goes in last, so if an earlier put throws, the body is posted without
            // it.
            body.put(((String) objArr8[0]).intern(), customAttributes);
            int i7 = counterB + 95;
            counterA = i7 % 128;
            int i8 = i7 % 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        postData(context, body, key, callback);
    }

    /**
     * Sends the json body. When sending fails and the key names a retry domain,
     * the request is kept for a later attempt.
     *
     * @param context  The Application context.
     * @param postBody POST body built by sendPayload.
     * @param key      Key used to keep the request when sending fails.
     * @param callback Callback notified with the result of the update.
     */
    private static void postData(final Context context, final JSONObject postBody, final String key, final ICUpdateProfileDataCallback callback) {
        int i = 2 % 2;
        // The body is serialized once, and that same string is both parsed for the request and
        // stored for a retry, so a stored copy matches what was sent.
        final String body = postBody.toString();
        // The user id is captured when the request starts, not when it completes, so a stored
        // retry belongs to the user active at send time.
        final String userId = SdkState.getAppUserId();
        ProfileUpdater.update(ICDeviceProfile.parseJson(body), new ICUpdateProfileDataCallback() {
            @Override
            public final void onUpdateComplete(Bundle bundle, ICException exception) {
                // Only failures whose key equals a ClientEvent name are stored; successes and
                // failures under any other key are dropped after the callback.
                if (exception != null && isDomainName(key)) {
                    storeValue(context, key, body, userId);
                }
                // The callback is optional and runs after any storing, receiving the bundle and
                // exception unchanged.
                if (callback != null) {
                    callback.onUpdateComplete(bundle, exception);
                }
            }
        });
        int i2 = counterA + 91;
        counterB = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Scans every ClientEvent constant for an exact, case-sensitive name match; a null or empty
     * argument matches none and yields false.
     */
    private static boolean isDomainName(final String domainName) {
        int i = 2 % 2;
        int i2 = counterA + 93;
        counterB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        for (ClientEvent retryDomain : ClientEvent.values()) {
            if (retryDomain.name().equals(domainName)) {
                int i3 = counterA + 101;
                counterB = i3 % 128;
                if (i3 % 2 == 0) {
                }
                int i4 = counterB + 83;
                counterA = i4 % 128;
                if (i4 % 2 != 0) {
                }
                return true;
            }
        }
        return false;
    }

    private static void storeValue(final Context context, final String key, final String body, final String userId) {
        int i = 2 % 2;
        int i2 = counterA + 75;
        counterB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        // Delegates persistence to the EventStore instance for this context, keyed by the event
        // name and carrying the body and user id.
        EventStore.getInstance(context).save(key, body, userId);
        int i3 = counterB + 17;
        counterA = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 8 / 0;
        }
    }

    /**
     * Sets the three cipher fields; calling it again restores the same values.
     */
    static void initCiphers() {
        decodeTable = new char[]{};
        cipherKey = 1379290469798582465L;
        decryptTable = new char[]{};
    }

    /**
     * Builds a string of length characters and returns it through objArr[0]: each character comes
     * from the table entry at offset plus index, passed through toCode and Cipher.decode with that
     * index, cipherKey and the per-call char key.
     */
    private static void decode(int length, int offset, char key, Object[] objArr) {
        int i = 2 % 2;
        Counter instance = new Counter();
        // Decoded values are kept as longs first and narrowed to chars in a second pass.
        long[] jArr = new long[length];
        instance.value = 0;
        while (instance.value < length) {
            int i2 = decodeCounter + 21;
            decodeStep = i2 % 128;
            if (i2 % 2 == 0) {
                jArr[instance.value] = Cipher.decode(FileDownloadJobService.toCode(decodeTable[offset << instance.value]), instance.value, cipherKey, key);
            } else {
                jArr[instance.value] = Cipher.decode(FileDownloadJobService.toCode(decodeTable[offset + instance.value]), instance.value, cipherKey, key);
            }
            // IndexStepper.advance is the only update of instance.value in this loop, so the loop
            // ends only through it.
            IndexStepper.advance(instance, instance);
        }
        char[] cArr = new char[jArr.length];
        instance.value = 0;
        while (instance.value < length) {
            int i3 = decodeStep + 119;
            decodeCounter = i3 % 128;
            // The double cast keeps the low 16 bits, so a decoded 0x10041 becomes 'A' (0x41).
            cArr[instance.value] = (char) (int) jArr[instance.value];
            IndexStepper.advance(instance, instance);
            if (i3 % 2 != 0) {
                ((Object) null).hashCode();
            }
        }
        // The result goes out through the one-element array instead of a return value, matching
        // how every caller reads objArr[0].
        objArr[0] = new String(cArr);
    }

    /**
     * The cast to the type variable is erased at run time, so any Throwable, checked or not, is
     * rethrown unchanged without being declared; the return type lets callers write throw
     * rethrow(th) so the compiler treats the branch as ended.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Produces a string from decryptTable and returns it through objArr[0]; iArr holds the start
     * offset, the length, a per-char shift and a rotation, in that order.
     */
    private static void decrypt(int[] iArr, boolean z, String encrypted, Object[] objArr) {
        try {
            Object a3 = encrypted;
            int i = 2 % 2;
            int i1 = decodeStep + 61;
            decodeCounter = i1 % 128;
            if (i1 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            if (a3 != null) {
                int i2 = decodeCounter + 99;
                decodeStep = i2 % 128;
                // The string becomes a byte array whose entries pick the chaining step for each
                // output character below.
                a3 = ((String) a3).getBytes("");
                if (i2 % 2 == 0) {
                    ((Object) null).hashCode();
                }
            }
            byte[] bytes = (byte[]) a3;
            Counter instance = new Counter();
            int i3 = iArr[0];
            int i4 = iArr[1];
            int i6 = iArr[2];
            int i5 = iArr[3];
            char[] cArr = decryptTable;
            if (cArr != null) {
                int length = cArr.length;
                char[] mapped = new char[length];
                for (int j = 0; j < length; j++) {
                    mapped[j] = org.eclipse.paho.client.mqttv3.values.C(cArr[j]);
                }
                cArr = mapped;
            }
            char[] cArr2 = new char[i4];
            // Takes iArr[1] characters starting at iArr[0] of the mapped table; that range has to
            // lie inside the table.
            System.arraycopy(cArr, i3, cArr2, 0, i4);
            if (null != bytes) {
                int i7 = decodeCounter + 11;
                decodeStep = i7 % 128;
                if (i7 % 2 == 0) {
                }
                char[] cArr3 = new char[i4];
                char b = '\0';
                instance.value = 0;
                while (instance.value < i4) {
                    int i8 = decodeStep + 85;
                    decodeCounter = i8 % 128;
                    if (i8 % 2 != 0) {
                    }
                    // A byte of 1 combines the character with the previous output through
                    // CharLinker, any other value through CharChain; the first character is
                    // combined with '\0', and each result feeds the next step.
                    if (bytes[instance.value] == 1) {
                        cArr3[instance.value] = CharLinker.link(cArr2[instance.value], b);
                    } else {
                        cArr3[instance.value] = CharChain.chain(cArr2[instance.value], b);
                    }
                    b = cArr3[instance.value];
                    CharIndexStepper.advance(instance, instance);
                }
                cArr2 = cArr3;
            }
            // Rotates left by iArr[3]: with length 5 and rotation 2, "abcde" becomes "cdeab"; the
            // rotation must not exceed the length.
            if (i5 > 0) {
                char[] cArr4 = new char[i4];
                System.arraycopy(cArr2, 0, cArr4, 0, i4);
                System.arraycopy(cArr4, 0, cArr2, i4 - i5, i5);
                System.arraycopy(cArr4, i5, cArr2, 0, i4 - i5);
            }
            // When z is set, the rotated characters are reversed, so "cdeab" becomes "baedc".
            if (z) {
                int i9 = decodeStep + 37;
                decodeCounter = i9 % 128;
                if (i9 % 2 != 0) {
                }
                char[] cArr5 = new char[i4];
                instance.value = 0;
                while (instance.value < i4) {
                    cArr5[instance.value] = cArr2[i4 - instance.value - 1];
                    instance.value++;
                }
                cArr2 = cArr5;
            }
            // On the path that moves the index forward, each character is lowered by iArr[2] with
            // char wrap-around, so 'd' with a shift of 3 becomes 'a'; this runs after chaining,
            // rotation and reversal, and the order of these steps changes the result.
            if (i6 > 0) {
                int i10 = decodeStep + 61;
                decodeCounter = i10 % 128;
                if (i10 % 2 != 0) {
                }
                instance.value = 0;
                while (instance.value < i4) {
                    int i11 = decodeStep + 77;
                    decodeCounter = i11 % 128;
                    if (i11 % 2 != 0) {
                        cArr2[instance.value] = (char) (cArr2[instance.value] + iArr[3]);
                        instance.value += 0;
                        continue;
                    }
                    cArr2[instance.value] = (char) (cArr2[instance.value] - iArr[2]);
                    instance.value++;
                }
            }
            String result = new String(cArr2);
            int i12 = decodeCounter + 41;
            decodeStep = i12 % 128;
            if (i12 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            objArr[0] = result;
        } catch (Throwable th) {
            // Any Throwable from the steps above is passed to rethrow and leaves this method
            // unwrapped.
            throw rethrow(th);
        }
    }
}
