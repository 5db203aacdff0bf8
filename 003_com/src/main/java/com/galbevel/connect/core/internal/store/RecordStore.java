/*
 * Stores path-keyed records through the writable Database obtained from BaseDao. save either
 * updates the row matching a path or inserts a new one, and delete and deleteRows remove rows by
 * one or two string values. Table and column names, where clauses and log texts come from the
 * native decode method, except the table passed to deleteRows; decode writes into a one-element
 * Object array that the caller casts to String and interns. Exceptions from database work are
 * logged at ERROR level and not rethrown. Once a transaction has begun, it is ended on every path.
 * The static counters flowIndex and flowCounter are rewritten on several paths and always kept in
 * 0 to 127 by a modulo 128.
 */
package com.galbevel.connect.core.internal.store;

import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.galbevel.connect.core.internal.database.BaseDao;
import com.galbevel.connect.core.internal.database.Database;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;

/**
 * Final subclass of BaseDao; getWritableDatabase and hasRow are inherited rather than defined
 * here.
 */
public final class RecordStore extends BaseDao {

    // Reference to self for singleton use
    private static RecordStore instance;
    private static long stateValue;

    // Counters that are advanced on each call and select between branches below
    private static int flowIndex;
    private static int flowCounter;

    /**
     * Deletes rows of the given table in one transaction, binding firstValue then secondValue into
     * a decoded where clause. An Exception is logged and swallowed, while any other Throwable ends
     * the transaction and is rethrown.
     */
    private void deleteRows(String table, String firstValue, String secondValue) {
        Database dbHelper = null;
        boolean failed = false;
        try {
            try {
                dbHelper = getWritableDatabase();
                dbHelper.beginTransaction();
                // where[0] receives the clause text, and the two-element array passed to delete
                // supplies its bind values in order.
                Object[] where = new Object[1];
                decode(22 + (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        (char) (27785 - Color.argb(0, 0, 0, 0)), 893 - KeyEvent.getDeadChar(0, 0),
                        where);
                dbHelper.delete(table, ((String) where[0]).intern(), new String[]{firstValue, secondValue});
                // Marked successful only after delete returns, so a failing delete leaves the
                // transaction unmarked when it is ended below.
                dbHelper.setTransactionSuccessful();
            } catch (Exception e) {
                failed = true;
                // The tag and message are decoded only when ERROR logging is enabled, so no decode
                // calls run for them otherwise.
                if (Logger.isEnabled(LogLevel.ERROR, true)) {
                    LogLevel level = LogLevel.ERROR;
                    Object[] tag = new Object[1];
                    decode(14 + TextUtils.indexOf("", "", 0, 0), (char) View.resolveSize(0, 0),
                            TextUtils.getOffsetBefore("", 0), tag);
                    String tagText = ((String) tag[0]).intern();
                    Object[] message = new Object[1];
                    decode(34 + View.MeasureSpec.getMode(0), (char) Gravity.getAbsoluteGravity(0, 0),
                            915 - (ViewConfiguration.getTapTimeout() >> 16), message);
                    Logger.log(level, tagText, ((String) message[0]).intern());
                }
            }
        } catch (Throwable t) {
            // A null dbHelper here means getWritableDatabase threw before any transaction began,
            // so there is nothing to end.
            if (dbHelper != null) {
                dbHelper.endTransaction();
            }
            throw t;
        }

        // Reaching this point without failure means getWritableDatabase returned, so dbHelper is
        // non-null.
        if (!failed) {
            // Example: with flowCounter at 20, next is 133 and flowIndex becomes 133 % 128 = 5.
            int next = flowCounter + 113;
            flowIndex = next % 128;
            dbHelper.endTransaction();
            return;
        }
        // dbHelper is null only when getWritableDatabase itself threw, and then no transaction was
        // begun.
        if (dbHelper != null) {
            int next = flowIndex + 73;
            flowCounter = next % 128;
            dbHelper.endTransaction();
            if (next % 2 == 0) {
                // Fails on purpose for this counter state
                int length = ((Object[]) null).length;
            }
        }
    }

    /**
     * Writes fieldPath and fieldValue for path, updating the existing row when hasRow finds one
     * and otherwise inserting a new row inside a transaction. Exceptions at any stage are logged
     * and never rethrown.
     */
    public final void save(String path, String fieldPath, String fieldValue) {
        // flowCounter is set before any database work, so it changes even when the call later
        // fails.
        int next = flowIndex + 113;
        flowCounter = next % 128;
        Database dbHelper;
        try {
            dbHelper = getWritableDatabase();

            int tableLength = 15 - Drawable.resolveOpacity(0, 0);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] table = new Object[1];
            decode(tableLength,
                    (char) (42906 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                    41 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), table);
            // The table name used for the existence check.
            String tableName = ((String) table[0]).intern();
            Object[] column = new Object[1];
            decode(4 + (byte) KeyEvent.getModifierMetaStateMask(),
                    (char) (17811 + TextUtils.lastIndexOf("", '0', 0, 0)),
                    949 + (ViewConfiguration.getScrollDefaultDelay() >> 16), column);

            // hasRow decides between update and insert; path is also the single bind value of the
            // update's where clause below.
            if (hasRow(tableName, ((String) column[0]).intern(), path)) {
                // The update path runs outside any transaction, so an Exception from update goes
                // straight to the outer catch and is logged.
                ContentValues values = new ContentValues();

                int keyLength = 3 + View.combineMeasuredStates(0, 0);
                float keyFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Object[] key = new Object[1];
                decode(keyLength, (char) (17810 - (keyFraction > 0.0F ? 1 : keyFraction == 0.0F ? 0 : -1)),
                        949 + Gravity.getAbsoluteGravity(0, 0), key);
                // Each of the three parameters is stored under its own decoded column name: path,
                // then fieldPath, then fieldValue.
                values.put(((String) key[0]).intern(), path);

                Object[] field = new Object[1];
                decode(11 - Color.red(0), (char) Color.blue(0),
                        953 + android.os.Process.getGidForName(""), field);
                values.put(((String) field[0]).intern(), fieldPath);

                int valueLength = 5 - TextUtils.lastIndexOf("", '0');
                float length = PointF.length(0.0F, 0.0F);
                Object[] value = new Object[1];
                decode(valueLength, (char) (55772 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                        775 + Gravity.getAbsoluteGravity(0, 0), value);
                values.put(((String) value[0]).intern(), fieldValue);

                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                Object[] updateTable = new Object[1];
                decode(16 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                        (char) (42906 - (ViewConfiguration.getScrollBarSize() >> 8)),
                        41 - (ViewConfiguration.getLongPressTimeout() >> 16), updateTable);
                String updateTableName = ((String) updateTable[0]).intern();

                // Built from the same arguments as the where clause in delete, with path as its
                // only bind value.
                Object[] where = new Object[1];
                decode(5 + (ViewConfiguration.getLongPressTimeout() >> 16),
                        (char) (57354 - TextUtils.indexOf("", "", 0, 0)),
                        1023 - (android.os.Process.myPid() >> 22), where);

                dbHelper.update(updateTableName,
                        values,
                        ((String) where[0]).intern(),
                        new String[]{path});
                // Returning here skips the insert branch and its transaction entirely.
                return;
            }

            // Becomes true once the inner try-catch finishes. It stays false only if a Throwable
            // that is not an Exception escapes, and such a Throwable also bypasses the outer
            // catch.
            boolean completed = false;
            try {
                try {
                    // The transaction starts before the ContentValues are built, so a failure in
                    // any decode below still reaches the finally that ends it.
                    dbHelper.beginTransaction();
                    ContentValues values = new ContentValues();

                    float complexToFloat = TypedValue.complexToFloat(0);
                    Object[] key = new Object[1];
                    decode(3 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (char) (17810 + (ViewConfiguration.getEdgeSlop() >> 16)),
                            950 + TextUtils.lastIndexOf("", '0', 0, 0), key);
                    values.put(((String) key[0]).intern(), path);

                    float fieldFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Object[] field = new Object[1];
                    decode(11 + (fieldFraction > 0.0F ? 1 : fieldFraction == 0.0F ? 0 : -1),
                            (char) Color.alpha(0), 952 + (android.os.Process.myTid() >> 22), field);
                    values.put(((String) field[0]).intern(), fieldPath);

                    Object[] value = new Object[1];
                    decode(7 + TextUtils.indexOf("", '0'),
                            (char) (55771 - TextUtils.lastIndexOf("", '0', 0, 0)),
                            776 + (byte) KeyEvent.getModifierMetaStateMask(), value);
                    values.put(((String) value[0]).intern(), fieldValue);

                    int insertTableLength = 14 - ExpandableListView.getPackedPositionChild(0L);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Object[] insertTable = new Object[1];
                    decode(insertTableLength,
                            (char) (42905 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                            41 - (android.os.Process.getThreadPriority(0) + 20 >> 6), insertTable);
                    // Insert gets the same three column-value pairs as the update branch, under
                    // separately decoded names.
                    dbHelper.insert(((String) insertTable[0]).intern(), null, values);
                    // Marked successful only after insert returns without throwing.
                    dbHelper.setTransactionSuccessful();
                } catch (Exception e) {
                    // The insert failure is logged here and not rethrown, so the finally still
                    // ends the transaction and completed is set to true.
                    if (Logger.isEnabled(LogLevel.ERROR, true)) {
                        LogLevel level = LogLevel.ERROR;
                        Object[] tag = new Object[1];
                        decode(13 - TextUtils.lastIndexOf("", '0', 0, 0),
                                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                android.os.Process.getThreadPriority(0) + 20 >> 6, tag);
                        String tagText = ((String) tag[0]).intern();
                        Object[] message = new Object[1];
                        decode(53 - View.resolveSize(0, 0),
                                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                970 - View.resolveSizeAndState(0, 0, 0), message);
                        Logger.log(level, tagText, ((String) message[0]).intern());
                    }
                }
                completed = true;
            } finally {
                // Runs whether the insert succeeded, failed and was logged, or threw an Error, so
                // the transaction begun above is always ended.
                dbHelper.endTransaction();
                if (!completed) {
                    // Example: with flowCounter at 127, failedNext is 132 and flowIndex becomes 4.
                    int failedNext = flowCounter + 5;
                    flowIndex = failedNext % 128;
                }
            }
        } catch (Exception e) {
            // Catches Exceptions from getWritableDatabase, hasRow, the update branch and
            // endTransaction in the finally. All of them are logged, not rethrown.
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                LogLevel level = LogLevel.ERROR;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] tag = new Object[1];
                decode(13 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        (char) View.MeasureSpec.getMode(0), ViewConfiguration.getLongPressTimeout() >> 16, tag);
                String tagText = ((String) tag[0]).intern();
                Object[] message = new Object[1];
                decode(52 - MotionEvent.axisFromString(""), (char) KeyEvent.keyCodeFromString(""),
                        969 - TextUtils.lastIndexOf("", '0', 0, 0), message);
                Logger.log(level, tagText, ((String) message[0]).intern());
            }
        }
    }

    /**
     * Deletes the rows whose decoded key column matches path, inside one transaction, logging and
     * swallowing any Exception.
     */
    public final void delete(String path) {
        Database dbHelper = null;
        boolean failed = false;
        try {
            try {
                dbHelper = getWritableDatabase();
                dbHelper.beginTransaction();
                Object[] table = new Object[1];
                decode(15 + TextUtils.indexOf("", "", 0, 0),
                        (char) (42906 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                        40 - ExpandableListView.getPackedPositionChild(0L), table);
                String tableName = ((String) table[0]).intern();
                Object[] where = new Object[1];
                decode(5 + (ViewConfiguration.getLongPressTimeout() >> 16),
                        (char) (57354 - TextUtils.indexOf("", "", 0, 0)),
                        1023 - (android.os.Process.myPid() >> 22), where);
                // path is the only bind value, matching the where clause that save uses for its
                // update.
                dbHelper.delete(tableName, ((String) where[0]).intern(), new String[]{path});
                // Reached only when delete returned; otherwise the transaction is ended below
                // without this mark.
                dbHelper.setTransactionSuccessful();
            } catch (Exception e) {
                failed = true;
                // As in deleteRows, the log text is decoded only when ERROR logging is enabled.
                if (Logger.isEnabled(LogLevel.ERROR, true)) {
                    LogLevel level = LogLevel.ERROR;
                    Object[] tag = new Object[1];
                    decode(14 + (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            (char) (1 + TextUtils.indexOf("", '0', 0)), Color.alpha(0), tag);
                    String tagText = ((String) tag[0]).intern();
                    Object[] message = new Object[1];
                    decode(34 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                            915 + (ViewConfiguration.getTouchSlop() >> 8), message);
                    Logger.log(level, tagText, ((String) message[0]).intern());
                }
            }
        } catch (Throwable t) {
            // Rethrows a Throwable that escaped the inner catch, after ending the transaction when
            // one was begun.
            if (dbHelper != null) {
                dbHelper.endTransaction();
            }
            throw t;
        }

        // A successful delete implies dbHelper was assigned, so endTransaction here cannot see
        // null.
        if (!failed) {
            int next = flowCounter + 15;
            flowIndex = next % 128;
            dbHelper.endTransaction();
            return;
        }
        // A failed delete after the database was opened ends the unmarked transaction and returns
        // without touching the counters.
        if (dbHelper != null) {
            dbHelper.endTransaction();
            return;
        }
        // Reached only when getWritableDatabase itself threw, so no transaction exists to end.
        int next = flowCounter + 69;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            // Fails on purpose for this counter state
            int quotient = 1 / 0;
        }
    }

    /** The hidden-string decoder that this class calls, in native code like the other decoder natives. */
    private static native void decode(int seed, char key, int length, Object[] out);
}
