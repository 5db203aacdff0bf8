/*
 * Loads every row of one SQLite table, chosen by name, into a list of string maps, with one map
 * per row. readRecords compares the requested table name against a chain of names produced at run
 * time by the native decode method, and the first match decides which columns are copied and under
 * which map keys. Every key and column name is also produced by decode just before it is used. A
 * failure on one row is logged and that row's partly filled map is still kept; a failure of the
 * query or of the cursor walk is logged and ends the read early; anything else closes the cursor
 * and propagates. The two static counters are shared by all instances and are updated on some
 * branches in modulo-128 steps.
 */
package com.galbevel.connect.core.internal.storage;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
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
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclasses BaseDao to get getDatabase(); it holds no instance state of its own, only the two
 * static counters below.
 */
public final class DatabaseRecordReader extends BaseDao {
    /**
     * Shared by every instance and thread, and only ever written as the remainder of a
     * non-negative sum, so it stays within 0..127; for example, previousSequence 100 plus 47 gives
     * 147, stored as 19.
     */
    private static int sequence;
    /**
     * Counterpart of sequence, set from sequence plus 79 modulo 128 in the third-table branch, so
     * it also stays within 0..127.
     */
    private static int previousSequence;

    // Reads every row of the given table into a list of column maps; which columns are read depends on the table.
    private ArrayList<HashMap<String, String>> readRecords(String tableName) {
        // Result list; one map is appended per visited row, even when that map is empty or only
        // partly filled after a column error.
        ArrayList<HashMap<String, String>> scriptList = new ArrayList<>();
        // Declared outside both try blocks so the Throwable handler and the normal exit path can
        // both close it.
        Cursor cursor = null;
        try {
            try {
                // Queries all columns of all rows with no filter, grouping, ordering or limit; an
                // unknown table name makes this call throw, which the outer Exception handler logs
                // before an empty list is returned.
                cursor = getDatabase().query(tableName, null, null, null, null, null, null, null);
                // An empty result makes moveToFirst return false, so the loop is skipped and an
                // empty list comes back.
                if (cursor.moveToFirst()) {
                    do {
                        // A fresh map per row; the inner try sits inside the loop, so an error on
                        // one row does not stop the rows after it.
                        HashMap<String, String> map = new HashMap<>();
                        try {
                            int tableLength = 8 + (ViewConfiguration.getTouchSlop() >> 8);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Object[] firstTableOut = new Object[1];
                            // decode takes three computed arguments and an output array and leaves
                            // its result in slot 0, which every call site casts to String; a null
                            // result fails at intern() inside the inner try and is logged for this
                            // row.
                            decode(tableLength, (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    83 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), firstTableOut);
                            // The table name is decoded again for each row rather than cached, so
                            // every row repeats the decode calls of the branch chain it walks.
                            String firstTable = ((String) firstTableOut[0]).intern();
                            // Branch chain: the requested name is tested against up to five
                            // decoded table names in turn, and the first match selects the column
                            // set; later names are only decoded when every earlier test fails.
                            if (firstTable.equals(tableName)) {
                                float length = PointF.length(0.0F, 0.0F);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Object[] keyOut1 = new Object[1];
                                decode(6 - TextUtils.lastIndexOf("", '0'), (char) (61033 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                                        1168 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), keyOut1);
                                String key1 = ((String) keyOut1[0]).intern();
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                Object[] columnOut1 = new Object[1];
                                decode(7 + (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), (char) (61033 + View.MeasureSpec.makeMeasureSpec(0, 0)),
                                        1167 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), columnOut1);
                                // getColumnIndexOrThrow throws IllegalArgumentException when the
                                // decoded column is absent from the result; the inner catch logs
                                // it, and entries already put into the map remain.
                                map.put(key1, cursor.getString(cursor.getColumnIndexOrThrow(((String) columnOut1[0]).intern())));
                                Object[] keyOut2 = new Object[1];
                                decode(7 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) (59731 - Color.blue(0)),
                                        1173 - TextUtils.lastIndexOf("", '0'), keyOut2);
                                String key2 = ((String) keyOut2[0]).intern();
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Object[] columnOut2 = new Object[1];
                                decode(8 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                        (char) (59731 - (ViewConfiguration.getTapTimeout() >> 16)), 1174 + View.resolveSize(0, 0), columnOut2);
                                map.put(key2, cursor.getString(cursor.getColumnIndexOrThrow(((String) columnOut2[0]).intern())));
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Object[] keyOut3 = new Object[1];
                                decode(14 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                        (char) (57213 + (android.os.Process.myPid() >> 22)), 1180 - android.os.Process.getGidForName(""), keyOut3);
                                String key3 = ((String) keyOut3[0]).intern();
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Object[] columnOut3 = new Object[1];
                                decode(14 + View.combineMeasuredStates(0, 0), (char) (57213 + KeyEvent.getDeadChar(0, 0)),
                                        1181 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), columnOut3);
                                // This column is read as a long and stored as text through
                                // String.valueOf, so the map holds only String values, as in the
                                // other branches.
                                map.put(key3, String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(((String) columnOut3[0]).intern()))));
                            } else {
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Object[] keyOut1 = new Object[1];
                                decode(6 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                        (char) (7434 + TextUtils.lastIndexOf("", '0', 0, 0)), 775 - TextUtils.getOffsetAfter("", 0), keyOut1);
                                String key1 = ((String) keyOut1[0]).intern();
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Object[] columnOut1 = new Object[1];
                                decode(7 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                        (char) (7432 - MotionEvent.axisFromString("")), 775 - Gravity.getAbsoluteGravity(0, 0), columnOut1);
                                // This first pair is copied before the second table name is
                                // tested, so every table except the first gets this entry on each
                                // row, including names that match none of the five.
                                map.put(key1, cursor.getString(cursor.getColumnIndexOrThrow(((String) columnOut1[0]).intern())));
                                Object[] secondTableOut = new Object[1];
                                decode(6 + View.MeasureSpec.makeMeasureSpec(0, 0), (char) (35159 + Gravity.getAbsoluteGravity(0, 0)),
                                        35 + TextUtils.indexOf("", "", 0, 0), secondTableOut);
                                // Second candidate table: two more columns follow the shared one,
                                // giving three entries per row.
                                if (((String) secondTableOut[0]).intern().equals(tableName)) {
                                    // Counter step: previousSequence plus 47 modulo 128, so 90
                                    // gives 137, stored as 9; the result goes to sequence and does
                                    // not change which columns are read.
                                    int next = previousSequence + 47;
                                    sequence = next % 128;
                                    Object[] keyOut2 = new Object[1];
                                    decode(8 + (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) View.resolveSizeAndState(0, 0, 0),
                                            762 - (ViewConfiguration.getJumpTapTimeout() >> 16), keyOut2);
                                    String key2 = ((String) keyOut2[0]).intern();
                                    Object[] columnOut2 = new Object[1];
                                    decode(8 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), (char) (-1 - android.os.Process.getGidForName("")),
                                            761 - ImageFormat.getBitsPerPixel(0), columnOut2);
                                    map.put(key2, cursor.getString(cursor.getColumnIndexOrThrow(((String) columnOut2[0]).intern())));
                                    int keyLength = 5 - ExpandableListView.getPackedPositionType(0L);
                                    char keySeed = (char) (41684 + (ViewConfiguration.getScrollDefaultDelay() >> 16));
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    Object[] keyOut3 = new Object[1];
                                    decode(keyLength, keySeed,
                                            770 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), keyOut3);
                                    String key3 = ((String) keyOut3[0]).intern();
                                    int columnLength = 5 + (ViewConfiguration.getEdgeSlop() >> 16);
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    Object[] columnOut3 = new Object[1];
                                    decode(columnLength,
                                            (char) (41685 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                            770 - TextUtils.getTrimmedLength(""), columnOut3);
                                    // Completes the three-entry row for the second table; a
                                    // missing column here still leaves the first two entries in
                                    // the map.
                                    map.put(key3, cursor.getString(cursor.getColumnIndexOrThrow(((String) columnOut3[0]).intern())));
                                } else {
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Object[] thirdTableOut = new Object[1];
                                    decode(15 + (ViewConfiguration.getScrollBarSize() >> 8),
                                            (char) (9837 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                            42 + TextUtils.indexOf("", '0', 0), thirdTableOut);
                                    // Third candidate table, which adds two further string columns
                                    // after the shared one.
                                    if (((String) thirdTableOut[0]).intern().equals(tableName)) {
                                        // The reverse step: sequence plus 79 modulo 128, so 60
                                        // gives 139, stored in previousSequence as 11.
                                        int next = sequence + 79;
                                        previousSequence = next % 128;
                                        Object[] keyOut2 = new Object[1];
                                        decode(3 + View.MeasureSpec.makeMeasureSpec(0, 0), (char) Color.green(0),
                                                949 - View.combineMeasuredStates(0, 0), keyOut2);
                                        String key2 = ((String) keyOut2[0]).intern();
                                        Object[] columnOut2 = new Object[1];
                                        decode(3 - TextUtils.indexOf("", "", 0, 0), (char) (-16777216 - Color.rgb(0, 0, 0)),
                                                949 - ExpandableListView.getPackedPositionGroup(0L), columnOut2);
                                        map.put(key2, cursor.getString(cursor.getColumnIndexOrThrow(((String) columnOut2[0]).intern())));
                                        int keyLength = 11 - View.combineMeasuredStates(0, 0);
                                        long realtime = SystemClock.elapsedRealtime();
                                        Object[] keyOut3 = new Object[1];
                                        decode(keyLength, (char) (26086 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1)),
                                                952 - (ViewConfiguration.getScrollDefaultDelay() >> 16), keyOut3);
                                        String key3 = ((String) keyOut3[0]).intern();
                                        Object[] columnOut3 = new Object[1];
                                        decode(10 - TextUtils.indexOf("", '0', 0), (char) (26085 + (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                                                952 + Color.red(0), columnOut3);
                                        map.put(key3, cursor.getString(cursor.getColumnIndexOrThrow(((String) columnOut3[0]).intern())));
                                    } else {
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        Object[] fourthTableOut = new Object[1];
                                        decode(13 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                                (char) (42257 + TextUtils.lastIndexOf("", '0', 0)), 56 - KeyEvent.getDeadChar(0, 0), fourthTableOut);
                                        // Fourth candidate table adds a single column, so its rows
                                        // carry two entries.
                                        if (((String) fourthTableOut[0]).intern().equals(tableName)) {
                                            Object[] keyOut2 = new Object[1];
                                            decode(13 - Color.argb(0, 0, 0, 0), (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                                    1028 + View.resolveSize(0, 0), keyOut2);
                                            String key2 = ((String) keyOut2[0]).intern();
                                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                            long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                            Object[] columnOut2 = new Object[1];
                                            decode(14 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                                    (char) (1 - (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1)),
                                                    1028 + (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), columnOut2);
                                            map.put(key2, cursor.getString(cursor.getColumnIndexOrThrow(((String) columnOut2[0]).intern())));
                                        } else {
                                            int fifthLength = 13 - (ViewConfiguration.getEdgeSlop() >> 16);
                                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                            float length = PointF.length(0.0F, 0.0F);
                                            Object[] fifthTableOut = new Object[1];
                                            decode(fifthLength,
                                                    (char) (-1 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                                    69 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), fifthTableOut);
                                            // Fifth candidate adds two more columns; when the name
                                            // matches none of the five tables, the row keeps only
                                            // the shared first entry.
                                            if (((String) fifthTableOut[0]).intern().equals(tableName)) {
                                                int keyLength2 = 6 + (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                                Object[] keyOut2 = new Object[1];
                                                decode(keyLength2, (char) (-1 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                                        1057 + TextUtils.indexOf("", '0'), keyOut2);
                                                String key2 = ((String) keyOut2[0]).intern();
                                                int columnLength2 = 7 + TextUtils.indexOf("", '0');
                                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                                Object[] columnOut2 = new Object[1];
                                                decode(columnLength2,
                                                        (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                                        1056 - (ViewConfiguration.getDoubleTapTimeout() >> 16), columnOut2);
                                                // If a decoded key equals one already in the map,
                                                // HashMap.put replaces the earlier value rather than
                                                // adding an entry.
                                                map.put(key2, cursor.getString(cursor.getColumnIndexOrThrow(((String) columnOut2[0]).intern())));
                                                int keyLength3 = 55 - AndroidCharacter.getMirror('0');
                                                char keySeed3 = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                                                long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                                Object[] keyOut3 = new Object[1];
                                                decode(keyLength3, keySeed3,
                                                        1061 - (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1), keyOut3);
                                                String key3 = ((String) keyOut3[0]).intern();
                                                int columnLength3 = 6 - ImageFormat.getBitsPerPixel(0);
                                                long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                                                Object[] columnOut3 = new Object[1];
                                                decode(columnLength3, (char) (1 - (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1)),
                                                        1062 - (KeyEvent.getMaxKeyCode() >> 16), columnOut3);
                                                map.put(key3, cursor.getString(cursor.getColumnIndexOrThrow(((String) columnOut3[0]).intern())));
                                            }
                                            // Runs after the fifth-table test whether or not it
                                            // matched, but not when the fourth table matched;
                                            // previousSequence plus 25 modulo 128, so 110 gives
                                            // 135, stored as 7.
                                            int next = previousSequence + 25;
                                            sequence = next % 128;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // The tag and message are decoded only when Logger.isEnabled reports
                            // ERROR as enabled, so the extra native calls are skipped otherwise.
                            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                                LogLevel level = LogLevel.ERROR;
                                int tagLength = 14 + (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                char tagSeed = (char) (47071 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Object[] tagOut = new Object[1];
                                decode(tagLength, tagSeed,
                                        packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1, tagOut);
                                String tag = ((String) tagOut[0]).intern();
                                Object[] messageOut = new Object[1];
                                decode(35 - (ViewConfiguration.getScrollBarSize() >> 8), (char) Drawable.resolveOpacity(0, 0),
                                        1320 + android.os.Process.getGidForName(""), messageOut);
                                // The exception object goes to logException, and control then
                                // falls through to add this row's map, so a per-row failure never
                                // shortens the list.
                                Logger.logException(level, tag, ((String) messageOut[0]).intern(), e);
                            }
                        }
                        // Sits outside the inner try, so it runs for every visited row whether or
                        // not that row's columns were read.
                        scriptList.add(map);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // Reached when the query, moveToFirst or moveToNext throws; rows already collected
                // are kept and returned after the cursor is closed below.
                if (Logger.isEnabled(LogLevel.ERROR, true)) {
                    LogLevel level = LogLevel.ERROR;
                    Object[] tagOut = new Object[1];
                    decode(14 + (ViewConfiguration.getWindowTouchSlop() >> 8), (char) (47071 + Gravity.getAbsoluteGravity(0, 0)),
                            TextUtils.getTrimmedLength(""), tagOut);
                    String tag = ((String) tagOut[0]).intern();
                    Object[] messageOut = new Object[1];
                    decode(35 + (ViewConfiguration.getFadingEdgeLength() >> 16), (char) (1 + android.os.Process.getGidForName("")),
                            1320 + (byte) KeyEvent.getModifierMetaStateMask(), messageOut);
                    // Unlike the per-row handler, this one logs only the decoded message and
                    // passes no exception object.
                    Logger.log(level, tag, ((String) messageOut[0]).intern());
                }
            }
        } catch (Throwable throwable) {
            // Catches what the two Exception handlers let through, such as an Error or an
            // exception raised while logging; the cursor is closed here because the normal close
            // below is skipped on this path.
            if (cursor != null && !cursor.isClosed()) {
                int next = previousSequence + 59;
                sequence = next % 128;
                cursor.close();
            }
            // sneakyThrow never returns; the throw keyword lets the compiler treat this path as
            // ending the method, and the original throwable propagates unchanged, checked or not.
            throw sneakyThrow(throwable);
        }
        // Normal exit, reached after a full read and after a logged outer exception; the null
        // check covers a query that threw before the cursor was assigned.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        // May be empty but is never null.
        return scriptList;
    }

    /** The hidden-string decoder that this class calls, in native code like the other decoder natives. */
    private static native void decode(int seed, char key, int length, Object[] out);

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // E is inferred at the call site as RuntimeException and the cast is unchecked and erased
        // at run time, so the throwable is rethrown as-is without a throws declaration on the
        // caller.
        throw (E) thrown;
    }
}
