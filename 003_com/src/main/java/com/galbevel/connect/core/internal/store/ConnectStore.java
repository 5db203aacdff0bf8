/*
 * Keeps key/type/value rows in a local database through the BaseDao superclass: one row can be
 * inserted, rows can be deleted by key and value or by the current app id, and rows can be read
 * back by key as a map. Every table name, column name, selection clause and log text is produced
 * at run time by the native decodeString, which writes its result into a one-element Object array
 * that the caller casts and interns. Each write runs inside its own transaction, which is ended in
 * a finally block. Errors are caught inside each method, logged through ConnectHelper when its
 * ERROR switch allows, and never passed to the caller.
 */
package com.galbevel.connect.core.internal.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.enums.ICMessageType;
import com.galbevel.connect.core.internal.ConnectHelper;
import java.util.HashMap;
import java.util.Map;

public final class ConnectStore extends com.galbevel.connect.core.internal.database.BaseDao

{

    private static ConnectStore instance;

    private static long timestamp;

    private static int sequence;

    private static int counter;




    /**
     * Opens the writable database, starts a transaction, fills one ContentValues with the three
     * arguments under three decoded column names, and inserts it into a decoded table. A failure
     * anywhere leaves the transaction unmarked, so endTransaction in the finally block closes it
     * without a successful mark.
     */
    public final void insertEntry(String key, String type, String value) {
        com.galbevel.connect.core.internal.database.Database database = null;
        try {
            database = getWritableDatabase();
            database.beginTransaction();
            ContentValues contentValues = new ContentValues();
            // Table and column names are kept encoded and decoded on use.
            float length = PointF.length(0.0F, 0.0F);
            // decodeString returns nothing; its result is the String it stores in slot 0 of this
            // holder, which is cast and interned before use.
            Object[] fieldName1Holder = new Object[1];
            decodeString(6 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                    (char) (1 + ExpandableListView.getPackedPositionChild(0L)),
                    1057 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()), fieldName1Holder);
            String fieldName1 = ((String) fieldName1Holder[0]).intern();
            // ContentValues accepts a null here, so a null key, type or value is put as a null
            // column value rather than rejected at this step.
            contentValues.put(fieldName1, key);
            Object[] fieldName2Holder = new Object[1];
            decodeString(-16777209 - Color.rgb(0, 0, 0),
                    (char) (8525 - Gravity.getAbsoluteGravity(0, 0)),
                    1062 - (ViewConfiguration.getPressedStateDuration() >> 16), fieldName2Holder);
            String fieldName2 = ((String) fieldName2Holder[0]).intern();
            contentValues.put(fieldName2, type);
            float complexToFloat = TypedValue.complexToFloat(0);
            Object[] fieldName3Holder = new Object[1];
            decodeString(6 + KeyEvent.keyCodeFromString(""),
                    (char) (55772 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                    775 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), fieldName3Holder);
            String fieldName3 = ((String) fieldName3Holder[0]).intern();
            contentValues.put(fieldName3, value);
            Object[] tableNameHolder = new Object[1];
            decodeString(14 + TextUtils.indexOf("", '0', 0, 0),
                    (char) (ViewConfiguration.getTouchSlop() >> 8),
                    69 - View.MeasureSpec.getSize(0), tableNameHolder);
            String tableName = ((String) tableNameHolder[0]).intern();
            // The insert happens inside the open transaction and is only the last of four steps,
            // so a failure while decoding any name skips it.
            database.insert(tableName, null, contentValues);
            // Reached only when every step above succeeded; an exception jumps past it, and the
            // endTransaction call in finally then ends a transaction that was never marked
            // successful.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // The caller gets no signal of a failure: the exception is swallowed and is only
            // logged when ConnectHelper.isEnabled returns true for ERROR, with true passed as its
            // second argument.
            if (com.galbevel.connect.core.internal.ConnectHelper.isEnabled(com.galbevel.connect.core.internal.h.HelperKey.ERROR, true)) {
                Object[] messageHolder = new Object[1];
                decodeString(15 + android.os.Process.getGidForName(""),
                        (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        ViewConfiguration.getScrollDefaultDelay() >> 16, messageHolder);
                String message = ((String) messageHolder[0]).intern();
                Object[] logObjectHolder = new Object[1];
                decodeString(-5 + AndroidCharacter.getMirror('0'), (char) (35353 - Color.red(0)),
                        794 - TextUtils.getOffsetBefore("", 0), logObjectHolder);
                String logObject = ((String) logObjectHolder[0]).intern();
                ConnectHelper.log(com.galbevel.connect.core.internal.h.HelperKey.ERROR,
                        message, logObject);
            }
        }     finally {
            // database is still null when getWritableDatabase throws. No transaction was begun
            // then, so none is ended.
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    /**
     * Deletes the rows of a decoded table that match a decoded selection, with key and value as
     * the bind arguments, inside its own transaction, which finally ends whether or not the delete
     * succeeded.
     */
    public final void deleteEntry(String key, String value) {
        com.galbevel.connect.core.internal.database.Database database = null;
        try {
            database = getWritableDatabase();
            database.beginTransaction();
            Object[] tableNameHolder = new Object[1];
            decodeString(12 + Long.signum(SystemClock.elapsedRealtimeNanos()),
                    (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                    70 + Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)), tableNameHolder);
            String tableName = ((String) tableNameHolder[0]).intern();

            Object[] selectionHolder = new Object[1];
            decodeString(23 + (byte) KeyEvent.getModifierMetaStateMask(), (char) (51698 + Color.red(0)),
                    1069 - KeyEvent.keyCodeFromString(""), selectionHolder);
            String selection = ((String) selectionHolder[0]).intern();
            // The bind array holds key first and value second, so its order must match the order
            // of the placeholders in the decoded selection.
            database.delete(tableName, selection, new String[]{key, value});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            if (com.galbevel.connect.core.internal.ConnectHelper.isEnabled(com.galbevel.connect.core.internal.h.HelperKey.ERROR, true)) {
                float minVolume = AudioTrack.getMinVolume();
                Object[] messageHolder = new Object[1];
                decodeString(14 - KeyEvent.keyCodeFromString(""),
                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        TextUtils.getOffsetAfter("", 0), messageHolder);
                String message = ((String) messageHolder[0]).intern();

                Object[] debugHolder = new Object[1];
                decodeString(34 - Color.blue(0),
                        (char) (1 - Long.signum(ViewConfiguration.getZoomControlsTimeout())),
                        915 + (ViewConfiguration.getTapTimeout() >> 16), debugHolder);
                String debug = ((String) debugHolder[0]).intern();

                ConnectHelper.log(com.galbevel.connect.core.internal.h.HelperKey.ERROR, message, debug);
            }
        } finally {
            // As in insertEntry, database stays null when getWritableDatabase throws, and no
            // transaction exists then to end.
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    /**
     * Queries a decoded table for rows matching key and maps one decoded column of each row to
     * another. The result is never null: an empty cursor or a failed query returns an empty map,
     * and a row that fails to read is logged and skipped.
     */
    public final Map<String, String> getEntries(String key) {
        HashMap hashMap = new HashMap<>();
        Cursor query = null;
        try {
            com.galbevel.connect.core.internal.database.Database database = getReadableDatabase();
            float maxVolume = AudioTrack.getMaxVolume();
            Object[] tableNameHolder = new Object[1];
            decodeString(13 + Gravity.getAbsoluteGravity(0, 0), (char) View.combineMeasuredStates(0, 0),
                    68 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), tableNameHolder);
            String tableName = ((String) tableNameHolder[0]).intern();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] selectionHolder = new Object[1];
            decodeString(-16777208 - Color.rgb(0, 0, 0),
                    (char) (21461 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                    839 - View.MeasureSpec.getSize(0), selectionHolder);
            String selection = ((String) selectionHolder[0]).intern();
            // A null projection asks for every column; the two columns needed are found by name
            // below.
            query = database.query(tableName,
                    null,
                    selection,
                    new String[]{String.valueOf(key)}, null, null, null, null);
            // moveToFirst returns false on a cursor with no rows, so the loop never runs and the
            // empty map is returned.
            if (query.moveToFirst()) {
                do {
                    // This inner try keeps one bad row from ending the loop; getColumnIndexOrThrow
                    // throws IllegalArgumentException when a name is not a column, which is caught
                    // here and logged with logException, and the loop moves to the next row.
                    try {
                        float minVolume = AudioTrack.getMinVolume();
                        Object[] keyColumnHolder = new Object[1];
                        decodeString(6 + View.resolveSize(0, 0),
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                1056 - (ViewConfiguration.getScrollDefaultDelay() >> 16), keyColumnHolder);
                        String entryKey = query.getString(query.getColumnIndexOrThrow(((String) keyColumnHolder[0]).intern()));


                        Object[] valueColumnHolder = new Object[1];
                        decodeString(7 + View.MeasureSpec.makeMeasureSpec(0, 0),
                                (char) (8525 - TextUtils.getCapsMode("", 0, 0)), 1062 + Color.alpha(0),
                                valueColumnHolder);
                        String entryValue = query.getString(query.getColumnIndexOrThrow(((String) valueColumnHolder[0]).intern()));
                        // HashMap keeps one value per key, so when two rows share the same
                        // entryKey the row read later replaces the earlier one; rows with key "a"
                        // read as "1" then "2" leave "a" mapped to "2".
                        hashMap.put(entryKey, entryValue);
                    } catch (Exception e) {
                        if (com.galbevel.connect.core.internal.ConnectHelper.isEnabled(com.galbevel.connect.core.internal.h.HelperKey.ERROR, true)) {
                            float rowFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Object[] messageHolder = new Object[1];
                            decodeString(14 + (ViewConfiguration.getScrollBarSize() >> 8),
                                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    rowFraction > 0.0F ? 1 : rowFraction == 0.0F ? 0 : -1, messageHolder);
                            String message = ((String) messageHolder[0]).intern();
                            Object[] debugHolder = new Object[1];
                            decodeString(45 - TextUtils.indexOf("", '0'),
                                    (char) (48563 + (ViewConfiguration.getTapTimeout() >> 16)),
                                    846 - ExpandableListView.getPackedPositionChild(0L), debugHolder);
                            String debug = ((String) debugHolder[0]).intern();
                            ConnectHelper.logException(com.galbevel.connect.core.internal.h.HelperKey.ERROR,
                                    message, debug, e);
                        }
                    }
                } while (query.moveToNext());
            }
        } catch (Exception exception) {
            // Catches failures outside the per-row try, such as getting the database or running
            // the query; the map keeps whatever rows were added before the failure.
            if (com.galbevel.connect.core.internal.ConnectHelper.isEnabled(com.galbevel.connect.core.internal.h.HelperKey.ERROR, true)) {
                Object[] messageHolder = new Object[1];
                decodeString(14 + View.MeasureSpec.makeMeasureSpec(0, 0),
                        (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), View.combineMeasuredStates(0, 0),
                        messageHolder);
                String message = ((String) messageHolder[0]).intern();
                float length = PointF.length(0.0F, 0.0F);
                Object[] debugHolder = new Object[1];
                decodeString(46 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                        (char) (48562 - TextUtils.lastIndexOf("", '0', 0)),
                        847 - TextUtils.indexOf("", "", 0, 0), debugHolder);
                String debug = ((String) debugHolder[0]).intern();
                ConnectHelper.log(com.galbevel.connect.core.internal.h.HelperKey.ERROR,
                        message, debug);
            }
        } finally {
            // The cursor is closed here on every path, including after an exception inside the
            // loop; it is still null when the failure came before the query returned.
            if (query != null && !query.isClosed()) {
                query.close();
            }
        }
        // The raw HashMap is returned as the Map<String, String> of the signature.
        return hashMap;
    }

    /**
     * Delegates to hasRecentEntry, which this class does not declare and so resolves through
     * BaseDao. A null type throws NullPointerException at toStringId, and nothing here catches it.
     */
    public final boolean hasRecentMessage(String environment, ICMessageType type) {
        boolean result;
        // seven days in milliseconds
        result = hasRecentEntry(environment, type.toStringId(), 604800000L);
        return result;
    }

    /**
     * Deletes from a decoded table every row matching a clause built by appending the current app
     * id to a decoded prefix, inside its own transaction that is ended in finally.
     */
    public final void deleteByAppId() {
        com.galbevel.connect.core.internal.database.Database database = null;
        try {
            database = getWritableDatabase();
            database.beginTransaction();
            Object[] tableNameHolder = new Object[1];
            decodeString(7 - TextUtils.indexOf("", '0', 0),
                    (char) (49680 - TextUtils.getCapsMode("", 0, 0)),
                    82 - TextUtils.indexOf("", "", 0, 0),
                    tableNameHolder);
            String tableName = ((String) tableNameHolder[0]).intern();

            StringBuilder stringBuilder = new StringBuilder();
            Object[] selectionHolder = new Object[1];
            decodeString(17 + Long.signum(SystemClock.uptimeMillis()),
                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), 16778307 + Color.rgb(0, 0, 0),
                    selectionHolder);
            // The decoded prefix goes first and the app id is appended straight after it, so the
            // final clause text depends on the value getAppId returns at the moment of the call.
            stringBuilder.append(((String) selectionHolder[0]).intern());
            stringBuilder.append(com.galbevel.connect.core.internal.k.startup.getAppId());
            // The whole clause is passed as text with null bind arguments, so it needs no
            // placeholders.
            database.delete(tableName, stringBuilder.toString(), null);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // As in the other writes, the exception is swallowed and logged only when the ERROR
            // switch is on.
            if (com.galbevel.connect.core.internal.ConnectHelper.isEnabled(com.galbevel.connect.core.internal.h.HelperKey.ERROR, true)) {
                Object[] messageHolder = new Object[1];
                decodeString(14 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        (char) View.getDefaultSize(0, 0),
                        ViewConfiguration.getWindowTouchSlop() >> 8,
                        messageHolder);
                String message = ((String) messageHolder[0]).intern();
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Object[] debugHolder = new Object[1];
                decodeString(35 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        (char) TextUtils.indexOf("", ""),
                        1109 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        debugHolder);
                String debug = ((String) debugHolder[0]).intern();
                ConnectHelper.log(com.galbevel.connect.core.internal.h.HelperKey.ERROR,
                        message, debug);
            }
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    /** The hidden-string decoder that this class calls, in native code like the other decoder natives. */
    private static native void decodeString(int seed, char key, int length, Object[] out);
}
