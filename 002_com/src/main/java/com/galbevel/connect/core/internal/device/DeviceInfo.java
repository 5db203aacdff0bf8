/*
 * Builds JSON objects that describe the device, the OS and the SDK for outgoing payloads, with
 * every JSON key and some fixed values rebuilt at run time from encoded tables instead of being
 * held as literals. buildEnvironmentJson nests a device object inside a wrapper inside an outer
 * object, then adds the caller's two values and, when its condition holds, a stored token.
 * buildDeviceJson builds a smaller object holding the OS release, the stored device id and two
 * fixed pairs. Both public methods get their keys from two private helpers: decodeString walks
 * encodedBytes, and decodeKeyed runs a 16-round Feistel-style decipher keyed by blockKeys. The
 * static counters guardIndex, guardStep and decodeStep are written on many calls and are shared by
 * both public methods without any synchronization.
 */
package com.galbevel.connect.core.internal.device;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.internal.g.TokenState;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.payload.DeviceStore;
import com.galbevel.connect.core.messaging.ICMediaFileManager;

import org.eclipse.paho.android.service.MqttService;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so callers use the two public builders directly and never need an
 * instance.
 */
public final class DeviceInfo {
    /**
     * indexKey, lengthKey and seedKey are mixed or XORed into the position, length and seed
     * arguments of decodeString before any table access.
     */
    private static int indexKey;
    private static int lengthKey;
    private static int seedKey;
    /**
     * Raw byte table that decodeString reads backwards, one entry for each output character after
     * the first.
     */
    private static byte[] encodedBytes;
    private static short[] encodedShorts;
    /**
     * Eighteen masked subkeys; decodeKeyed unmasks them through ICMediaFileManager.unmaskKey into
     * fresh arrays on each call, so this array itself stays masked.
     */
    private static int[] blockKeys;
    /**
     * guardIndex and guardStep are written alternately by the two builders, and each builder reads
     * the counter the other one writes.
     */
    private static int guardIndex;
    private static int guardStep;
    private static int decodeStep = 0;
    /**
     * decodeIndex is never reassigned in the code shown, so it stays 1 and every parity test built
     * on it always takes the same branch.
     */
    private static int decodeIndex = 1;

    static {
        // The static initializer fills all keys and tables before any builder can run, since the
        // decoders read these fields directly.
        guardIndex = 0;
        guardStep = 1;
        indexKey = -1584933925;
        encodedBytes = new byte[]{-84, 83, 82, 85, -90, 94, -123, -81, -87, 93, -86, 87, -82, 94, -87, -91, 71, -85, -84,
                87, -82, 94, -87, -91, 71, -93, -81, 89, -87, -90, 88, -90, 88, -85, 86, 89, -69, 85, 92, 83, -77, 127,
                -91, 90, 86, -77, 76, -86, 82, 91, -71, -87, -77, 125, -82, -95, 84, 85, -95, 89, -69, 85, 92, -77, 88,
                81, -85, -85, 95, 85, -118, -88, -88, -88, -88, -88, -88, -88, -88, -88, -88, -88, -88};
        lengthKey = -757411416;
        seedKey = 1330539550;
        blockKeys = new int[]{-337906239, -1432034553, -337847660, 2009112428, -340346069, 619406428, 1710666045,
                1997297166, 970095789, 1852576781, 327852537, 298157257, 1619438334, 1323530365, 1323470622, 172047035,
                -791621230, -1050641757};
    }

    /**
     * Returns the outer object even when a JSONException occurs partway through, so callers may
     * get a partly filled or empty object; alternate only selects how the value of the last device
     * field is decoded.
     */
    public static JSONObject buildEnvironmentJson(String primaryValue, String secondaryValue, boolean alternate) {
        int unused = 2 % 2;
        JSONObject wrapper = new JSONObject();
        JSONObject outer = new JSONObject();
        JSONObject device = new JSONObject();
        boolean includeRegion = false;
        // The stored token is added later only when it is non-empty and has been used fewer than
        // two times; for example, 0 or 1 uses include it and 2 uses leave it out.
        String region = TokenState.getStoredToken();
        int major = TokenState.getStoredTokenUses();
        if (!TextUtils.isEmpty(region)) {
            if (major < 2) {
                includeRegion = true;
                int unusedCheck = 2 % 2;
            }
        }
        String lastKey;
        String lastValue;
        // This labelled block lets the non-alternate path break out early, which skips both the
        // alternate decode and the guardStep update at its end.
        headerSection:
        {
            try {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                Object[] firstKeyOut;
                // Each ternary reduces a platform value to -1, 0 or 1 before adding it to a base
                // constant, so decodeString receives its shift, start, seed, length and offset as
                // computed expressions rather than literals.
                decodeString((byte) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                        -1935475316 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                        1651196601 - View.getDefaultSize(0, 0), 2 + Gravity.getAbsoluteGravity(0, 0),
                        (short) Color.alpha(0), firstKeyOut = new Object[1]);
                // Interning gives the decoded key a canonical pooled instance; the key is kept
                // until its value has also been decoded.
                String firstKey = ((String) firstKeyOut[0]).intern();
                byte firstShift = (byte) View.resolveSizeAndState(0, 0, 0);
                int firstStart = -1935475315 - TextUtils.lastIndexOf("", '0', 0, 0);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                float minVolume = AudioTrack.getMinVolume();
                Object[] firstValueOut;
                decodeString(firstShift, firstStart,
                        1651196555 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        7 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        (short) (ViewConfiguration.getScrollBarFadeDuration() >> 16), firstValueOut = new Object[1]);
                // The first device pair is fully decoded, both key and value, before any Build
                // field is added.
                device.put(firstKey, ((String) firstValueOut[0]).intern());
                byte modelShift = (byte) (KeyEvent.getMaxKeyCode() >> 16);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Object[] modelKeyOut;
                decodeString(modelShift,
                        -1935475309 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                        1651196599 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        4 - TextUtils.lastIndexOf("", '0', 0, 0), (short) Color.blue(0), modelKeyOut = new Object[1]);
                device.put(((String) modelKeyOut[0]).intern(), Build.MODEL);
                Object[] releaseKeyOut;
                decodeString((byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        -1935475304 - Gravity.getAbsoluteGravity(0, 0),
                        1651196601 + (ViewConfiguration.getJumpTapTimeout() >> 16),
                        10 + ExpandableListView.getPackedPositionChild(0L),
                        (short) (ViewConfiguration.getKeyRepeatDelay() >> 16), releaseKeyOut = new Object[1]);
                device.put(((String) releaseKeyOut[0]).intern(), Build.VERSION.RELEASE);
                Object[] manufacturerKeyOut;
                // Two input ints give decodeKeyed room for four characters, so the computed length
                // must not exceed four or building the String fails.
                decodeKeyed(new int[]{-1578855221, 2016496727}, 4 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        manufacturerKeyOut = new Object[1]);
                device.put(((String) manufacturerKeyOut[0]).intern(), Build.MANUFACTURER);
                Object[] sdkVersionKeyOut;
                decodeString((byte) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        -1935475295 + ImageFormat.getBitsPerPixel(0), 1651196606 + TextUtils.lastIndexOf("", '0', 0, 0),
                        10 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        (short) (ViewConfiguration.getTapTimeout() >> 16), sdkVersionKeyOut = new Object[1]);
                device.put(((String) sdkVersionKeyOut[0]).intern(), IMIconnect.getSDKVersion());
                byte lastShift = (byte) TextUtils.indexOf("", "");
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Object[] lastKeyOut;
                decodeString(lastShift, -1935475288 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                        1651196593 - (ViewConfiguration.getTapTimeout() >> 16), 5 - (KeyEvent.getMaxKeyCode() >> 16),
                        (short) TextUtils.indexOf("", "", 0), lastKeyOut = new Object[1]);
                lastKey = ((String) lastKeyOut[0]).intern();
                // When alternate is false, the value comes from decodeKeyed and the break jumps
                // past the guardStep update below, so that counter changes only on the alternate
                // path.
                if (!alternate) {
                    int[] encodedValue = {1573475371, 930873600, -936377796, 1021522434};
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Object[] lastValueOut;
                    decodeKeyed(encodedValue, 4 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                            lastValueOut = new Object[1]);
                    lastValue = ((String) lastValueOut[0]).intern();
                    break headerSection;
                }
                Object[] lastValueOut;
                decodeString((byte) (ViewConfiguration.getPressedStateDuration() >> 16),
                        -1935475284 - TextUtils.indexOf("", '0', 0), 1651196607 + MotionEvent.axisFromString(""),
                        -16777212 - Color.rgb(0, 0, 0), (short) TextUtils.getOffsetAfter("", 0),
                        lastValueOut = new Object[1]);
                lastValue = ((String) lastValueOut[0]).intern();
            } catch (JSONException e) {
                e.printStackTrace();
                return outer;
            }
            // Neither switch case does any work; the only lasting effect is the new guardStep
            // value, computed from guardIndex plus 119 modulo 128.
            int step = guardIndex + 119;
            guardStep = step % 128;
            switch (step % 2 == 0 ? 1 : 0) {
                case 0: {
                    int unusedRemainder = 2 % 2;
                    break;
                }
                default: {
                    int unusedDifference = 5 - 3;
                    break;
                }
            }
        }
        payloadSection:
        {
            try {
                // Both paths out of headerSection assign lastKey and lastValue, so this put always
                // has a decoded key and value.
                device.put(lastKey, lastValue);
                byte deviceShift = (byte) TextUtils.indexOf("", "", 0);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                float maxVolume = AudioTrack.getMaxVolume();
                Object[] deviceKeyOut;
                decodeString(deviceShift,
                        -1935475280 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                        1651196606 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                        6 + ExpandableListView.getPackedPositionGroup(0L), (short) View.MeasureSpec.getSize(0),
                        deviceKeyOut = new Object[1]);
                // The device object goes into wrapper, and wrapper goes into outer, giving a
                // three-level nesting.
                wrapper.put(((String) deviceKeyOut[0]).intern(), device);
                // buildDeviceJson uses the same two encoded ints for its wrapper key, so both
                // builders produce the same key whenever their length expressions give the same
                // count; here a positive elapsedRealtime gives 5 - 1 = 4.
                int[] encodedWrapperKey = {702807598, -514179541};
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] wrapperKeyOut;
                decodeKeyed(encodedWrapperKey, 5 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        wrapperKeyOut = new Object[1]);
                outer.put(((String) wrapperKeyOut[0]).intern(), wrapper);
                Object[] secondaryKeyOut;
                decodeString((byte) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        -1935475275 - View.combineMeasuredStates(0, 0),
                        1651196607 + (ViewConfiguration.getLongPressTimeout() >> 16),
                        6 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        (short) (ViewConfiguration.getTapTimeout() >> 16), secondaryKeyOut = new Object[1]);
                // secondaryValue and primaryValue are stored as given, with no null check;
                // JSONObject.put with a null value removes the key instead of storing it.
                outer.put(((String) secondaryKeyOut[0]).intern(), secondaryValue);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                float length = PointF.length(0.0F, 0.0F);
                Object[] primaryKeyOut;
                decodeString((byte) (-1 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                        -1935475270 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 1667973806 + Color.rgb(0, 0, 0),
                        7 - ExpandableListView.getPackedPositionChild(0L),
                        (short) (-1 - ImageFormat.getBitsPerPixel(0)), primaryKeyOut = new Object[1]);
                outer.put(((String) primaryKeyOut[0]).intern(), primaryValue);
                // Without the token condition from above, the break skips both the guardStep
                // update and the token insertion.
                if (!includeRegion) {
                    break payloadSection;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Unlike the first catch, outer may already hold the wrapper and one or both
                // caller values when this return runs.
                return outer;
            }
            // The counter is refreshed again; its parity only chooses which of the two blocks
            // below inserts the token.
            int step = guardIndex + 75;
            guardStep = step % 128;
            // Both branches decode the same six encoded ints and store the token under the result;
            // they differ only in the expression that sets the decoded length.
            if (step % 2 == 0) {
                try {
                    int[] encodedRegionKey = {980139145, 1160831222, 1873510644, -477344559, -1085495276, 20870055};
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 1);
                    Object[] regionKeyOut;
                    decodeKeyed(encodedRegionKey,
                            116 / (packedPositionForChild < 1L ? -1 : packedPositionForChild == 1L ? 0 : 1),
                            regionKeyOut = new Object[1]);
                    outer.put(((String) regionKeyOut[0]).intern(), region);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return outer;
                }
            } else {
                try {
                    int[] encodedRegionKey = {980139145, 1160831222, 1873510644, -477344559, -1085495276, 20870055};
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Object[] regionKeyOut;
                    decodeKeyed(encodedRegionKey,
                            10 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            regionKeyOut = new Object[1]);
                    outer.put(((String) regionKeyOut[0]).intern(), region);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return outer;
                }
            }
        }
        try {
            // The OS release is recorded in DeviceStore only after outer is complete, so a failure
            // here does not change the returned object.
            DeviceStore.storeOsVersion(Build.VERSION.RELEASE);
            return outer;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when storeOsVersion throws its declared JSONException; outer is already
        // fully built by then.
        return outer;
    }

    /**
     * Builds a separate, smaller payload: the OS release under a device object and wrapper, the
     * stored device id, and two pairs whose keys and values are all decoded.
     */
    public static JSONObject buildDeviceJson() {
        int unused = 2 % 2;
        JSONObject wrapper = new JSONObject();
        JSONObject outer = new JSONObject();
        JSONObject device = new JSONObject();
        try {
            // The release is stored before anything else, so if storeOsVersion throws, the caller
            // receives an empty outer object.
            DeviceStore.storeOsVersion(Build.VERSION.RELEASE);
            byte releaseShift = (byte) View.getDefaultSize(0, 0);
            int releaseStart = -1935475303 + TextUtils.indexOf("", '0', 0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            float length = PointF.length(0.0F, 0.0F);
            Object[] releaseKeyOut;
            decodeString(releaseShift, releaseStart, 1651196600 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                    8 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                    (short) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), releaseKeyOut = new Object[1]);
            device.put(((String) releaseKeyOut[0]).intern(), Build.VERSION.RELEASE);
            byte deviceShift = (byte) (1 + ImageFormat.getBitsPerPixel(0));
            int deviceStart = -1935475280 - TextUtils.getOffsetBefore("", 0);
            int deviceSeed = 1651196607 - Gravity.getAbsoluteGravity(0, 0);
            float maxVolume = AudioTrack.getMaxVolume();
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Object[] deviceKeyOut;
            decodeString(deviceShift, deviceStart, deviceSeed, 7 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                    (short) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                    deviceKeyOut = new Object[1]);
            // As in buildEnvironmentJson, device is nested in wrapper under a decoded key, and
            // wrapper is then nested in outer.
            wrapper.put(((String) deviceKeyOut[0]).intern(), device);
            int[] encodedWrapperKey = {702807598, -514179541};
            float minVolume = AudioTrack.getMinVolume();
            Object[] wrapperKeyOut;
            decodeKeyed(encodedWrapperKey, 4 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                    wrapperKeyOut = new Object[1]);
            outer.put(((String) wrapperKeyOut[0]).intern(), wrapper);
            // getDeviceId is read once and placed under a decoded key; a null id makes put drop
            // the key instead of storing it.
            String sessionValue = DeviceStore.getDeviceId();
            byte sessionShift = (byte) ExpandableListView.getPackedPositionGroup(0L);
            int sessionStart = -1935475263 + (ViewConfiguration.getPressedStateDuration() >> 16);
            int sessionSeed = 1651196589 - TextUtils.indexOf("", "", 0);
            int sessionLength = 8 - TextUtils.indexOf("", "");
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] sessionKeyOut;
            decodeString(sessionShift, sessionStart, sessionSeed, sessionLength,
                    (short) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), sessionKeyOut = new Object[1]);
            outer.put(((String) sessionKeyOut[0]).intern(), sessionValue);
            Object[] firstFixedKeyOut;
            // Both fixed pairs are fully decoded from constants and nothing here depends on device
            // state.
            decodeKeyed(new int[]{1394457365, 582561814, -936377796, 1021522434}, 5 - TextUtils.getCapsMode("", 0, 0),
                    firstFixedKeyOut = new Object[1]);
            String firstFixedKey = ((String) firstFixedKeyOut[0]).intern();
            Object[] firstFixedValueOut;
            decodeKeyed(new int[]{-1589532725, -581647088, -721315278, 781106224, 30367806, -1730367222, 1632311417,
                    -1287717077}, 13 - Gravity.getAbsoluteGravity(0, 0), firstFixedValueOut = new Object[1]);
            outer.put(firstFixedKey, ((String) firstFixedValueOut[0]).intern());
            Object[] secondFixedKeyOut;
            decodeKeyed(new int[]{-1185484322, 784076075, -851117421, -74878128},
                    5 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), secondFixedKeyOut = new Object[1]);
            String secondFixedKey = ((String) secondFixedKeyOut[0]).intern();
            Object[] secondFixedValueOut;
            decodeString((byte) KeyEvent.keyCodeFromString(""),
                    -1935475256 + (ViewConfiguration.getKeyRepeatDelay() >> 16),
                    1651196570 + (ViewConfiguration.getJumpTapTimeout() >> 16),
                    13 - (ViewConfiguration.getJumpTapTimeout() >> 16), (short) (1 + TextUtils.indexOf("", '0')),
                    secondFixedValueOut = new Object[1]);
            outer.put(secondFixedKey, ((String) secondFixedValueOut[0]).intern());
        } catch (JSONException e) {
            e.printStackTrace();
            return outer;
        }
        // This mirrors the update in buildEnvironmentJson: it reads guardStep and writes
        // guardIndex. Starting from guardStep 0, it sets guardIndex to 109; an alternate
        // environment call then sets guardStep to (109 + 119) % 128 = 100.
        int step = guardStep + 109;
        guardIndex = step % 128;
        switch (step % 2 != 0 ? 1 : 0) {
            case 1: {
                int unusedRemainder = 2 % 3;
                break;
            }
            default: {
                int unusedRemainder = 2 % 2;
                break;
            }
        }
        return outer;
    }

    // Decodes an obfuscated string from the encoded tables and stores it in out[0].
    private static void decodeString(byte shift, int start, int seed, int length, short offset, Object[] out) {
        // The parameters are copied into locals first, and out[0] is always written at the end,
        // even when no characters are produced.
        Object[] result = out;
        int unused = 2 % 2;
        byte shiftValue = shift;
        int position = start;
        int seedValue = seed;
        int lengthValue = length;
        short offsetValue = offset;
        com.codec.state.DecodeState state = new com.codec.state.DecodeState();
        StringBuilder builder = new StringBuilder();
        // KeyMath.mix combines the requested length with lengthKey; a result of exactly -1 takes
        // the first case, and any other value takes the default.
        int count = com.galbevel.connect.core.internal.filemanager.codec.KeyMath.mix(lengthValue, lengthKey);
        int useBytes;
        switch (count == -1 ? 0 : 1) {
            case 0: {
                // With decodeIndex at 1, step is 102, which is even, so useBytes becomes 1 on this
                // path.
                int step = decodeIndex + 101;
                decodeStep = step % 128;
                useBytes = step % 2 != 0 ? 0 : 1;
                break;
            }
            default: {
                useBytes = 0;
                int step = decodeIndex + 83;
                decodeStep = step % 128;
                if (step % 2 != 0) {}
                int unusedStep = 2 % 2;
                break;
            }
        }
        int extra = useBytes;
        // When extra is non-zero, count is recomputed below from a table entry; otherwise the
        // mixed count from above is kept.
        switch (extra != 0 ? 89 : 71) {
            case 71:
                break;
            default: {
                int step = decodeIndex + 41;
                decodeStep = step % 128;
                byte[] table;
                tableBlock:
                {
                    // With decodeIndex at 1, step is 42, which is even, so the else branch at the
                    // null check is the one that runs.
                    if (step % 2 != 0) {
                        table = encodedBytes;
                        byte[] source = table;
                        try {
                            int trap = 18 / 0;
                            if (source == null) {
                                break tableBlock;
                            }
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        table = encodedBytes;
                        switch (table != null ? 1 : 0) {
                            case 0:
                                break tableBlock;
                            default:
                                break;
                        }
                    }
                    // Each byte goes through MqttService.p into a new array, which leaves
                    // encodedBytes itself unchanged for later calls.
                    byte[] source = table;
                    int tableLength = source.length;
                    byte[] decodedTable = new byte[tableLength];
                    int i = 0;
                    while (true) {
                        switch (i < tableLength ? 16 : 84) {
                            case 16:
                                decodedTable[i] = MqttService.p(source[i]);
                                i++;
                                continue;
                            default: {
                                table = decodedTable;
                                int loopStep = decodeIndex + 53;
                                decodeStep = loopStep % 128;
                                if (loopStep % 2 != 0) {
                                    int unusedProduct = 2 * 2;
                                    break;
                                }
                                int unusedRemainder = 2 % 2;
                                break;
                            }
                        }
                        break;
                    }
                }
                // The (int) cast keeps only the low 32 bits of the long XOR, and the byte casts
                // then keep the low 8 bits, so the count read from the table always fits in a
                // signed byte.
                if (table != null) {
                    int check = decodeIndex + 11;
                    decodeStep = check % 128;
                    if (check % 2 != 0) {}
                    count = (byte) ((byte) (int) (encodedBytes[com.galbevel.connect.core.internal.filemanager.codec.KeyMath.mix(position,
                            indexKey)] ^ 0xc8d472b8d2dad1a8L) + (int) (lengthKey ^ 0xc8d472b8d2dad1a8L));
                    break;
                }
                count = (short) ((short) (int) (encodedShorts[position + (int) (indexKey ^ 0xc8d472b8d2dad1a8L)]
                        ^ 0xc8d472b8d2dad1a8L) + (int) (lengthKey ^ 0xc8d472b8d2dad1a8L));
                break;
            }
        }
        // A count of zero or less skips decoding entirely and leaves out[0] as the empty string.
        if (count > 0) {
            // The index starts near the end of this string's span and moves down by one for each
            // character, so table entries are read in reverse order.
            state.index = position + count - 2 + (int) (indexKey ^ 0xc8d472b8d2dad1a8L) + (extra != 0 ? 1 : 0);
            // DecodeSeed.seed fills state.current with the first character, which is appended
            // before the loop.
            byte mask = shiftValue;
            ((StringBuilder) com.galbevel.connect.core.internal.geofence.DecodeSeed.seed(state, seedValue, seedKey, builder))
                    .append(state.current);
            // Each later character is previous plus a term derived from one table entry, so every
            // character depends on the one before it; for example, previous 'a' (97) with a term
            // of 1 gives 'b' (98).
            state.previous = state.current;
            byte[] table = encodedBytes;
            switch (table != null ? 0 : 1) {
                case 0: {
                    byte[] source = table;
                    int tableLength = source.length;
                    byte[] decodedTable = new byte[tableLength];
                    int i = 0;
                    while (i < tableLength) {
                        decodedTable[i] = (byte) (int) (source[i] ^ 0xc8d472b8d2dad1a8L);
                        i++;
                        int unusedRemainder = 2 % 2;
                    }
                    table = decodedTable;
                    break;
                }
                default:
                    break;
            }
            // hasTable is 1 whenever encodedBytes is non-null, which sends the loop to read
            // byte-table entries.
            int hasTable;
            switch (table != null ? 35 : 17) {
                case 35:
                    hasTable = 1;
                    break;
                default:
                    hasTable = 0;
                    break;
            }
            int fromBytes = hasTable;
            // The count starts at 1 because the seed character is already in the builder, so the
            // loop appends count - 1 more; a count of 5 gives 1 + 4 = 5 characters.
            state.count = 1;
            while (state.count < count) {
                switch (fromBytes != 0 ? 0 : 1) {
                    case 1: {
                        short value = (short) (int) (encodedShorts[state.index--] ^ 0xc8d472b8d2dad1a8L);
                        state.current = (char) (state.previous + ((short) (value + offsetValue) ^ mask));
                        break;
                    }
                    default: {
                        // The entry is XORed with the long constant, truncated to its low 8 bits,
                        // offset, masked with shift, and then added to the previous character.
                        byte value = (byte) (int) (encodedBytes[state.index--] ^ 0xc8d472b8d2dad1a8L);
                        state.current = (char) (state.previous + ((byte) (value + offsetValue) ^ mask));
                        break;
                    }
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
                int unusedRemainder = 2 % 2;
            }
        }
        result[0] = builder.toString();
    }

    // Deciphers the given blocks with the key schedule and stores the first length chars in out[0].
    private static void decodeKeyed(int[] blocks, int length, Object[] out) {
        // Every input int yields two 16-bit chars, so chars is sized at twice the input length;
        // length must not exceed that size.
        Object[] result = out;
        int unused = 2 % 2;
        int[] input = blocks;
        int outputLength = length;
        com.codec.state.BlockDecodeState state = new com.codec.state.BlockDecodeState();
        char[] chunk = new char[4];
        char[] chars = new char[input.length * 2];
        int[] keys = blockKeys;
        // keys is unmasked only to find its length; the schedule contents come from a second
        // unmasked copy made just below.
        if (keys != null) {
            int[] source = keys;
            int keyCount = source.length;
            int[] unmasked = new int[keyCount];
            int i = 0;
            while (true) {
                switch (i < keyCount ? 0 : 1) {
                    case 0:
                        unmasked[i] = ICMediaFileManager.unmaskKey(source[i]);
                        i++;
                        continue;
                    default:
                        keys = unmasked;
                        break;
                }
                break;
            }
        }
        // schedule is a fresh copy for each call, so anything updateKeys does to it never reaches
        // blockKeys or later calls.
        int[] schedule = new int[keys.length];
        int[] copySource = blockKeys;
        switch (copySource != null ? 0 : 1) {
            case 0: {
                int[] source = copySource;
                int keyCount = source.length;
                int[] unmasked = new int[keyCount];
                for (int i = 0; i < keyCount; i++) {
                    unmasked[i] = ICMediaFileManager.unmaskKey(source[i]);
                }
                copySource = unmasked;
                int step = decodeIndex + 3;
                decodeStep = step % 128;
                if (step % 2 != 0) {
                    int unusedShift = 5 << 3;
                    break;
                }
                int unusedRemainder = 2 % 2;
                break;
            }
            default:
                break;
        }
        System.arraycopy(copySource, 0, schedule, 0, schedule.length);
        state.position = 0;
        int step = decodeIndex + 83;
        decodeStep = step % 128;
        if (step % 2 != 0) {
            int unusedDifference = 3 - 4;
        } else {
            int unusedRemainder = 2 % 2;
        }
        blockLoop:
        while (state.position < input.length) {
            int loopStep = decodeIndex + 61;
            decodeStep = loopStep % 128;
            if (loopStep % 2 != 0) {}
            // Each pair of ints is split into four 16-bit chars and then rejoined into two 32-bit
            // halves; for example, 0x00010002 splits to 0x0001 and 0x0002 and rejoins to
            // 0x00010002, because char is unsigned.
            chunk[0] = (char) (input[state.position] >> 16);
            chunk[1] = (char) input[state.position];
            chunk[2] = (char) (input[state.position + 1] >> 16);
            chunk[3] = (char) input[state.position + 1];
            state.left = (chunk[0] << 16) + chunk[1];
            state.right = (chunk[2] << 16) + chunk[3];
            com.codec.state.BlockDecodeState.updateKeys(schedule);
            int round = 0;
            while (true) {
                // Rounds 0 to 15 each use schedule[round]; the output step then uses schedule[16]
                // and schedule[17], so the schedule needs at least 18 entries, which blockKeys
                // supplies.
                switch (round < 16 ? 91 : 0) {
                    case 0: {
                        // After the sixteenth round the last swap is undone and both halves are
                        // XORed with the two final subkeys, which is the usual closing step of a
                        // Feistel network.
                        int swap = state.left;
                        state.left = state.right;
                        state.right = swap;
                        state.right ^= schedule[16];
                        state.left ^= schedule[17];
                        int[] halves = {state.left, state.right};
                        // The unsigned shift splits each half back into two chars without carrying
                        // the sign bit into the high char.
                        chunk[0] = (char) (state.left >>> 16);
                        chunk[1] = (char) state.left;
                        chunk[2] = (char) (state.right >>> 16);
                        chunk[3] = (char) state.right;
                        com.codec.state.BlockDecodeState.updateKeys(schedule);
                        // The four chars of this block go to chars starting at position * 2, so
                        // two input ints fill four output slots.
                        chars[state.position * 2] = chunk[0];
                        chars[state.position * 2 + 1] = chunk[1];
                        chars[state.position * 2 + 2] = chunk[2];
                        chars[state.position * 2 + 3] = chunk[3];
                        // BlockStep.advance moves state.position, and the labelled continue
                        // restarts the outer loop so the next block can begin.
                        ICPreferences.BlockStep.advance(state, state);
                        continue blockLoop;
                    }
                    default: {
                        // Each round XORs left with its subkey, feeds the transformed left into
                        // the mixing call, and shifts the halves so that the mixed value becomes
                        // the new right.
                        state.left ^= schedule[round];
                        int mixed = org.eclipse.paho.client.mqttv3.internal.c.getDefaultDeviceId.x(state,
                                com.codec.state.BlockDecodeState.transform(state.left), state, state);
                        state.left = state.right;
                        state.right = mixed;
                        round++;
                        int unusedRemainder = 2 % 2;
                        continue;
                    }
                }
            }
        }
        // Only the first outputLength chars are kept, which trims any padding in the last block; a
        // length longer than chars makes the String constructor throw IndexOutOfBoundsException.
        result[0] = new String(chars, 0, outputLength);
    }
}
