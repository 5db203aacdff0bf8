/*
 * Reads, adds and removes string pairs held in one database table, with a read or write connection
 * obtained from the base store for each call. Table names, column names, the selection clause and
 * log text are never written literally: each is produced by decodeString into a one-element holder
 * array just before use. The two readers query with a single bound argument and gather rows into a
 * map or a list, and the two writers wrap one insert or delete in a transaction. Failures are
 * logged at ERROR level when that level is enabled and are not rethrown, so callers get a partial
 * or empty result, or nothing written, instead of an exception.
 */
package com.galbevel.connect.core.internal.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.galbevel.connect.core.internal.database.DatabaseConnection;
import com.galbevel.connect.core.internal.database.DatabaseStoreBase;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Connections come from getReadableDatabase and getWritableDatabase inherited from the base store,
 * and every method here opens its own cursor or transaction and releases it before returning.
 */
public final class KeyValueStore extends DatabaseStoreBase<StoreDatabaseSpec> {

    // Counters behind the parity checks in the methods below.
    private static int counter;
    /**
     * Both start at zero and every update reduces its sum modulo 128, so each stays in 0 to 127;
     * they are static, so all instances share them.
     */
    private static int lastCounter;

	/**
	 * Builds a map from the rows whose selection clause matches the argument, using one decoded
	 * column as the key and another as the value; a row that fails is logged and skipped, and a
	 * failed query returns whatever was collected so far.
	 */
	public final Map<String, String> getValueMap(String selectionArgs) {
            Map hashMap = new HashMap();
            Cursor cursor = null;
            try {
                try {
                    // Opened inside the try so that a failure to get the connection is logged like
                    // a query failure and yields an empty map.
                    DatabaseConnection database = getReadableDatabase();
                    // Names are kept encoded; decodeString writes the plain text into the holder.
                    int tableLength = 15 + (ViewConfiguration.getTouchSlop() >> 8);
                    float length = PointF.length(0.0F, 0.0F);
                    Object[] tableHolder = new Object[1];
                    decodeString(tableLength, (char) (9836 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)), 41 + Color.red(0), tableHolder);
                    // Interning makes equal decoded names share one String instance.
                    String table = ((String) tableHolder[0]).intern();
                    Object[] selectionHolder = new Object[1];
                    decodeString(8 - (ViewConfiguration.getEdgeSlop() >> 16), (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 839 + (ViewConfiguration.getPressedStateDuration() >> 16), selectionHolder);
                    // The argument goes through String.valueOf, so a null argument is bound as the
                    // text "null" instead of as a null value.
                    cursor = database.query(table, null, ((String) selectionHolder[0]).intern(), new String[]{String.valueOf(selectionArgs)}, null, null, null, null);
                    // moveToFirst returns false for an empty result, so no rows means the loop is
                    // skipped and an empty map is returned.
                    if (cursor.moveToFirst()) {
                        do {
                            try {
                                Object[] keyColumnHolder = new Object[1];
                                decodeString(4 + TextUtils.indexOf("", '0', 0), (char) View.MeasureSpec.getSize(0), 949 + (android.os.Process.myTid() >> 22), keyColumnHolder);
                                // getColumnIndexOrThrow throws if the decoded column is absent;
                                // that lands in the per-row catch, so a missing column logs once
                                // per row and leaves the map empty.
                                String key = cursor.getString(cursor.getColumnIndexOrThrow(((String) keyColumnHolder[0]).intern()));
                                Object[] valueColumnHolder = new Object[1];
                                decodeString(11 + View.MeasureSpec.makeMeasureSpec(0, 0), (char) (26086 + ImageFormat.getBitsPerPixel(0)), 952 - TextUtils.getTrimmedLength(""), valueColumnHolder);
                                // HashMap.put replaces earlier entries, so when two rows share a
                                // key the one the cursor returns last wins.
                                hashMap.put(key, cursor.getString(cursor.getColumnIndexOrThrow(((String) valueColumnHolder[0]).intern())));
                            } catch (Exception e) {
                                // Per-row failures are logged with the exception attached, unlike
                                // the whole-query failure below, which logs only a message.
                                if (Logger.isLoggable(LogLevel.ERROR, true)) {
                                    Object[] tagHolder = new Object[1];
                                    decodeString(14 - KeyEvent.normalizeMetaState(0), (char) (47071 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), ViewConfiguration.getKeyRepeatDelay() >> 16, tagHolder);
                                    String tag = ((String) tagHolder[0]).intern();
                                    int messageLength = 46 - TextUtils.getOffsetAfter("", 0);
                                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Object[] messageHolder = new Object[1];
                                    decodeString(messageLength, (char) (4156 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)), 847 - Color.red(0), messageHolder);
                                    Logger.logException(LogLevel.ERROR, tag, ((String) messageHolder[0]).intern(), e);
                                    int i = lastCounter + 41;
                                    counter = i % 128;
                                }
                                // In a do-while, continue jumps to the moveToNext test, so reading
                                // goes on with the next row and only the counter update below is
                                // skipped.
                                continue;
                            }
                            int i = counter + 87;
                            lastCounter = i % 128;
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    // Reached when opening the connection, querying or moving the cursor fails;
                    // the rows already put in the map are kept.
                    if (Logger.isLoggable(LogLevel.ERROR, true)) {
                        Object[] tagHolder = new Object[1];
                        decodeString(14 - Color.blue(0), (char) (47071 - Color.blue(0)), ViewConfiguration.getScrollBarFadeDuration() >> 16, tagHolder);
                        String tag = ((String) tagHolder[0]).intern();
                        Object[] messageHolder = new Object[1];
                        decodeString(46 - View.resolveSizeAndState(0, 0, 0), (char) (4157 + (ViewConfiguration.getScrollDefaultDelay() >> 16)), 848 + ExpandableListView.getPackedPositionChild(0L), messageHolder);
                        Logger.logMessage(LogLevel.ERROR, tag, ((String) messageHolder[0]).intern());
                    }
                    // The cursor may still be null if the failure came before the query returned,
                    // hence the null check before closing.
                    if (cursor != null) {
                        int i = counter + 25;
                        lastCounter = i % 128;
                        boolean closed = cursor.isClosed();
                        if (i % 2 == 0) {
                            ((Object) null).hashCode();
                        }
                        if (!closed) {
                            int i2 = lastCounter + 49;
                            counter = i2 % 128;
                            cursor.close();
                            int i3 = counter + 77;
                            lastCounter = i3 % 128;
                        }
                    }
                    // Returning from inside the catch bypasses the close at the end of the method,
                    // which is why the cursor is closed just above.
                    return hashMap;
                }
            } catch (Throwable th) {
                // Covers anything thrown from the catch block itself, such as a logging failure:
                // the cursor is closed and the throwable is passed on unchanged.
                if (cursor != null && !cursor.isClosed()) {
                    int i = counter + 23;
                    lastCounter = i % 128;
                    cursor.close();
                    if (i % 2 == 0) {
                        int trap = 30 / 0;
                    }
                }
                throw th;
            }
            // Normal path after the loop ends; the cursor is released here because no finally
            // block exists.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return hashMap;
    }



	/**
	 * Inserts one row holding the two strings in two decoded columns, inside a transaction that
	 * ends on every path reached after the connection was obtained.
	 */
	public final void putEntry(String first, String second) {
            DatabaseConnection database = null;
            try {
                try {
                    database = getWritableDatabase();
                    // The transaction starts before the values are built, so a failure while
                    // decoding names or inserting leaves it unmarked and it ends without being
                    // marked successful.
                    database.beginTransaction();
                    ContentValues contentValues = new ContentValues();
                    int firstColumnLength = 13 + Gravity.getAbsoluteGravity(0, 0);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Object[] firstColumnHolder = new Object[1];
                    decodeString(firstColumnLength, (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)), 1028 - View.resolveSizeAndState(0, 0, 0), firstColumnHolder);
                    // ContentValues accepts null, so a null argument is stored as a null column
                    // value.
                    contentValues.put(((String) firstColumnHolder[0]).intern(), first);
                    Object[] secondColumnHolder = new Object[1];
                    decodeString(6 + (ViewConfiguration.getDoubleTapTimeout() >> 16), (char) (7432 - TextUtils.indexOf("", '0', 0, 0)), 775 + (ViewConfiguration.getEdgeSlop() >> 16), secondColumnHolder);
                    contentValues.put(((String) secondColumnHolder[0]).intern(), second);
                    Object[] tableHolder = new Object[1];
                    decodeString(13 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), (char) (42256 - View.MeasureSpec.getSize(0)), 56 - (ViewConfiguration.getTouchSlop() >> 8), tableHolder);
                    database.insert(((String) tableHolder[0]).intern(), null, contentValues);
                    // Marked only after insert returns; if insert throws, this line is skipped.
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    // Failure is logged and swallowed; control then falls through to the
                    // endTransaction after the try rather than returning.
                    if (Logger.isLoggable(LogLevel.ERROR, true)) {
                        Object[] tagHolder = new Object[1];
                        decodeString(14 + View.MeasureSpec.makeMeasureSpec(0, 0), (char) (47071 - TextUtils.indexOf("", "")), View.combineMeasuredStates(0, 0), tagHolder);
                        String tag = ((String) tagHolder[0]).intern();
                        Object[] messageHolder = new Object[1];
                        decodeString(43 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), (char) (31709 + (ViewConfiguration.getMaximumFlingVelocity() >> 16)), 794 - (KeyEvent.getMaxKeyCode() >> 16), messageHolder);
                        Logger.logMessage(LogLevel.ERROR, tag, ((String) messageHolder[0]).intern());
                        int i = counter + 29;
                        lastCounter = i % 128;
                    }
                    // When getWritableDatabase itself threw, database is still null and no
                    // transaction exists to end.
                    if (database != null) {
                        int i = lastCounter + 5;
                        counter = i % 128;
                    }
                }
            } catch (Throwable th) {
                // Throwables escaping the catch block still end the transaction before being
                // rethrown.
                if (database != null) {
                    database.endTransaction();
                }
                throw th;
            }
            // Shared by the success path and the caught-failure path, so endTransaction runs
            // exactly once for each begun transaction.
            if (database != null) {
                database.endTransaction();
            }
    }


	/**
	 * Deletes every row matching the decoded where clause with the argument bound once, inside a
	 * transaction; errors are logged and not rethrown.
	 */
	public final void deleteEntries(String selectionArg) {
            DatabaseConnection database = null;
            try {
                try {
                    database = getWritableDatabase();
                    database.beginTransaction();
                    int tableLength = 14 + TextUtils.lastIndexOf("", '0', 0);
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    Object[] tableHolder = new Object[1];
                    decodeString(tableLength, (char) (42255 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)), 55 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), tableHolder);
                    String table = ((String) tableHolder[0]).intern();
                    int whereLength = 15 - Gravity.getAbsoluteGravity(0, 0);
                    long packedPosition2 = ExpandableListView.getPackedPositionForChild(0, 0);
                    Object[] whereHolder = new Object[1];
                    decodeString(whereLength, (char) (21781 - (packedPosition2 < 0L ? -1 : packedPosition2 == 0L ? 0 : 1)), 1041 + (android.os.Process.myTid() >> 22), whereHolder);
                    // The argument is bound as given, unlike the readers, which pass theirs
                    // through String.valueOf first.
                    database.delete(table, ((String) whereHolder[0]).intern(), new String[]{selectionArg});
                    // Reached only if delete returned normally, so a throwing delete leaves the
                    // transaction unmarked.
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    if (Logger.isLoggable(LogLevel.ERROR, true)) {
                        Object[] tagHolder = new Object[1];
                        decodeString(14 - (ViewConfiguration.getTapTimeout() >> 16), (char) (47071 + KeyEvent.keyCodeFromString("")), TextUtils.indexOf("", "", 0, 0), tagHolder);
                        String tag = ((String) tagHolder[0]).intern();
                        int messageLength = 34 - TextUtils.getOffsetAfter("", 0);
                        float length = PointF.length(0.0F, 0.0F);
                        Object[] messageHolder = new Object[1];
                        decodeString(messageLength, (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 915 - View.MeasureSpec.makeMeasureSpec(0, 0), messageHolder);
                        Logger.logMessage(LogLevel.ERROR, tag, ((String) messageHolder[0]).intern());
                    }
                    // Ending the transaction here and returning keeps the endTransaction after the
                    // try from running a second time on the failure path.
                    if (database != null) {
                        int i = counter + 57;
                        lastCounter = i % 128;
                        database.endTransaction();
                        int i2 = counter + 119;
                        lastCounter = i2 % 128;
                        if (i2 % 2 == 0) {
                            int trap = 77 / 0;
                        }
                    }
                    return;
                }
            } catch (Throwable th) {
                // Throwables from the catch block itself still end the transaction before
                // propagating.
                if (database != null) {
                    database.endTransaction();
                }
                throw th;
            }
            // Success path: the transaction was marked successful above and is ended here.
            if (database != null) {
                database.endTransaction();
            }
    }

	/**
	 * Collects one decoded column from each row matching the argument into a list in cursor order;
	 * rows that fail are logged and skipped, and a failed query returns the values gathered so
	 * far.
	 */
	public final List<String> getValueList(String selectionArg) {
            ArrayList arrayList = new ArrayList();
            Cursor cursor = null;
            try {
                try {
                    DatabaseConnection database = getReadableDatabase();
                    Object[] tableHolder = new Object[1];
                    decodeString(14 + (byte) KeyEvent.getModifierMetaStateMask(), (char) (42256 - (ViewConfiguration.getWindowTouchSlop() >> 8)), 56 - ExpandableListView.getPackedPositionType(0L), tableHolder);
                    String table = ((String) tableHolder[0]).intern();
                    int selectionLength = 8 - TextUtils.indexOf("", "", 0, 0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Object[] selectionHolder = new Object[1];
                    decodeString(selectionLength, (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)), 839 - TextUtils.getTrimmedLength(""), selectionHolder);
                    // As in getValueMap, a null argument is bound as the text "null".
                    cursor = database.query(table, null, ((String) selectionHolder[0]).intern(), new String[]{String.valueOf(selectionArg)}, null, null, null, null);
                    // An empty result skips the loop and returns an empty list.
                    if (cursor.moveToFirst()) {
                        do {
                            try {
                                int columnLength = 13 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                float minVolume = AudioTrack.getMinVolume();
                                Object[] columnHolder = new Object[1];
                                decodeString(columnLength, (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), 1028 + TextUtils.getOffsetAfter("", 0), columnHolder);
                                // ArrayList keeps duplicates and nulls, so two rows with the same
                                // value give two entries, unlike the map reader.
                                arrayList.add(cursor.getString(cursor.getColumnIndexOrThrow(((String) columnHolder[0]).intern())));
                            } catch (Exception e) {
                                // A missing column or bad row is logged with its exception; the
                                // loop then continues with moveToNext.
                                if (Logger.isLoggable(LogLevel.ERROR, true)) {
                                    Object[] tagHolder = new Object[1];
                                    decodeString(14 + Color.red(0), (char) (47070 - android.os.Process.getGidForName("")), ViewConfiguration.getPressedStateDuration() >> 16, tagHolder);
                                    String tag = ((String) tagHolder[0]).intern();
                                    Object[] messageHolder = new Object[1];
                                    decodeString(46 - Color.green(0), (char) (4157 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), 847 + View.MeasureSpec.makeMeasureSpec(0, 0), messageHolder);
                                    Logger.logException(LogLevel.ERROR, tag, ((String) messageHolder[0]).intern(), e);
                                    int i = lastCounter + 33;
                                    counter = i % 128;
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    // Query-level failure is logged as a message only; the partial list is
                    // returned below.
                    if (Logger.isLoggable(LogLevel.ERROR, true)) {
                        Object[] tagHolder = new Object[1];
                        decodeString(14 - (KeyEvent.getMaxKeyCode() >> 16), (char) (47071 + TextUtils.indexOf("", "", 0)), android.os.Process.myTid() >> 22, tagHolder);
                        String tag = ((String) tagHolder[0]).intern();
                        int messageLength = 45 - MotionEvent.axisFromString("");
                        char messageKey = (char) (4205 - AndroidCharacter.getMirror('0'));
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Object[] messageHolder = new Object[1];
                        decodeString(messageLength, messageKey, 846 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), messageHolder);
                        Logger.logMessage(LogLevel.ERROR, tag, ((String) messageHolder[0]).intern());
                    }
                    // Closed here because the return inside this catch skips the close at the end
                    // of the method.
                    if (cursor != null) {
                        int i = counter + 45;
                        lastCounter = i % 128;
                        boolean closed = cursor.isClosed();
                        if (i % 2 == 0) {
                            int trap = ((Object[]) null).length;
                        }
                        if (!closed) {
                            cursor.close();
                        }
                    }
                    return arrayList;
                }
            } catch (Throwable th) {
                // Closes the cursor on anything thrown out of the catch block, then rethrows it.
                if (cursor != null && !cursor.isClosed()) {
                    int i = lastCounter + 119;
                    counter = i % 128;
                    cursor.close();
                }
                throw th;
            }
            // Normal path: the cursor is non-null here because query returned, and it is closed
            // unless already closed.
            if (cursor != null) {
                int i = lastCounter + 75;
                counter = i % 128;
                if (!cursor.isClosed()) {
                    int i2 = counter + 77;
                    lastCounter = i2 % 128;
                    cursor.close();
                }
            }
            return arrayList;
    }
}
