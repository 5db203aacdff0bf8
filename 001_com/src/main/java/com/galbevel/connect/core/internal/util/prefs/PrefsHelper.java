/*
 * Opens app-private preferences through PrefsBuilder and offers helpers to read, write, clear and
 * bulk-copy them, whether the store is a plain SharedPreferences or an EncryptedSharedPreferences
 * wrapper. open builds the store, optionally keyed by a BackupWatcher whose reset callback wipes
 * the underlying file. The other methods take the returned instance and use isEncrypted to pick
 * the encrypted or plain path. Key names for the stored long are produced at call time by decrypt
 * from the int data in keyData, so the static initializer must fill keyData before any call.
 * Static counter fields are shared by all methods and updated on nearly every call.
 */
package com.galbevel.connect.core.internal.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.cdma.CdmaCellLocation;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorrivel.state.BlockState;
import com.galbevel.connect.core.internal.filemanager.cache.crypto.rounds.RoundStep;
import com.galbevel.connect.core.internal.filemanager.codec.WordCodec;
import com.galbevel.connect.core.internal.util.BackupWatcher;
import com.galbevel.connect.core.internal.util.ValueCodec;
import com.mixing.steps.BlockSteps;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PrefsHelper {

    /**
     * Masked key words, set by initKeyData. decrypt never uses them directly: it unmasks each word
     * through WordCodec into a fresh array, so this array itself stays masked.
     */
    private static int[] keyData;

    private static int tempIndexA = 0 % 2;
    private static int tempIndexB = 1 % 2;
    private static int offsetA = 0;
    private static int offsetB = 1;

    static  {
        // Runs first so that keyData is set before any static method can reach decrypt.
        initKeyData();
        View.combineMeasuredStates(0, 0);
        offsetA = (offsetB + 111) % 128;
        if ((offsetB + 111) % 2 != 0) {
        }
    }

    // True when the preferences are backed by the encrypted store.
    private static boolean isEncrypted(SharedPreferences sharedPreferences) {
        int i = 2 % 2;
        int i1 = offsetB + 103;
        offsetA = i1 % 128;
        if (i1 % 2 != 0) {
            try {
                int i2 = 60 / 0;
                if (sharedPreferences == null) {
                    return false;
                }
            } catch (Throwable th) {
                throw th;
            }
        } else {
            // A null store is never reported as encrypted, so callers such as getAll and putAll go
            // to the plain branch and handle null there.
            switch (sharedPreferences != null ? (char) 0 : (char) 1) {
                case 1:
                    return false;
                default:
                    break;
            }
        }
        // Only an EncryptedSharedPreferences instance can lead to true. Any other implementation
        // returns false, including the delegate that the wrapper holds.
        switch (sharedPreferences instanceof EncryptedSharedPreferences ? (char) 0 : (char) 1) {
            case 1:
                break;
            default:
                int i2 = offsetA + 23;
                offsetB = i2 % 128;
                return i2 % 2 != 0;
        }
        return false;
    }

    public static SharedPreferences open(final Context context, final String prefsName, boolean clearOnUpdate) {
        int i = 2 % 2;
        // The package name and prefsName are joined with no separator, so "com.example.app" and
        // "settings" give the file "com.example.appsettings".
        final String storeName = context.getPackageName() + prefsName;
        PrefsBuilder prefBuilder = new PrefsBuilder(context, storeName);
        // Without clearOnUpdate no key is set, and PrefsBuilder.build returns the plain store.
        if (clearOnUpdate) {
            prefBuilder.withKey(BackupWatcher.create(context, prefsName).setCallback(new BackupWatcher.Callback() {
                @Override
                public final void onReset() {
                    // Clears the plain file under storeName. PrefsBuilder.build opens and wraps
                    // this same file, so both the raw view and the encrypted view become empty.
                    PrefsHelper.clear(context.getSharedPreferences(storeName, Context.MODE_PRIVATE));
                }
            }).getKey());
        }
        // build returns the encrypted wrapper only when the key has text and the wrapper's
        // constructor does not throw. Otherwise it returns the plain store, so callers must not
        // assume encryption.
        SharedPreferences sharedPreferences = prefBuilder.build();
        offsetA = (offsetB + 45) % 128;
        if ((offsetB + 45) % 2 != 0) {
            return sharedPreferences;
        }
        return sharedPreferences;
    }

    public static long getLongValue(SharedPreferences prefs) {
        SharedPreferences sharedPreferences;
        // -1 marks "not found". A stored -1 therefore looks the same as a missing entry, and both
        // end as 0, as does a null prefs.
        long value = -1;
        int i = 2 % 2;
        offsetB = (offsetA + 35) % 128;
        if ((offsetA + 35) % 2 == 0) {
        }
        switch (prefs != null ? (char) 1 : (char) 0) {
            case 1:
                int[] iArr = new int[0];
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Object[] objArr = new Object[1];
                // decrypt produces the key name, and its second argument sets the length of that
                // name in chars.
                decrypt(iArr, 13 - (elapsedCpuTime < 0 ? -1 : elapsedCpuTime == 0 ? 0 : 1), objArr);
                value = prefs.getLong(((String) objArr[0]).intern(), -1);
                // Only a miss (-1) leads to the second lookup; any other value found here is
                // returned as is.
                switch (value != -1 ? (char) 1 : (char) 0) {
                    case 0:
                        offsetB = (offsetA + 105) % 128;
                        if ((offsetA + 105) % 2 == 0) {
                        }
                        View.MeasureSpec.getSize(0);
                        switch (isEncrypted(prefs) ? (char) 0 : (char) 1) {
                            case 1:
                                sharedPreferences = prefs;
                                break;
                            default:
                                // Unwrapping to the delegate reads the raw file, so a long written
                                // to the plain store can still be found when the caller holds the
                                // encrypted wrapper.
                                sharedPreferences = ((EncryptedSharedPreferences) prefs).getDelegate();
                                break;
                        }
                        int[] iArr2 = new int[0];
                        int maximumDrawingCacheSize = ViewConfiguration.getMaximumDrawingCacheSize();
                        Object[] objArr2 = new Object[1];
                        decrypt(iArr2, 7 - (maximumDrawingCacheSize >> 24), objArr2);
                        value = sharedPreferences.getLong(((String) objArr2[0]).intern(), -1);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // For example, a stored 42 returns 42, while a miss in both lookups leaves -1 and returns
        // 0.
        if (value != -1) {
            return value;
        }
        return 0;
    }

    public static void putLong(SharedPreferences prefs, long value) {
        int i = 2 % 2;
        offsetB = (offsetA + 7) % 128;
        if ((offsetA + 7) % 2 == 0) {
        }
        // A null store writes nothing.
        if (prefs != null) {
            offsetA = (offsetB + 119) % 128;
            switch ((offsetB + 119) % 2 != 0 ? 'Q' : '\b') {
                case 8:
                    SharedPreferences.Editor edit = prefs.edit();
                    int[] iArr = new int[0];
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Object[] objArr = new Object[1];
                    decrypt(iArr, 12 - (convertQuartSecToDecDegrees > 0.0 ? 1 : (convertQuartSecToDecDegrees == 0.0 ? 0 : -1)), objArr);
                    // apply updates the in-memory map at once and writes the file in the
                    // background. This differs from clear and putAll, which commit synchronously.
                    edit.putLong(((String) objArr[0]).intern(), value).apply();
                    break;
                default:
                    SharedPreferences.Editor edit2 = prefs.edit();
                    int[] iArr2 = new int[0];
                    double convertQuartSecToDecDegrees2 = CdmaCellLocation.convertQuartSecToDecDegrees(1);
                    Object[] objArr2 = new Object[1];
                    decrypt(iArr2, 83 + (convertQuartSecToDecDegrees2 > 1.0 ? 1 : (convertQuartSecToDecDegrees2 == 1.0 ? 0 : -1)), objArr2);
                    edit2.putLong(((String) objArr2[0]).intern(), value).apply();
                    break;
            }
        }
        offsetB = (offsetA + 1) % 128;
        switch ((offsetA + 1) % 2 == 0 ? (char) 1 : 0) {
            case 1:
                try {
                    Object[] objArr3 = null;
                    int length = objArr3.length;
                } catch (Throwable th) {
                    throw th;
                }
            default:
                return;
        }
    }

    public static void clear(SharedPreferences sharedPreferences) {
        int i = 2 % 2;
        switch (sharedPreferences != null ? '@' : 'N') {
            case 'N':
                return;
            default:
                offsetB = (offsetA + 27) % 128;
                if ((offsetA + 27) % 2 == 0) {
                }
                // commit writes synchronously, so the file is empty when the method returns; the
                // reset callback in open relies on this.
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.clear();
                edit.commit();
                offsetB = (offsetA + 37) % 128;
                if ((offsetA + 37) % 2 == 0) {
                    return;
                }
                return;
        }
    }

    public static Map<String, String> getAll(SharedPreferences prefs) {
        Map<String, String> result;
        int i = 2 % 2;
        // A null store is not encrypted, so it reaches the plain branch, which returns null rather
        // than an empty map.
        switch (isEncrypted(prefs) ? '%' : 'U') {
            case 'U':
                result = null;
                if (prefs != null) {
                    Map<String, ?> all = prefs.getAll();
                    // Sized to the source map, because every non-null entry adds exactly one pair.
                    Map<String, String> encoded = new HashMap<>(all.size());
                    for (String key : all.keySet()) {
                        Object value = all.get(key);
                        // Entries whose value is null are dropped, so the result can hold fewer
                        // pairs than the store.
                        if (value != null) {
                            int i2 = offsetB + 55;
                            offsetA = i2 % 128;
                            if (i2 % 2 != 0) {
                            }
                            // Each value is turned into a string before ValueCodec sees it (a
                            // stored long 5 becomes "5"). Keys pass through KeyCodec, so the
                            // returned keys are not the stored names.
                            String encodedValue = ValueCodec.encode(String.valueOf(value));
                            encoded.put(KeyCodec.encode(key), encodedValue);
                            int i3 = offsetB + 119;
                            offsetA = i3 % 128;
                            if (i3 % 2 != 0) {
                            }
                            int i4 = 2 % 2;
                        }
                    }
                    result = encoded;
                }
                offsetB = (offsetA + 51) % 128;
                if ((offsetA + 51) % 2 == 0) {
                }
                return result;
            default:
                // The encrypted store builds the map through its own getAll.
                return ((EncryptedSharedPreferences) prefs).getAll();
        }
    }

    public static void putAll(SharedPreferences sharedPreferences, Map<String, String> map) {
        boolean isEncrypted;
        int i = 2 % 2;
        // A null store or a null map leaves c at '=' and returns without opening an editor.
        if (sharedPreferences != null) {
            char c = '=';
            offsetB = (offsetA + 9) % 128;
            if ((offsetA + 9) % 2 == 0) {
                try {
                    ((Object) null).hashCode();
                    if (map != null) {
                        c = '\f';
                    }
                } catch (Throwable th) {
                    throw th;
                }
            } else if (map != null) {
                c = 0;
            }
            switch (c) {
                case '=':
                    break;
                default:
                    // An empty map also returns without writing anything.
                    switch (map.size() > 0 ? (char) 1 : (char) 0) {
                        case 1:
                            offsetA = (offsetB + 51) % 128;
                            if ((offsetB + 51) % 2 != 0) {
                            }
                            // Checked once before the loop, so every entry takes the same path.
                            isEncrypted = isEncrypted(sharedPreferences);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            Iterator<String> iterator = map.keySet().iterator();
                            int i2 = 2 % 2;
                            while (true) {
                                switch (iterator.hasNext() ? '\n' : '\"') {
                                    case '\"':
                                        // One commit covers all queued entries, so the file is
                                        // written a single time, synchronously.
                                        edit.commit();
                                        offsetB = (offsetA + 3) % 128;
                                        if ((offsetA + 3) % 2 == 0) {
                                            return;
                                        }
                                        return;
                                    default:
                                        String key = iterator.next();
                                        String value = map.get(key);
                                        // The encrypted path casts the editor to EncryptedEditor
                                        // and stores each value through putEncrypted. The plain
                                        // path stores the string as given.
                                        if (isEncrypted) {
                                            offsetA = (offsetB + 59) % 128;
                                            if ((offsetB + 59) % 2 != 0) {
                                            }
                                            ((EncryptedSharedPreferences.EncryptedEditor) edit).putEncrypted(key, value);
                                            int i3 = offsetB + 49;
                                            offsetA = i3 % 128;
                                            if (i3 % 2 != 0) {
                                            }
                                            int i4 = 2 % 2;
                                            break;
                                        } else {
                                            edit.putString(key, value);
                                            break;
                                        }
                                }
                            }
                        default:
                            return;
                    }
            }
        }
    }

    static void initKeyData() {
        // Called from the static initializer; decrypt reads this array on every call.
        keyData = new int[]{};
    }

    // Decodes an obfuscated string from packed int data; the result is stored in objArr[0].
    private static void decrypt(int[] iArr, int i, Object[] objArr) {
        Object[] objArr2 = objArr;
        int i2 = 2 % 2;
        int[] iArr2 = iArr;
        int i3 = i;
        // Holds the two 32-bit halves being transformed and the index of the current input
        // position.
        BlockState state = new BlockState();
        char[] cArr = new char[4];
        char[] cArr2 = new char[(iArr2.length * 2)];
        // A null keyData skips the unmasking and keeps the field's value.
        int[] iArr3 = keyData;
        switch (iArr3 != null ? (char) 'O' : 'B') {
            case 'O': {
                int i4 = (tempIndexB + 7) % 128;
                tempIndexA = i4;
                int[] iArr4 = iArr3;
                int length = iArr4.length;
                int[] iArr5 = new int[length];
                int position;
                if (i4 % 2 != 0) {
                    position = 1;
                } else {
                    position = 0;
                }
                int i5 = 2 % 2;
                while (position < length) {
                    iArr5[position] = WordCodec.unmask(iArr4[position]);
                    position++;
                    int i6 = 2 % 2;
                }
                iArr3 = iArr5;
                break;
            }
            default:
                break;
        }
        // The working key is a copy, because shuffleKey rearranges it in place; the unmasked copy
        // is discarded when the call ends, so each call starts from the same key.
        int[] iArr6 = new int[iArr3.length];
        int[] iArr7 = keyData;
        if (iArr7 != null) {
            int i4 = (tempIndexB + 73) % 128;
            tempIndexA = i4;
            int[] iArr8 = iArr7;
            int length3 = iArr8.length;
            int[] iArr9 = new int[length3];
            int i7 = 0;
            int i5 = 2 % 2;
            while (i7 < length3) {
                iArr9[i7] = WordCodec.unmask(iArr8[i7]);
                i7++;
            }
            iArr7 = iArr9;
        }
        System.arraycopy(iArr7, 0, iArr6, 0, iArr6.length);
        state.index = 0;
        while (true) {
            switch (state.index < iArr2.length ? (char) 'J' : 'a') {
                case 'J':
                    int i8 = (tempIndexA + 11) % 128;
                    tempIndexB = i8;
                    if (i8 % 2 == 0) {
                    }
                    // Two input ints are split into four 16-bit chars and rejoined as two halves.
                    // For example, 0x00410042 gives the chars 0x0041 and 0x0042, which form left =
                    // 0x00410042.
                    cArr[0] = (char) (iArr2[state.index] >> 16);
                    cArr[1] = (char) iArr2[state.index];
                    cArr[2] = (char) (iArr2[state.index + 1] >> 16);
                    cArr[3] = (char) iArr2[state.index + 1];
                    state.left = (cArr[0] << 16) + cArr[1];
                    state.right = (cArr[2] << 16) + cArr[3];
                    BlockState.shuffleKey(iArr6);
                    int i9 = 0;
                    // Sixteen rounds are run. Each round XORs left with subkey i9, computes r
                    // through RoundStep from the round value of left, then moves right into left
                    // and r into right.
                    while (i9 < 16) {
                        state.left ^= iArr6[i9];
                        int r = RoundStep.compute(state, BlockState.round(state.left), state, state);
                        state.left = state.right;
                        state.right = r;
                        i9++;
                    }
                    // The final swap undoes the exchange from the last round. XORing with subkeys
                    // 16 and 17 then needs a working key of at least 18 entries.
                    int swap = state.left;
                    state.left = state.right;
                    state.right = swap;
                    state.right ^= iArr6[16];
                    state.left ^= iArr6[17];
                    int[] iArr11 = new int[]{state.left, state.right};
                    cArr[0] = (char) (state.left >>> 16);
                    cArr[1] = (char) state.left;
                    cArr[2] = (char) (state.right >>> 16);
                    cArr[3] = (char) state.right;
                    BlockState.shuffleKey(iArr6);
                    // Four output chars are written from index*2 onward. The output array holds
                    // two chars per input int.
                    cArr2[state.index * 2] = cArr[0];
                    cArr2[(state.index * 2) + 1] = cArr[1];
                    cArr2[(state.index * 2) + 2] = cArr[2];
                    cArr2[(state.index * 2) + 3] = cArr[3];
                    BlockSteps.advance(state, state);
                    i8 = (tempIndexA + 115) % 128;
                    tempIndexB = i8;
                    if (i8 % 2 == 0) {
                    }
                    int i11 = 2 % 2;
                    continue;
                default:
                    // Only the first i chars become the result, so i must not exceed the output
                    // array's length.
                    objArr2[0] = new String(cArr2, 0, i3);
                    return;
            }
        }
    }
}
