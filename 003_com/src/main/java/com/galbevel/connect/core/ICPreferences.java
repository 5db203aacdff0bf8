package com.galbevel.connect.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.cdma.CdmaCellLocation;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorrivel.digraph.DigraphState;
import com.galbevel.connect.core.internal.permission.CipherIndex;
import com.galbevel.connect.core.internal.policy.CharCipher;
import com.galbevel.connect.core.internal.storage.ValueEncoder;
import com.galbevel.connect.core.internal.storage.prefs.PreferenceStore;

import java.util.Set;

import org.eclipse.paho.client.mqttv3.getAppId;

public class ICPreferences {
    private static ICPreferences instance;
    private SharedPreferences prefs;
    private static char[] cipherTable;
    private static char cipherKey;

    static {
        initCipherTable();
    }

    public static synchronized ICPreferences getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new ICPreferences(context.getApplicationContext());
        }
        return instance;
    }

    private ICPreferences(Context context) {
        int length = 7 + (ViewConfiguration.getScrollDefaultDelay() >> 16);
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] decoded;
        decode(length,
                (byte) (35 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)),
                "\u0003\0\u0006\u0004\u0004\u0006\u3617", decoded = new Object[1]);
        this.prefs = PreferenceStore.open(context, ((String) decoded[0]).intern(), true);
        PreferenceStore.readVersion(this.prefs);
        applyDefaults();
    }

    @Nullable
    public String getString(@NonNull String str, @Nullable String str2) {
        return this.prefs.getString(str, str2);
    }

    public void setString(@NonNull String str, String str2) {
        this.prefs.edit().putString(str, ValueEncoder.encode(str2)).apply();
    }

    @Nullable
    public Set<String> getStringSet(@NonNull String str, @Nullable Set<String> set) {
        return this.prefs.getStringSet(str, set);
    }

    public void setStringSet(@NonNull String str, Set<String> set) {
        this.prefs.edit().putStringSet(str, set).apply();
    }

    public long getLong(@NonNull String str, long j) {
        return this.prefs.getLong(str, j);
    }

    public void setLong(@NonNull String str, long j) {
        this.prefs.edit().putLong(str, j).apply();
    }

    public int getInt(@NonNull String str, int i) {
        return this.prefs.getInt(str, i);
    }

    public void setInt(@NonNull String str, int i) {
        this.prefs.edit().putInt(str, i).apply();
    }

    public float getFloat(@NonNull String str, float f) {
        return this.prefs.getFloat(str, f);
    }

    public void setFloat(@NonNull String str, float f) {
        this.prefs.edit().putFloat(str, f).apply();
    }

    public boolean getBoolean(@NonNull String str, boolean z) {
        return this.prefs.getBoolean(str, z);
    }

    public void setBoolean(@NonNull String str, boolean z) {
        this.prefs.edit().putBoolean(str, z).apply();
    }

    public void remove(@NonNull String str) {
        this.prefs.edit().remove(str).apply();
    }

    public boolean clear() {
        // Keep the stored version across the wipe.
        long version = PreferenceStore.readVersion(this.prefs);
        PreferenceStore.clearAll(this.prefs);
        PreferenceStore.writeVersion(this.prefs, version);
        return true;
    }

    private void applyDefaults() {
        PreferenceStore.writeVersion(this.prefs, 1L);
    }

    static void initCipherTable() {
        cipherKey = '\uaaba';
        cipherTable = new char[]{'\u9f7c', '\u9f71', '\u9f7e', '\u9f4e', '\u9f7f', '\u9f4d', '\u9f40', '\u9f4c', '\u9f70'};
    }

    /**
     * Decodes an obfuscated string with a digraph substitution table and stores it in {@code out[0]}.
     */
    private static void decode(int length, byte offset, String encoded, Object[] out) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        DigraphState state = new DigraphState();
        char[] table = cipherTable;
        if (table != null) {
            int tableLength = table.length;
            char[] decodedTable = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
                decodedTable[i] = CharCipher.decodeChar(table[i]);
            }
            table = decodedTable;
        }
        char key = CharCipher.decodeChar(cipherKey);
        char[] result = new char[length];
        int remaining = length;
        // An odd trailing character is only shifted by the offset.
        if (remaining % 2 != 0) {
            remaining--;
            result[remaining] = (char) (input[remaining] - offset);
        }
        if (remaining > 1) {
            state.index = 0;
            while (state.index < remaining) {
                state.first = input[state.index];
                state.second = input[state.index + 1];
                if (state.first == state.second) {
                    result[state.index] = (char) (state.first - offset);
                    result[state.index + 1] = (char) (state.second - offset);
                } else if (getAppId.q(state, state, key, state, state, key, state, state, key, state,
                        state, key, state) == state.secondColumn) {
                    int firstIndex = CipherIndex.shiftedRowIndex(state, state,
                            key, key, state, state, key, key, state, key, state);
                    int secondIndex = state.secondRow * key + state.secondColumn;
                    result[state.index] = table[firstIndex];
                    result[state.index + 1] = table[secondIndex];
                } else if (state.firstRow == state.secondRow) {
                    state.firstColumn = (state.firstColumn + key - 1) % key;
                    state.secondColumn = (state.secondColumn + key - 1) % key;
                    int firstIndex = state.firstRow * key + state.firstColumn;
                    int secondIndex = state.secondRow * key + state.secondColumn;
                    result[state.index] = table[firstIndex];
                    result[state.index + 1] = table[secondIndex];
                } else {
                    int firstIndex = state.firstRow * key + state.secondColumn;
                    int secondIndex = state.secondRow * key + state.firstColumn;
                    result[state.index] = table[firstIndex];
                    result[state.index + 1] = table[secondIndex];
                }
                state.index += 2;
            }
        }
        for (int i = 0; i < result.length; i++) {
            result[i] ^= 0x359a;
        }
        out[0] = new String(result);
    }
}
