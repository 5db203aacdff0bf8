/*
 * Builds a list of string maps from every row of one database table, one map per row. For each
 * row, readTableRows compares the table name with up to five names produced by the native
 * decodeString, and the first that matches decides which key names and columns are read into the
 * map. Every key, column and table name is filled in at runtime through a one-slot output array.
 * Failures on a single row are logged and leave that row's map partly filled, while a failure of
 * the query or cursor ends the read early. The cursor is always closed before the list is
 * returned.
 */
package com.galbevel.connect.core.internal.storage;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.galbevel.connect.core.internal.database.BaseDao;
import com.galbevel.connect.core.internal.ConnectHelper;
import com.galbevel.connect.core.internal.h.HelperKey;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Final DAO with no public members shown; the database handle comes from the inherited
 * getDatabase, so the instance must be able to open it before readTableRows runs.
 */
public final class StoredEntryDao extends BaseDao {
    private static StoredEntryDao instance;
    /**
     * Shared across all instances and only changed inside readTableRows; each update keeps it in
     * the range 0 to 127 through a modulo 128.
     */
    private static int stateCounter;
    /**
     * Paired with stateCounter, each being computed from the other plus a constant and reduced
     * modulo 128; neither value feeds into the maps that are returned.
     */
    private static int stateSeed;

    // Reads every row of the given table; the keys and column names are decoded at runtime
    // and depend on which table is read.
    private ArrayList<HashMap<String, String>> readTableRows(String tableName) {
        // Rows are appended in cursor order, so the list index matches the row position the query
        // returned.
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Every argument after the table name is null, so all columns and all rows come back
            // with no filter, grouping or ordering; an unknown table makes this throw, which the
            // outer catch handles by returning the empty list.
            cursor = getDatabase().query(tableName, null, null, null, null, null, null, null);
            // An empty table makes moveToFirst return false, so the loop is skipped and an empty
            // list is returned.
            if (cursor.moveToFirst()) {
                do {
                    // A new map per row means a failure partway through one row cannot leak values
                    // into the next.
                    HashMap<String, String> map = new HashMap<>();
                    try {
                        // Each decodeString call below follows the same pattern: the result lands
                        // in slot 0 of a fresh one-element array, which is then cast to String and
                        // interned; the caller depends on that slot being a String, or the cast
                        // throws inside the row try.
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Object[] firstTable = new Object[1];
                        // The nested ternaries reduce a runtime value to its sign, -1, 0 or 1,
                        // which is added to a fixed base; for example a timeout of 500 gives 7 + 1
                        // = 8 as the first argument, while 0 would give 7.
                        decodeString(7 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (char) (49680 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                                82 + Color.alpha(0), firstTable);
                        // The first table check is done once per row, not once per call, so the
                        // same comparison repeats for every row of a large table.
                        if (((String) firstTable[0]).intern().equals(tableName)) {
                            // Example: with stateCounter at 100 this gives (100 + 29) % 128 = 1.
                            stateSeed = (stateCounter + 29) % 128;
                            Object[] firstKey = new Object[1];
                            decodeString(7 + (Process.getThreadPriority(0) + 20 >> 6),
                                    (char) KeyEvent.getDeadChar(0, 0),
                                    1167 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), firstKey);
                            String firstKeyName = ((String) firstKey[0]).intern();
                            Object[] firstColumn = new Object[1];
                            decodeString(7 + (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    (char) TextUtils.getOffsetBefore("", 0),
                                    1167 + (Process.myPid() >> 22), firstColumn);
                            // getColumnIndexOrThrow throws IllegalArgumentException when the
                            // decoded column name is missing, which jumps to the row-level catch
                            // and leaves the map with only the entries put before it.
                            map.put(firstKeyName,
                                    cursor.getString(cursor.getColumnIndexOrThrow(((String) firstColumn[0]).intern())));
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            Object[] secondKey = new Object[1];
                            decodeString(7 - (Process.myTid() >> 22), (char) Gravity.getAbsoluteGravity(0, 0),
                                    1175 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                    secondKey);
                            String secondKeyName = ((String) secondKey[0]).intern();
                            Object[] secondColumn = new Object[1];
                            decodeString(7 + ExpandableListView.getPackedPositionGroup(0L),
                                    (char) (Process.getThreadPriority(0) + 20 >> 6),
                                    16778390 + Color.rgb(0, 0, 0), secondColumn);
                            map.put(secondKeyName,
                                    cursor.getString(cursor.getColumnIndexOrThrow(((String) secondColumn[0]).intern())));
                            Object[] thirdKey = new Object[1];
                            decodeString(14 + Color.red(0), (char) (1 + TextUtils.indexOf("", '0')),
                                    1181 + TextUtils.getOffsetAfter("", 0), thirdKey);
                            String thirdKeyName = ((String) thirdKey[0]).intern();
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Object[] thirdColumn = new Object[1];
                            decodeString(15 + TextUtils.indexOf("", '0', 0),
                                    (char) (-1 - (packedPositionForChild < 0L ? -1
                                    : packedPositionForChild == 0L ? 0 : 1)), 1181 + Color.green(0), thirdColumn);
                            // Only this column is read as a long and stored as its decimal text,
                            // so a stored value of 42 becomes "42" in the map while the other
                            // entries keep the cursor's string form.
                            map.put(thirdKeyName, String.valueOf(
                                    cursor.getLong(cursor.getColumnIndexOrThrow(((String) thirdColumn[0]).intern()))));
                        } else {
                            // Every table that does not match the first name passes through here,
                            // so its map always gets this first entry before the second, third,
                            // fourth and fifth names are tested.
                            float maxVolume = AudioTrack.getMaxVolume();
                            Object[] firstKey = new Object[1];
                            decodeString(6 + (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    (char) (55772 + View.resolveSizeAndState(0, 0, 0)),
                                    774 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), firstKey);
                            String firstKeyName = ((String) firstKey[0]).intern();
                            long elapsedCpuTime = Process.getElapsedCpuTime();
                            Object[] firstColumn = new Object[1];
                            decodeString(7 + TextUtils.indexOf("", '0', 0, 0),
                                    (char) (55772 - TextUtils.indexOf("", "")),
                                    774 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), firstColumn);
                            map.put(firstKeyName,
                                    cursor.getString(cursor.getColumnIndexOrThrow(((String) firstColumn[0]).intern())));
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            Object[] secondTable = new Object[1];
                            decodeString(6 + (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                    (char) (20483 + (packedPositionForGroup < 0L ? -1
                                    : packedPositionForGroup == 0L ? 0 : 1)),
                                    -16777181 - Color.rgb(0, 0, 0), secondTable);
                            // The second table adds two more entries on top of the shared first
                            // one, giving three keys per row.
                            if (((String) secondTable[0]).intern().equals(tableName)) {
                                long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
                                Object[] secondKey = new Object[1];
                                decodeString(8 + View.resolveSizeAndState(0, 0, 0),
                                        (char) (-1 + (globalActionKeyTimeout1 < 0L ? -1
                                        : globalActionKeyTimeout1 == 0L ? 0 : 1)),
                                        762 + ExpandableListView.getPackedPositionType(0L), secondKey);
                                String secondKeyName = ((String) secondKey[0]).intern();
                                Object[] secondColumn = new Object[1];
                                decodeString(8 + (ViewConfiguration.getPressedStateDuration() >> 16),
                                        (char) Color.alpha(0), 762 + Drawable.resolveOpacity(0, 0), secondColumn);
                                map.put(secondKeyName,
                                        cursor.getString(cursor.getColumnIndexOrThrow(((String) secondColumn[0]).intern())));
                                float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Object[] thirdKey = new Object[1];
                                decodeString(5 + (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1),
                                        (char) (10869 + TextUtils.indexOf("", "", 0)),
                                        770 + (ViewConfiguration.getLongPressTimeout() >> 16), thirdKey);
                                String thirdKeyName = ((String) thirdKey[0]).intern();
                                float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Object[] thirdColumn = new Object[1];
                                decodeString(5 - (complexToFraction2 > 0.0F ? 1 : complexToFraction2 == 0.0F ? 0 : -1),
                                        (char) (10868 - ExpandableListView.getPackedPositionChild(0L)),
                                        770 + (Process.myPid() >> 22), thirdColumn);
                                map.put(thirdKeyName,
                                        cursor.getString(cursor.getColumnIndexOrThrow(((String) thirdColumn[0]).intern())));
                            } else {
                                // Reached only for tables matching neither the first nor the
                                // second name; the third name is decoded here and tested with a
                                // negated check below.
                                long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Object[] thirdTable = new Object[1];
                                decodeString(16 - (globalActionKeyTimeout1 < 0L ? -1
                                        : globalActionKeyTimeout1 == 0L ? 0 : 1),
                                        (char) (42906 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                                        41 - KeyEvent.getDeadChar(0, 0), thirdTable);
                                // The negation sends the third table to the branch starting with
                                // the point length, and every other table on to the fourth and
                                // fifth name checks.
                                if (!((String) thirdTable[0]).intern().equals(tableName)) {
                                    Object[] fourthTable = new Object[1];
                                    decodeString(13 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                            (char) (12989 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                                            56 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), fourthTable);
                                    // The fourth table receives only one extra entry, so its rows
                                    // hold two keys: the shared first one and this one.
                                    if (((String) fourthTable[0]).intern().equals(tableName)) {
                                        Object[] secondKey = new Object[1];
                                        decodeString(13 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                                (char) (44503 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                                                16778244 + Color.rgb(0, 0, 0), secondKey);
                                        String secondKeyName = ((String) secondKey[0]).intern();
                                        Object[] secondColumn = new Object[1];
                                        decodeString(13 + TextUtils.indexOf("", "", 0, 0),
                                                (char) (44503 - TextUtils.getOffsetBefore("", 0)),
                                                1027 - TextUtils.lastIndexOf("", '0', 0, 0), secondColumn);
                                        map.put(secondKeyName, cursor.getString(
                                                cursor.getColumnIndexOrThrow(((String) secondColumn[0]).intern())));
                                    } else {
                                        // Reached when the table matches none of the first four
                                        // names.
                                        Object[] fifthTable = new Object[1];
                                        decodeString(12 - TextUtils.lastIndexOf("", '0', 0),
                                                (char) (1 + TextUtils.indexOf("", '0', 0, 0)),
                                                68 - TextUtils.lastIndexOf("", '0'), fifthTable);
                                        // For the fifth table two extra entries are added, giving
                                        // three keys per row; a table that matches none of the
                                        // five names skips this and keeps only the shared first
                                        // entry.
                                        if (((String) fifthTable[0]).intern().equals(tableName)) {
                                            Object[] secondKey = new Object[1];
                                            decodeString(6 + View.MeasureSpec.makeMeasureSpec(0, 0),
                                                    (char) View.MeasureSpec.getMode(0), 1056 + Color.blue(0), secondKey);
                                            String secondKeyName = ((String) secondKey[0]).intern();
                                            Object[] secondColumn = new Object[1];
                                            decodeString(6 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                                    (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                                    1056 + Color.argb(0, 0, 0, 0), secondColumn);
                                            map.put(secondKeyName, cursor.getString(
                                                    cursor.getColumnIndexOrThrow(((String) secondColumn[0]).intern())));
                                            Object[] thirdKey = new Object[1];
                                            decodeString(7 + (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                                    (char) (8525 + KeyEvent.getDeadChar(0, 0)),
                                                    1062 + (ViewConfiguration.getScrollBarSize() >> 8), thirdKey);
                                            String thirdKeyName = ((String) thirdKey[0]).intern();
                                            Object[] thirdColumn = new Object[1];
                                            decodeString(7 + (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                                    (char) (8524 - Process.getGidForName("")),
                                                    1062 - Drawable.resolveOpacity(0, 0), thirdColumn);
                                            map.put(thirdKeyName, cursor.getString(
                                                    cursor.getColumnIndexOrThrow(((String) thirdColumn[0]).intern())));
                                        }
                                    }
                                } else {
                                    // Branch for the third table: two entries are added after the
                                    // shared first one, so each row ends with three keys.
                                    float length = PointF.length(0.0F, 0.0F);
                                    Object[] secondKey = new Object[1];
                                    // The length term here is the sign of PointF.length(0, 0),
                                    // which is 0 for the zero vector, so the third argument stays
                                    // at its base of 949.
                                    decodeString(3 - (ViewConfiguration.getScrollBarSize() >> 8),
                                            (char) (17810 + KeyEvent.keyCodeFromString("")),
                                            949 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), secondKey);
                                    String secondKeyName = ((String) secondKey[0]).intern();
                                    Object[] secondColumn = new Object[1];
                                    decodeString(3 - View.resolveSizeAndState(0, 0, 0),
                                            (char) (17810 + (KeyEvent.getMaxKeyCode() >> 16)),
                                            949 - (KeyEvent.getMaxKeyCode() >> 16), secondColumn);
                                    map.put(secondKeyName, cursor.getString(
                                            cursor.getColumnIndexOrThrow(((String) secondColumn[0]).intern())));
                                    float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Object[] thirdKey = new Object[1];
                                    decodeString(11 + (complexToFraction1 > 0.0F ? 1
                                            : complexToFraction1 == 0.0F ? 0 : -1),
                                            (char) View.getDefaultSize(0, 0),
                                            952 + (Process.getThreadPriority(0) + 20 >> 6), thirdKey);
                                    String thirdKeyName = ((String) thirdKey[0]).intern();
                                    Object[] thirdColumn = new Object[1];
                                    decodeString(11 + View.MeasureSpec.getSize(0),
                                            (char) (1 + TextUtils.indexOf("", '0', 0, 0)),
                                            952 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), thirdColumn);
                                    map.put(thirdKeyName, cursor.getString(
                                            cursor.getColumnIndexOrThrow(((String) thirdColumn[0]).intern())));
                                    // Updated only on the third-table path, and once per row of
                                    // that table, so its value after the loop depends on how many
                                    // rows were read before the assignment after the loop
                                    // overwrites it.
                                    stateCounter = (stateSeed + 29) % 128;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from decoding, a cast or a column lookup lands here;
                        // logging happens only when ConnectHelper.isEnabled returns true for the
                        // storage key, and the loop then continues with the next row either way.
                        if (ConnectHelper.isEnabled(HelperKey.STORAGE, true)) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Object[] tag = new Object[1];
                            decodeString(14 - (ViewConfiguration.getTapTimeout() >> 16),
                                    (char) View.getDefaultSize(0, 0),
                                    -1 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), tag);
                            String tagText = ((String) tag[0]).intern();
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Object[] message = new Object[1];
                            decodeString(35 - (ViewConfiguration.getTouchSlop() >> 8),
                                    (char) (17784 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                    1318 - Process.getGidForName(""), message);
                            // The exception is passed along with the decoded tag and message,
                            // unlike the outer handler, so per-row failures are logged with their
                            // cause.
                            ConnectHelper.log(HelperKey.STORAGE, tagText, ((String) message[0]).intern(), e);
                        }
                    }
                    // The map is added even when the row try failed, so the list length always
                    // equals the number of rows visited, and a bad row shows up as a map with
                    // fewer keys instead of being dropped.
                    list.add(map);
                } while (cursor.moveToNext());
            }
            // Runs only when the query and the whole loop finish without an outer exception.
            // Example: stateSeed 127 gives (127 + 3) % 128 = 2.
            stateCounter = (stateSeed + 3) % 128;
        } catch (Exception e) {
            // Catches failures outside the per-row try, such as the query itself or cursor
            // movement; rows already added stay in the list, so the caller receives a partial
            // result and no exception.
            if (ConnectHelper.isEnabled(HelperKey.STORAGE, true)) {
                Object[] tag = new Object[1];
                decodeString(14 + ExpandableListView.getPackedPositionGroup(0L), (char) View.resolveSize(0, 0),
                        View.resolveSizeAndState(0, 0, 0), tag);
                String tagText = ((String) tag[0]).intern();
                // The message length is a constant 35 minus combineMeasuredStates(0, 0), which is
                // 0 for two zero states, so 35 characters are requested, matching the first
                // argument in the row-level handler.
                int messageLength = 35 - View.combineMeasuredStates(0, 0);
                long uptimeMillis = SystemClock.uptimeMillis();
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Object[] message = new Object[1];
                decodeString(messageLength,
                        (char) (17784 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                        1320 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), message);
                // This overload is given no exception object, so the log carries only the tag and
                // message text.
                ConnectHelper.log(HelperKey.STORAGE, tagText, ((String) message[0]).intern());
            }
        } finally {
            // Closing in finally releases the cursor on the normal, partial and failed paths; the
            // null check covers a query that threw before assigning it, and the isClosed check
            // avoids closing it twice.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // Never null: the list is created before the try and returned as it stands even after an
        // outer failure.
        return list;
    }

    /** The hidden-string decoder that this class calls, in native code like the other decoder natives. */
    private static native void decodeString(int seed, char key, int length, Object[] out);
}
