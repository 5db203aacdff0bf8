/*
 * Wraps a single SharedPreferences store behind a process-wide singleton and forwards typed get,
 * set, remove and clear calls to it. getInstance builds the one instance from the application
 * context. The constructor derives the store name with decodeString from the static tables that
 * initKeys fills during class initialization, opens the store through PreferenceStore, and then
 * writes a marker value of 1 via writeInitialMarker. Each public method also steps primaryCounter
 * and secondaryCounter, and the parity of the stepped value picks between branches that make the
 * same preference call. Setters use apply, so disk writes are queued asynchronously, while clear
 * carries the marker across a wipe.
 */
package com.galbevel.connect.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.decoder.runtime.DecodeState;
import com.galbevel.connect.core.internal.util.prefs.PreferenceStore;
import com.galbevel.connect.core.internal.permission.CallbackDispatcher;

import java.util.Set;

/**
 * A class representing persistable key-value preferences that are stored on the device.
 */
public class ICPreferences {
    /**
     * Opened once in the constructor; every accessor reads and writes through this store, so it
     * must be set before any public method runs.
     */
    private SharedPreferences preferences;
    /**
     * Lazily created shared instance, guarded by the synchronized getInstance; it lives for the
     * rest of the process once built.
     */
    private static ICPreferences instance;
    /**
     * indexKey, lengthKey and charKey are assigned only in initKeys and are mixed with the seeds
     * in decodeString to locate the length and the characters in the table.
     */
    private static int indexKey;
    private static int lengthKey;
    private static int charKey;
    /**
     * Table read by decodeString, both directly and through the copies it makes; it is set once in
     * initKeys and never changed afterwards.
     */
    private static byte[] encodedBytes;
    private static short[] encodedShorts;
    // Counters that drive the opaque branch predicates below.
    private static int primaryCounter;
    /**
     * Paired with primaryCounter: each step adds a constant to one counter and stores the sum
     * modulo 128 in the other, so after the first step both stay within 0 to 127.
     */
    private static int secondaryCounter;
    /**
     * decodeString adds constants to decodeSeed and stores the sum modulo 128 in decodeCounter;
     * because decodeSeed stays 0 here, the first tick, for example, sets decodeCounter to 35.
     */
    private static int decodeSeed = 0;
    private static int decodeCounter = 1;

    static {
        primaryCounter = 0;
        secondaryCounter = 1;
        // Must run before any instance exists, because the constructor's call to decodeString
        // reads the tables that initKeys assigns; the static initializer guarantees that order.
        initKeys();
        Drawable.resolveOpacity(0, 0);
        Color.argb(0, 0, 0, 0);
        android.os.Process.getElapsedCpuTime();
        ViewConfiguration.getEdgeSlop();
        AndroidCharacter.getMirror('0');
        // With secondaryCounter just set to 1, next is 2, so primaryCounter starts at 2 % 128 = 2.
        int next = secondaryCounter + 1;
        primaryCounter = next % 128;
        if (next % 2 != 0) {}
    }

    /**
     * Synchronized, so two threads racing on the first call cannot each construct an instance and
     * open the store twice.
     */
    public static synchronized ICPreferences getInstance(@NonNull Context context) {
        int zero = 2 % 2;
        int before = primaryCounter + 85;
        secondaryCounter = before % 128;
        if (before % 2 == 0) {}
        if (ICPreferences.instance == null) {
            // Passing the application context means an Activity context given by the caller is not
            // kept alive by the singleton.
            ICPreferences.instance = new ICPreferences(context.getApplicationContext());
        }
        ICPreferences instance = ICPreferences.instance;
        int after = primaryCounter + 77;
        secondaryCounter = after % 128;
        if (after % 2 == 0) {}
        return instance;
    }

    private ICPreferences(Context context) {
        // Each decode argument is a constant adjusted by a platform reading; for example, any
        // touch slop below 256 shifts to 0, so indexSeed is then exactly -1090908831.
        int indexSeed = -1090908831 - (ViewConfiguration.getTouchSlop() >> 8);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // Only the sign of the CPU time matters (-1, 0 or 1); a positive reading gives -1207148366
        // - 1 = -1207148367.
        int charSeed = -1207148366 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        short shift = (short) (117 + (android.os.Process.myPid() >> 22));
        int lengthSeed = -70 - (ViewConfiguration.getEdgeSlop() >> 16);
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] result;
        // The mask byte likewise depends only on the sign of uptime, and the decoded text comes
        // back through the one-element result array.
        decodeString(indexSeed, charSeed, shift, lengthSeed, (byte) (-105 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                result = new Object[1]);
        // The decoded text is interned and used as the store name passed to PreferenceStore.open;
        // the store must be open before writeInitialMarker writes to it.
        preferences = PreferenceStore.open(context, ((String) result[0]).intern(), true);
        PreferenceStore.getLong(preferences);
        // Runs on every construction and writes 1 through PreferenceStore.putLong; since the
        // singleton is built once per process, this happens once per process.
        writeInitialMarker();
    }

    /**
     * Returns defaultValue when the key is absent; nothing here reverses ValueCodec.encode, so a
     * value saved with setString comes back in whatever form encode produced.
     */
    @Nullable
    public String getString(@NonNull String key, @Nullable String defaultValue) {
        int zero = 2 % 2;
        int before = primaryCounter + 103;
        secondaryCounter = before % 128;
        String string;
        // Both branches perform the same read; only the parity of the stepped counter decides
        // which one runs.
        switch (before % 2 == 0 ? 0 : 1) {
            case 1:
                string = preferences.getString(key, defaultValue);
                break;
            default:
                string = preferences.getString(key, defaultValue);
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        return string;
    }

    /**
     * The text written is whatever ValueCodec.encode returns for value, not value itself.
     */
    public void setString(@NonNull String key, String value) {
        // Both switch arms below write the same encoded value and queue it with apply, so a read
        // right after this call already sees it in memory.
        int zero = 2 % 2;
        int before = secondaryCounter + 59;
        primaryCounter = before % 128;
        switch (before % 2 != 0 ? 56 : 76) {
            case 56:
                preferences.edit().putString(key, com.galbevel.connect.core.internal.util.ValueCodec.encode(value))
                        .apply();
                try {
                    int quotient = 22 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                preferences.edit().putString(key, com.galbevel.connect.core.internal.util.ValueCodec.encode(value))
                        .apply();
                break;
        }
    }

    /**
     * Returns defaultValues when the key is absent; the set comes straight from SharedPreferences
     * with no copy made here.
     */
    @Nullable
    public Set<String> getStringSet(@NonNull String key, @Nullable Set<String> defaultValues) {
        int zero = 2 % 2;
        int before = secondaryCounter + 109;
        primaryCounter = before % 128;
        if (before % 2 != 0) {}
        Set<String> stringSet = preferences.getStringSet(key, defaultValues);
        int after = secondaryCounter + 57;
        primaryCounter = after % 128;
        switch (after % 2 != 0 ? 1 : 0) {
            case 0:
                return stringSet;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return stringSet;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    public void setStringSet(@NonNull String key, Set<String> values) {
        int zero = 2 % 2;
        int before = primaryCounter + 43;
        secondaryCounter = before % 128;
        if (before % 2 == 0) {}
        // Stores the set as given; apply queues the write, and a null set acts like removing the
        // key.
        preferences.edit().putStringSet(key, values).apply();
        int after = secondaryCounter + 87;
        primaryCounter = after % 128;
        if (after % 2 != 0) {}
    }

    /**
     * A value stored under this key with a different type makes SharedPreferences throw
     * ClassCastException instead of returning defaultValue.
     */
    public long getLong(@NonNull String key, long defaultValue) {
        int zero = 2 % 2;
        int before = secondaryCounter + 51;
        primaryCounter = before % 128;
        if (before % 2 != 0) {}
        long result = preferences.getLong(key, defaultValue);
        int after = primaryCounter + 81;
        secondaryCounter = after % 128;
        switch (after % 2 == 0 ? 79 : 88) {
            case 79:
                try {
                    int length = ((Object[]) null).length;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return result;
        }
    }

    /**
     * Whichever branch the parity of before selects, the same putLong and apply run.
     */
    public void setLong(@NonNull String key, long value) {
        int zero = 2 % 2;
        int before = primaryCounter + 25;
        secondaryCounter = before % 128;
        switch (before % 2 == 0 ? 0 : 1) {
            case 0:
                preferences.edit().putLong(key, value).apply();
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                preferences.edit().putLong(key, value).apply();
                break;
        }
    }

    /**
     * Reads through SharedPreferences.getInt; a missing key yields defaultValue, and a key stored
     * as another type throws ClassCastException.
     */
    public int getInt(@NonNull String key, int defaultValue) {
        int zero = 2 % 2;
        int before = primaryCounter + 45;
        secondaryCounter = before % 128;
        if (before % 2 == 0) {}
        int result = preferences.getInt(key, defaultValue);
        int after = secondaryCounter + 67;
        primaryCounter = after % 128;
        switch (after % 2 != 0 ? 1 : 0) {
            case 1:
                try {
                    ((Object) null).hashCode();
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return result;
        }
    }

    /**
     * Odd sums (before % 2 != 0) select case 68, even ones select the default arm, and both write
     * the same int.
     */
    public void setInt(@NonNull String key, int value) {
        int zero = 2 % 2;
        int before = secondaryCounter + 61;
        primaryCounter = before % 128;
        switch (before % 2 != 0 ? 68 : 24) {
            case 68:
                preferences.edit().putInt(key, value).apply();
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                preferences.edit().putInt(key, value).apply();
                break;
        }
    }

    /**
     * Here after is derived from primaryCounter again, not from the secondaryCounter just written.
     */
    public float getFloat(@NonNull String key, float defaultValue) {
        int zero = 2 % 2;
        int before = primaryCounter + 103;
        secondaryCounter = before % 128;
        if (before % 2 == 0) {}
        float result = preferences.getFloat(key, defaultValue);
        int after = primaryCounter + 115;
        secondaryCounter = after % 128;
        switch (after % 2 == 0 ? 1 : 0) {
            case 1:
                try {
                    int length = ((Object[]) null).length;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return result;
        }
    }

    /**
     * Starting from primaryCounter 2, before is 7, which is odd, so case 69 runs.
     */
    public void setFloat(@NonNull String key, float value) {
        int zero = 2 % 2;
        int before = primaryCounter + 5;
        secondaryCounter = before % 128;
        switch (before % 2 == 0 ? 48 : 69) {
            case 69:
                preferences.edit().putFloat(key, value).apply();
                break;
            default:
                preferences.edit().putFloat(key, value).apply();
                try {
                    int quotient = 90 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int after = primaryCounter + 79;
        secondaryCounter = after % 128;
        switch (after % 2 == 0 ? 89 : 63) {
            case 89:
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Both arms assign value from the same getBoolean call before the method returns it.
     */
    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        int zero = 2 % 2;
        int before = secondaryCounter + 123;
        primaryCounter = before % 128;
        boolean value;
        switch (before % 2 != 0 ? 1 : 0) {
            case 1:
                {
                    value = preferences.getBoolean(key, defaultValue);
                    try {
                        ((Object) null).hashCode();
                        break;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            default:
                {
                    value = preferences.getBoolean(key, defaultValue);
                    break;
                }
        }
        return value;
    }

    /**
     * The write is queued with apply, so it may not reach disk before this method returns.
     */
    public void setBoolean(@NonNull String key, boolean value) {
        int zero = 2 % 2;
        int before = primaryCounter + 7;
        secondaryCounter = before % 128;
        switch (before % 2 == 0 ? 1 : 0) {
            case 0:
                preferences.edit().putBoolean(key, value).apply();
                break;
            default:
                preferences.edit().putBoolean(key, value).apply();
                try {
                    int quotient = 45 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int after = primaryCounter + 77;
        secondaryCounter = after % 128;
        if (after % 2 == 0) {}
    }

    /**
     * Removes only this key; a key that is absent leaves the store unchanged.
     */
    public void remove(@NonNull String key) {
        int zero = 2 % 2;
        int before = primaryCounter + 1;
        secondaryCounter = before % 128;
        if (before % 2 == 0) {}
        preferences.edit().remove(key).apply();
        int after = secondaryCounter + 49;
        primaryCounter = after % 128;
        if (after % 2 != 0) {}
    }

    /**
     * Wipes the whole store except the marker; the boolean result does not come from
     * PreferenceStore.clear.
     */
    public boolean clear() {
        int zero = 2 % 2;
        int before = primaryCounter + 55;
        secondaryCounter = before % 128;
        if (before % 2 == 0) {}
        // Keep the stored marker across the wipe.
        long marker = PreferenceStore.getLong(preferences);
        // The order matters: the marker must be read before clear removes it, and it is written
        // back only after the wipe.
        PreferenceStore.clear(preferences);
        // After this line the marker is the only value left in the store, with the same number it
        // had before the wipe.
        PreferenceStore.putLong(preferences, marker);
        int after = primaryCounter + 75;
        secondaryCounter = after % 128;
        switch (after % 2 == 0 ? 58 : 70) {
            case 58:
                try {
                    int quotient = 49 / 0;
                    return true;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return true;
        }
    }

    /**
     * Called only from the constructor, after preferences is assigned; without the open store,
     * putLong would have nothing to write into.
     */
    private void writeInitialMarker() {
        int zero = 2 % 2;
        int before = secondaryCounter + 35;
        primaryCounter = before % 128;
        if (before % 2 != 0) {}
        PreferenceStore.putLong(preferences, 1L);
        int after = primaryCounter + 73;
        secondaryCounter = after % 128;
        switch (after % 2 == 0 ? 23 : 54) {
            case 54:
                return;
            default:
                try {
                    ((Object) null).hashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Package-visible so the static initializer can call it; it must run before decodeString reads
     * the keys or encodedBytes.
     */
    static void initKeys() {
        indexKey = 1343301010;
        encodedBytes = new byte[]{-7, 18, 44, -2, 40, 16, 13};
        lengthKey = 286578496;
        charKey = 1457997987;
    }

    // Decodes an obfuscated string from the encoded tables and stores it in out[0].
    private static void decodeString(int indexSeed, int charSeed, short shift, int lengthSeed, byte mask, Object[] out) {
        Object[] result = out;
        int zero = 2 % 2;
        int index = indexSeed;
        int charStart = charSeed;
        short charShift = shift;
        int lengthValue = lengthSeed;
        byte charMask = mask;
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // The length is first mixed from lengthSeed and lengthKey; only the result -1 makes the
        // length come from the table instead.
        int count = com.codec.support.KeyMath.mix(lengthValue, lengthKey);
        int tableFlag;
        if (count == -1) {
            tableFlag = 1;
            int padding = 2 % 2;
        } else {
            tableFlag = 0;
        }
        int fromTable = tableFlag;
        if (fromTable != 0) {
            byte[] data = ICPreferences.encodedBytes;
            // A null table skips the copy and leaves data null, which then steers the next switch
            // to the default arm.
            decoded: switch (data != null ? 94 : 5) {
                case 5:
                    break;
                default:
                    {
                        byte[] source = data;
                        int length = source.length;
                        byte[] target = new byte[length];
                        int position = 0;
                        int entryTick = decodeSeed + 35;
                        decodeCounter = entryTick % 128;
                        if (entryTick % 2 == 0) {}
                        int padding = 2 % 2;
                        while (true) {
                            switch (position < length ? 39 : 48) {
                                case 48:
                                    data = target;
                                    break decoded;
                                default:
                                    // Each byte is decoded separately by ByteDecoder into a fresh
                                    // array, so the static table itself is never modified.
                                    target[position] = com.galbevel.connect.core.internal.codec.bytes.ByteDecoder.decode(source[position]);
                                    position++;
                                    continue;
                            }
                        }
                    }
            }
            // The decoded copy only decides which arm runs; the length byte itself is read from
            // the static encodedBytes at the index mixed from index and indexKey.
            switch (data != null ? 74 : 23) {
                case 74:
                    count = (byte) ((byte) (int) (ICPreferences.encodedBytes[com.codec.support.KeyMath.mix(index,
                            indexKey)] ^ 0xf69ba81b1114d70dL) + (int) (lengthKey ^ 0xf69ba81b1114d70dL));
                    break;
                default:
                    count = (short) ((short) (int) (encodedShorts[index + (int) (indexKey ^ 0xf69ba81b1114d70dL)]
                            ^ 0xf69ba81b1114d70dL) + (int) (lengthKey ^ 0xf69ba81b1114d70dL));
                    break;
            }
        }
        // A length of zero or below skips all decoding, so out[0] receives an empty string.
        if (count > 0) {
            int entryTick = decodeSeed + 47;
            decodeCounter = entryTick % 128;
            if (entryTick % 2 == 0) {}
            // The start index is offset by the key and by count, and the characters are then read
            // backward from it; the table path adds 1 more below.
            int start = index + count - 2 + (int) (indexKey ^ 0xf69ba81b1114d70dL);
            int extra;
            if (fromTable != 0) {
                int flagTick = decodeSeed + 13;
                decodeCounter = flagTick % 128;
                if (flagTick % 2 == 0) {}
                extra = 1;
            } else {
                extra = 0;
            }
            state.index = start + extra;
            byte xor = charMask;
            ((StringBuilder) CallbackDispatcher.l(state, charStart, charKey, builder)).append(state.current);
            // Each later character is built as an offset from the one before it, so previous must
            // hold the character just appended.
            state.previous = state.current;
            byte[] data = ICPreferences.encodedBytes;
            if (data != null) {
                byte[] source = data;
                int length = source.length;
                byte[] target = new byte[length];
                int position = 0;
                int copyTick = decodeSeed + 33;
                decodeCounter = copyTick % 128;
                if (copyTick % 2 == 0) {
                    int shifted = 5 >>> 2;
                } else {
                    int shifted = 2 % 2;
                }
                // Each byte is XORed into a new array; this copy only decides whether the byte
                // path below is taken, as the loop reads the static table.
                for (; position < length; position++) {
                    target[position] = (byte) (int) (source[position] ^ 0xf69ba81b1114d70dL);
                }
                data = target;
            }
            int hasData;
            switch (data != null ? 0 : 1) {
                case 0:
                    hasData = 1;
                    break;
                default:
                    hasData = 0;
                    break;
            }
            int useBytes = hasData;
            // Position starts at 1 because the first character is already in the builder, so count
            // 3 yields that character plus positions 1 and 2, three characters in all.
            state.position = 1;
            int loopTick = decodeSeed + 87;
            decodeCounter = loopTick % 128;
            if (loopTick % 2 == 0) {}
            int padding = 2 % 2;
            while (state.position < count) {
                if (useBytes != 0) {
                    // state.index-- walks the table backward; each character is previous + ((value
                    // + charShift) ^ xor), a running sum of decoded steps.
                    byte value = (byte) (int) (ICPreferences.encodedBytes[state.index--]
                            ^ 0xf69ba81b1114d70dL);
                    state.current = (char) (state.previous + ((byte) (value + charShift) ^ xor));
                } else {
                    short value = (short) (int) (encodedShorts[state.index--] ^ 0xf69ba81b1114d70dL);
                    state.current = (char) (state.previous + ((short) (value + charShift) ^ xor));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.position++;
            }
        }
        // The caller reads the text from out[0], since the method itself returns nothing.
        result[0] = builder.toString();
    }
}
