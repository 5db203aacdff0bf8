package com.galbevel.connect.core.internal.policy.json.config.domain;

import com.galbevel.connect.core.internal.util.JsonBundleUtils;

import com.galbevel.connect.core.internal.DateConverter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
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

import com.lorrivel.ops.CipherStepper;
import com.lorrivel.ops.KeyIndex;
import com.lorrivel.state.KeyedCipherState;
import com.decoder.state.IndexHolder;
import com.galbevel.connect.core.internal.codec.CharMapper;
import com.galbevel.connect.core.internal.cipher.keyed.IndexPicker;
import com.galbevel.connect.core.internal.filemanager.cipher.keyed.ops.StateUpdater;
import com.galbevel.connect.core.internal.filemanager.download.cipher.CharMixer;
import com.galbevel.connect.core.internal.logging.DebugLog;
import com.galbevel.connect.core.internal.h.HelperKey;
import com.galbevel.connect.core.internal.policy.support.JsonValues;
import com.galbevel.connect.core.internal.storage.PreferenceStore;
import com.galbevel.connect.core.internal.storage.cipher.TableCipher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Keeps the server domain list taken from the policy configuration and rotates through its entries.
 */
public final class PolicyConfig {
    private Context context;
    private String config;
    private int segmentIndex = 0;
    private int partIndex = 0;
    // How many times each segment is returned before moving on to the next one
    private static final int[] segmentLimits = new int[]{3, 2, 2};
    // Table and keys used to decode the obfuscated strings
    private static char[] keyChars;
    private static long keyLongA;
    private static int keyInt;
    private static char keyChar;
    private static long keyLongB;

    static void initKeys() {
        keyChars = new char[]{};
        keyLongA = 3670423208666193913L;
        keyInt = 501379923;
        keyChar = 15642;
        keyLongB = 4917290226722684186L;
    }

    public PolicyConfig(Context context) {
        this.context = context;
        loadFromPrefs();
    }

    public final String getConfig() {
        return config;
    }

    private void setConfig(String json) {
        config = json;
    }

    public final void load(JSONObject object) {
        reset();
        if (object != null) {
            walk(object);
            appendValue(object);
        }
    }

    private void walk(JSONObject json) {
        Iterator iter = json.keys();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            if (!TextUtils.isEmpty(key)) {
                process(JsonValues.get(json, key), key);
            }
        }
    }

    private void process(String value, String key) {
        String val = stripSuffix(stripSuffix(value));
        Object[] configKey = new Object[1];
        decode((char) (9272 + Color.alpha(0)), 8 + View.MeasureSpec.makeMeasureSpec(0, 0),
                TextUtils.getOffsetBefore("", 0), configKey);
        if (key.equalsIgnoreCase(((String) configKey[0]).intern())) {
            setConfig(val);
            Object[] firstKey = new Object[1];
            decodeKeyed(ViewConfiguration.getScrollBarSize() >> 8, "\0\0\0\0", "",
                    (char) (30060 + ExpandableListView.getPackedPositionChild(0L)), "", firstKey);
            PreferenceStore.remove(((String) firstKey[0]).intern());
            int priorityOffset = (android.os.Process.getThreadPriority(0) + 20) >> 6;
            float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            Object[] secondKey = new Object[1];
            decodeKeyed(priorityOffset, "\0\0\0\0", "",
                    (char) (8595 + (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1)), "", secondKey);
            PreferenceStore.remove(((String) secondKey[0]).intern());
            String configValue = getConfig();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] thirdKey = new Object[1];
            decode((char) Gravity.getAbsoluteGravity(0, 0),
                    18 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), 8 - Color.alpha(0), thirdKey);
            PreferenceStore.remove(((String) thirdKey[0]).intern());
            if (TextUtils.isEmpty(configValue)) {
                Object[] fallback = new Object[1];
                decode((char) (33988 + View.combineMeasuredStates(0, 0)), 4 + Color.argb(0, 0, 0, 0),
                        25 + (ViewConfiguration.getEdgeSlop() >> 16), fallback);
                configValue = ((String) fallback[0]).intern();
            }
            String[] segments = split(configValue);
            if (segments.length <= 1) {
                Object[] singleKey = new Object[1];
                decodeKeyed(ViewConfiguration.getFadingEdgeLength() >> 16, "\0\0\0\0", "",
                        (char) (30059 - TextUtils.getTrimmedLength("")), "", singleKey);
                Object[] singleValue = new Object[1];
                decode((char) (41845 + MotionEvent.axisFromString("")), -TextUtils.indexOf("", '0', 0),
                        30 + android.os.Process.getGidForName(""), singleValue);
                PreferenceStore.putString(((String) singleKey[0]).intern(), ((String) singleValue[0]).intern());
            } else {
                int argb = Color.argb(0, 0, 0, 0);
                float fraction1 = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                Object[] multiKey = new Object[1];
                decodeKeyed(argb, "\0\0\0\0", "",
                        (char) (30059 + (fraction1 > 0.0f ? 1 : fraction1 == 0.0f ? 0 : -1)), "", multiKey);
                int multiOffset = 338117862 + View.MeasureSpec.getMode(0);
                long elapsedRealtime1 = SystemClock.elapsedRealtime();
                Object[] multiValue = new Object[1];
                decodeKeyed(multiOffset, "\0\0\0\0", "",
                        (char) (2739 + (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1)), "", multiValue);
                PreferenceStore.putString(((String) multiKey[0]).intern(), ((String) multiValue[0]).intern());
                int flingOffset = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                Object[] firstSegmentKey = new Object[1];
                decodeKeyed(flingOffset, "\0\0\0\0", "",
                        (char) (8595 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)), "", firstSegmentKey);
                PreferenceStore.putString(((String) firstSegmentKey[0]).intern(), segments[0].trim());
                Object[] countKey = new Object[1];
                decode((char) (1 + android.os.Process.getGidForName("")),
                        17 - (ViewConfiguration.getPressedStateDuration() >> 16),
                        7 - ImageFormat.getBitsPerPixel(0), countKey);
                PreferenceStore.putString(((String) countKey[0]).intern(), String.valueOf(segments.length));
            }
        }
    }

    private static void appendValue(Object object) {
        char key = (char) (10474 + TextUtils.lastIndexOf("", '0', 0));
        int length = 9 + (ViewConfiguration.getEdgeSlop() >> 16);
        long threadTime = SystemClock.currentThreadTimeMillis();
        Object[] valueKey = new Object[1];
        decode(key, length, 29 + (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), valueKey);
        PreferenceStore.putString(((String) valueKey[0]).intern(), object.toString());
    }

    private static Object readStoredValue() {
        Object[] nameKey = new Object[1];
        decode((char) (10473 - View.MeasureSpec.getSize(0)), 8 - TextUtils.indexOf("", '0'),
                31 + TextUtils.indexOf("", '0', 0, 0), nameKey);
        return PreferenceStore.getString(((String) nameKey[0]).intern());
    }

    private void loadFromPrefs() {
        JSONObject object = JsonBundleUtils.parseJson(DateConverter.decryptValue((String) readStoredValue()));
        if (object != null) {
            walk(object);
        }
    }

    public final void reset() {
        setConfig("");
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Object[] configKey = new Object[1];
        decode((char) (10472 - (byte) KeyEvent.getModifierMetaStateMask()),
                8 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                29 - ExpandableListView.getPackedPositionChild(0L), configKey);
        PreferenceStore.remove(((String) configKey[0]).intern());
    }

    private static String stripSuffix(Object object) {
        String text;
        String result;
        if (!TextUtils.isEmpty(text = (String) object)) {
            Object[] delimiter = new Object[1];
            decode((char) (ViewConfiguration.getPressedStateDuration() >> 16), 2 - TextUtils.getCapsMode("", 0, 0),
                    40 + TextUtils.lastIndexOf("", '0', 0, 0), delimiter);
            result = text.replace(((String) delimiter[0]).intern(), "");
            if (result.length() > 0) {
                Object[] suffix = new Object[1];
                decodeKeyed(-710608299 - (android.os.Process.myTid() >> 22), "\0\0\0\0", "",
                        (char) (44804 - TextUtils.getCapsMode("", 0, 0)), "", suffix);
                if (result.lastIndexOf(((String) suffix[0]).intern()) == result.length() - 1) {
                    result = result.substring(0, result.length() - 1);
                }
            }
        } else {
            result = "";
        }
        return result;
    }

    public final String next() {
        String[] segments;
        String configValue = getConfig();
        if (TextUtils.isEmpty(configValue)) {
            Object[] fallback = new Object[1];
            decode((char) (33988 - Color.argb(0, 0, 0, 0)), -16777212 - Color.rgb(0, 0, 0),
                    24 - MotionEvent.axisFromString(""), fallback);
            configValue = ((String) fallback[0]).intern();
        }
        segments = split(configValue);
        if (segmentIndex >= segments.length) {
            segmentIndex = 0;
            partIndex = 0;
        }
        if (partIndex >= segmentLimits[segmentIndex % segmentLimits.length]) {
            segmentIndex++;
            if (segmentIndex >= segments.length) {
                segmentIndex = 0;
            }
            partIndex = 0;
        }
        ++partIndex;
        String val = segments[segmentIndex];
        if (DebugLog.isEnabled(HelperKey.cursorA, true)) {
            HelperKey level = HelperKey.cursorA;
            Object[] tag = new Object[1];
            decode((char) (9338 - (android.os.Process.myPid() >> 22)), 10 - TextUtils.indexOf("", ""),
                    41 + TextUtils.getCapsMode("", 0, 0), tag);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Object[] prefix = new Object[1];
            decode((char) (10164 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                    21 + KeyEvent.normalizeMetaState(0), 51 + TextUtils.indexOf("", "", 0, 0), prefix);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Object[] segmentLabel = new Object[1];
            decodeKeyed(1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), "\0\0\0\0",
                    "", (char) (ViewConfiguration.getFadingEdgeLength() >> 16), "", segmentLabel);
            Object[] partLabel = new Object[1];
            decode((char) (1 + ImageFormat.getBitsPerPixel(0)), 8 + ExpandableListView.getPackedPositionGroup(0L),
                    72 + (ViewConfiguration.getScrollBarSize() >> 8), partLabel);
            DebugLog.log(level, ((String) tag[0]).intern(),
                    ((String) prefix[0]).intern() + val
                            + ((String) segmentLabel[0]).intern() + segmentIndex
                            + ((String) partLabel[0]).intern() + partIndex);
        }
        return val;
    }

    private static String[] split(String configValue) {
        Object[] separator = new Object[1];
        decode((char) (ViewConfiguration.getEdgeSlop() >> 16), 2 + (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                80 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), separator);
        String[] segments = configValue.split(((String) separator[0]).intern());
        if (segments.length > 0) {
            List<String> validSegments = new ArrayList<String>();
            int index = 0;
            for (int i = 0; i < segments.length; i++) {
                String segment = segments[i];
                // Keep only the segments equal to one of the known values
                int kind = -1;
                switch (segment.hashCode()) {
                    case -229565497: {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Object[] known = new Object[1];
                        decodeKeyed(-1220044523 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                "\0\0\0\0", "",
                                (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                "", known);
                        if (segment.equals(((String) known[0]).intern())) {
                            kind = 1;
                        }
                        break;
                    }
                    case 3213448: {
                        Object[] known = new Object[1];
                        decodeKeyed(Gravity.getAbsoluteGravity(0, 0), "\0\0\0\0", "",
                                (char) (55448 - (ViewConfiguration.getScrollBarSize() >> 8)),
                                "", known);
                        if (segment.equals(((String) known[0]).intern())) {
                            kind = 2;
                        }
                        break;
                    }
                    case 3359524: {
                        char key = (char) (33988 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                        int length = 4 - (ViewConfiguration.getEdgeSlop() >> 16);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Object[] known = new Object[1];
                        decode(key, length, 24 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), known);
                        if (segment.equals(((String) known[0]).intern())) {
                            kind = 0;
                        }
                        break;
                    }
                    default:
                        break;
                }
                switch (kind) {
                    case 0:
                    case 1:
                    case 2:
                        validSegments.add(index++, segment);
                        break;
                    default:
                        break;
                }
            }
            if (validSegments.size() > 0) {
                String[] returnOutput = new String[validSegments.size()];
                for (int i = 0; i < validSegments.size(); i++) {
                    returnOutput[i] = validSegments.get(i);
                }
                return returnOutput;
            }
        }
        char key = (char) (33988 - TextUtils.indexOf("", "", 0));
        int length = 4 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] fallback = new Object[1];
        decode(key, length, 24 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), fallback);
        return new String[]{((String) fallback[0]).intern()};
    }

    public final void resetPart() {
        partIndex = (0 | 15) >>> 15;
    }

    private static void decode(char key, int length, int offset, Object[] out) {
        IndexHolder state = new IndexHolder();
        long[] codes = new long[length];
        state.index = 0;
        while (state.index < length) {
            codes[state.index] = TableCipher.INSTANCE.step(CharMapper.map(keyChars[offset + state.index]),
                    state.index, keyLongA, key);
            CipherStepper.advance(state, state);
        }
        char[] chars = new char[codes.length];
        state.index = 0;
        while (state.index < length) {
            chars[state.index] = (char) (int) codes[state.index];
            CipherStepper.advance(state, state);
        }
        out[0] = new String(chars);
    }

    private static void decodeKeyed(int offset, String state, String key, char keyMask, String data, Object[] out) {
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] keySource = key != null ? key.toCharArray() : null;
        char[] stateSource = state != null ? state.toCharArray() : null;
        KeyedCipherState cipherState = new KeyedCipherState();
        char[] keyCopy = new char[keySource.length];
        char[] stateCopy = new char[stateSource.length];
        System.arraycopy(keySource, 0, keyCopy, 0, keyCopy.length);
        System.arraycopy(stateSource, 0, stateCopy, 0, stateCopy.length);
        keyCopy[0] ^= keyMask;
        stateCopy[2] += (char) offset;
        int length = dataChars.length;
        char[] result = new char[length];
        cipherState.index = 0;
        while (cipherState.index < length) {
            int sourceIndex = KeyIndex.sourceIndex(cipherState);
            int targetIndex = IndexPicker.targetIndex(cipherState);
            StateUpdater.update(cipherState, keyCopy[cipherState.index % 4] * 32718, stateCopy[sourceIndex]);
            stateCopy[targetIndex] = CharMixer.mix(keyCopy[targetIndex] * 32718, stateCopy[sourceIndex]);
            keyCopy[targetIndex] = cipherState.value;
            result[cipherState.index] = (char) (int) (dataChars[cipherState.index] ^ keyCopy[targetIndex]
                    ^ (keyLongB ^ 0x443db968854e3d1aL)
                    ^ (int) (keyInt ^ 0x443db968854e3d1aL)
                    ^ (char) (int) (keyChar ^ 0x443db968854e3d1aL));
            cipherState.index++;
        }
        out[0] = new String(result);
    }

    static {
        initKeys();
    }
}
