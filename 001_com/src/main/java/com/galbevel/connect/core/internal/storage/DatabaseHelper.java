/*
 * Keeps string pairs in database tables that BaseDao supplies, and reads them back as maps. Every
 * table name, column name, selection fragment and log text is produced at run time by the native
 * decode method, which returns its string through a one-element array. Writes go storeValue, then
 * upsert, then hasRow, which delegates to hasRows. Reads go getEntries, then queryEntries. Nearly
 * every method advances the two shared static counters, and database errors are logged at ERROR
 * level and swallowed instead of being thrown to the caller.
 */
package com.galbevel.connect.core.internal.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.galbevel.connect.core.internal.database.Database;
import com.galbevel.connect.core.internal.database.BaseDao;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import java.util.HashMap;
import java.util.Map;

public final class DatabaseHelper extends BaseDao {
    // Control-flow counters shared by all parts of this class.
    private static int flowCounter;
    /**
     * Each update stores a non-negative sum modulo 128, so both counters stay within 0 to 127.
     * They start at 0, and the largest sum formed is 127 + 107 = 234, which never overflows.
     */
    private static int flowIndex;

    /**
     * Decodes one fixed table name and hands it, with the key and both values, to upsert. The
     * interned string is the canonical instance, so upsert's equals check compares the same text
     * each call.
     */
    private void storeValue(String key, String firstValue, String secondValue) {
        int i = 2 % 2;
        int i1 = flowCounter + 17;
        flowIndex = i1 % 128;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] objArr = new Object[1];
        // The decoded string comes back in objArr[0], which is why every decode call in this class
        // allocates a fresh one-element array and casts its only slot to String.
        decode(7 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                (char) (35160 + TextUtils.lastIndexOf("", '0', 0)), 35 - View.resolveSize(0, 0), objArr);
        upsert(((String) objArr[0]).intern(), key, firstValue, secondValue);
        int i2 = flowCounter + 19;
        flowIndex = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 87 / 0;
        }
    }

    // Updates the row when the table is the keyed one and the row already exists; otherwise inserts it in a transaction.
    private void upsert(String table, String key, String firstValue, String secondValue) {
        int i = 2 % 2;
        int i1 = flowIndex + 107;
        flowCounter = i1 % 128;
        try {
            // The writable database is obtained inside the outer try, so a failure to open it
            // reaches the outer catch and is logged there, just like failures in the existence
            // check or the update.
            Database database = getWritableDatabase();
            Object[] objArr = new Object[1];
            // The counter's parity picks which of two decode calls fills objArr. Whichever string
            // results is the only table name that can take the update path; any other table goes
            // straight to the transactional insert.
            if (i1 % 2 != 0) {
                decode(4 % TextUtils.indexOf("", 'r', 1, 0),
                        (char) (35159 - (ViewConfiguration.getMinimumFlingVelocity() - 105)),
                        50 >> (byte) KeyEvent.getModifierMetaStateMask(), objArr);
            } else {
                decode(5 - TextUtils.indexOf("", '0', 0, 0),
                        (char) (35159 + (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                        34 - (byte) KeyEvent.getModifierMetaStateMask(), objArr);
            }
            // For the matching table, the existence check runs on a decoded column against key.
            // When no row is found, control falls through to the insert block below exactly as it
            // does for a non-matching table.
            if (table.equals(((String) objArr[0]).intern())) {
                int i2 = flowCounter + 47;
                flowIndex = i2 % 128;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Object[] objArr2 = new Object[1];
                if (i2 % 2 == 0) {
                    decode(127 + (elapsedRealtimeNanos < 1L ? -1 : elapsedRealtimeNanos == 1L ? 0 : 1),
                            (char) TextUtils.indexOf("", "", 0, 0), 9889 >> TextUtils.lastIndexOf("", '\0', 0),
                            objArr2);
                } else {
                    decode(7 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                            (char) TextUtils.indexOf("", "", 0, 0), 763 + TextUtils.lastIndexOf("", '0', 0),
                            objArr2);
                }
                if (hasRow(table, ((String) objArr2[0]).intern(), key)) {
                    // The update fills three decoded columns with key, firstValue and secondValue,
                    // the same column order the insert path uses.
                    ContentValues contentValues = new ContentValues();
                    int i3 = 8 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    Object[] objArr3 = new Object[1];
                    decode(i3, (char) (-1 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                            761 - ExpandableListView.getPackedPositionChild(0L), objArr3);
                    contentValues.put(((String) objArr3[0]).intern(), key);
                    Object[] objArr4 = new Object[1];
                    decode(5 + TextUtils.indexOf("", "", 0, 0), (char) (41685 + android.os.Process.getGidForName("")),
                            770 - View.MeasureSpec.makeMeasureSpec(0, 0), objArr4);
                    contentValues.put(((String) objArr4[0]).intern(), firstValue);
                    int i4 = 6 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    float length = PointF.length(0.0F, 0.0F);
                    Object[] objArr5 = new Object[1];
                    decode(i4, (char) (7433 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)), 775 - Color.red(0),
                            objArr5);
                    contentValues.put(((String) objArr5[0]).intern(), secondValue);
                    int i5 = 6 + (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    char c = (char) (35159 - Color.argb(0, 0, 0, 0));
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Object[] objArr6 = new Object[1];
                    decode(i5, c, 36 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), objArr6);
                    String updateTable = ((String) objArr6[0]).intern();
                    // The where clause is a decoded prefix, the key text and a decoded suffix
                    // joined into one string. Because key is placed in the clause text itself,
                    // whereArgs is passed as null.
                    StringBuilder sb = new StringBuilder();
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Object[] objArr7 = new Object[1];
                    decode(11 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            782 + (byte) KeyEvent.getModifierMetaStateMask(), objArr7);
                    sb.append(((String) objArr7[0]).intern()).append(key);
                    int i6 = -47 + AndroidCharacter.getMirror('0');
                    long elapsedRealtimeNanos2 = SystemClock.elapsedRealtimeNanos();
                    Object[] objArr8 = new Object[1];
                    decode(i6, (char) (6304 + (elapsedRealtimeNanos2 < 0L ? -1 : elapsedRealtimeNanos2 == 0L ? 0 : 1)),
                            793 - TextUtils.indexOf("", ""), objArr8);
                    // The update uses the table decoded just above, not the given one, while the
                    // insert below writes to the given table. The return skips the insert path once
                    // the update has run.
                    database.update(updateTable, contentValues, sb.append(((String) objArr8[0]).intern()).toString(), null);
                    return;
                }
            }
            // beginTransaction opens a transaction that the finally block always ends.
            // setTransactionSuccessful is reached only after insert returns, so if insert throws,
            // the finally block ends the transaction without it being marked successful.
            try {
                database.beginTransaction();
                ContentValues contentValues = new ContentValues();
                float minVolume = AudioTrack.getMinVolume();
                Object[] objArr9 = new Object[1];
                decode(8 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        (char) (KeyEvent.getMaxKeyCode() >> 16),
                        762 + (ViewConfiguration.getDoubleTapTimeout() >> 16), objArr9);
                contentValues.put(((String) objArr9[0]).intern(), key);
                int i2 = 5 + (KeyEvent.getMaxKeyCode() >> 16);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object[] objArr10 = new Object[1];
                decode(i2, (char) (41683 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                        771 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), objArr10);
                contentValues.put(((String) objArr10[0]).intern(), firstValue);
                Object[] objArr11 = new Object[1];
                decode(5 - android.os.Process.getGidForName(""), (char) (7433 - TextUtils.indexOf("", "")),
                        775 - View.resolveSizeAndState(0, 0, 0), objArr11);
                contentValues.put(((String) objArr11[0]).intern(), secondValue);
                database.insert(table, null, contentValues);
                database.setTransactionSuccessful();
            } catch (Exception e) {
                // The tag and message are decoded only when ERROR logging is enabled, so no decode
                // work is done for a disabled logger.
                if (Logger.isEnabled(LogLevel.ERROR, true)) {
                    LogLevel level = LogLevel.ERROR;
                    Object[] objArr12 = new Object[1];
                    decode(14 + Color.red(0), (char) (47071 + Color.green(0)), -1 - TextUtils.lastIndexOf("", '0'),
                            objArr12);
                    String tag = ((String) objArr12[0]).intern();
                    Object[] objArr13 = new Object[1];
                    decode(43 - ExpandableListView.getPackedPositionType(0L),
                            (char) (31757 - AndroidCharacter.getMirror('0')),
                            794 + (ViewConfiguration.getFadingEdgeLength() >> 16), objArr13);
                    Logger.log(level, tag, ((String) objArr13[0]).intern());
                }
                // The return exits after logging, so the counter update after the try block runs
                // only when the insert path completes without an exception.
                return;
            } finally {
                database.endTransaction();
            }
            int i2 = flowIndex + 93;
            flowCounter = i2 % 128;
        } catch (Exception e) {
            // Failures from opening the database, from hasRow and from the update land here, each
            // with the same error-level logging.
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                LogLevel level = LogLevel.ERROR;
                int i2 = 15 + TextUtils.lastIndexOf("", '0', 0);
                char c = (char) (47070 - TextUtils.indexOf("", '0', 0));
                float complexToFloat = TypedValue.complexToFloat(0);
                Object[] objArr14 = new Object[1];
                decode(i2, c, complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1, objArr14);
                String tag = ((String) objArr14[0]).intern();
                Object[] objArr15 = new Object[1];
                decode(43 + Color.red(0), (char) (31709 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                        794 - TextUtils.getOffsetAfter("", 0), objArr15);
                Logger.log(level, tag, ((String) objArr15[0]).intern());
            }
        }
    }

    /**
     * Builds a selection from the given column name plus a decoded fragment, and binds value as
     * its only argument. A null value goes through String.valueOf(Object) and is bound as the text
     * "null".
     */
    protected boolean hasRow(String table, String column, String value) {
        int i = 2 % 2;
        StringBuilder sb = new StringBuilder().append(column);
        int i1 = 3 + TextUtils.indexOf("", '0', 0);
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] objArr = new Object[1];
        decode(i1, (char) (17426 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                837 - Color.argb(0, 0, 0, 0), objArr);
        // hasRows receives the assembled selection and a one-element argument array, and its
        // result is returned unchanged. With column "k" and a decoded fragment F, the selection
        // passed is "k" followed by F.
        boolean exists = hasRows(table, sb.append(((String) objArr[0]).intern()).toString(),
                new String[]{String.valueOf(value)});
        int i2 = flowIndex + 89;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 63 / 0;
        }
        return exists;
    }

    /**
     * Reads all entries for selectionValue from one fixed table. The table name is decoded on every
     * call.
     */
    public final Map<String, String> getEntries(String selectionValue) {
        int i = 2 % 2;
        int i1 = flowCounter + 7;
        flowIndex = i1 % 128;
        Object[] objArr = new Object[1];
        decode(6 + KeyEvent.keyCodeFromString(""), (char) (35160 + TextUtils.indexOf("", '0')), 35 - Color.blue(0),
                objArr);
        // queryEntries always returns a fresh map, never null. On a query error that map is empty
        // or holds only the rows read before the failure.
        Map<String, String> map = queryEntries(((String) objArr[0]).intern(), selectionValue);
        int i2 = flowCounter + 33;
        flowIndex = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return map;
    }

    /**
     * Collects one map entry per cursor row, with one decoded column as the key and another as the
     * value. The cursor is closed on every exit: the normal return, the logged failure and any
     * rethrown Throwable.
     */
    private Map<String, String> queryEntries(String table, String selectionValue) {
        int i = 2 % 2;
        Map<String, String> map = new HashMap<>();
        Cursor cursor = null;
        // Breaking out of this labeled block skips the normal close-and-return. Control then
        // reaches the cleanup after the block, so a caught Exception still leads to the cursor
        // being closed before the partly filled map is returned.
        queryFailed: {
            try {
                try {
                    Database database = getReadableDatabase();
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Object[] objArr = new Object[1];
                    decode(8 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (char) (1 + android.os.Process.getGidForName("")),
                            839 - (ViewConfiguration.getEdgeSlop() >> 16), objArr);
                    // selectionValue is bound as a selection argument. A null one becomes the text "null"
                    // and matches only rows holding that text.
                    cursor = database.query(table, null, ((String) objArr[0]).intern(),
                            new String[]{String.valueOf(selectionValue)}, null, null, null, null);
                    // An empty result makes moveToFirst return false, so the loop never runs and
                    // the empty map is returned.
                    if (cursor.moveToFirst()) {
                        do {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Object[] objArr2 = new Object[1];
                            decode(9 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    762 + Drawable.resolveOpacity(0, 0), objArr2);
                            // Any exception raised while reading a row, such as a failing column
                            // lookup, is caught by the handler below. Entries already added stay
                            // in the map.
                            String key = cursor.getString(cursor.getColumnIndex(((String) objArr2[0]).intern()));
                            int i1 = 5 + (android.os.Process.myPid() >> 22);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            Object[] objArr3 = new Object[1];
                            decode(i1,
                                    (char) (41684
                                    + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                                    770 + KeyEvent.normalizeMetaState(0), objArr3);
                            // HashMap.put replaces an earlier value for the same key. If two rows
                            // share a key, the later row in cursor order wins, and a null key or
                            // value from the cursor is stored as null.
                            map.put(key, cursor.getString(cursor.getColumnIndex(((String) objArr3[0]).intern())));
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    if (Logger.isEnabled(LogLevel.ERROR, true)) {
                        LogLevel level = LogLevel.ERROR;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        Object[] objArr4 = new Object[1];
                        decode(15 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                (char) (47119 - AndroidCharacter.getMirror('0')),
                                (android.os.Process.getThreadPriority(0) + 20) >> 6, objArr4);
                        String tag = ((String) objArr4[0]).intern();
                        float maxVolume = AudioTrack.getMaxVolume();
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Object[] objArr5 = new Object[1];
                        decode(45 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                (char) (4157 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                                847 - ExpandableListView.getPackedPositionGroup(0L), objArr5);
                        Logger.log(level, tag, ((String) objArr5[0]).intern());
                    }
                    break queryFailed;
                }
            } catch (Throwable th) {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                throw th;
            }
            // Normal completion closes the cursor here. The isClosed check keeps close from being
            // called twice on an already closed cursor.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
                int i1 = flowCounter + 61;
                flowIndex = i1 % 128;
            }
            return map;
        }
        // Reached only through break queryFailed. The cursor is null here when the query call
        // itself failed, in which case there is nothing to close.
        if (cursor != null) {
            int i1 = flowIndex + 1;
            flowCounter = i1 % 128;
            if (i1 % 2 != 0) {
                cursor.isClosed();
                int i2 = 27 / 0;
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * Decodes a fixed table name and passes it with key and value to writeEntry from the base
     * class. Both counters are advanced before and after the call.
     */
    public final void putValue(String key, String value) {
        int i = 2 % 2;
        int i1 = flowCounter + 89;
        flowIndex = i1 % 128;
        int i2 = 6 + (ViewConfiguration.getDoubleTapTimeout() >> 16);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Object[] objArr = new Object[1];
        decode(i2, (char) (35158 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                36 + TextUtils.indexOf("", '0', 0), objArr);
        // The table decoded here is passed on unchanged, and no existence check is made in this
        // method, unlike the upsert path.
        writeEntry(((String) objArr[0]).intern(), key, value);
        int i3 = flowCounter + 27;
        flowIndex = i3 % 128;
    }

    /** The hidden-string decoder that this class calls, in native code like the other decoder natives. */
    private static native void decode(int seed, char key, int length, Object[] out);
}
