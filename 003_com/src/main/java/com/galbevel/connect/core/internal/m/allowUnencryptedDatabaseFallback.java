/*
 * Assembles JSON objects describing the device and the caller's values: each builder fills an
 * inner device object, nests it under a decoded key in a wrapper, then nests that wrapper in the
 * outer object it returns. Every key, and some values, come from decodeWithKey or decodeChars,
 * which read the static key fields set in the static initializer and hand each result back through
 * element 0 of a one-element Object array. The flow and decode counters are static and updated on
 * every call, so earlier calls change which branches later calls take. A JSONException inside
 * either builder is printed rather than thrown.
 */
package com.galbevel.connect.core.internal.m;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.internal.k.startup;

import org.json.JSONException;
import org.json.JSONObject;
import com.galbevel.connect.core.internal.permission.CallbackDispatcher;
import com.galbevel.connect.core.internal.codec.bytes.ByteDecoder;

/**
 * Builds device and payload JSON objects whose keys and fixed values are decoded at runtime.
 */
public final class allowUnencryptedDatabaseFallback {
    /**
     * Combined with a caller's offset, either through i or by XOR with a fixed long, to find where
     * a string's data sits in the encoded tables.
     */
    private static int offsetKey;
    /**
     * Passed with the caller's length to i; a result of -1 makes decodeWithKey read the length
     * from the table instead of using it directly.
     */
    private static int lengthKey;
    /**
     * Handed with the caller's seed to CallbackDispatcher.l in decodeWithKey, just before
     * state.current is appended as the first character.
     */
    private static int seedKey;
    /**
     * Assigned once in the static initializer and never reassigned, so the null checks on it in
     * decodeWithKey always find it present.
     */
    private static byte[] encodedBytes;
    /**
     * Read by decodeWithKey only on the branches taken when the byte table is null.
     */
    private static short[] encodedShorts;
    /**
     * These three fields are each XORed with the same fixed long, and decodeChars XORs all three
     * results into every output character.
     */
    private static long charKeyLong;
    private static int charKeyInt;
    private static char charKeyChar;
    // Counters that only drive the opaque branch conditions below.
    private static int flowCounterA;
    private static int flowCounterB;
    /**
     * Stepped and reduced modulo 128 inside both decoders; their parity picks branches, including
     * which formula computes the table length in decodeWithKey.
     */
    private static int decodeCounterA = 0;
    private static int decodeCounterB = 1;

    static {
        System.loadLibrary("");
        // Static initialization finishes before any static method in the class runs, so both
        // decoders always see these key values.
        flowCounterA = 0;
        flowCounterB = 1;
        offsetKey = -1884307802;
        encodedBytes = new byte[]{};
        lengthKey = -677015440;
        seedKey = -698828218;
        charKeyInt = -2058470118;
        charKeyChar = '\uf094';
        charKeyLong = 4917290226722684186L;
    }

    /**
     * Returns an object holding the device wrapper, secondaryValue and primaryValue under decoded
     * keys, plus the value of startup.getAppId() when that is non-empty and
     * startup.getServerDomain() is below 2. Example: a non-empty value with domain 1 adds a fourth
     * key; domain 2 fails 2 < 2 and leaves three. flag only chooses which of two decoded strings
     * sits in the device object under the flag key.
     */
    public static JSONObject buildPayload(String primaryValue, String secondaryValue, boolean flag) {
        int unusedStep = 2 % 2;
        JSONObject deviceWrapper = new JSONObject();
        JSONObject payload = new JSONObject();
        JSONObject deviceInfo = new JSONObject();
        // Decided before the try block, so the app id entry is added last only if both conditions
        // held on entry.
        boolean includeAppId = false;
        String appId = startup.getAppId();
        int serverDomain = startup.getServerDomain();
        if (!TextUtils.isEmpty(appId)) {
            // Updates the shared counter; the branch on its parity is empty, so it only changes
            // the state seen by later calls.
            int flowStep = flowCounterA + 29;
            flowCounterB = flowStep % 128;
            if (flowStep % 2 == 0) {}
            if (serverDomain < 2) {
                includeAppId = true;
            }
        }

        try {
            // Each platform reading below is reduced to -1, 0 or 1 by a sign comparison, so every
            // decoder argument is one of three values around its constant. Example: a thread time
            // of 5 compares greater than -1, giving 1, so the length argument is -106 + 1 = -105.
            short firstKeyAddend = (short) (-4 + (ViewConfiguration.getFadingEdgeLength() >> 16));
            int firstKeySeed = -33368559 - Drawable.resolveOpacity(0, 0);
            long threadTime = SystemClock.currentThreadTimeMillis();
            float minVolume = AudioTrack.getMinVolume();
            Object[] firstKeyOut;
            decodeWithKey(firstKeyAddend, firstKeySeed,
                    -106 + (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                    (byte) (-8 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                    -1477062334 - Color.red(0), firstKeyOut = new Object[1]);
            // The decoders return nothing, so the string is taken from element 0 of the array;
            // interning makes equal decoded keys share one instance.
            String firstKey = ((String) firstKeyOut[0]).intern();
            Object[] firstValueOut;
            decodeWithKey((short) (98 - View.resolveSize(0, 0)), -33368606 - TextUtils.indexOf("", '0'),
                    -105 - (ViewConfiguration.getLongPressTimeout() >> 16),
                    (byte) (-51 + KeyEvent.getDeadChar(0, 0)), -1477062331 + TextUtils.lastIndexOf("", '0'),
                    firstValueOut = new Object[1]);
            // This first device entry has both key and value decoded; the next four pair a decoded
            // key with Build.MODEL, Build.VERSION.RELEASE, Build.MANUFACTURER and
            // IMIconnect.getSDKVersion().
            deviceInfo.put(firstKey, ((String) firstValueOut[0]).intern());

            int modelAdjust = -177187554 + TextUtils.indexOf("", '0', 0);
            float complexValue = TypedValue.complexToFloat(0);
            Object[] modelKeyOut;
            decodeChars(modelAdjust, "\0\0\0\0", "",
                    (char) (999 + (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1)),
                    "", modelKeyOut = new Object[1]);
            deviceInfo.put(((String) modelKeyOut[0]).intern(), Build.MODEL);

            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] releaseKeyOut;
            decodeChars(-385932780 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                    "\0\0\0\0", "",
                    (char) (-1 + (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)),
                    "", releaseKeyOut = new Object[1]);
            deviceInfo.put(((String) releaseKeyOut[0]).intern(), Build.VERSION.RELEASE);

            long uptime = SystemClock.uptimeMillis();
            Object[] manufacturerKeyOut;
            decodeChars(-1 + (uptime < 0L ? -1 : uptime == 0L ? 0 : 1), "\0\0\0\0",
                    "", (char) (32094 - View.resolveSizeAndState(0, 0, 0)),
                    "", manufacturerKeyOut = new Object[1]);
            deviceInfo.put(((String) manufacturerKeyOut[0]).intern(), Build.MANUFACTURER);

            long zoomTimeoutForSdk = ViewConfiguration.getZoomControlsTimeout();
            Object[] sdkKeyOut;
            decodeChars(1 - (zoomTimeoutForSdk < 0L ? -1 : zoomTimeoutForSdk == 0L ? 0 : 1), "\0\0\0\0",
                    "", (char) (-1 - TextUtils.lastIndexOf("", '0')),
                    "", sdkKeyOut = new Object[1]);
            deviceInfo.put(((String) sdkKeyOut[0]).intern(), IMIconnect.getSDKVersion());

            // Shifting the pid right by 22 keeps only its high bits; any pid below 4194304 gives
            // 0, leaving the addend at 55.
            short flagKeyAddend = (short) (55 - (android.os.Process.myPid() >> 22));
            int flagKeySeed = -33368568 - TextUtils.lastIndexOf("", '0', 0);
            int flagKeyLength = -105 + (android.os.Process.myTid() >> 22);
            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so this works out to
            // -16777164 + 16777216 = 52.
            byte flagKeyXor = (byte) (-16777164 - Color.rgb(0, 0, 0));
            long zoomTimeoutForFlag = ViewConfiguration.getZoomControlsTimeout();
            Object[] flagKeyOut;
            decodeWithKey(flagKeyAddend, flagKeySeed, flagKeyLength, flagKeyXor,
                    -1477062324 - (zoomTimeoutForFlag < 0L ? -1 : zoomTimeoutForFlag == 0L ? 0 : 1),
                    flagKeyOut = new Object[1]);
            String flagKey = ((String) flagKeyOut[0]).intern();
            String flagValue;
            // Both branches decode a value with decodeChars but with different adjustment and key
            // character, so true and false store different strings under the same flag key.
            if (flag) {
                int flagAdjust = ViewConfiguration.getPressedStateDuration() >> 16;
                long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                Object[] flagValueOut;
                decodeChars(flagAdjust, "\0\0\0\0", "",
                        (char) (32494 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1)),
                        "", flagValueOut = new Object[1]);
                flagValue = ((String) flagValueOut[0]).intern();
            } else {
                Object[] flagValueOut;
                decodeChars(1196379699 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), "\0\0\0\0",
                        "", (char) (16875 - Color.alpha(0)),
                        "", flagValueOut = new Object[1]);
                flagValue = ((String) flagValueOut[0]).intern();
                int unused = 2 % 2;
            }
            // The flag entry is the last one put into the device object before it is nested.
            deviceInfo.put(flagKey, flagValue);

            float maxVolume = AudioTrack.getMaxVolume();
            float complexFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            long globalActionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] deviceKeyOut;
            decodeWithKey((short) (49 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                    -33368553 - (complexFraction > 0.0F ? 1 : complexFraction == 0.0F ? 0 : -1),
                    -106 + (globalActionTimeout < 0L ? -1 : globalActionTimeout == 0L ? 0 : 1),
                    (byte) (-62 - Drawable.resolveOpacity(0, 0)),
                    -1477062319 + android.os.Process.getGidForName(""), deviceKeyOut = new Object[1]);
            // deviceInfo is nested under a decoded key in deviceWrapper, and deviceWrapper under
            // another decoded key in payload, giving three levels.
            deviceWrapper.put(((String) deviceKeyOut[0]).intern(), deviceInfo);

            float minVolumeForWrapper = AudioTrack.getMinVolume();
            Object[] wrapperKeyOut;
            decodeChars(minVolumeForWrapper > 0.0F ? 1 : minVolumeForWrapper == 0.0F ? 0 : -1, "\0\0\0\0",
                    "",
                    (char) (27292 + (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                    "", wrapperKeyOut = new Object[1]);
            payload.put(((String) wrapperKeyOut[0]).intern(), deviceWrapper);

            Object[] secondaryKeyOut;
            decodeChars(ViewConfiguration.getScrollDefaultDelay() >> 16, "\0\0\0\0", "",
                    (char) (25880 + (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                    "", secondaryKeyOut = new Object[1]);
            // Android's JSONObject.put removes the mapping when the value is null, so a null
            // secondaryValue or primaryValue leaves its key out entirely.
            payload.put(((String) secondaryKeyOut[0]).intern(), secondaryValue);

            Object[] primaryKeyOut;
            decodeWithKey((short) (63 + View.combineMeasuredStates(0, 0)), -33368570 - View.MeasureSpec.getSize(0),
                    -105 - View.MeasureSpec.getMode(0), (byte) (3 + Drawable.resolveOpacity(0, 0)),
                    -1477062314 - View.MeasureSpec.getMode(0), primaryKeyOut = new Object[1]);
            payload.put(((String) primaryKeyOut[0]).intern(), primaryValue);

            // Only reached when the app id value was non-empty and the server domain was below 2.
            if (includeAppId) {
                int flowStep = flowCounterA + 9;
                flowCounterB = flowStep % 128;
                if (flowStep % 2 == 0) {}
                short appIdAddend = (short) (-119 - ExpandableListView.getPackedPositionGroup(0L));
                int appIdSeed = -33368559 + View.getDefaultSize(0, 0);
                int appIdLength = -105 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                byte appIdXor = (byte) (-29 + (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                long threadTimeForAppId = SystemClock.currentThreadTimeMillis();
                Object[] appIdKeyOut;
                decodeWithKey(appIdAddend, appIdSeed, appIdLength, appIdXor,
                        -1477062305
                        - (threadTimeForAppId < -1L ? -1 : threadTimeForAppId == -1L ? 0 : 1),
                        appIdKeyOut = new Object[1]);
                payload.put(((String) appIdKeyOut[0]).intern(), appId);
                int unused = 2 % 2;
            }

            startup.getAppUserId(Build.VERSION.RELEASE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Passes the counter state back to flowCounterA for the next call, as the other builder
        // does.
        int flowStep = flowCounterB + 33;
        flowCounterA = flowStep % 128;
        if (flowStep % 2 != 0) {
            try {
                int trap = 60 / 0;
                return payload;
            } catch (Throwable e) {
                throw e;
            }
        }
        return payload;
    }

    /**
     * Builds a smaller object: the device object holds only Build.VERSION.RELEASE, and beside the
     * wrapper the result carries startup.getDeviceId() and two entries whose keys and values are
     * both decoded. startup.getAppUserId runs first, before any decoding.
     */
    public static JSONObject buildBaseJson() {
        int unusedStep = 2 % 2;
        JSONObject deviceWrapper = new JSONObject();
        JSONObject payload = new JSONObject();
        JSONObject deviceInfo = new JSONObject();
        try {
            startup.getAppUserId(Build.VERSION.RELEASE);
            float pointLength = PointF.length(0.0F, 0.0F);
            float minVolume = AudioTrack.getMinVolume();
            Object[] releaseKeyOut;
            // PointF.length(0, 0) is 0, so the sign comparison gives 0 and the adjustment passed
            // is exactly -385932780.
            decodeChars(-385932780 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), "\0\0\0\0", "",
                    (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                    "", releaseKeyOut = new Object[1]);
            deviceInfo.put(((String) releaseKeyOut[0]).intern(), Build.VERSION.RELEASE);

            Object[] deviceKeyOut;
            decodeWithKey((short) (50 + (ViewConfiguration.getPressedStateDuration() >> 16)),
                    -33368553 - (ViewConfiguration.getTouchSlop() >> 8), -104 + TextUtils.lastIndexOf("", '0'),
                    (byte) (-62 + TextUtils.indexOf("", "", 0)), -1477062320 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    deviceKeyOut = new Object[1]);
            deviceWrapper.put(((String) deviceKeyOut[0]).intern(), deviceInfo);

            Object[] wrapperKeyOut;
            decodeChars(ExpandableListView.getPackedPositionGroup(0L), "\0\0\0\0", "",
                    (char) (27293 + TextUtils.indexOf("", '0', 0, 0)), "", wrapperKeyOut = new Object[1]);
            payload.put(((String) wrapperKeyOut[0]).intern(), deviceWrapper);

            // Android's JSONObject.put removes a key whose value is null, so a null device id
            // leaves this key out.
            String storedValue = startup.getDeviceId();
            Object[] storedKeyOut;
            decodeChars(ViewConfiguration.getFadingEdgeLength() >> 16, "\0\0\0\0", "",
                    (char) View.combineMeasuredStates(0, 0), "",
                    storedKeyOut = new Object[1]);
            payload.put(((String) storedKeyOut[0]).intern(), storedValue);

            Object[] firstKeyOut;
            decodeChars(-1155410530 - View.getDefaultSize(0, 0), "\0\0\0\0", "",
                    (char) (21604 + View.MeasureSpec.getMode(0)), "", firstKeyOut = new Object[1]);
            String firstKey = ((String) firstKeyOut[0]).intern();
            Object[] firstValueOut;
            decodeWithKey((short) (96 - KeyEvent.keyCodeFromString("")), -33368590 + Drawable.resolveOpacity(0, 0),
                    -105 + TextUtils.getOffsetBefore("", 0), (byte) (-7 - TextUtils.indexOf("", "")),
                    -1477062295 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), firstValueOut = new Object[1]);
            // This pair and the next are fixed strings: both key and value are decoded rather than
            // read from the device.
            payload.put(firstKey, ((String) firstValueOut[0]).intern());

            Object[] secondKeyOut;
            decodeChars(-118721410 + (byte) KeyEvent.getModifierMetaStateMask(), "\0\0\0\0", "",
                    (char) (9727 + (ViewConfiguration.getPressedStateDuration() >> 16)),
                    "", secondKeyOut = new Object[1]);
            String secondKey = ((String) secondKeyOut[0]).intern();
            int secondValueAdjust = 31853383 - View.getDefaultSize(0, 0);
            long elapsedNanos = SystemClock.elapsedRealtimeNanos();
            Object[] secondValueOut;
            decodeChars(secondValueAdjust, "\0\0\0\0", "",
                    (char) (44052 - (elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1)),
                    "",
                    secondValueOut = new Object[1]);
            payload.put(secondKey, ((String) secondValueOut[0]).intern());
        } catch (JSONException e) {
            e.printStackTrace();
            return payload;
        }
        // Same counter hand-off as at the end of buildPayload; the parity branch does nothing.
        int flowStep = flowCounterB + 5;
        flowCounterA = flowStep % 128;
        if (flowStep % 2 != 0) {}
        int unused = 2 % 2;
        return payload;
    }

    public static native int i(int p0, int p1);

    // Decodes an obfuscated string from the byte or short table and stores it in out[0].
    private static void decodeWithKey(short addend, int seed, int encodedLength, byte xorKey, int offset, Object[] out) {
        // The length comes from i(encodedLength, lengthKey); -1 means it is read from the table at
        // the offset. The first character comes from state.current after the CallbackDispatcher.l
        // call, and each later one is the previous character plus (table entry + addend) XOR
        // xorKey, so the text is a running sum read backwards through the table. A length of zero
        // or less leaves out[0] as the empty string.
        int unusedStep = 2 % 2;
        com.decoder.state.ShortCipherState state = new com.decoder.state.ShortCipherState();
        StringBuilder builder = new StringBuilder();
        int length = i(encodedLength, lengthKey);
        boolean lengthFromTable;
        // -1 is the only value that makes the length come from the table; any other result is used
        // as the length directly.
        if (length == -1) {
            int decodeStep = decodeCounterA + 79;
            decodeCounterB = decodeStep % 128;
            if (decodeStep % 2 == 0) {}
            lengthFromTable = true;
            int nextStep = decodeCounterB + 41;
            decodeCounterA = nextStep % 128;
            if (nextStep % 2 != 0) {
                int unused = 3 >> 2;
            } else {
                int unused = 2 % 2;
            }
        } else {
            lengthFromTable = false;
        }
        if (lengthFromTable) {
            // ByteDecoder writes into a fresh array, so the shared static table itself is left
            // unchanged.
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                int decodeStep = decodeCounterB + 51;
                decodeCounterA = decodeStep % 128;
                byte[] source = bytes;
                int count = source.length;
                byte[] decoded = new byte[count];
                for (int index = 0; index < count; index++) {
                    decoded[index] = ByteDecoder.decode(source[index]);
                }
                bytes = decoded;
            }
            if (bytes == null) {
                length = (short) ((short) (int) (encodedShorts[offset + (int) (offsetKey ^ 0x4725f261d7a59018L)]
                        ^ 0x4725f261d7a59018L) + (int) (lengthKey ^ 0x4725f261d7a59018L));
            } else {
                int decodeStep = decodeCounterA + 111;
                decodeCounterB = decodeStep % 128;
                // The counter's parity picks between two formulas for the table length, so the
                // decoded length can depend on earlier calls.
                if (decodeStep % 2 == 0) {
                    length = (byte) ((byte) (int) (encodedBytes[i(offset, offsetKey)] & 0x4725f261d7a59018L)
                            / (int) (lengthKey / 5126770252874879000L));
                } else {
                    length = (byte) ((byte) (int) (encodedBytes[i(offset, offsetKey)] ^ 0x4725f261d7a59018L)
                            + (int) (lengthKey ^ 0x4725f261d7a59018L));
                }
            }
        }
        // Skipping this block leaves the builder empty, so out[0] becomes the empty string.
        if (length > 0) {
            // The walk starts at offset + length - 2 plus the XORed offset key, one higher when
            // the length came from the table, and moves down one entry per character.
            state.index = offset + length - 2 + (int) (offsetKey ^ 0x4725f261d7a59018L) + (lengthFromTable ? 1 : 0);
            byte key = xorKey;
            ((StringBuilder) CallbackDispatcher.l(state, seed, seedKey,
                    builder)).append(state.current);
            // Every later character is built from state.previous, so the first one must be set
            // before the loop starts.
            state.previous = state.current;
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                byte[] source = bytes;
                int count = source.length;
                byte[] decoded = new byte[count];
                for (int index = 0; index < count; index++) {
                    // Casting the XOR with the long back to byte keeps only its low 8 bits, so
                    // each entry changes only by the key's lowest byte.
                    decoded[index] = (byte) (int) (source[index] ^ 0x4725f261d7a59018L);
                }
                bytes = decoded;
                int decodeStep = decodeCounterA + 111;
                decodeCounterB = decodeStep % 128;
                if (decodeStep % 2 == 0) {
                    int unused = 4 + 2;
                } else {
                    int unused = 2 % 2;
                }
            }
            boolean bytesPresent;
            // Chooses the table once for the whole loop, so every character of a string comes from
            // the same table.
            if (bytes != null) {
                int decodeStep = decodeCounterA + 23;
                decodeCounterB = decodeStep % 128;
                if (decodeStep % 2 == 0) {}
                bytesPresent = true;
            } else {
                bytesPresent = false;
            }
            // Starts at 1 because the first character is already appended; length 3 appends it and
            // then reads two entries, at state.index and state.index - 1.
            state.count = 1;
            int unusedLoopStep = 2 % 2;
            while (state.count < length) {
                int decodeStep = decodeCounterA + 25;
                decodeCounterB = decodeStep % 128;
                if (decodeStep % 2 == 0) {}
                if (bytesPresent) {
                    byte encoded = (byte) (int) (encodedBytes[state.index--] ^ 0x4725f261d7a59018L);
                    // The char cast wraps the sum modulo 65536, so a negative term decreases the
                    // previous character instead of failing.
                    state.current = (char) (state.previous + ((byte) (encoded + addend) ^ key));
                } else {
                    short encoded = (short) (int) (encodedShorts[state.index--] ^ 0x4725f261d7a59018L);
                    state.current = (char) (state.previous + ((short) (encoded + addend) ^ key));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
                int nextStep = decodeCounterB + 49;
                decodeCounterA = nextStep % 128;
                if (nextStep % 2 != 0) {}
                int unused = 2 % 2;
            }
        }
        // The finished text is handed back in element 0 of the caller's array.
        out[0] = builder.toString();
    }

    // Decodes an obfuscated character string with a mixed key and stores it in out[0].
    private static void decodeChars(int adjustment, String seedString, String keyString, char keyChar, String encoded,
            Object[] out) {
        // Each output character is the input character XORed with a key word that changes every
        // step and with a fixed word from charKeyLong, charKeyInt and charKeyChar. Before the
        // loop, keyChar is XORed into the first key element and adjustment is added to the third
        // seed element, so identical strings with a different adjustment or keyChar give different
        // text. The result has exactly as many characters as encoded.
        int unusedStep = 2 % 2;
        int decodeStep = decodeCounterB + 121;
        decodeCounterA = decodeStep % 128;
        boolean convertEncoded;
        if (decodeStep % 2 != 0) {
            int marker;
            try {
                int length = ((Object[]) null).length;
                marker = encoded != null ? 30 : 37;
            } catch (Throwable e) {
                throw e;
            }
            convertEncoded = marker == 30;
        } else {
            convertEncoded = encoded != null;
        }
        char[] encodedChars = null;
        if (convertEncoded) {
            int nextStep = decodeCounterA + 11;
            decodeCounterB = nextStep % 128;
            if (nextStep % 2 == 0) {}
            encodedChars = encoded.toCharArray();
            int unused = 2 % 2;
        }
        char[] keyChars = null;
        if (keyString != null) {
            keyChars = keyString.toCharArray();
            int nextStep = decodeCounterA + 45;
            decodeCounterB = nextStep % 128;
            if (nextStep % 2 == 0) {}
            int unused = 2 % 2;
        }
        char[] seedChars = null;
        if (seedString != null) {
            seedChars = seedString.toCharArray();
        }
        com.lorrivel.state.KeyedCipherState state = new com.lorrivel.state.KeyedCipherState();
        // Works on copies so the updates inside the loop never write into keyChars or seedChars.
        char[] mixedKey = new char[keyChars.length];
        char[] mixedSeed = new char[seedChars.length];
        System.arraycopy(keyChars, 0, mixedKey, 0, mixedKey.length);
        System.arraycopy(seedChars, 0, mixedSeed, 0, mixedSeed.length);
        mixedKey[0] ^= keyChar;
        mixedSeed[2] += (char) adjustment;
        int length = encodedChars.length;
        char[] decoded = new char[length];
        state.index = 0;
        int unusedLoopStep = 2 % 2;
        while (state.index < length) {
            // SourceIndex and TargetIndex read the state to choose which seed slot this step reads
            // and which seed and key slots it overwrites.
            int sourceIndex = com.lorrivel.index.SourceIndex.compute(state);
            int targetIndex = com.galbevel.connect.core.internal.cipher.index.TargetIndex.compute(state);
            com.galbevel.connect.core.internal.filemanager.cipher.rounds.step.StateMixer.mix(state,
                    mixedKey[state.index % 4] * 32718, mixedSeed[sourceIndex]);
            mixedSeed[targetIndex] = com.galbevel.connect.core.internal.filemanager.download.cipher.KeyMixer.next(
                    mixedKey[targetIndex] * 32718, mixedSeed[sourceIndex]);
            // state.value, read after StateMixer.mix, replaces the key element that the XOR on the
            // next line then uses.
            mixedKey[targetIndex] = state.value;
            // The XOR with the long promotes the whole expression to long; the char cast keeps
            // only its low 16 bits as the output character.
            decoded[state.index] = (char) (int) (encodedChars[state.index] ^ mixedKey[targetIndex]
                    ^ (charKeyLong ^ 0x443db968854e3d1aL)
                    ^ (int) (charKeyInt ^ 0x443db968854e3d1aL)
                    ^ (char) (int) (charKeyChar ^ 0x443db968854e3d1aL));
            state.index++;
        }
        out[0] = new String(decoded);
    }
}
