package com.galbevel.connect.core.internal.policy.remote.model.rotation;

import com.galbevel.connect.core.internal.util.JsonBundleUtils;

import com.galbevel.connect.core.internal.DateConverter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.state.KeyState;
import com.lorrivel.state.StreamState;
import com.lorrivel.support.Counter;
import com.lorrivel.support.Scrambler;
import com.galbevel.connect.core.internal.codec.index.CipherIndex;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.category.LogCategory;
import com.galbevel.connect.core.internal.policy.support.JsonValues;
import com.galbevel.connect.core.internal.storage.CipherStep;
import com.galbevel.connect.core.internal.storage.PreferenceStore;
import com.galbevel.connect.core.internal.storage.cipher.CharMixer;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.paho.client.mqttv3.setAllowUnencryptedDatabaseFallback;
import org.json.JSONObject;

/**
 * Holds a stored policy value and hands out its segments in rotation.
 */
public final class RotatingConfig {

    private Context context;
    private String currentValue;

    /** Index of the current segment being used. */
    private int segmentIndex = 0;

    /** How many uses of the current segment have happened. */
    private int segmentOffset = 0;

    /** Keys of the string decoders. */
    private static long decryptKey;
    private static long streamKeyLong;
    private static int streamKeyInt;
    private static char streamKeyChar;

    /** Counters that pick between code paths. */
    private static int flowState;
    private static int flowSeed;
    private static int cipherState = 0;
    private static int cipherSeed = 1;

    static {
        flowState = 0;
        flowSeed = 1;
        initKeys();
        TextUtils.lastIndexOf("", '0', 0, 0);
        ViewConfiguration.getMinimumFlingVelocity();
        ViewConfiguration.getLongPressTimeout();
        SystemClock.elapsedRealtime();
        ViewConfiguration.getGlobalActionKeyTimeout();
        android.os.Process.myTid();
        int step = flowSeed + 59;
        flowState = step % 128;
        if (step % 2 != 0) {
            int trap = 92 / 0;
        }
    }

    /** Uses in each segment. Segment 0: 3 uses, Segment 1: 2 uses, Segment 2: 2 uses, repeat. */
    private static final int[] SEGMENT_SIZES = {3, 2, 2};

    public RotatingConfig(Context context) {
        this.context = context;
        loadStoredConfig();
    }

    public final String getCurrentValue() {
        flowState = (flowSeed + 17) % 128;
        String value = currentValue;
        flowState = (flowSeed + 57) % 128;
        return value;
    }

    private void setCurrentValue(String value) {
        flowSeed = (flowState + 33) % 128;
        currentValue = value;
        int step = flowSeed + 89;
        flowState = step % 128;
        if (step % 2 != 0) {
            int trap = 34 / 0;
        }
    }

    /**
     * Parse config and update local state.
     *
     * @param jsonObject config in JSON format.
     */
    public final void parseConfig(JSONObject jsonObject) {
        resetValue();
        if (jsonObject != null) {
            int step = flowSeed + 95;
            flowState = step % 128;
            walkKeys(jsonObject);
            storeValue(jsonObject);
            if (step % 2 != 0) {
                int trap = 70 / 0;
            }
            flowSeed = (flowState + 111) % 128;
        }
    }

    private void walkKeys(JSONObject jsonObject) {
        int step = flowSeed + 63;
        flowState = step % 128;
        Iterator<String> keys = jsonObject.keys();
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
        while (keys.hasNext()) {
            step = flowSeed + 9;
            flowState = step % 128;
            String key = keys.next();
            if (step % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            if (TextUtils.isEmpty(key)) continue;
            step = flowState + 3;
            flowSeed = step % 128;
            storeEntry(JsonValues.get(jsonObject, key), key);
            if (step % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
    }

    private void storeEntry(String jsonString, String key) {
        jsonString = stripSuffix(stripSuffix(jsonString));
        Object[] name = new Object[1];
        decryptInto("", 1 + (android.os.Process.myTid() >> 22), name);
        if (key.equalsIgnoreCase(((String) name[0]).intern())) {
            flowState = (flowSeed + 113) % 128;
            setCurrentValue(jsonString);
            Object[] first = new Object[1];
            decodeParts("", "", KeyEvent.getMaxKeyCode() >> 16, "",
                    (char) (23653 + (ViewConfiguration.getScrollBarSize() >> 8)), first);
            PreferenceStore.remove(((String) first[0]).intern());

            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] second = new Object[1];
            decodeParts("", "", fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1, "",
                    (char) (30892 - TextUtils.lastIndexOf("", '0')), second);
            PreferenceStore.remove(((String) second[0]).intern());

            Object[] third = new Object[1];
            decodeParts("", "", -713951756 + (KeyEvent.getMaxKeyCode() >> 16), "",
                    (char) (43816 + (ViewConfiguration.getScrollBarSize() >> 8)), third);
            PreferenceStore.remove(((String) third[0]).intern());

            String currentValue = getCurrentValue();
            if (TextUtils.isEmpty(currentValue)) {
                Object[] fallback = new Object[1];
                decryptInto("", 1 - (ViewConfiguration.getDoubleTapTimeout() >> 16), fallback);
                currentValue = ((String) fallback[0]).intern();
            }

            String[] parts = splitValues(currentValue);
            if (parts.length > 1) {
                flowSeed = (flowState + 51) % 128;
                Object[] countKey = new Object[1];
                decodeParts("", "", Color.red(0), "",
                        (char) (23653 + (ViewConfiguration.getMaximumFlingVelocity() >> 16)), countKey);
                String countName = ((String) countKey[0]).intern();
                Object[] countValue = new Object[1];
                decryptInto("", 16777217 + Color.rgb(0, 0, 0), countValue);
                PreferenceStore.putString(countName, ((String) countValue[0]).intern());

                Object[] firstKey = new Object[1];
                decodeParts("", "", 1 + ExpandableListView.getPackedPositionChild(0L), "",
                        (char) (30892 - MotionEvent.axisFromString("")), firstKey);
                PreferenceStore.putString(((String) firstKey[0]).intern(), parts[0].trim());

                int lengthShift = -713951756 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                float friction = ViewConfiguration.getScrollFriction();
                Object[] lengthKey = new Object[1];
                decodeParts("", "", lengthShift, "",
                        (char) (43815 + (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1)), lengthKey);
                PreferenceStore.putString(((String) lengthKey[0]).intern(), String.valueOf(parts.length));
            } else {
                Object[] singleKey = new Object[1];
                decodeParts("", "", -1 - MotionEvent.axisFromString(""), "",
                        (char) (23653 + Color.blue(0)), singleKey);
                String singleName = ((String) singleKey[0]).intern();
                Object[] singleValue = new Object[1];
                decodeParts("", "", 407108088 + ImageFormat.getBitsPerPixel(0), "",
                        (char) (26364 - Color.blue(0)), singleValue);
                PreferenceStore.putString(singleName, ((String) singleValue[0]).intern());
            }
        }
    }

    private static void storeValue(Object json) {
        int step = flowSeed + 69;
        flowState = step % 128;
        Object[] storeKey = new Object[1];
        if (step % 2 != 0) {
            decodeParts("", "", 1375907160 + Color.rgb(0, 0, 0), "",
                    (char) (KeyEvent.getMaxKeyCode() % 37), storeKey);
        } else {
            decodeParts("", "", 1375907160 + Color.rgb(0, 0, 0), "",
                    (char) (KeyEvent.getMaxKeyCode() >> 16), storeKey);
        }
        PreferenceStore.putString(((String) storeKey[0]).intern(), json.toString());
        flowSeed = (flowState + 125) % 128;
    }

    private static Object readStoredValue() {
        int step = flowSeed + 9;
        flowState = step % 128;
        String stored;
        Object[] storeKey = new Object[1];
        if (step % 2 != 0) {
            float complexToFloat = TypedValue.complexToFloat(1);
            decodeParts("", "", 1359129945 + (byte) KeyEvent.getModifierMetaStateMask(), "",
                    (char) (complexToFloat > 2.0F ? 1 : complexToFloat == 2.0F ? 0 : -1), storeKey);
            stored = PreferenceStore.getString(((String) storeKey[0]).intern());
        } else {
            float complexToFloat = TypedValue.complexToFloat(0);
            decodeParts("", "", 1359129945 + (byte) KeyEvent.getModifierMetaStateMask(), "",
                    (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), storeKey);
            stored = PreferenceStore.getString(((String) storeKey[0]).intern());
        }
        return stored;
    }

    private void loadStoredConfig() {
        flowSeed = (flowState + 73) % 128;
        JSONObject stored;
        if ((stored = JsonBundleUtils.parseJson(DateConverter.decryptValue((String) readStoredValue()))) != null) {
            walkKeys(stored);
        }
        flowState = (flowSeed + 33) % 128;
    }

    public final void resetValue() {
        int step = flowState + 9;
        flowSeed = step % 128;
        Object[] storeKey = new Object[1];
        if (step % 2 != 0) {
            setCurrentValue("");
            decodeParts("", "", 1359129944 + (ViewConfiguration.getPressedStateDuration() >> 16), "",
                    (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), storeKey);
            PreferenceStore.remove(((String) storeKey[0]).intern());
        } else {
            setCurrentValue("");
            decodeParts("", "", 1359129944 << ViewConfiguration.getPressedStateDuration() + 114, "",
                    (char) (ViewConfiguration.getKeyRepeatTimeout() / 77), storeKey);
            PreferenceStore.remove(((String) storeKey[0]).intern());
        }
    }

    /**
     * Removes a decoded marker from the value and drops a matching trailing character.
     */
    private static String stripSuffix(Object object) {
        String value;
        String stripped;
        if (!TextUtils.isEmpty(value = (String) object)) {
            flowState = (flowSeed + 1) % 128;
            Object[] marker = new Object[1];
            decryptInto("", 1 + Gravity.getAbsoluteGravity(0, 0), marker);
            stripped = value.replace(((String) marker[0]).intern(), "");
            if (stripped.length() > 0) {
                int step = flowState + 1;
                flowSeed = step % 128;
                boolean trailing;
                Object[] suffix = new Object[1];
                if (step % 2 == 0) {
                    int shift = 1337081225 << (ViewConfiguration.getJumpTapTimeout() << 17);
                    float length = PointF.length(0.0F, 1.0F);
                    decodeParts("", "", shift, "",
                            (char) (14324 / (length > 2.0F ? 1 : length == 2.0F ? 0 : -1)), suffix);
                    trailing = stripped.lastIndexOf(((String) suffix[0]).intern()) == stripped.length() - 1;
                } else {
                    int shift = 1337081225 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    float length = PointF.length(0.0F, 0.0F);
                    decodeParts("", "", shift, "",
                            (char) (4851 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)), suffix);
                    trailing = stripped.lastIndexOf(((String) suffix[0]).intern()) == stripped.length() - 1;
                }
                if (trailing) {
                    stripped = stripped.substring(0, stripped.length() - 1);
                    flowState = (flowSeed + 1) % 128;
                }
            }
        } else {
            stripped = "";
        }

        return stripped;
    }

    /**
     * Returns the next value to use. Follows the rotation pattern where each segment
     * has a configured number of uses before rotating to the next segment.
     */
    public final String nextValue() {
        flowSeed = (flowState + 99) % 128;
        String value;
        if (TextUtils.isEmpty(value = getCurrentValue())) {
            float complexToFloat = TypedValue.complexToFloat(0);
            Object[] fallback = new Object[1];
            decryptInto("", 1 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), fallback);
            value = ((String) fallback[0]).intern();
        }
        String[] segments = splitValues(value);

        // Guard against out-of-bounds
        if (segmentIndex >= segments.length) {
            flowState = (flowSeed + 9) % 128;
            segmentIndex = 0;
            segmentOffset = 0;
        }

        // Check if current segment is exhausted
        if (segmentOffset >= SEGMENT_SIZES[segmentIndex % SEGMENT_SIZES.length]) {
            segmentIndex++;
            if (segmentIndex >= segments.length) {
                int step = flowSeed + 111;
                flowState = step % 128;
                if (step % 2 != 0) {
                    segmentIndex = 0;
                } else {
                    segmentIndex = 0;
                }
            }
            segmentOffset = 0;
        }

        segmentOffset++;

        String selected = segments[segmentIndex];

        if (Logger.isEnabled(LogCategory.POLICY, true)) {
            LogCategory category = LogCategory.POLICY;
            Object[] tag = new Object[1];
            decodeParts("", "", -16777216 - Color.rgb(0, 0, 0), "",
                    (char) (-1 - TextUtils.lastIndexOf("", '0')), tag);
            String tagText = ((String) tag[0]).intern();
            Object[] valueLabel = new Object[1];
            decryptInto("", -android.os.Process.getGidForName(""), valueLabel);
            Object[] indexLabel = new Object[1];
            decryptInto("", -android.os.Process.getGidForName(""), indexLabel);
            Object[] offsetLabel = new Object[1];
            decryptInto("", -ImageFormat.getBitsPerPixel(0), offsetLabel);
            Logger.log(category, tagText,
                    new StringBuilder()
                            .append(((String) valueLabel[0]).intern())
                            .append(selected)
                            .append(((String) indexLabel[0]).intern())
                            .append(segmentIndex)
                            .append(((String) offsetLabel[0]).intern())
                            .append(segmentOffset)
                            .toString());
        }

        return selected;
    }

    /**
     * Splits a config value into its segments and keeps only the recognised ones.
     */
    private static String[] splitValues(String value) {
        Object[] separator = new Object[1];
        decodeParts("", "", ViewConfiguration.getFadingEdgeLength() >> 16, "",
                (char) (41650 + (byte) KeyEvent.getModifierMetaStateMask()), separator);
        String[] parts;
        if ((parts = value.split(((String) separator[0]).intern())).length > 0) {
            ArrayList<String> kept = new ArrayList<>();
            int count = 0;
            for (int i = 0; i < parts.length; i++) {
                flowSeed = (flowState + 19) % 128;
                String part = parts[i];
                int match = -1;
                Object[] name = new Object[1];
                switch (part.hashCode()) {
                    case -229565497:
                        decryptInto("", 1 - Color.alpha(0), name);
                        if (part.equals(((String) name[0]).intern())) {
                            match = 1;
                        }
                        break;
                    case 3213448:
                        decryptInto("", 1 - ExpandableListView.getPackedPositionGroup(0L), name);
                        if (part.equals(((String) name[0]).intern())) {
                            match = 2;
                        }
                        break;
                    case 3359524:
                        decryptInto("", 1 - View.getDefaultSize(0, 0), name);
                        if (part.equals(((String) name[0]).intern())) {
                            match = 0;
                        }
                        break;
                    default:
                        break;
                }

                switch (match) {
                    case 0:
                    case 1:
                    case 2:
                        kept.add(count++, part);
                        break;
                    default:
                        break;
                }
            }

            if (kept.size() > 0) {
                flowState = (flowSeed + 9) % 128;
                String[] result = new String[kept.size()];
                for (int i = 0; i < kept.size(); i++) {
                    result[i] = kept.get(i);
                }
                return result;
            }
        }

        String[] fallback = new String[1];
        Object[] defaultValue = new Object[1];
        decryptInto("", 1 - (ViewConfiguration.getPressedStateDuration() >> 16), defaultValue);
        fallback[0] = ((String) defaultValue[0]).intern();
        return fallback;
    }

    /**
     * Resets the segment counter so the rotation of the current segment starts fresh.
     */
    public final void resetSegment() {
        flowSeed = (flowState + 111) % 128;
        segmentOffset = 0;
        flowState = (flowSeed + 29) % 128;
    }

    static void initKeys() {
        decryptKey = -1074561911024543014L;
        streamKeyInt = 959243794;
        streamKeyChar = '\ue612';
        streamKeyLong = 536908778690045225L;
    }

    private static void decryptInto(String str, int n, Object[] object) {
        int step = cipherState + 49;
        cipherSeed = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        char[] input = str != null ? str.toCharArray() : null;
        KeyState state = new KeyState();
        char[] keyBuf = KeyState.expand(decryptKey ^ 0xe6ddb47a1f49f8e5L, input, n);
        state.position = 4;
        while (state.position < keyBuf.length) {
            state.offset = state.position - 4;
            keyBuf[state.position] = CharMixer.mix(keyBuf[state.position]
                    ^ keyBuf[state.position % 4], state.offset, decryptKey);
            Counter.advance(state, state);
            cipherState = (cipherSeed + 109) % 128;
        }
        object[0] = new String(keyBuf, 4, keyBuf.length - 4);
    }

    private static void decodeParts(String str1, String str2, int n, String str3, char c1, Object[] object) {
        char[] keyText = str3 != null ? str3.toCharArray() : null;
        char[] data = null;
        if (str2 != null) {
            cipherSeed = (cipherState + 11) % 128;
            data = str2.toCharArray();
        }
        char[] seedText = null;
        if (str1 != null) {
            int step = cipherState + 5;
            cipherSeed = step % 128;
            seedText = str1.toCharArray();
            if (step % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }

        StreamState state = new StreamState();
        char[] seed = new char[seedText.length];
        char[] keyChars = new char[keyText.length];
        System.arraycopy(seedText, 0, seed, 0, seed.length);
        System.arraycopy(keyText, 0, keyChars, 0, keyChars.length);
        seed[0] ^= c1;
        keyChars[2] += (char) n;
        int length = data.length;
        char[] result = new char[length];
        state.index = 0;
        while (state.index < length) {
            int next = CipherStep.next(state);
            int current = CipherIndex.current(state);
            Scrambler.feed(state, seed[state.index % 4] * 32718, keyChars[next]);
            keyChars[current] = setAllowUnencryptedDatabaseFallback.h(seed[current] * 32718, keyChars[next]);
            seed[current] = state.output;
            result[state.index] = (char) (int) (data[state.index] ^ seed[current]
                    ^ (streamKeyLong ^ 0xbfcaddd2392ce612L) ^ (int) (streamKeyInt ^ 0xbfcaddd2392ce612L)
                    ^ (char) (int) (streamKeyChar ^ 0xbfcaddd2392ce612L));
            state.index++;
        }
        object[0] = new String(result);
    }
}
