package com.galbevel.connect.core.internal.policy.data.config.paths;

import com.galbevel.connect.core.internal.util.JsonBundleUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorrivel.core.CharMixer;
import com.lorrivel.core.DecodeState;
import com.decoder.state.IndexHolder;
import com.codec.ops.CharOps;
import com.codec.ops.StateStep;
import com.galbevel.connect.core.internal.logging.Logging;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.policy.support.JsonValues;
import com.galbevel.connect.core.internal.rtm.transport.CounterStep;
import com.galbevel.connect.core.internal.DateConverter;
import com.galbevel.connect.core.internal.storage.PreferenceStore;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.paho.client.mqttv3.getClientKey;
import org.eclipse.paho.client.mqttv3.internal.b.startup;
import org.json.JSONObject;

public final class ConfigReader {

    private Context context;
    private String currentPath;
    private int pathIndex = 0;
    private int useCount = 0;

    // How many times each path entry is handed out before moving on to the next one.
    private static final int[] USES_PER_PATH;
    private static long decodeKey;
    private static char[] charTable;

    private static int flowState;
    private static int flowSeed;
    private static int cipherState = 0;
    private static int cipherSeed = 1;

    static {
        flowState = 0;
        flowSeed = 1;
        initTables();
        ViewConfiguration.getTapTimeout();
        android.os.Process.myPid();
        Color.rgb(0, 0, 0);
        ViewConfiguration.getWindowTouchSlop();
        USES_PER_PATH = new int[]{3, 2, 2};
        int step = flowSeed + 21;
        flowState = step % 128;
        switch (step % 2 != 0 ? 1 : 48) {
            case 1:
                try {
                    int trap = 13 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                break;
        }
    }

    public ConfigReader(Context context) {
        this.context = context;
        loadDefaults();
    }

    public final String getCurrentPath() {
        int zero = 2 % 2;
        int step = flowState + 25;
        flowSeed = step % 128;
        if (step % 2 == 0) {}
        String path = currentPath;
        int next = flowState + 111;
        flowSeed = next % 128;
        if (next % 2 == 0) {}
        return path;
    }

    private void setCurrentPath(String path) {
        int zero = 2 % 2;
        int step = flowState + 87;
        flowSeed = step % 128;
        if (step % 2 == 0) {}
        currentPath = path;
        int next = flowSeed + 109;
        flowState = next % 128;
        if (next % 2 != 0) {}
    }

    public final void loadConfig(JSONObject json) {
        int zero = 2 % 2;
        int step = flowState + 21;
        flowSeed = step % 128;
        if (step % 2 == 0) {}
        resetPath();
        switch (json != null ? 1 : 0) {
            case 0:
                break;
            default:
                {
                    int branch = flowSeed + 61;
                    flowState = branch % 128;
                    switch (branch % 2 != 0 ? 80 : 73) {
                        case 73:
                            parseObject(json);
                            logConfig(json);
                            break;
                        default:
                            parseObject(json);
                            logConfig(json);
                            try {
                                int trap = 35 / 0;
                                break;
                            } catch (Throwable e) {
                                throw e;
                            }
                    }
                    break;
                }
        }
        int next = flowState + 19;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            try {
                ((Object) null).hashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private void parseObject(JSONObject json) {
        int zero = 2 % 2;
        Iterator<String> keys = json.keys();
        int step = flowState + 37;
        flowSeed = step % 128;
        if (step % 2 == 0) {}
        int loopZero = 2 % 2;
        while (true) {
            switch (keys.hasNext() ? 1 : 0) {
                case 0:
                    return;
                default:
                    {
                        int branch = flowState + 15;
                        flowSeed = branch % 128;
                        String key;
                        if (branch % 2 == 0) {
                            boolean empty = TextUtils.isEmpty(key = keys.next());
                            int marker;
                            try {
                                int trap = 84 / 0;
                                marker = !empty ? 82 : 56;
                            } catch (Throwable e) {
                                throw e;
                            }
                            switch (marker) {
                                case 82:
                                    applyEntry(JsonValues.get(json, key), key);
                                    break;
                                default:
                                    break;
                            }
                        } else if (!TextUtils.isEmpty(key = keys.next())) {
                            applyEntry(JsonValues.get(json, key), key);
                        }
                        int tailZero = 2 % 2;
                        continue;
                    }
            }
        }
    }

    private void applyEntry(String value, String key) {
        int zero = 2 % 2;
        String path = finalizePath(finalizePath(value));
        Object[] keyOut;
        decodeString("",
                1 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), keyOut = new Object[1]);
        if (key.equalsIgnoreCase(((String) keyOut[0]).intern())) {
            int step = flowState + 15;
            flowSeed = step % 128;
            if (step % 2 == 0) {}
            setCurrentPath(path);
            Object[] firstOut;
            unscrambleString(true, "",
                    new int[]{}, firstOut = new Object[1]);
            PreferenceStore.remove(((String) firstOut[0]).intern());
            Object[] secondOut;
            unscrambleString(true, "", new int[]{},
                    secondOut = new Object[1]);
            PreferenceStore.remove(((String) secondOut[0]).intern());
            Object[] thirdOut;
            unscrambleString(true, "",
                    new int[]{}, thirdOut = new Object[1]);
            PreferenceStore.remove(((String) thirdOut[0]).intern());
            String current;
            switch (TextUtils.isEmpty(current = getCurrentPath()) ? 0 : 1) {
                case 1:
                    break;
                default:
                    {
                        Object[] defaultOut;
                        decodeString("",
                                1 + (ViewConfiguration.getLongPressTimeout() >> 16), defaultOut = new Object[1]);
                        current = ((String) defaultOut[0]).intern();
                        break;
                    }
            }
            String[] parts;
            switch ((parts = splitPath(current)).length > 1 ? 0 : 1) {
                case 1:
                    {
                        Object[] nameOut;
                        unscrambleString(true, "",
                                new int[]{}, nameOut = new Object[1]);
                        String name = ((String) nameOut[0]).intern();
                        Object[] flagOut;
                        unscrambleString(true, "", new int[]{}, flagOut = new Object[1]);
                        PreferenceStore.putString(name, ((String) flagOut[0]).intern());
                        break;
                    }
                default:
                    {
                        int branch = flowSeed + 21;
                        flowState = branch % 128;
                        if (branch % 2 != 0) {}
                        Object[] nameOut;
                        unscrambleString(true, "",
                                new int[]{}, nameOut = new Object[1]);
                        String name = ((String) nameOut[0]).intern();
                        Object[] flagOut;
                        unscrambleString(false, "", new int[]{}, flagOut = new Object[1]);
                        PreferenceStore.putString(name, ((String) flagOut[0]).intern());
                        Object[] firstPathOut;
                        unscrambleString(true, "",
                                new int[]{}, firstPathOut = new Object[1]);
                        PreferenceStore.putString(((String) firstPathOut[0]).intern(), parts[0].trim());
                        Object[] countOut;
                        unscrambleString(true, "",
                                new int[]{}, countOut = new Object[1]);
                        PreferenceStore.putString(((String) countOut[0]).intern(), String.valueOf(parts.length));
                        return;
                    }
            }
        }
    }

    private static void logConfig(Object config) {
        int zero = 2 % 2;
        int step = flowState + 55;
        flowSeed = step % 128;
        switch (step % 2 == 0 ? 16 : 45) {
            case 45:
                {
                    Object[] keyOut;
                    decodeString("",
                            -MotionEvent.axisFromString(""), keyOut = new Object[1]);
                    PreferenceStore.putString(((String) keyOut[0]).intern(), config.toString());
                    break;
                }
            default:
                {
                    Object[] keyOut;
                    decodeString("",
                            -MotionEvent.axisFromString(""), keyOut = new Object[1]);
                    PreferenceStore.putString(((String) keyOut[0]).intern(), config.toString());
                    try {
                        int trap = 7 / 0;
                        break;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
        }
    }

    private static String readStoredConfig() {
        int zero = 2 % 2;
        int step = flowState + 117;
        flowSeed = step % 128;
        String stored;
        switch (step % 2 == 0 ? 93 : 18) {
            case 93:
                {
                    Object[] keyOut;
                    decodeString("",
                            1 >> Color.alpha(1), keyOut = new Object[1]);
                    stored = PreferenceStore.getString(((String) keyOut[0]).intern());
                    break;
                }
            default:
                {
                    Object[] keyOut;
                    decodeString("",
                            1 + Color.alpha(0), keyOut = new Object[1]);
                    stored = PreferenceStore.getString(((String) keyOut[0]).intern());
                    break;
                }
        }
        return stored;
    }

    private void loadDefaults() {
        int zero = 2 % 2;
        int step = flowSeed + 101;
        flowState = step % 128;
        if (step % 2 != 0) {}
        JSONObject defaults;
        switch ((defaults = JsonBundleUtils.parseJson(DateConverter.decryptValue(readStoredConfig())))
                != null ? 39 : 53) {
            case 39:
                {
                    parseObject(defaults);
                    int branch = flowState + 107;
                    flowSeed = branch % 128;
                    switch (branch % 2 == 0 ? 56 : 96) {
                        case 56:
                            {
                                int shifted = 4 >>> 4;
                                return;
                            }
                        default:
                            {
                                int tailZero = 2 % 2;
                                return;
                            }
                    }
                }
            default:
                break;
        }
    }

    public final void resetPath() {
        int zero = 2 % 2;
        int step = flowState + 89;
        flowSeed = step % 128;
        if (step % 2 == 0) {}
        setCurrentPath("");
        Object[] keyOut;
        decodeString("",
                1 + TextUtils.getOffsetAfter("", 0), keyOut = new Object[1]);
        PreferenceStore.remove(((String) keyOut[0]).intern());
        int next = flowState + 53;
        flowSeed = next % 128;
        if (next % 2 == 0) {}
    }

    // Strips a marker from the value and drops one trailing separator.
    private static String finalizePath(Object raw) {
        int zero = 2 % 2;
        String text;
        String result;
        switch (!TextUtils.isEmpty(text = (String) raw) ? 0 : 1) {
            case 0:
                {
                    int step = flowSeed + 49;
                    flowState = step % 128;
                    if (step % 2 != 0) {}
                    Object[] removeOut;
                    unscrambleString(false, "", new int[]{}, removeOut = new Object[1]);
                    if ((result = text.replace(((String) removeOut[0]).intern(), "")).length() > 0) {
                        int branch = flowSeed + 111;
                        flowState = branch % 128;
                        if (branch % 2 != 0) {}
                        Object[] suffixOut;
                        decodeString("", 1 + Color.argb(0, 0, 0, 0), suffixOut = new Object[1]);
                        switch (result.lastIndexOf(((String) suffixOut[0]).intern()) == result.length() - 1 ? 70 : 72) {
                            case 70:
                                {
                                    result = result.substring(0, result.length() - 1);
                                    int tail = flowSeed + 53;
                                    flowState = tail % 128;
                                    if (tail % 2 != 0) {}
                                    int tailZero = 2 % 2;
                                    break;
                                }
                            default:
                                break;
                        }
                    }
                    break;
                }
            default:
                result = "";
                break;
        }
        return result;
    }

    public final String nextPath() {
        int zero = 2 % 2;
        String path;
        switch (TextUtils.isEmpty(path = getCurrentPath()) ? 7 : 68) {
            case 7:
                {
                    int step = flowSeed + 71;
                    flowState = step % 128;
                    if (step % 2 != 0) {}
                    Object[] defaultOut;
                    decodeString("", 1 + View.MeasureSpec.getSize(0),
                            defaultOut = new Object[1]);
                    path = ((String) defaultOut[0]).intern();
                    break;
                }
            default:
                break;
        }
        String[] parts = splitPath(path);
        if (pathIndex >= parts.length) {
            pathIndex = 0;
            useCount = 0;
        }
        if (useCount >= USES_PER_PATH[pathIndex % USES_PER_PATH.length]) {
            int step = flowState + 123;
            flowSeed = step % 128;
            advance: {
                if (step % 2 == 0) {
                    pathIndex++;
                    if (pathIndex < parts.length) {
                        break advance;
                    }
                } else {
                    pathIndex++;
                    if (pathIndex < parts.length) {
                        break advance;
                    }
                }
                int wrap = flowState + 51;
                flowSeed = wrap % 128;
                switch (wrap % 2 == 0 ? 37 : 16) {
                    case 37:
                        pathIndex = 0;
                        break;
                    default:
                        pathIndex = 0;
                        break;
                }
            }
            useCount = 0;
        }
        useCount++;
        String selected = parts[pathIndex];
        if (Logging.isEnabled(LogLevel.DEBUG, true)) {
            LogLevel channel = LogLevel.DEBUG;
            Object[] tagOut;
            unscrambleString(true, "", new int[]{}, tagOut = new Object[1]);
            String tag = ((String) tagOut[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] prefixOut;
            unscrambleString(false, "",
                    new int[]{}, prefixOut = new Object[1]);
            StringBuilder withPath = builder.append(((String) prefixOut[0]).intern()).append(selected);
            Object[] indexOut;
            unscrambleString(true, null, new int[]{}, indexOut = new Object[1]);
            StringBuilder withIndex = withPath.append(((String) indexOut[0]).intern()).append(pathIndex);
            Object[] countOut;
            decodeString("",
                    1 + View.resolveSizeAndState(0, 0, 0), countOut = new Object[1]);
            Logging.log(channel, tag,
                    withIndex.append(((String) countOut[0]).intern()).append(useCount).toString());
            int tail = flowState + 97;
            flowSeed = tail % 128;
            switch (tail % 2 == 0 ? 1 : 0) {
                case 1:
                    {
                        int shifted = 3 >>> 2;
                        break;
                    }
                default:
                    {
                        int tailZero = 2 % 2;
                        break;
                    }
            }
        }
        return selected;
    }

    // Splits the path list and keeps only the three recognised entry kinds.
    private static String[] splitPath(String path) {
        int zero = 2 % 2;
        int step = flowSeed + 73;
        flowState = step % 128;
        if (step % 2 != 0) {}
        Object[] separatorOut;
        decodeString("", 1 + Color.green(0), separatorOut = new Object[1]);
        String[] parts;
        if ((parts = path.split(((String) separatorOut[0]).intern())).length > 0) {
            ArrayList<String> list = new ArrayList<>();
            int insertAt = 0;
            int loopZero = 2 % 2;
            for (int index = 0; index < parts.length; index++) {
                int branch = flowState + 25;
                flowSeed = branch % 128;
                String part;
                int kind;
                classified: {
                    String candidate;
                    kindOne: {
                        kindTwo: {
                            if (branch % 2 == 0) {
                                candidate = part = parts[index];
                                kind = -1;
                                int hash = candidate.hashCode();
                                try {
                                    int trap = 74 / 0;
                                    switch (hash) {
                                        case -229565497:
                                            break kindOne;
                                        case 3213448:
                                            break kindTwo;
                                        case 3359524:
                                            break;
                                        default:
                                            break classified;
                                    }
                                } catch (Throwable e) {
                                    throw e;
                                }
                            } else {
                                candidate = part = parts[index];
                                kind = -1;
                                switch (candidate.hashCode()) {
                                    case -229565497:
                                        break kindOne;
                                    case 3213448:
                                        break kindTwo;
                                    case 3359524:
                                        break;
                                    default:
                                        break classified;
                                }
                            }
                            Object[] firstOut;
                            decodeString("",
                                    1 + TextUtils.indexOf("", "", 0, 0), firstOut = new Object[1]);
                            switch (candidate.equals(((String) firstOut[0]).intern()) ? 1 : 0) {
                                case 0:
                                    break;
                                default:
                                    {
                                        int inner = flowSeed + 93;
                                        flowState = inner % 128;
                                        if (inner % 2 != 0) {
                                            kind = 0;
                                            break;
                                        }
                                        kind = 0;
                                        break;
                                    }
                            }
                            break classified;
                        }
                        Object[] secondOut;
                        decodeString("",
                                -(byte) KeyEvent.getModifierMetaStateMask(), secondOut = new Object[1]);
                        switch (candidate.equals(((String) secondOut[0]).intern()) ? 1 : 0) {
                            case 0:
                                break;
                            default:
                                kind = 2;
                                break;
                        }
                        break classified;
                    }
                    Object[] thirdOut;
                    unscrambleString(false, "", new int[]{}, thirdOut = new Object[1]);
                    switch (candidate.equals(((String) thirdOut[0]).intern()) ? 81 : 34) {
                        case 81:
                            kind = 1;
                            break;
                        default:
                            break;
                    }
                }
                switch (kind) {
                    case 0:
                    case 1:
                    case 2:
                        {
                            list.add(insertAt++, part);
                            int tail = flowState + 95;
                            flowSeed = tail % 128;
                            if (tail % 2 == 0) {}
                            int tailZero = 2 % 2;
                            break;
                        }
                    default:
                        break;
                }
            }
            if (list.size() > 0) {
                String[] result = new String[list.size()];
                int position = 0;
                while (true) {
                    switch (position < list.size() ? 1 : 0) {
                        case 0:
                            return result;
                        default:
                            {
                                result[position] = list.get(position);
                                position++;
                                int loopTail = 2 % 2;
                                continue;
                            }
                    }
                }
            }
        }
        String[] fallback = new String[1];
        Object[] fallbackOut;
        decodeString("", -TextUtils.lastIndexOf("", '0'),
                fallbackOut = new Object[1]);
        fallback[0] = ((String) fallbackOut[0]).intern();
        int tail = flowSeed + 119;
        flowState = tail % 128;
        if (tail % 2 != 0) {
            try {
                ((Object) null).hashCode();
                return fallback;
            } catch (Throwable e) {
                throw e;
            }
        }
        return fallback;
    }

    public final void resetIndex() {
        int zero = 2 % 2;
        int step = flowSeed + 107;
        flowState = step % 128;
        if (step % 2 != 0) {}
        useCount = 0;
        int next = flowSeed + 93;
        flowState = next % 128;
        switch (next % 2 != 0 ? 0 : 1) {
            case 0:
                try {
                    ((Object) null).hashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    static void initTables() {
        decodeKey = 270311635701733970L;
        charTable = new char[]{};
    }

    // Decodes an obfuscated string constant into out[0].
    private static void decodeString(String source, int seed, Object[] out) {
        Object data = source;
        Object[] result = out;
        int zero = 2 % 2;
        int step = cipherSeed + 85;
        cipherState = step % 128;
        if (step % 2 != 0) {}
        switch (data != null ? 51 : 0) {
            case 51:
                {
                    int branch = cipherSeed + 89;
                    cipherState = branch % 128;
                    if (branch % 2 != 0) {}
                    data = ((String) data).toCharArray();
                    break;
                }
            default:
                break;
        }
        char[] chars = (char[]) data;
        int count = seed;
        DecodeState state = new DecodeState();
        char[] decoded = DecodeState.prepare(decodeKey ^ 0x4998eac91acce98fL, chars, count);
        state.position = 4;
        int loopZero = 2 % 2;
        while (true) {
            switch (state.position < decoded.length ? 86 : 34) {
                case 34:
                    result[0] = new String(decoded, 4, decoded.length - 4);
                    return;
                default:
                    state.offset = state.position - 4;
                    decoded[state.position] = CharMixer.mix(decoded[state.position] ^ decoded[state.position % 4], state.offset,
                            decodeKey);
                    StateStep.advance(state, state);
                    continue;
            }
        }
    }

    // Rebuilds a string from the shared char table: slice, combine, rotate, reverse and shift.
    private static void unscrambleString(boolean reverse, String source, int[] layout, Object[] out) {
        try {
            Object data = source;
            Object[] result = out;
            int zero = 2 % 2;
            if (data != null) {
                data = ((String) data).getBytes("");
            }
            byte[] bytes = (byte[]) data;
            boolean reversed = reverse;
            byte[] flags = bytes;
            int[] params = layout;
            IndexHolder holder = new IndexHolder();
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = ConfigReader.charTable;
            if (table != null) {
                char[] raw = table;
                int tableLength = raw.length;
                char[] mapped = new char[tableLength];
                int position = 0;
                while (position < tableLength) {
                    int step = cipherState + 83;
                    cipherSeed = step % 128;
                    if (step % 2 == 0) {}
                    mapped[position] = getClientKey.y(raw[position]);
                    position++;
                    int loopZero = 2 % 2;
                }
                table = mapped;
                int tailZero = 2 % 2;
            }
            char[] base = table;
            char[] chars = new char[length];
            System.arraycopy(base, start, chars, 0, length);
            if (null != flags) {
                int step = cipherState + 55;
                cipherSeed = step % 128;
                if (step % 2 == 0) {}
                char[] combined = new char[length];
                char previous = '\0';
                holder.index = 0;
                while (true) {
                    switch (holder.index < length ? 47 : 24) {
                        case 47:
                            {
                                int branch = cipherState + 33;
                                cipherSeed = branch % 128;
                                applied: {
                                    otherCombine: {
                                        switch (branch % 2 == 0 ? 0 : 1) {
                                            case 1:
                                                switch (flags[holder.index] == 1 ? 1 : 0) {
                                                    case 0:
                                                        break otherCombine;
                                                    default:
                                                        break;
                                                }
                                                break;
                                            default:
                                                if (flags[holder.index] == 0) {
                                                    break;
                                                }
                                                break otherCombine;
                                        }
                                        combined[holder.index] = CharOps.combine(chars[holder.index],
                                                previous);
                                        break applied;
                                    }
                                    combined[holder.index] = startup.C(chars[holder.index], previous);
                                }
                                previous = combined[holder.index];
                                CounterStep.advance(holder, holder);
                                continue;
                            }
                        default:
                            {
                                chars = combined;
                                int tail = cipherState + 115;
                                cipherSeed = tail % 128;
                                if (tail % 2 == 0) {
                                    int ratio = 4 / 3;
                                    break;
                                }
                                int tailZero = 2 % 2;
                                break;
                            }
                    }
                    break;
                }
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }
            reversal: switch (reversed ? 0 : 1) {
                case 1:
                    break;
                default:
                    {
                        char[] flipped = new char[length];
                        holder.index = 0;
                        while (true) {
                            switch (holder.index < length ? 88 : 83) {
                                case 88:
                                    {
                                        flipped[holder.index] = chars[length - holder.index - 1];
                                        holder.index++;
                                        int step = cipherState + 113;
                                        cipherSeed = step % 128;
                                        if (step % 2 == 0) {}
                                        int loopZero = 2 % 2;
                                        continue;
                                    }
                                default:
                                    chars = flipped;
                                    break reversal;
                            }
                        }
                    }
            }
            if (shift > 0) {
                holder.index = 0;
                while (holder.index < length) {
                    chars[holder.index] = (char) (chars[holder.index] - params[2]);
                    holder.index++;
                }
            }
            result[0] = new String(chars);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
