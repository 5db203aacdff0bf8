package com.galbevel.connect.core.internal.keystore;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrivel.block.BlockState;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.util.prefs.PreferenceStore;
import com.galbevel.connect.core.messaging.ICMediaFileManager;

import org.eclipse.paho.client.mqttv3.internal.c.getDefaultDeviceId;

/**
 * Persistent preferences backed by SharedPreferences
 */
public final class Prefs {
    private static Prefs instance;
    private SharedPreferences preferences;
    private Context context;

    static {
        // keyTable has no field initializer, so the value set here during class init is not
        // overwritten later, and every decode sees the filled table.
        initKeyTable();
    }

    /**
     * Makes sure the shared instance has been created
     */
    public static synchronized void reset() {
        obtain();
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    /**
     * Get instance or create new instance
     */
    private static synchronized Prefs obtain() {
        // Stays null while ContextHolder has no context; each later call retries, and callers
        // meanwhile get defaults or false.
        if (instance == null) {
            final Context appContext = ContextHolder.getContext();
            if (appContext != null) instance = new Prefs(appContext);
        }
        return instance;
    }

    private Prefs(Context context) {
        this.context = context;
        Object[] result = new Object[1];
        // Six ints yield twelve chars; decode keeps the first 11 and puts the string in result[0].
        decode(new int[]{1237815442, 67320591, 1703600912, -94395425, -1887139940, -14203287}, 11, result);
        this.preferences = PreferenceStore.open(this.context, ((String) result[0]).intern(), true);
        // The version read here is discarded; initCrypto then records 2 on every new instance.
        PreferenceStore.getLong(preferences);
        initCrypto();
    }


    /**
     * Get configuration value, or an empty string when unavailable
     */
    public static String getString(String key) {
        Prefs prefs = obtain();
        return (prefs == null) ? "" : prefs.preferences.getString(key, "");
    }


    /**
     * Store configuration value; returns false when no instance is available
     */
    public static boolean putString(String key, String value) {
        Prefs prefs = obtain();
        if (prefs == null) return false;
        // A null value is stored as an empty string.
        prefs.preferences.edit().putString(key, StringUtils.orEmpty(value)).apply();
        return true;
    }


    /**
     * Get configuration value
     */
    public static long getLong(String key, long defaultValue) {
        Prefs prefs = obtain();
        return (prefs != null) ? prefs.preferences.getLong(key, defaultValue) : defaultValue;
    }


    /**
     * Store configuration value; returns false when no instance is available
     */
    public static boolean putLong(String key, long value) {
        Prefs prefs = obtain();
        if (prefs == null) return false;
        prefs.preferences.edit().putLong(key, value).apply();
        return true;
    }


    /**
     * Get configuration value
     */
    public static int getInt(String key, int defaultValue) {
        Prefs prefs = obtain();
        return (prefs != null) ? prefs.preferences.getInt(key, defaultValue) : defaultValue;
    }


    /**
     * Store configuration value; returns false when no instance is available
     */
    public static boolean putInt(String key, int value) {
        Prefs prefs = obtain();
        if (prefs == null) return false;
        prefs.preferences.edit().putInt(key, value).apply();
        return true;
    }


    /**
     * Get configuration value, false by default
     */
    public static boolean getBoolean(String key) {
        Prefs prefs = obtain();
        return (prefs == null) ? false : prefs.preferences.getBoolean(key, false);
    }


    /**
     * Store configuration value; returns false when no instance is available
     */
    public static boolean putBoolean(String key, boolean value) {
        Prefs prefs = obtain();
        if (prefs == null) return false;
        prefs.preferences.edit().putBoolean(key, value).apply();
        return true;
    }

    public static boolean remove(String key) {
        Prefs prefs = obtain();
        if (prefs == null) return false;
        prefs.preferences.edit().remove(key).apply();
        return true;
    }

    /**
     * Run the storage update; returns false when no instance is available
     */
    public static boolean isReady() {
        Prefs prefs = obtain();
        return (prefs == null) ? false : prefs.clearKeepingVersion();
    }


    /**
     * Reads the stored version, clears the storage and writes the version back
     */
    private boolean clearKeepingVersion() {
        // The version is captured before the clear and written back afterwards, so the stored
        // version ends where it started; the result is always true.
        long version = PreferenceStore.getLong(preferences);
        PreferenceStore.clear(preferences);
        PreferenceStore.putLong(preferences, version);
        return true;
    }

    private void initCrypto() {
        PreferenceStore.putLong(preferences, 2L);
    }

    static void initKeyTable() {
        keyTable = new int[]{962697373, 261504898, 933712602, 640584435, -1931018262, 1104449654, -469661050,
                1501524234, -172798272, -1331889118, -1843458887, -1537026009, 86400072, 1740241129, 566757389,
                1073780413, 1298926038, 1857524351};
    }

    /**
     * Decodes the given blocks into a string of the given length, stored in result[0]
     */
    private static void decode(int[] data, int length, Object[] result) {
        BlockState k = new BlockState();
        char[] app = new char[4];
        char[] b = new char[data.length * 2];
        int[] keyTable = Prefs.keyTable;

        if (keyTable != null) {
            // The loop works on an unmasked copy, so mixKeys never alters the static table and
            // each decode starts from the same keys.
            keyTable = new int[Prefs.keyTable.length];
            for (int i = 0; i < keyTable.length; i++) {
                keyTable[i] = ICMediaFileManager.unmask(Prefs.keyTable[i]);
            }
        }

        int[] copy = new int[keyTable.length];
        if (Prefs.keyTable != null) {
            copy = new int[Prefs.keyTable.length];
            for (int i = 0; i < copy.length; i++) {
                copy[i] = ICMediaFileManager.unmask(Prefs.keyTable[i]);
            }
        }

        System.arraycopy(copy, 0, keyTable, 0, keyTable.length);

        k.index = 0;
        // Each block consumes data[k.index] and data[k.index + 1], so data.length must be even.
        while (k.index < data.length) {
            app[0] = (char) (data[k.index] >> 16);
            app[1] = (char) data[k.index];
            app[2] = (char) (data[k.index + 1] >> 16);
            app[3] = (char) data[k.index + 1];

            k.left = (app[0] << 16) + app[1];
            k.right = (app[2] << 16) + app[3];

            // The table is mixed before and after every block, so each block's keys depend on
            // every earlier block and blocks must be processed in order.
            BlockState.mixKeys(keyTable);

            // 16 Feistel rounds
            for (int i = 0; i < 16; i++) {
                // Rounds use keyTable[0..15]; entries 16 and 17 whiten the output, so the table
                // needs at least 18 entries.
                k.left ^= keyTable[i];
                int x = getDefaultDeviceId.x(k, BlockState.feistel(k.left), k, k);
                k.left = k.right;
                k.right = x;
            }

            {
                // This swap undoes the swap from the last round.
                int x = k.left;
                k.left = k.right;
                k.right = x;
            }

            k.right ^= keyTable[16];
            k.left ^= keyTable[17];

            int[] block = new int[]{k.left, k.right};

            app[0] = (char) (k.left >>> 16);
            app[1] = (char) k.left;
            app[2] = (char) (k.right >>> 16);
            app[3] = (char) k.right;

            BlockState.mixKeys(keyTable);

            char[] chars = app;
            b[k.index * 2] = chars[0];
            b[k.index * 2 + 1] = chars[1];
            b[k.index * 2 + 2] = chars[2];
            b[k.index * 2 + 3] = chars[3];

            // advance must move k.index forward, or the loop never ends.
            ICPreferences.Cursor.advance(k, k);
        }
        // Only the first length chars are kept, so length must not exceed 2 * data.length.
        result[0] = new String(b, 0, length);
    }

    /**
     * Encoded key table
     */
    private static int[] keyTable;
}
