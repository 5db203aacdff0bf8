/*
 * Wraps one SharedPreferences file in a lazily created, process-wide instance with typed get and
 * set methods. The constructor decodes the file name, opens the file through PrefsHelper, and
 * applies a mode value through PrefsHelper.restore. Reads go straight to SharedPreferences. Writes
 * go through an Editor with apply, and setString first passes the value through
 * StringHelper.encode. Most methods advance the static branchCounter and branchState, whose parity
 * picks between branches that make the same preference call.
 */
package com.galbevel.connect.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.stringcipher.runtime.CipherState;
import com.galbevel.connect.core.internal.filemanager.cipher.CharCipher;
import com.galbevel.connect.core.internal.storage.StringHelper;
import com.galbevel.connect.core.internal.storage.prefs.PrefsHelper;

import java.util.Set;

import org.eclipse.paho.client.mqttv3.internal.e.setServerDomain;

public class ICPreferences {
    /**
     * Assigned once in the constructor and used by every accessor; it is never reassigned.
     */
    private SharedPreferences prefs;
    /**
     * Read and written only inside the synchronized getInstance, so creation happens under the
     * class monitor.
     */
    private static ICPreferences sInstance;
    private static long cipherKey;
    // Counters driving the opaque branch predicates below.
    private static int branchCounter;
    private static int branchState;
    private static int prevOp = 0;
    private static int nextOp = 1;

    static {
        // Loads the key before decode can run. With branchState 1, i is 110, which is even, so
        // branchCounter becomes 110 and case 35 only breaks.
        branchCounter = 0;
        branchState = 1;
        initKey();
        ViewConfiguration.getJumpTapTimeout();
        int i = branchState + 109;
        branchCounter = i % 128;
        switch (i % 2 != 0 ? 94 : 35) {
            case 94:
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                break;
        }
    }

    /**
     * The first call builds the instance from context.getApplicationContext(); later calls ignore
     * context and return the same object. Because the constructor runs inside this synchronized
     * method, concurrent first calls cannot create two instances.
     */
    public static synchronized ICPreferences getInstance(@NonNull Context context) {
        int i = 2 % 2;
        if (sInstance == null) {
            sInstance = new ICPreferences(context.getApplicationContext());
            int i1 = branchCounter + 79;
            branchState = i1 % 128;
            if (i1 % 2 == 0) {}
            int i2 = 2 % 2;
        }
        ICPreferences preferences = sInstance;
        int i1 = branchState + 109;
        branchCounter = i1 % 128;
        switch (i1 % 2 != 0 ? 0 : 1) {
            case 0:
                try {
                    int length = ((Object[]) null).length;
                    return preferences;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return preferences;
        }
    }

    /**
     * The order matters: prefs must be assigned before snapshot and applyMode use it. The long
     * that snapshot returns here is discarded, unlike in clear.
     */
    private ICPreferences(Context context) {
        Object[] os;
        decode("\ud755\ue0a0\ub8f7\u703c\u0843\uc188\u99d2", 14281 - View.resolveSizeAndState(0, 0, 0),
                os = new Object[1]);
        this.prefs = PrefsHelper.open(context, ((String) os[0]).intern(), true);
        PrefsHelper.snapshot(this.prefs);
        this.applyMode();
    }

    /**
     * Returns the stored text or defValue as SharedPreferences gives it, with no StringHelper
     * step, so a value written by setString comes back in its encoded form.
     */
    @Nullable
    public String getString(@NonNull String key, @Nullable String defValue) {
        int i = 2 % 2;
        int i1 = branchState + 45;
        branchCounter = i1 % 128;
        String string;
        switch (i1 % 2 != 0 ? 94 : 80) {
            case 94:
                string = this.prefs.getString(key, defValue);
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                string = this.prefs.getString(key, defValue);
                break;
        }
        int i2 = branchCounter + 63;
        branchState = i2 % 128;
        if (i2 % 2 == 0) {}
        return string;
    }

    /**
     * Encodes value with StringHelper before storing; apply updates the in-memory map at once and
     * writes to disk in the background.
     */
    public void setString(@NonNull String key, String value) {
        int i = 2 % 2;
        int i1 = branchState + 11;
        branchCounter = i1 % 128;
        switch (i1 % 2 != 0 ? 25 : 38) {
            case 25:
                this.prefs.edit().putString(key, StringHelper.encode(value)).apply();
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                this.prefs.edit().putString(key, StringHelper.encode(value)).apply();
                break;
        }
    }

    /**
     * Returns the set held by SharedPreferences, or defValues when the key is absent; both
     * branches return the same reference.
     */
    @Nullable
    public Set<String> getStringSet(@NonNull String key, @Nullable Set<String> defValues) {
        int i = 2 % 2;
        int i1 = branchCounter + 17;
        branchState = i1 % 128;
        if (i1 % 2 == 0) {}
        Set<String> stringSet = this.prefs.getStringSet(key, defValues);
        int i2 = branchState + 41;
        branchCounter = i2 % 128;
        switch (i2 % 2 != 0 ? 61 : 55) {
            case 55:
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

    /**
     * Stores values as given, with no StringHelper encoding, unlike setString.
     */
    public void setStringSet(@NonNull String key, Set<String> values) {
        int i = 2 % 2;
        int i1 = branchState + 7;
        branchCounter = i1 % 128;
        if (i1 % 2 != 0) {}
        this.prefs.edit().putStringSet(key, values).apply();
        int i2 = branchCounter + 63;
        branchState = i2 % 128;
        switch (i2 % 2 == 0 ? 1 : 0) {
            case 0:
                return;
            default:
                try {
                    int i3 = 76 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a value of another type; this
     * method adds no handling of its own.
     */
    public long getLong(@NonNull String key, long defValue) {
        int i = 2 % 2;
        int i1 = branchCounter + 45;
        branchState = i1 % 128;
        if (i1 % 2 == 0) {}
        long value = this.prefs.getLong(key, defValue);
        int i2 = branchState + 33;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {}
        return value;
    }

    /**
     * Written with apply, so the new value is visible to later reads at once, while the disk write
     * finishes asynchronously.
     */
    public void setLong(@NonNull String key, long value) {
        int i = 2 % 2;
        int i1 = branchCounter + 75;
        branchState = i1 % 128;
        if (i1 % 2 == 0) {}
        this.prefs.edit().putLong(key, value).apply();
        int i2 = branchCounter + 113;
        branchState = i2 % 128;
        switch (i2 % 2 == 0 ? 1 : 0) {
            case 1:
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
     * Both parity branches make the same getInt call, so the result depends only on key and
     * defValue.
     */
    public int getInt(@NonNull String key, int defValue) {
        int i1 = 2 % 2;
        int i2 = branchCounter + 109;
        branchState = i2 % 128;
        int value;
        switch (i2 % 2 == 0 ? 77 : 31) {
            case 77:
                value = this.prefs.getInt(key, defValue);
                try {
                    int i4 = 80 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                value = this.prefs.getInt(key, defValue);
                break;
        }
        return value;
    }

    /**
     * Stored through apply, the same as the other setters; the parity branch after the write only
     * updates branchState.
     */
    public void setInt(@NonNull String key, int value) {
        int i1 = 2 % 2;
        int i2 = branchState + 81;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {}
        this.prefs.edit().putInt(key, value).apply();
        int i3 = branchCounter + 5;
        branchState = i3 % 128;
        switch (i3 % 2 == 0 ? 17 : 72) {
            case 17:
                try {
                    int i4 = 54 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Returns the stored float or defValue; the counter step only updates branchState and leaves
     * value unchanged.
     */
    public float getFloat(@NonNull String key, float defValue) {
        int i = 2 % 2;
        int i1 = branchCounter + 63;
        branchState = i1 % 128;
        if (i1 % 2 == 0) {}
        float value = this.prefs.getFloat(key, defValue);
        int i2 = branchCounter + 73;
        branchState = i2 % 128;
        switch (i2 % 2 == 0 ? 1 : 0) {
            case 1:
                try {
                    int length = ((Object[]) null).length;
                    return value;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return value;
        }
    }

    /**
     * Writes through apply; no value check is done before the write.
     */
    public void setFloat(@NonNull String key, float value) {
        int i = 2 % 2;
        int i1 = branchCounter + 89;
        branchState = i1 % 128;
        if (i1 % 2 == 0) {}
        this.prefs.edit().putFloat(key, value).apply();
        int i2 = branchCounter + 23;
        branchState = i2 % 128;
        switch (i2 % 2 == 0 ? 11 : 28) {
            case 11:
                try {
                    int i3 = 9 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Both branches read the same key, so branch choice never changes the returned value.
     */
    public boolean getBoolean(@NonNull String key, boolean defValue) {
        int i = 2 % 2;
        int i1 = branchState + 121;
        branchCounter = i1 % 128;
        boolean value;
        switch (i1 % 2 != 0 ? 1 : 0) {
            case 1:
                {
                    value = this.prefs.getBoolean(key, defValue);
                    try {
                        ((Object) null).hashCode();
                        break;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            default:
                {
                    value = this.prefs.getBoolean(key, defValue);
                    break;
                }
        }
        return value;
    }

    /**
     * Stored through apply, so there is no synchronous success result to report.
     */
    public void setBoolean(@NonNull String key, boolean value) {
        int i = 2 % 2;
        int i1 = branchCounter + 31;
        branchState = i1 % 128;
        switch (i1 % 2 == 0 ? 72 : 97) {
            case 72:
                this.prefs.edit().putBoolean(key, value).apply();
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                this.prefs.edit().putBoolean(key, value).apply();
                break;
        }
    }

    /**
     * Removes through apply; removing a key that is absent leaves the file as it was.
     */
    public void remove(@NonNull String key) {
        int i = 2 % 2;
        int i1 = branchCounter + 123;
        branchState = i1 % 128;
        switch (i1 % 2 == 0 ? 1 : 0) {
            case 1:
                this.prefs.edit().remove(key).apply();
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                this.prefs.edit().remove(key).apply();
                break;
        }
        int i2 = branchCounter + 7;
        branchState = i2 % 128;
        if (i2 % 2 == 0) {}
    }

    /**
     * Captures PrefsHelper's long value before wipe and restores it afterwards, so the mode
     * survives a wipe; reversing the order would restore the value taken after the wipe. Returns
     * true whatever the helpers do.
     */
    public boolean clear() {
        int i = 2 % 2;
        int i1 = branchCounter + 115;
        branchState = i1 % 128;
        if (i1 % 2 == 0) {}
        long mode = PrefsHelper.snapshot(this.prefs);
        PrefsHelper.wipe(this.prefs);
        PrefsHelper.restore(this.prefs, mode);
        int i2 = branchCounter + 115;
        branchState = i2 % 128;
        switch (i2 % 2 == 0 ? 29 : 18) {
            case 18:
                return true;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return true;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Parity of branchCounter + 37 chooses restore with 0L or 1L. On first creation, with only the
     * static initializer run, branchCounter is 110, so i1 is 147, which is odd and selects
     * restore(this.prefs, 1L), and branchState becomes 19.
     */
    private void applyMode() {
        int i = 2 % 2;
        int i1 = branchCounter + 37;
        branchState = i1 % 128;
        switch (i1 % 2 == 0 ? 0 : 1) {
            case 0:
                PrefsHelper.restore(this.prefs, 0L);
                break;
            default:
                PrefsHelper.restore(this.prefs, 1L);
                break;
        }
    }

    /**
     * Package-private and called only from the static initializer here; it sets the key that
     * decode reads.
     */
    static void initKey() {
        cipherKey = -8119099513702512741L;
    }

    // Decodes an obfuscated string literal and stores the result in out[0].
    private static void decode(String encoded, int key, Object[] out) {
        // Follows the same two-pass scheme as the logger's decode, except that parity of nextOp +
        // 77 picks how each mixed value is combined with the key. On the first call, nextOp is 1
        // and only the second loop changes it, so i3 stays 78 throughout the first pass and every
        // character takes the XOR case.
        Object o = encoded;
        Object[] result = out;
        int i1 = 2 % 2;
        switch (o != null ? 1 : 0) {
            case 1:
                {
                    o = ((String) o).toCharArray();
                    int i2 = 2 % 2;
                    break;
                }
            default:
                break;
        }
        char[] chars = (char[]) o;
        int seed = key;
        CipherState state = new CipherState();
        state.key = seed;
        // One long per input character; the second loop narrows each one to its low 16 bits.
        long[] mixed = new long[chars.length];
        state.index = 0;
        while (true) {
            switch (state.index < chars.length ? 3 : 63) {
                case 63:
                    {
                        char[] decoded = new char[mixed.length];
                        state.index = 0;
                        int i3 = 2 % 2;
                        while (state.index < chars.length) {
                            int i4 = nextOp + 115;
                            prevOp = i4 % 128;
                            if (i4 % 2 != 0) {}
                            decoded[state.index] = (char) (int) mixed[state.index];
                            setServerDomain.w(state, state);
                            int i5 = prevOp + 87;
                            nextOp = i5 % 128;
                            if (i5 % 2 == 0) {}
                            int i6 = 2 % 2;
                        }
                        // The constructor is decode's only caller, reading os[0] as a String and
                        // interning it as the file name.
                        result[0] = new String(decoded);
                        return;
                    }
                default:
                    {
                        int i3 = nextOp + 77;
                        prevOp = i3 % 128;
                        switch (i3 % 2 != 0 ? 1 : 0) {
                            case 0:
                                mixed[state.index] = CharCipher.mix(chars[state.index], state, state)
                                        ^ (cipherKey ^ 0xf0ab643811c7d091L);
                                setServerDomain.w(state, state);
                                continue;
                            default:
                                mixed[state.index] = CharCipher.mix(chars[state.index], state, state)
                                        / (cipherKey | 0xf0ab643811c7d091L);
                                setServerDomain.w(state, state);
                                continue;
                        }
                    }
            }
        }
    }
}
