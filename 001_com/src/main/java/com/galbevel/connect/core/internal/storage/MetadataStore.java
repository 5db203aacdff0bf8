/*
 * Stores string key/value pairs under an id in one database table and reads them back as a map,
 * using the writable or readable database that BaseDao supplies. Each table name, column name,
 * where clause and log text comes from the native decode method at call time. decode fills a fresh
 * one-element array, and the caller casts that element to String and interns it. Writes and
 * deletes run inside a transaction that is marked successful only after the statement returns, and
 * the transaction is ended in finally. Failures are logged at ERROR level and never rethrown to
 * the caller, except for Throwables in getEntries.
 */
package com.galbevel.connect.core.internal.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.enums.ICMessageType;
import com.galbevel.connect.core.internal.database.Database;
import com.galbevel.connect.core.internal.database.BaseDao;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.g.LogSettings.LogLevel;
import java.util.HashMap;
import java.util.Map;

/*
 * Database table of string entries grouped by an id. Table and column names are
 * decoded at runtime. The two static counters are branch state shared with the
 * rest of the class; in some counter states a method ends with a runtime exception.
 */
public final class MetadataStore extends BaseDao {
    /**
     * Both counters are static, so every instance shares them, and both start at 0. Each update
     * sets one counter to the other plus a constant, modulo 128, which keeps both in 0..127.
     */
    private static int branchCounter;
    private static int branchState;

    /**
     * Inserts one row of id, key and value. ContentValues.put accepts null, so a null argument is
     * put as a null value for its column. The method does no duplicate check, so repeated calls
     * with the same id and key each attempt a new insert.
     */
    public final void insertEntry(String id, String key, String value) {
        Database database = null;
        try {
            (database = getWritableDatabase()).beginTransaction();
            ContentValues values = new ContentValues();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            float minVolume = AudioTrack.getMinVolume();
            Object[] idColumn = new Object[1];
            // Each argument is a constant shifted by a platform value. Color.red(0) is 0 and
            // complexToFraction(0, 0, 0) is 0, giving seed 6 and key 0. getMinVolume returns 0.0,
            // so its sign term is 0 and the length is 1056.
            decode(6 + Color.red(0), (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                    1056 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), idColumn);
            values.put(((String) idColumn[0]).intern(), id);
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] keyColumn = new Object[1];
            decode(7 + TextUtils.getOffsetBefore("", 0), (char) Color.alpha(0),
                    1061 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), keyColumn);
            values.put(((String) keyColumn[0]).intern(), key);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Object[] valueColumn = new Object[1];
            decode(6 - TextUtils.getOffsetBefore("", 0),
                    (char) (7432 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                    775 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), valueColumn);
            values.put(((String) valueColumn[0]).intern(), value);
            Object[] table = new Object[1];
            decode(13 + (ViewConfiguration.getWindowTouchSlop() >> 8),
                    (char) (ViewConfiguration.getScrollBarSize() >> 8),
                    69 + (ViewConfiguration.getScrollDefaultDelay() >> 16), table);
            database.insert(((String) table[0]).intern(), null, values);
            // This line is reached only if insert returned without throwing. If anything above
            // throws, the transaction is ended in finally without ever being marked successful.
            database.setTransactionSuccessful();
            branchState = (branchCounter + 85) % 128;
        } catch (Exception e) {
            // The exception is swallowed here, so the caller gets no signal that the insert
            // failed. It only sees an ERROR log, and only when that level is enabled.
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Object[] tag = new Object[1];
                decode(14 + Drawable.resolveOpacity(0, 0), (char) (47070 - TextUtils.lastIndexOf("", '0')),
                        1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), tag);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Object[] message = new Object[1];
                decode(43 - (ViewConfiguration.getPressedStateDuration() >> 16),
                        (char) (31710 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                        794 - View.resolveSize(0, 0), message);
                Logger.log(LogLevel.ERROR, ((String) tag[0]).intern(), ((String) message[0]).intern());
            }
            // database is non-null only when getWritableDatabase succeeded, so this counter update
            // happens only for failures after the transaction began.
            if (database != null) {
                branchState = (branchCounter + 13) % 128;
            }
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    /**
     * Removes rows matching both id and key. The two strings are passed as selection arguments in
     * that order, so the decoded where clause must hold two placeholders in the same order.
     */
    public final void deleteEntry(String id, String key) {
        branchCounter = (branchState + 81) % 128;
        Database database = null;
        try {
            (database = getWritableDatabase()).beginTransaction();
            Object[] table = new Object[1];
            decode(13 - Color.blue(0), (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                    69 - (KeyEvent.getMaxKeyCode() >> 16), table);
            Object[] whereClause = new Object[1];
            decode(22 + Color.green(0), (char) (35678 + (android.os.Process.myPid() >> 22)),
                    1069 - (ViewConfiguration.getEdgeSlop() >> 16), whereClause);
            // The arguments go in as selection arguments rather than being spliced into the clause
            // text, so quotes inside id or key need no escaping.
            database.delete(((String) table[0]).intern(), ((String) whereClause[0]).intern(),
                    new String[]{id, key});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] tag = new Object[1];
                decode(13 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        (char) (47071 - View.MeasureSpec.getMode(0)), ViewConfiguration.getTapTimeout() >> 16, tag);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Object[] message = new Object[1];
                decode(34 + (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                        (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                        915 + View.MeasureSpec.getSize(0), message);
                Logger.log(LogLevel.ERROR, ((String) tag[0]).intern(), ((String) message[0]).intern());
            }
            // As in insertEntry, a failure before the database was obtained leaves database null,
            // and this counter update is then skipped.
            if (database != null) {
                branchState = (branchCounter + 123) % 128;
            }
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    /**
     * Builds a map from key column to value column for every row whose selection matches id.
     * String.valueOf turns a null id into the text "null" instead of throwing.
     */
    public final Map<String, String> getEntries(String id) {
        Map<String, String> entries = new HashMap<>();
        Cursor cursor = null;
        boolean failed = false;
        try {
            try {
                Database database = getReadableDatabase();
                Object[] table = new Object[1];
                decode(13 + Color.blue(0), (char) View.resolveSizeAndState(0, 0, 0),
                        69 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), table);
                Object[] selection = new Object[1];
                decode(8 - View.MeasureSpec.getSize(0), (char) TextUtils.getCapsMode("", 0, 0),
                        839 - View.combineMeasuredStates(0, 0), selection);
                // The null columns argument requests every column, and the remaining nulls leave
                // grouping, ordering and limit unset.
                cursor = database.query(((String) table[0]).intern(), null, ((String) selection[0]).intern(),
                        new String[]{String.valueOf(id)}, null, null, null, null);
                // When moveToFirst returns false there are no rows, and the empty map falls
                // through to the return.
                if (cursor.moveToFirst()) {
                    do {
                        // Each row has its own try. A row whose column lookup or read throws, for
                        // example getColumnIndexOrThrow on a missing column, is logged with its
                        // exception and skipped, and the loop moves to the next row.
                        try {
                            Object[] keyColumn = new Object[1];
                            decode(6 + (ViewConfiguration.getScrollBarSize() >> 8),
                                    (char) (ViewConfiguration.getTapTimeout() >> 16),
                                    16778272 + Color.rgb(0, 0, 0), keyColumn);
                            String entryKey = cursor.getString(cursor.getColumnIndexOrThrow(((String) keyColumn[0])
                                    .intern()));
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Object[] valueColumn = new Object[1];
                            decode(7 + TextUtils.getOffsetAfter("", 0), (char) Drawable.resolveOpacity(0, 0),
                                    1063 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                    valueColumn);
                            // HashMap.put keeps the last value, so when several rows share a key,
                            // the row the cursor reaches last wins.
                            entries.put(entryKey,
                                    cursor.getString(cursor.getColumnIndexOrThrow(((String) valueColumn[0])
                                            .intern())));
                            branchState = (branchCounter + 87) % 128;
                        } catch (Exception e) {
                            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                                Object[] tag = new Object[1];
                                decode(14 - (KeyEvent.getMaxKeyCode() >> 16),
                                        (char) (47071 - (ViewConfiguration.getEdgeSlop() >> 16)),
                                        TextUtils.indexOf("", ""), tag);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Object[] message = new Object[1];
                                decode(47 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        (char) (4157 + Color.green(0)),
                                        847 - TextUtils.indexOf("", "", 0), message);
                                Logger.logException(LogLevel.ERROR, ((String) tag[0]).intern(),
                                        ((String) message[0]).intern(), e);
                                branchState = (branchCounter + 1) % 128;
                            }
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // failed marks a failure of the query or the cursor walk. The entries gathered
                // before the failure are still returned below, so a caller cannot tell a partial
                // map from a complete one.
                failed = true;
                if (Logger.isEnabled(LogLevel.ERROR, true)) {
                    float maxVolume = AudioTrack.getMaxVolume();
                    Object[] tag = new Object[1];
                    decode(13 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (char) (47023 + AndroidCharacter.getMirror('0')),
                            ViewConfiguration.getMaximumDrawingCacheSize() >> 24, tag);
                    Object[] message = new Object[1];
                    decode(46 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            (char) (4157 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                            848 + TextUtils.indexOf("", '0', 0, 0), message);
                    Logger.log(LogLevel.ERROR, ((String) tag[0]).intern(), ((String) message[0]).intern());
                }
            }
        } catch (Throwable e) {
            // Only Throwables that escape the inner catch reach this handler. The cursor is closed
            // here before the Throwable is rethrown.
            if (cursor != null && !cursor.isClosed()) {
                int check = branchCounter + 89;
                branchState = check % 128;
                cursor.close();
                if (check % 2 == 0) {
                    // Throws ArithmeticException in this counter state
                    int zero = 41 / 0;
                }
            }
            throw e;
        }
        // This is the normal path: the cursor is closed if it is still open, and the full map is
        // returned.
        if (!failed) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return entries;
        }
        // On the failure path the cursor may still be null, when the query itself threw, so it is
        // null-checked before close.
        if (cursor != null) {
            branchState = (branchCounter + 95) % 128;
            if (!cursor.isClosed()) {
                int check = branchCounter + 25;
                branchState = check % 128;
                cursor.close();
                if (check % 2 == 0) {
                    // Throws NullPointerException in this counter state
                    ((Object) null).hashCode();
                }
            }
        }
        return entries;
    }

    /**
     * Requires a non-null type, because toStringId is called on it before anything else. The
     * result of the three-argument hasRecentEntry is returned unchanged.
     */
    public final boolean hasRecentEntry(String id, ICMessageType type) {
        branchCounter = (branchState + 117) % 128;
        // 604800000 ms is one week
        boolean hasRecentEntry = hasRecentEntry(id, type.toStringId(), 604800000L);
        // The parity of branchState plus 121 decides whether the line below runs. With both
        // counters at 0, for example, check is 121, which is odd.
        int check = branchState + 121;
        branchCounter = check % 128;
        if (check % 2 != 0) {
            // Throws NullPointerException in this counter state
            int length = ((Object[]) null).length;
        }
        return hasRecentEntry;
    }

    /**
     * Deletes the rows whose where clause is a decoded prefix followed by the app id returned by
     * startup.getAppId(). No selection arguments are passed, so the app id becomes part of the
     * clause text.
     */
    public final void purgeEntries() {
        Database database = null;
        try {
            (database = getWritableDatabase()).beginTransaction();
            Object[] table = new Object[1];
            // lastIndexOf-style calls on an empty string find nothing. Here TextUtils.indexOf("",
            // '0') returns -1, giving seed 8.
            decode(7 - TextUtils.indexOf("", '0'), (char) (ViewConfiguration.getTapTimeout() >> 16),
                    82 + (ViewConfiguration.getFadingEdgeLength() >> 16), table);
            StringBuilder whereClause = new StringBuilder();
            Object[] wherePrefix = new Object[1];
            // Gravity.getAbsoluteGravity(0, 0) is 0, so the seed is 18. getScrollDefaultDelay is
            // far below 65536, so its shift adds 0 and the key stays 14264.
            decode(18 - Gravity.getAbsoluteGravity(0, 0),
                    (char) (14264 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                    1091 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), wherePrefix);
            database.delete(((String) table[0]).intern(),
                    whereClause.append(((String) wherePrefix[0]).intern()).append(com.galbevel.connect.core.internal.k.startup.getAppId())
                            .toString(), null);
            // This line is reached only when delete returned normally, so a failed purge leaves
            // the transaction ended without being marked successful.
            database.setTransactionSuccessful();
            branchState = (branchCounter + 37) % 128;
        } catch (Exception e) {
            // Failures are logged only; the caller cannot learn whether any rows were removed.
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Object[] tag = new Object[1];
                // lastIndexOf on an empty string returns -1, so the key is 47071. A positive
                // elapsedRealtimeNanos makes the length 0.
                decode(14 + View.getDefaultSize(0, 0), (char) (47072 + TextUtils.lastIndexOf("", '0')),
                        -1 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), tag);
                Object[] message = new Object[1];
                decode(35 - TextUtils.getOffsetBefore("", 0),
                        (char) ExpandableListView.getPackedPositionType(0L),
                        1109 - View.getDefaultSize(0, 0), message);
                Logger.log(LogLevel.ERROR, ((String) tag[0]).intern(), ((String) message[0]).intern());
                branchState = (branchCounter + 1) % 128;
            }
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    /** The hidden-string decoder that this class calls, in native code like the other decoder natives. */
    private static native void decode(int seed, char key, int length, Object[] out);
}
