/*
 * Keeps records in a local database reached through BaseDao's readable and writable handles.
 * storeRecord first asks hasRows whether a matching row already exists, and only when none does it
 * inserts one inside a transaction, with the stored time produced by addBaseId. applyRecords walks
 * the records that selectRecords returns for a partition and copies each one into another
 * ConnectDatabase, choosing the store method by comparing the partition with a series of names.
 * Table names, selections, column keys, partition names and log text are all produced at run time
 * by the native decodeString rather than written as literals. Exceptions from the database calls
 * and from parsing are caught, logged at ERROR level when that level is enabled, and turned into a
 * return value or a skipped record.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.galbevel.connect.core.internal.database.BaseDao;
import com.galbevel.connect.core.internal.database.Database;
import com.galbevel.connect.core.internal.util.Clock;
import com.galbevel.connect.core.internal.util.ValueCodec;
import com.galbevel.connect.core.internal.logging.ConnectLogger;
import com.galbevel.connect.core.internal.logging.levels.LogLevel;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Record store built on {@link BaseDatabase}. Rows are written inside transactions and
 * read back per partition.
 */
public final class ConnectDatabase extends BaseDao {

    private static ConnectDatabase instance;
    private static long cachedId;
    /**
     * Static counters shared by every instance: each method adds a fixed step to one of them and
     * writes the result modulo 128 into the other, so once written both stay within 0 to 127.
     */
    private static int stateA;
    private static int stateB;

    /**
     * Inserts a row for the given pair unless a matching row already exists.
     *
     * @return {@code false} once the insert has been committed, {@code true} otherwise.
     */
    private boolean storeRecord(String column, String columnId, long timestamp) {
        int i = 2 % 2;
        int i1 = 8 - (android.os.Process.myPid() >> 22);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] result;
        // Each decodeString call writes one string into slot 0 of a fresh one-element array. The
        // caller casts it and interns it before using it as a table name, selection, column key or
        // log text; this pattern repeats throughout the class.
        decodeString(i1, (char) (49679 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                83 + ExpandableListView.getPackedPositionChild(0L), result = new Object[1]);
        String tableName = ((String) result[0]).intern();
        Object[] result1;
        decodeString(24 + TextUtils.indexOf("", '0', 0, 0), (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                1144 - Color.argb(0, 0, 0, 0), result1 = new Object[1]);
        // Duplicate check: column and columnId are bound, in that order, as the selection
        // arguments. When hasRows reports a match, the insert is skipped and the method returns
        // true. A failed query counts as no match, so in that case the insert is still attempted.
        if (!hasRows(tableName, ((String) result1[0]).intern(), new String[]{column, columnId})) {
            // handle stays null if getWritableDatabase throws, and every cleanup path below checks
            // it before calling endTransaction.
            Database handle = null;
            // The labeled blocks route the error paths. break logged leaves after an error has
            // been logged, and break failed leaves after an error that was not logged. Both exits
            // reach the shared endTransaction step at the bottom and then return true.
            failed: {
                logged: {
                    int next;
                    try {
                        try {
                            (handle = getWritableDatabase()).beginTransaction();
                            // Builds the new row: column and columnId are stored as given, and a
                            // third value is the current time shifted by timestamp through
                            // addBaseId.
                            ContentValues contentValues = new ContentValues();
                            Object[] result2;
                            decodeString(7 + TextUtils.getCapsMode("", 0, 0), (char) Color.alpha(0),
                                    1166 - TextUtils.indexOf("", '0', 0), result2 = new Object[1]);
                            contentValues.put(((String) result2[0]).intern(), column);
                            Object[] result3;
                            decodeString(7 - Drawable.resolveOpacity(0, 0), (char) View.resolveSizeAndState(0, 0, 0),
                                    1174 + (ViewConfiguration.getScrollBarSize() >> 8), result3 = new Object[1]);
                            contentValues.put(((String) result3[0]).intern(), columnId);
                            int i3 = 16777230 + Color.rgb(0, 0, 0);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Object[] result4;
                            decodeString(i3, (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                    1180 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                    result4 = new Object[1]);
                            // Example: with Clock.now() at 1,000,000 and timestamp 5,000, the
                            // stored value is 1,005,000. A zero or negative timestamp stores
                            // 1,000,000 unchanged.
                            contentValues.put(((String) result4[0]).intern(), Long.valueOf(addBaseId(timestamp)));
                            long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                            Object[] result5;
                            decodeString(7 + (elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1),
                                    (char) (49679
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                    81 + (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1),
                                    result5 = new Object[1]);
                            handle.insert(((String) result5[0]).intern(), null, contentValues);
                            // setTransactionSuccessful runs only after insert has returned. An
                            // insert that throws therefore never reaches it and lands in the catch
                            // below instead.
                            handle.setTransactionSuccessful();
                            // handle was assigned before beginTransaction, so it is non-null here
                            // and next is 51. The switch below then ends the transaction and the
                            // method returns false, which is the documented result for a committed
                            // insert.
                            next = handle != null ? 51 : 57;
                        } catch (Exception e) {
                            // The log tag and message are decoded only when ERROR logging is
                            // enabled, so a disabled level costs no decoding work.
                            if (ConnectLogger.isEnabled(LogLevel.ERROR, true)) {
                                LogLevel level = LogLevel.ERROR;
                                Object[] result2;
                                decodeString(15 + TextUtils.indexOf("", '0', 0),
                                        (char) (-1 - android.os.Process.getGidForName("")), KeyEvent.getDeadChar(0, 0),
                                        result2 = new Object[1]);
                                String logTag = ((String) result2[0]).intern();
                                int i3 = 45 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                char c = (char) (16839259 + Color.rgb(0, 0, 0));
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Object[] result3;
                                decodeString(i3, c,
                                        1195 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                        result3 = new Object[1]);
                                ConnectLogger.log(level, logTag, ((String) result3[0]).intern());
                                break logged;
                            }
                            break failed;
                        }
                    } catch (Throwable e) {
                        if (handle != null) {
                            handle.endTransaction();
                        }
                        throw e;
                    }
                    // Success path only: 57 would mean no handle, but that value cannot occur
                    // here. The default case ends the transaction that began above.
                    switch (next) {
                        case 57:
                            break;
                        default:
                            {
                                int i3 = stateA + 105;
                                stateB = i3 % 128;
                                if (i3 % 2 == 0) {}
                                handle.endTransaction();
                                break;
                            }
                    }
                    return false;
                }
                int i2 = 2 % 2;
            }
            // Error path: both logged and unlogged failures end the transaction when a handle was
            // obtained. Control then falls through to return true.
            switch (handle != null ? 30 : 89) {
                case 89:
                    break;
                default:
                    {
                        int i2 = stateB + 99;
                        stateA = i2 % 128;
                        if (i2 % 2 != 0) {
                            handle.endTransaction();
                            try {
                                int length = ((Object[]) null).length;
                                break;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        handle.endTransaction();
                        break;
                    }
            }
        }
        // Reached when a matching row already existed or when the insert failed. True therefore
        // means that this call committed no new row.
        return true;
    }

    /**
     * Returns {@code true} if {@code table} has rows matching {@code selection} with values specified in
     * {@code selectionArgs}; {@code false} otherwise, also when the query fails.
     *
     * @param selection     A selection criteria to apply when filtering rows.
     * @param selectionArgs Values for the ?s in {@code selection}, in order that they appear in the selection.
     */
    protected boolean hasRows(String table, String selection, String[] selectionArgs) {
        int i = 2 % 2;
        // found starts false, and only the path where the cursor holds at least one row sets it.
        // An empty result, a null cursor and a failed query therefore all report false.
        boolean found = false;
        Cursor cursor = null;
        // noRows is left when the cursor is null or empty. logged and failed are left after a
        // query exception, with and without a log entry. Every exit closes a still-open cursor
        // before returning found.
        failed: {
            logged: {
                noRows: {
                    try {
                        try {
                            // Columns, grouping, having, ordering and limit are all passed as
                            // null. Every column of each matching row is fetched, but only the row
                            // count is examined.
                            switch ((cursor = getReadableDatabase().query(table, null, selection, selectionArgs, null, null, null, null)) != null ? 1 : 0) {
                                case 1:
                                    // A positive count breaks out of the switch only, so control
                                    // falls to found = true. Zero rows jumps past that assignment
                                    // to the noRows exit.
                                    if (cursor.getCount() > 0) {
                                        break;
                                    }
                                    break noRows;
                                default:
                                    break noRows;
                            }
                        } catch (Exception e) {
                            // The query error is logged with a decoded tag and a fixed decoded
                            // message; the exception itself is not passed to the logger.
                            if (ConnectLogger.isEnabled(LogLevel.ERROR, true)) {
                                LogLevel level = LogLevel.ERROR;
                                Object[] result;
                                decodeString(14 + (ViewConfiguration.getEdgeSlop() >> 16),
                                        (char) (-48 + AndroidCharacter.getMirror('0')),
                                        ViewConfiguration.getEdgeSlop() >> 16, result = new Object[1]);
                                String logTag = ((String) result[0]).intern();
                                Object[] result1;
                                decodeString(43 + (ViewConfiguration.getFadingEdgeLength() >> 16),
                                        (char) (1 + TextUtils.indexOf("", '0', 0)),
                                        1240 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), result1 = new Object[1]);
                                ConnectLogger.log(level, logTag, ((String) result1[0]).intern());
                                break logged;
                            }
                            break failed;
                        }
                    } catch (Throwable e) {
                        // An Error, or a failure inside the logging code, closes the cursor if it
                        // is still open and then rethrows. The isClosed check avoids closing a
                        // cursor twice.
                        if (cursor != null) {
                            switch (!cursor.isClosed() ? 0 : 1) {
                                case 0:
                                    {
                                        cursor.close();
                                        int i1 = 2 % 2;
                                        break;
                                    }
                                default:
                                    break;
                            }
                        }
                        throw e;
                    }
                    // Only reached when the cursor exists and has rows.
                    found = true;
                    int i1 = 2 % 2;
                }
                // Normal exit for both the found and the not-found cases: the cursor that query
                // opened is closed here before found is returned.
                if (cursor != null && !cursor.isClosed()) {
                    int i1 = stateB + 111;
                    stateA = i1 % 128;
                    if (i1 % 2 != 0) {
                        cursor.close();
                        try {
                            int i2 = 60 / 0;
                            return found;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    cursor.close();
                }
                return found;
            }
            int i1 = 2 % 2;
        }
        // Exit after a query exception. The cursor is null if query itself threw, hence the null
        // check before closing.
        if (cursor != null && !cursor.isClosed()) {
            int i1 = stateB + 85;
            stateA = i1 % 128;
            if (i1 % 2 != 0) {}
            cursor.close();
        }
        return found;
    }

    /** Returns the current time, plus {@code timestamp} when it is positive. */
    private static long addBaseId(long timestamp) {
        int i = 2 % 2;
        // Clock.now() is read once per call, so each row gets the time at which its own insert was
        // prepared.
        long time = Clock.now();
        // Only a positive timestamp is added. Zero and negative values leave the current time
        // unchanged: timestamp -300 with now at 2,000 gives 2,000, while timestamp 300 gives
        // 2,300.
        switch (timestamp > 0L ? 48 : 17) {
            case 17:
                break;
            default:
                {
                    int i1 = stateA + 9;
                    stateB = i1 % 128;
                    if (i1 % 2 == 0) {}
                    time += timestamp;
                    break;
                }
        }
        long result = time;
        int i1 = stateA + 123;
        stateB = i1 % 128;
        switch (i1 % 2 == 0 ? 40 : 45) {
            case 40:
                try {
                    ((Object) null).hashCode();
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return result;
        }
    }

    /**
     * Copies the records stored for {@code partition} into {@code target}, using the insert method that
     * belongs to that partition. Records that fail are logged and skipped.
     */
    private void applyRecords(ConnectDatabase target, String partition) {
        int i = 2 % 2;
        // selectRecords yields one map per record stored for the partition. Each element is read
        // as a HashMap whose values are looked up by decoded keys.
        Iterator iterator = selectRecords(partition).iterator();
        int i1 = stateB + 41;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {}
        int i2 = 2 % 2;
        // Each iteration handles one record. Every branch ends in continue or in the shared
        // logging step after the failed block, so a store failure in one record does not stop the
        // records after it.
        while (iterator.hasNext()) {
            AbstractMap map = (HashMap) iterator.next();
            failed: {
                long remaining;
                long expiry;
                long now;
                Exception e;
                int next;
                // expiring, inserted, insertEntryCase and insertKeyCase are jump targets. Leaving
                // one of them with break selects the store path that follows its closing brace,
                // and the comparisons below decide which break is taken.
                expiring: {
                    inserted: {
                        String recordValue;
                        insertEntryCase: {
                            insertKeyCase: {
                                try {
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    Object[] result;
                                    decodeString(8 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                            (char) (-16727536 - Color.rgb(0, 0, 0)),
                                            82 - (android.os.Process.myPid() >> 22), result = new Object[1]);
                                    // First partition name: this record carries an expiry time
                                    // instead of a plain value. remaining defaults to 0 before the
                                    // expiry is read.
                                    if (((String) result[0]).intern().equals(partition)) {
                                        remaining = 0L;
                                        int i4 = 14 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        Object[] result1;
                                        decodeString(i4,
                                                (char) (complexToFraction > 0.0F ? 1
                                                : complexToFraction == 0.0F ? 0 : -1), 1181 + Color.blue(0),
                                                result1 = new Object[1]);
                                        // The expiry is stored encoded. ValueCodec.decode turns it
                                        // back into text and Long.parseLong parses it. A malformed
                                        // value throws NumberFormatException, which the catch
                                        // turns into a logged, skipped record.
                                        expiry = Long.parseLong(ValueCodec.decode((String) map.get(((String) result1[0])
                                                .intern())));
                                        now = Clock.now();
                                        // 62 selects the case where the expiry is now or later, so
                                        // the remaining time is computed. 76 means the expiry has
                                        // passed, and remaining stays 0.
                                        next = expiry >= now ? 62 : 76;
                                        break expiring;
                                    }
                                    Object[] result1;
                                    decodeString(6 + View.MeasureSpec.makeMeasureSpec(0, 0),
                                            (char) (55771 - MotionEvent.axisFromString("")),
                                            -16776441 - Color.rgb(0, 0, 0), result1 = new Object[1]);
                                    // Every other partition uses the same value field, so it is
                                    // read once here before the partition is compared again.
                                    recordValue = (String) map.get(((String) result1[0]).intern());
                                    Object[] result2;
                                    decodeString(6 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                            (char) (20483 - View.getDefaultSize(0, 0)),
                                            34 - TextUtils.lastIndexOf("", '0', 0, 0), result2 = new Object[1]);
                                    // Second partition: the record is stored directly through
                                    // target.storeRecord, using two key fields from the map and
                                    // the value read above.
                                    switch (((String) result2[0]).intern().equals(partition) ? 36 : 56) {
                                        case 36:
                                            {
                                                Object[] result3;
                                                decodeString(7 - TextUtils.lastIndexOf("", '0'),
                                                        (char) (1 + MotionEvent.axisFromString("")),
                                                        763 + TextUtils.indexOf("", '0', 0), result3 = new Object[1]);
                                                String first = (String) map.get(((String) result3[0]).intern());
                                                Object[] result4;
                                                decodeString(5 - (ViewConfiguration.getTapTimeout() >> 16),
                                                        (char) (10869 + (ViewConfiguration.getLongPressTimeout() >> 16)),
                                                        770 - KeyEvent.normalizeMetaState(0), result4 = new Object[1]);
                                                target.storeRecord(first, (String) map.get(((String) result4[0]).intern()), recordValue);
                                                break inserted;
                                            }
                                        default:
                                            {
                                                Object[] result3;
                                                decodeString(15 - TextUtils.getOffsetBefore("", 0),
                                                        (char) (42906 + Color.alpha(0)),
                                                        41 + (ViewConfiguration.getPressedStateDuration() >> 16),
                                                        result3 = new Object[1]);
                                                // Third name: control jumps past insertEntryCase to
                                                // the storeAttribute path.
                                                if (((String) result3[0]).intern().equals(partition)) {
                                                    break insertEntryCase;
                                                }
                                                float maxVolume = AudioTrack.getMaxVolume();
                                                int i4 = 14 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                                char c = (char) (12989 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                                Object[] result4;
                                                decodeString(i4, c,
                                                        56 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                                        result4 = new Object[1]);
                                                // Fourth name: control jumps past insertKeyCase to
                                                // the storeValue path.
                                                if (((String) result4[0]).intern().equals(partition)) {
                                                    break insertKeyCase;
                                                }
                                                Object[] result5;
                                                decodeString(13 + KeyEvent.getDeadChar(0, 0),
                                                        (char) (android.os.Process.myPid() >> 22),
                                                        69 - Color.argb(0, 0, 0, 0), result5 = new Object[1]);
                                                // Fifth name uses storeMapping with two key fields
                                                // and the value. A partition that matches none of
                                                // the five names falls out of the switch, and its
                                                // record is skipped without a log entry.
                                                if (((String) result5[0]).intern().equals(partition)) {
                                                    Object[] result6;
                                                    decodeString(6 - Drawable.resolveOpacity(0, 0),
                                                            (char) (-1 - TextUtils.indexOf("", '0')),
                                                            1056 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                                            result6 = new Object[1]);
                                                    String first = (String) map.get(((String) result6[0]).intern());
                                                    int i5 = 7 - KeyEvent.normalizeMetaState(0);
                                                    char c1 = (char) (8526 + TextUtils.lastIndexOf("", '0', 0));
                                                    float complexToFloat = TypedValue.complexToFloat(0);
                                                    Object[] result7;
                                                    decodeString(i5, c1,
                                                            1062 - (complexToFloat > 0.0F ? 1
                                                            : complexToFloat == 0.0F ? 0 : -1), result7 = new Object[1]);
                                                    target.storeMapping(first, (String) map.get(((String) result7[0]).intern()), recordValue);
                                                }
                                                break;
                                            }
                                    }
                                } catch (Exception e1) {
                                    e = e1;
                                    break failed;
                                }
                                int i4 = 2 % 2;
                                // Ends a record handled inside the switch, or one whose partition
                                // matched no name.
                                continue;
                            }
                            // storeValue path, chosen by the fourth partition name.
                            int i4 = stateA + 107;
                            stateB = i4 % 128;
                            if (i4 % 2 == 0) {}
                            try {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Object[] result;
                                decodeString(14 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                        (char) (44503 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                                        1027 - MotionEvent.axisFromString(""), result = new Object[1]);
                                // Unlike the other paths, only one key field is read from the map
                                // here, together with the value.
                                target.storeValue((String) map.get(((String) result[0]).intern()), recordValue);
                                continue;
                            } catch (Exception e1) {
                                e = e1;
                                break failed;
                            }
                        }
                        // storeAttribute path, chosen by the third partition name. It reads two
                        // key fields and passes them with the value.
                        int i4 = stateB + 69;
                        stateA = i4 % 128;
                        if (i4 % 2 != 0) {}
                        try {
                            Object[] result;
                            decodeString(3 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                    (char) (17810 + Color.red(0)), 948 - MotionEvent.axisFromString(""),
                                    result = new Object[1]);
                            String first = (String) map.get(((String) result[0]).intern());
                            int i5 = 11 + Color.green(0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            float length = PointF.length(0.0F, 0.0F);
                            Object[] result1;
                            decodeString(i5, (char) (-1 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                    952 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), result1 = new Object[1]);
                            target.storeAttribute(first, (String) map.get(((String) result1[0]).intern()), recordValue);
                        } catch (Exception e1) {
                            e = e1;
                            break failed;
                        }
                        int i5 = stateB + 53;
                        stateA = i5 % 128;
                        if (i5 % 2 != 0) {
                            int i6 = 5 << 3;
                            continue;
                        }
                        int i6 = 2 % 2;
                        continue;
                    }
                    int i4 = 2 % 2;
                    continue;
                }
                // Example: an expiry of 10,000 with now at 7,000 gives remaining 3,000.
                // storeRecord then passes 3,000 through addBaseId, so the stored time is the
                // current time plus 3,000. An expired record keeps remaining 0 and is stored with
                // the bare current time.
                switch (next) {
                    case 76:
                        break;
                    default:
                        {
                            int i4 = stateA + 121;
                            stateB = i4 % 128;
                            if (i4 % 2 == 0) {}
                            try {
                                remaining = expiry - now;
                                break;
                            } catch (Exception e1) {
                                e = e1;
                                break failed;
                            }
                        }
                }
                // Expiring path: two key fields are read and stored together with the remaining
                // time. storeRecord itself skips the insert when a matching row already exists in
                // target.
                try {
                    Object[] result;
                    decodeString(7 - Gravity.getAbsoluteGravity(0, 0), (char) (1 + TextUtils.indexOf("", '0', 0)),
                            1168 + TextUtils.indexOf("", '0', 0), result = new Object[1]);
                    String first = (String) map.get(((String) result[0]).intern());
                    int i4 = 7 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    char c = (char) KeyEvent.normalizeMetaState(0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Object[] result1;
                    decodeString(i4, c, 1173 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), result1 = new Object[1]);
                    // The return value of storeRecord is ignored. A record that already exists in
                    // target and one that was newly inserted are treated the same way.
                    target.storeRecord(first, (String) map.get(((String) result1[0]).intern()), remaining);
                    continue;
                } catch (Exception e1) {
                    e = e1;
                }
            }
            // Shared failure step: an exception from any store path lands here. A fixed decoded
            // message is logged when ERROR is enabled, and the loop moves on to the next record.
            if (ConnectLogger.isEnabled(LogLevel.ERROR, true)) {
                LogLevel level = LogLevel.ERROR;
                int i3 = 14 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object[] result;
                decodeString(i3, (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                        ViewConfiguration.getWindowTouchSlop() >> 8, result = new Object[1]);
                String logTag = ((String) result[0]).intern();
                Object[] result1;
                decodeString(36 + (ViewConfiguration.getWindowTouchSlop() >> 8),
                        (char) (9717 - (ViewConfiguration.getScrollBarSize() >> 8)),
                        1283 - Drawable.resolveOpacity(0, 0), result1 = new Object[1]);
                ConnectLogger.log(level, logTag, ((String) result1[0]).intern());
            }
        }
    }

    /** The hidden-string decoder that this class calls, in native code like the other decoder natives. */
    private static native void decodeString(int seed, char key, int length, Object[] out);
}
