package com.galbevel.connect.core.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.runtime.DecodeState;
import com.decoder.runtime.IntMixer;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.codec.bytes.ByteDecoder;
import com.galbevel.connect.core.internal.permission.CallbackDispatcher;

/**
 * Stores preferences in a persistent location, with methods
 * to store and retrieve values for Strings, Integers, Longs, and Booleans.
 */
public final class PreferenceStore {
    private static PreferenceStore instance;

    private static int saltA;
    private static byte[] encodedBytes;
    private static short[] encodedShorts;
    private static int saltB;
    private static int saltC;

    static {
        // The encoded tables must be filled here, before any constructor call reaches decode.
        initEncodedData();
        AndroidCharacter.getMirror('0');
        Color.blue(0);
        ViewConfiguration.getTouchSlop();
        TextUtils.indexOf("", "", 0, 0);
        Color.green(0);
    }

    /**
     * Initialize PreferenceStore instance
     */
    public static synchronized void init() {
        getInstance();
    }

    /**
     * Is initialization complete?
     */
    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    /**
     * Get instance, if not initialized, then it will initialize it.
     */
    private static synchronized PreferenceStore getInstance() {
        Context ctx;
        // While ContextProvider has no context, no instance is created and every call tries again.
        // Until then all getters return their defaults and all setters return false.
        if (instance == null && (ctx = ContextHolder.getContext()) != null) {
            instance = new PreferenceStore(ctx);
        }
        return instance;
    }

    private Context context;
    private SharedPreferences preferences;

    private PreferenceStore(final Context context) {
        this.context = context;
        Object[] result = new Object[1];
        decode(-2093929166 - ExpandableListView.getPackedPositionGroup(0L),
                -861605771 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                (short) View.MeasureSpec.makeMeasureSpec(0, 0), -91 + Drawable.resolveOpacity(0, 0),
                (byte) (ViewConfiguration.getTouchSlop() >> 8), result);
        // The preferences name comes from decode, which always fills result[0] with a String, so
        // this cast never sees null.
        this.preferences = com.galbevel.connect.core.internal.util.prefs.PreferenceStore.open(this.context, ((String) result[0]).intern(), true);
        // This read's result is discarded, and applyDefaults then overwrites the saved long with 2
        // each time an instance is built, which is once per process while the singleton lives.
        com.galbevel.connect.core.internal.util.prefs.PreferenceStore.getLong(this.preferences);
        applyDefaults();
    }

    /**
     * Get string value
     */
    public static String getString(final String key) {
        PreferenceStore options = getInstance();
        if (options != null) {
            // Returns the empty string for a missing key or when no context is available yet.
            return options.preferences.getString(key, "");
        }
        return "";
    }

    /**
     * Put String value
     */
    public static boolean putString(final String key, final String value) {
        PreferenceStore options = getInstance();
        if (options != null) {
            // The value stored is whatever ICLogger.transform returns, and getString hands back
            // that stored form unchanged.
            options.preferences.edit().putString(key, ICLogger.transform(value)).apply();
            return true;
        }
        return false;
    }

    /**
     * Get long value, 30 when missing
     */
    public static long getLong(final String key) {
        PreferenceStore options;
        if ((options = getInstance()) != null) {
            // Returns 30 both when the key is missing and when no instance exists, so callers
            // cannot tell those cases from a stored 30.
            return options.preferences.getLong(key, 30L);
        }
        return 30L;
    }

    /**
     * Put Long value
     */
    public static boolean putLong(final String key, final long value) {
        PreferenceStore options;
        if ((options = getInstance()) != null) {
            options.preferences.edit().putLong(key, value).apply();
            return true;
        }
        return false;
    }

    /**
     * Get Int value
     */
    public static int getInt(final String key, final int defaultValue) {
        PreferenceStore options;
        if ((options = getInstance()) != null) {
            return options.preferences.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Put Int value
     */
    public static boolean putInt(final String key, final int value) {
        PreferenceStore options;
        if ((options = getInstance()) != null) {
            options.preferences.edit().putInt(key, value).apply();
            return true;
        }
        return false;
    }

    /**
     * Get boolean value given key
     */
    public static boolean getBoolean(final String key) {
        PreferenceStore options;
        if ((options = getInstance()) != null) {
            // A missing key and a stored false both give false.
            return options.preferences.getBoolean(key, false);
        }
        return false;
    }

    /**
     * Put boolean value given key
     */
    public static boolean putBoolean(final String key, final boolean value) {
        PreferenceStore options;
        if ((options = getInstance()) != null) {
            options.preferences.edit().putBoolean(key, value).apply();
            return true;
        }
        return false;
    }

    /**
     * Remove value given key
     */
    public static boolean remove(final String key) {
        PreferenceStore options;
        if ((options = getInstance()) != null) {
            // Returns true even when the key was not present.
            options.preferences.edit().remove(key).apply();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Runs the migration of the stored value; false when no instance is available.
     */
    public static boolean isMigrated(){
        PreferenceStore options;
        if ((options = getInstance()) != null) {
            // Each call runs the whole migration again, so this is not a read-only check.
            return options.migrate();
        }
        return false;
    }

    private boolean migrate(){
        // The saved long is read before resetPreferences and written back after it, so it survives
        // the reset; swapping these steps would lose it.
        final long startTime = com.galbevel.connect.core.internal.util.prefs.PreferenceStore.getLong(this.preferences);
        com.galbevel.connect.core.internal.util.prefs.PreferenceStore.clear(preferences);
        com.galbevel.connect.core.internal.util.prefs.PreferenceStore.putLong(preferences, startTime);
        // Always reports success once an instance exists.
        return true;
    }

    /**
     * Set the default stored value (2)
     */
    private void applyDefaults() {
        com.galbevel.connect.core.internal.util.prefs.PreferenceStore.putLong(preferences, 2L);
    }

    static void initEncodedData() {
        saltA = 1843004867;
        encodedBytes = new byte[] { 28, -13, -6, 13, -14, 1, -9, -15, 9, 7, 13, };
        saltB = 286578539;
        saltC = 575658215;
    }

    /**
     * Decodes an embedded string and stores it in result[0].
     */
    private static void decode(final int index, final int seed, final short shift, final int lengthSeed, final byte mask, final Object[] result) {
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        int length = IntMixer.mix(lengthSeed, saltB);
        boolean lengthEncoded = length == -1;
        if (lengthEncoded) {
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                byte[] mapped = new byte[bytes.length];
                for (int i = 0; i < bytes.length; i++) {
                    mapped[i] = ByteDecoder.decode(bytes[i]);
                }
                bytes = mapped;
            }
            if (bytes != null) {
                length = (byte) ((byte) (int) (encodedBytes[IntMixer.mix(index, saltA)] ^ 0xf69ba81b1114d70dL)
                        + (int) (saltB ^ 0xf69ba81b1114d70dL));
            } else {
                length = (short) ((short) (int) (encodedShorts[index + (int) (saltA ^ 0xf69ba81b1114d70dL)]
                        ^ 0xf69ba81b1114d70dL) + (int) (saltB ^ 0xf69ba81b1114d70dL));
            }
        }
        // If the computed length is zero or negative, nothing is appended and result[0] becomes an
        // empty string.
        if (length > 0) {
            state.index = index + length - 2 + (int) (saltA ^ 0xf69ba81b1114d70dL) + (lengthEncoded ? 1 : 0);
            ((StringBuilder) CallbackDispatcher.l(state, seed, saltC, builder)).append(state.current);
            state.previous = state.current;
            byte[] xored = encodedBytes;
            if (xored != null) {
                byte[] copy = new byte[xored.length];
                for (int i = 0; i < xored.length; i++) {
                    copy[i] = (byte) (int) (xored[i] ^ 0xf69ba81b1114d70dL);
                }
                xored = copy;
            }
            boolean useBytes = xored != null;
            for (state.position = 1; state.position < length; state.position++) {
                if (useBytes) {
                    byte value = (byte) (int) (encodedBytes[state.index--] ^ 0xf69ba81b1114d70dL);
                    state.current = (char) (state.previous + ((byte) (value + shift) ^ mask));
                } else {
                    short value = (short) (int) (encodedShorts[state.index--] ^ 0xf69ba81b1114d70dL);
                    state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
            }
        }
        result[0] = builder.toString();
    }

    /** Keys of the user's profile sync, which the tracking service and shut-down keep here. */
    private static final String PROFILE_SYNC_STATE = "profileSyncState";
    private static final String PROFILE_SYNC_PENDING = "profileSyncPending";

    public static String getProfileSyncState() {
        return getString(PROFILE_SYNC_STATE);
    }

    public static boolean setProfileSyncState(final String state) {
        return putString(PROFILE_SYNC_STATE, state);
    }

    public static boolean isProfileSyncPending() {
        return getBoolean(PROFILE_SYNC_PENDING);
    }

    public static boolean setProfileSyncPending(final boolean pending) {
        return putBoolean(PROFILE_SYNC_PENDING, pending);
    }

    /** Keys of the monitoring manager: the app install it reports, and the last network operator it sent. */
    private static final String INSTALL_TIMESTAMP = "installTimestamp";
    private static final String VERSION_CODE = "versionCode";
    private static final String TRACKER_VALUE = "trackerValue";

    public static String getInstallTimestamp() {
        return getString(INSTALL_TIMESTAMP);
    }

    public static boolean setInstallTimestamp(final String timestamp) {
        return putString(INSTALL_TIMESTAMP, timestamp);
    }

    public static int getVersionCode() {
        return getInt(VERSION_CODE, 0);
    }

    public static boolean setVersionCode(final int versionCode) {
        return putInt(VERSION_CODE, versionCode);
    }

    public static String getTrackerValue() {
        return getString(TRACKER_VALUE);
    }

    public static boolean setTrackerValue(final String value) {
        return putString(TRACKER_VALUE, value);
    }
}
