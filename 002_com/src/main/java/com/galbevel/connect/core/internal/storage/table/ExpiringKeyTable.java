/*
 * Stores keys in a database table, each row holding the current user's id, the key and an expiry
 * time, and turns rows back into JSON objects. Column names, the table name, SQL text and log
 * messages are all produced at run time by two decoding helpers from static key fields set in the
 * static initializer, so that initializer has to finish before any other member runs. insertKeys
 * adds keys through insertKey, which skips empty keys and keys already stored, as checked by
 * containsKey, and writes rows built by toContentValues. deleteExpired passes the current user id
 * and the current clock time to a decoded delete clause. containsKey and deleteExpired both take
 * the user id from currentUserId.
 */
package com.galbevel.connect.core.internal.storage.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.runtime.ShiftState;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.internal.filemanager.util.Mixer;
import com.galbevel.connect.core.internal.util.Clock;
import com.galbevel.connect.core.internal.util.ValidationUtils;

import java.util.List;

import org.eclipse.paho.android.service.MqttService;
import org.json.JSONObject;

public final class ExpiringKeyTable extends com.galbevel.connect.core.internal.database.DatabaseTable {
    /**
     * Integer keys that the decoders mix into lengths, table positions and character values; they
     * are assigned once in initKeys.
     */
    private static int offsetKey;
    private static int lengthKey;
    private static int seedKey;
    private static byte[] cipherBytes;
    private static short[] cipherShorts;
    private static int clientKey;

    static {
        // A static initializer runs before the constructor's super call invokes tableName, so the
        // keys are already set when the first string is decoded.
        initKeys();
    }

    public ExpiringKeyTable(Context context, com.galbevel.connect.core.internal.database.DatabaseManager.OwnerProvider owner) {
        // tableName is static because it has to run before the superclass constructor, when no
        // instance state exists yet.
        super(context, tableName(), owner);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Object[] result = new Object[1];
        decodeShifted(false, 147 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), "",
                -29 + AndroidCharacter.getMirror('0'), 24 + (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                result);
        // The decoded string is interned and stored in the inherited tag field, which toJson and
        // toContentValues use as the log tag.
        this.tag = ((String) result[0]).intern();
    }

    // Decodes the table name handed to the base class.
    private static String tableName() {
        int lengthSeed = -63 + (byte) KeyEvent.getModifierMetaStateMask();
        short shift = (short) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] result = new Object[1];
        decodeChained(lengthSeed, shift, (byte) (-1 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                -1098755435 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                -53918113 + (byte) KeyEvent.getModifierMetaStateMask(), result);
        return ((String) result[0]).intern();
    }

    /**
     * Returns false without writing for an empty key or for one containsKey already finds for the
     * current user; otherwise it returns true only when insert reports a positive row id.
     */
    private boolean insertKey(String key, long duration) {
        if (!ValidationUtils.isNotEmpty(key)) {
            return false;
        }
        if (containsKey(key)) {
            return false;
        }
        // 604800000 ms is seven days, so a key inserted when Clock.now() returns T is stored with
        // expiry T + 604800000.
        return insert(toContentValues(key, 604800000L)) > 0L;
    }

    /**
     * Returns an empty string while not registered, so rows written in that state are stored under
     * an empty user id.
     */
    private static String currentUserId() {
        return IMIconnect.isRegistered() ? IMIconnect.getDeviceProfile().getAppUserId() : "";
    }

    /**
     * Reads two string columns and one long column by decoded names and copies them into a new
     * JSON object under three decoded keys. getColumnIndexOrThrow throws when a column is missing;
     * the exception is logged, and the method returns null if it failed before the object was
     * created, or a partly filled object otherwise.
     */
    private JSONObject toJson(Cursor cursor) {
        JSONObject json = null;
        try {
            Object[] result = new Object[1];
            decodeShifted(false, 157 - View.resolveSizeAndState(0, 0, 0), "",
                    51 - AndroidCharacter.getMirror('0'), 7 - (ViewConfiguration.getTouchSlop() >> 8), result);
            String str = cursor.getString(cursor.getColumnIndexOrThrow(((String) result[0]).intern()));
            int offset = 153 - TextUtils.indexOf("", '0', 0);
            int rotation = 2 + TextUtils.getOffsetAfter("", 0);
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            decodeShifted(true, offset, "", rotation,
                    7 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), result);
            String str2 = cursor.getString(cursor.getColumnIndexOrThrow(((String) result[0]).intern()));
            decodeShifted(false, 156 - TextUtils.getCapsMode("", 0, 0), "",
                    3 + (android.os.Process.myTid() >> 22), 14 + (ViewConfiguration.getEdgeSlop() >> 16), result);
            long expiry = cursor.getLong(cursor.getColumnIndexOrThrow(((String) result[0]).intern()));
            json = new JSONObject();
            decodeShifted(false, 157 - (ViewConfiguration.getWindowTouchSlop() >> 8), "",
                    3 + (android.os.Process.myTid() >> 22), 8 + TextUtils.lastIndexOf("", '0'), result);
            json.put(((String) result[0]).intern(), str);
            decodeShifted(true, 154 - View.MeasureSpec.getMode(0), "",
                    1 - android.os.Process.getGidForName(""), 7 + (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    result);
            json.put(((String) result[0]).intern(), str2);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            decodeShifted(false, 157 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), "",
                    3 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), 14 - Color.argb(0, 0, 0, 0), result);
            json.put(((String) result[0]).intern(), expiry);
        } catch (Exception e) {
            // The check comes first, so the log message is decoded only when error logging is
            // enabled.
            if (com.galbevel.connect.core.internal.logging.Logger.isEnabled(com.galbevel.connect.core.internal.j.ErrorCodes.LogLevel.ERROR, true)) {
                com.galbevel.connect.core.internal.j.ErrorCodes.LogLevel level = com.galbevel.connect.core.internal.j.ErrorCodes.LogLevel.ERROR;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] result = new Object[1];
                decodeChained(-63 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        (short) (16777216 + Color.rgb(0, 0, 0)), (byte) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                        -1098755366 - View.MeasureSpec.makeMeasureSpec(0, 0), -53918154 - TextUtils.indexOf("", "", 0),
                        result);
                com.galbevel.connect.core.internal.logging.Logger.log(level, tag, ((String) result[0]).intern(), e);
            }
        }
        return json;
    }

    /**
     * Builds the row for one key from the user id, the key and the expiry time, each stored under
     * a decoded column name. A failure is logged, and the partly filled values are still returned
     * to the caller.
     */
    private ContentValues toContentValues(String key, long duration) {
        ContentValues contentValues = new ContentValues();
        try {
            Object[] result = new Object[1];
            decodeShifted(false, 157 + TextUtils.indexOf("", ""), "",
                    3 + (android.os.Process.myTid() >> 22), 6 - TextUtils.indexOf("", '0', 0), result);
            contentValues.put(((String) result[0]).intern(), currentUserId());
            int offset = 154 + (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            decodeShifted(true, offset, "",
                    2 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                    6 - ImageFormat.getBitsPerPixel(0), result);
            contentValues.put(((String) result[0]).intern(), key);
            decodeShifted(false, 156 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), "",
                    3 + ExpandableListView.getPackedPositionType(0L), 14 + (ViewConfiguration.getScrollBarSize() >> 8),
                    result);
            // Example: with duration 604800000 and Clock.now() returning T, this column gets T +
            // 604800000.
            contentValues.put(((String) result[0]).intern(), Long.valueOf(expiryTime(duration)));
        } catch (Exception e) {
            if (com.galbevel.connect.core.internal.logging.Logger.isEnabled(com.galbevel.connect.core.internal.j.ErrorCodes.LogLevel.ERROR, true)) {
                com.galbevel.connect.core.internal.j.ErrorCodes.LogLevel level = com.galbevel.connect.core.internal.j.ErrorCodes.LogLevel.ERROR;
                float length = PointF.length(0.0F, 0.0F);
                Object[] result = new Object[1];
                decodeShifted(true, 149 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), "",
                        4 + (android.os.Process.getThreadPriority(0) + 20 >> 6), 38 - View.combineMeasuredStates(0, 0),
                        result);
                com.galbevel.connect.core.internal.logging.Logger.log(level, tag, ((String) result[0]).intern(), e);
            }
        }
        return contentValues;
    }

    // Returns the current time, moved forward by the given duration when it is positive.
    private static long expiryTime(long startTime) {
        // A zero or negative duration leaves the result at the current time; for example, a
        // duration of -5 returns Clock.now() unchanged.
        long expiry = Clock.now();
        if (startTime > 0L) {
            expiry += startTime;
        }
        return expiry;
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        return toJson(cursor);
    }

    @Override
    public final void onCreate(com.galbevel.connect.core.internal.database.Database database) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] result = new Object[1];
        decodeShifted(true, 132 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), "",
                18 + View.MeasureSpec.getMode(0), 135 + (byte) KeyEvent.getModifierMetaStateMask(), result);
        database.execSQL(((String) result[0]).intern());
    }

    @Override
    public final void onUpgrade(com.galbevel.connect.core.internal.database.Database database, int oldVersion) {
        // Only upgrades from versions 1 and 2 rerun onCreate; upgrades from any other old version
        // leave the schema as it is.
        if (oldVersion == 1 || oldVersion == 2) {
            onCreate(database);
        }
    }

    /**
     * Tries every key even after one fails, so one empty or duplicate key does not stop the rest
     * from being stored. Returns true only when the list is non-empty and each insert succeeded.
     * Example: ["a","a"] stores a once and returns false, because the second containsKey check
     * finds the first row.
     */
    public final boolean insertKeys(List<String> list) {
        boolean inserted = true;
        if (ValidationUtils.isNotEmptyList(list)) {
            for (String key : list) {
                if (!insertKey(key, 604800000L)) {
                    inserted = false;
                }
            }
        } else {
            inserted = false;
        }
        return inserted;
    }

    /**
     * Asks the base table whether a row exists for a decoded selection, binding the current user
     * id and then the key as its two arguments.
     */
    public final boolean containsKey(String key) {
        int lengthSeed = -64 + (ViewConfiguration.getTapTimeout() >> 16);
        short shift = (short) (-1 - TextUtils.indexOf("", '0', 0));
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Object[] result = new Object[1];
        decodeChained(lengthSeed, shift, (byte) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                -1098755424 + ExpandableListView.getPackedPositionType(0L), -53918106 + Color.alpha(0), result);
        return exists(((String) result[0]).intern(), new String[]{currentUserId(), key});
    }

    /**
     * Binds the current user id and then the current clock time as the two arguments of the
     * decoded clause, and returns the base delete result.
     */
    public final boolean deleteExpired() {
        int lengthSeed = -63 + TextUtils.indexOf("", '0', 0);
        short shift = (short) View.resolveSizeAndState(0, 0, 0);
        byte mask = (byte) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] result = new Object[1];
        decodeChained(lengthSeed, shift, mask, -1098755398 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                -53918106 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), result);
        return delete(((String) result[0]).intern(),
                new String[]{currentUserId(), String.valueOf(Clock.now())});
    }

    /**
     * Called once from the static initializer; both decoders read these fields without checking
     * them again.
     */
    static void initKeys() {
        offsetKey = -1817740094;
        cipherBytes = new byte[]{};
        lengthKey = -757411433;
        seedKey = -773035097;
        clientKey = -1893240896;
    }

    // Builds a string where each character is derived from the previous one and a table value.
    private static void decodeChained(int lengthSeed, short shift, byte mask, int index, int seed, Object[] result) {
        com.decoder.state.ChainState state = new com.decoder.state.ChainState();
        StringBuilder sb = new StringBuilder();
        // A combined length of -1 means the real length is read from the table at a position
        // derived from index, instead of the combined value being used directly.
        int length = Mixer.combine(lengthSeed, lengthKey);
        boolean fromTable = length == -1;
        if (fromTable) {
            byte[] bytes = cipherBytes;
            if (bytes != null) {
                int count = bytes.length;
                byte[] converted = new byte[count];
                for (int k = 0; k < count; k++) {
                    converted[k] = MqttService.p(bytes[k]);
                }
                bytes = converted;
            }
            if (bytes != null) {
                length = (byte) ((byte) (int) (cipherBytes[Mixer.combine(index, offsetKey)] ^ 0xc8d472b8d2dad1a8L)
                        + (int) (lengthKey ^ 0xc8d472b8d2dad1a8L));
            } else {
                length = (short) ((short) (int) (cipherShorts[index + (int) (offsetKey ^ 0xc8d472b8d2dad1a8L)]
                        ^ 0xc8d472b8d2dad1a8L) + (int) (lengthKey ^ 0xc8d472b8d2dad1a8L));
            }
        }
        // A length of zero or less skips decoding, and the result is an empty string.
        if (length > 0) {
            // The table is read backwards from this start position, one entry for each character
            // after the first.
            state.position = index + length - 2 + (int) (offsetKey ^ 0xc8d472b8d2dad1a8L) + (fromTable ? 1 : 0);
            ((StringBuilder) com.galbevel.connect.core.internal.geofence.Appender.appendFirst(state, seed, seedKey, sb))
                    .append(state.currentChar);
            state.previousChar = state.currentChar;
            byte[] bytes = cipherBytes;
            if (bytes != null) {
                int count = bytes.length;
                byte[] converted = new byte[count];
                for (int k = 0; k < count; k++) {
                    converted[k] = (byte) (int) (bytes[k] ^ 0xc8d472b8d2dad1a8L);
                }
                bytes = converted;
            }
            boolean useBytes = bytes != null;
            state.count = 1;
            // Each later character is the previous character plus the table entry after it is
            // shifted by shift and XORed with mask. An error in one character therefore carries
            // into every character after it.
            while (state.count < length) {
                if (useBytes) {
                    byte value = (byte) (int) (cipherBytes[state.position--] ^ 0xc8d472b8d2dad1a8L);
                    state.currentChar = (char) (state.previousChar + ((byte) (value + shift) ^ mask));
                } else {
                    short value = (short) (int) (cipherShorts[state.position--] ^ 0xc8d472b8d2dad1a8L);
                    state.currentChar = (char) (state.previousChar + ((short) (value + shift) ^ mask));
                }
                sb.append(state.currentChar);
                state.previousChar = state.currentChar;
                state.count++;
            }
        }
        result[0] = sb.toString();
    }

    // Shifts each character, then optionally rotates and reverses the result.
    private static void decodeShifted(boolean reverse, int offset, String source, int rotation, int length, Object[] result) {
        char[] chars = source != null ? source.toCharArray() : null;
        ShiftState state = new ShiftState();
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < length) {
            state.current = chars[state.index];
            decoded[state.index] = (char) (offset + state.current);
            int index = state.index;
            decoded[index] = org.eclipse.paho.client.mqttv3.internal.getEnvironment.o(decoded[index], clientKey);
            org.eclipse.paho.client.mqttv3.logging.ICConfig.l(state, state);
        }
        // Rotates left by rotation places, so the first rotation characters move to the end.
        // Example: with length 5 and rotation 2, abcde becomes cdeab. The rotation must not exceed
        // length.
        if (rotation > 0) {
            state.rotation = rotation;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
            System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
        }
        // Reversal runs after the rotation, so cdeab from the example above becomes baedc.
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = decoded[length - state.index - 1];
                org.eclipse.paho.client.mqttv3.logging.ICConfig.l(state, state);
            }
            decoded = reversed;
        }
        result[0] = new String(decoded);
    }
}
