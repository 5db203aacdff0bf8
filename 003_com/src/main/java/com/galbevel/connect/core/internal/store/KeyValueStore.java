/*
 * Keeps string values under string keys in one table of the app database, through four public
 * methods that each take one key. queryValues and queryList run the same kind of filtered query
 * and turn each matching row into a map entry or a list item. putValue inserts one row and
 * removeValues deletes matching rows, each inside a write transaction. Table names, the selection
 * clause and column names come from the native decodeString, which fills a one-slot array before
 * each use. An Exception from the database work is logged through Logger and not passed on, so
 * callers get an empty or partial result instead.
 */
package com.galbevel.connect.core.internal.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Reads, writes and removes rows of a key/value table.
public final class KeyValueStore extends BaseDao {

    private static KeyValueStore instance;
    private static long lastTime;
    private static int tick;
    private static int tock;

    /**
     * Builds the result from every row that the selection matches for key. Each row gives one
     * entry, read from two columns. If two rows share the same first-column value, the later row
     * in cursor order overwrites the earlier one, because HashMap.put replaces the value. If
     * nothing matches, the map comes back empty, not null.
     */
    public final Map<String, String> queryValues(String key) {
        try {
            Map<String, String> map = new HashMap<>();
            Cursor cursor = null;
            // Set only by the outer catch, so the cleanup after the try blocks can tell a failed
            // query from one that ran through.
            boolean failed = false;
            try {
                try {
                    Database database = getReadableDatabase();
                    Object[] objArr = new Object[1];
                    // decodeString puts its result in objArr[0], which is cast to String and
                    // interned. The first argument of query below uses it as the table name.
                    decodeString(16 + TextUtils.lastIndexOf("", '0'),
                            (char) (42906 + ExpandableListView.getPackedPositionGroup(0L)),
                            41 + (ViewConfiguration.getJumpTapTimeout() >> 16), objArr);
                    // The string is read straight after the call, so decodeString must fill slot 0
                    // before it returns, or the cast fails or hits null.
                    String table = ((String) objArr[0]).intern();
                    Object[] objArr2 = new Object[1];
                    decodeString(8 + (KeyEvent.getMaxKeyCode() >> 16),
                            (char) (21461 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                            839 - View.resolveSizeAndState(0, 0, 0), objArr2);
                    String selection = ((String) objArr2[0]).intern();
                    // String.valueOf turns a null key into the four-character text "null", so the
                    // query gets a real argument and does not bind null. removeValues passes key
                    // as it is, so the two methods treat a null key differently.
                    cursor = database.query(table, null, selection, new String[]{String.valueOf(key)}, null, null,
                            null, null);
                    // moveToFirst is false on an empty result, so the loop is skipped and the map
                    // stays empty.
                    if (cursor.moveToFirst()) {
                        do {
                            // The try is inside the do-while, so a bad row is logged and skipped
                            // while the loop goes on to the next row. For example,
                            // getColumnIndexOrThrow throws IllegalArgumentException when a column
                            // is missing.
                            try {
                                int length = 3 + View.resolveSize(0, 0);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Object[] objArr3 = new Object[1];
                                decodeString(length,
                                        (char) (17811 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                        949 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), objArr3);
                                // The first decoded column gives the map key, and the second
                                // column, looked up below, gives its value.
                                String string = cursor.getString(cursor.getColumnIndexOrThrow(((String) objArr3[0])
                                        .intern()));
                                int length2 = 11 - (ViewConfiguration.getTouchSlop() >> 8);
                                char c = (char) KeyEvent.normalizeMetaState(0);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Object[] objArr4 = new Object[1];
                                decodeString(length2, c, 951 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                        objArr4);
                                map.put(string, cursor.getString(cursor.getColumnIndexOrThrow(((String) objArr4[0])
                                        .intern())));
                            } catch (Exception e) {
                                // The row error is logged with the exception attached (logError),
                                // unlike the whole-query error below, which logs only a message.
                                if (Logger.isEnabled(LogLevel.ERROR, true)) {
                                    LogLevel level = LogLevel.ERROR;
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    Object[] objArr5 = new Object[1];
                                    decodeString(15 - (elapsedRealtimeNanos < 0L ? -1
                                            : elapsedRealtimeNanos == 0L ? 0 : 1),
                                            (char) (1 - (elapsedRealtimeNanos1 < 0L ? -1
                                            : elapsedRealtimeNanos1 == 0L ? 0 : 1)),
                                            -1 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), objArr5);
                                    String tag = ((String) objArr5[0]).intern();
                                    Object[] objArr6 = new Object[1];
                                    decodeString(46 + Color.red(0), (char) (48563 + Color.red(0)),
                                            847 + Color.red(0), objArr6);
                                    Logger.logError(level, tag, ((String) objArr6[0]).intern(), e);
                                    // Obfuscation counter shared by the whole class
                                    int counter = tock + 25;
                                    tick = counter % 128;
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    // This catch covers getReadableDatabase, building the selection and the query
                    // call itself. Rows already added stay in the map, so a failure partway
                    // through can return a partial map.
                    if (Logger.isEnabled(LogLevel.ERROR, true)) {
                        LogLevel level = LogLevel.ERROR;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Object[] objArr = new Object[1];
                        decodeString(15 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                (char) Gravity.getAbsoluteGravity(0, 0), KeyEvent.getDeadChar(0, 0), objArr);
                        String tag = ((String) objArr[0]).intern();
                        Object[] objArr2 = new Object[1];
                        decodeString(46 + View.MeasureSpec.getSize(0),
                                (char) (48564 + (byte) KeyEvent.getModifierMetaStateMask()),
                                847 - View.MeasureSpec.getSize(0), objArr2);
                        Logger.log(level, tag, ((String) objArr2[0]).intern());
                    }
                    failed = true;
                }
            } catch (Throwable th) {
                // This catch works like a finally for any throwable that escapes the inner
                // handlers, including one thrown while logging. The cursor is closed before the
                // rethrow so it is not left open. The cursor can still be null if the failure came
                // before query returned, hence the check.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                throw th;
            }
            // On the normal way out, the cursor is closed on both branches, whether or not the
            // query failed.
            if (cursor != null && !cursor.isClosed()) {
                if (failed) {
                    int counter = tick + 105;
                    tock = counter % 128;
                    cursor.close();
                } else {
                    int counter = tock + 115;
                    tick = counter % 128;
                    cursor.close();
                    // An odd counter deliberately throws
                    if (counter % 2 != 0) {
                        int length = ((Object[]) null).length;
                    }
                }
            }
            int counter = tock + 93;
            tick = counter % 128;
            if (counter % 2 != 0) {
                ((Object) null).hashCode();
            }
            // The map is returned whether the query worked or not; failure shows only as missing
            // entries.
            return map;
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows the caught throwable as it is, checked or not. Writing throw in
            // front of the call only tells the compiler that this branch does not fall through.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Adds one row holding key and value in two decoded columns of a decoded table, inside a write
     * transaction. Errors are logged and swallowed, so the caller cannot tell whether the row was
     * written. The id that insert returns is ignored.
     */
    public final void putValue(String key, String value) {
        // Stays null until getWritableDatabase returns, so the cleanup code can skip
        // endTransaction when no transaction was ever begun.
        Database database = null;
        boolean failed = false;
        try {
            try {
                (database = getWritableDatabase()).beginTransaction();
                ContentValues contentValues = new ContentValues();
                int length = 13 + ExpandableListView.getPackedPositionGroup(0L);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
                Object[] objArr = new Object[1];
                decodeString(length,
                        (char) (44502 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                        1029 - (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1), objArr);
                // The decoded column name receives the key. A second decoded name below receives
                // the value.
                contentValues.put(((String) objArr[0]).intern(), key);
                int length2 = 6 + View.MeasureSpec.makeMeasureSpec(0, 0);
                char c = (char) (55772 + (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                Object[] objArr2 = new Object[1];
                decodeString(length2, c,
                        776 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), objArr2);
                contentValues.put(((String) objArr2[0]).intern(), value);
                long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
                Object[] objArr3 = new Object[1];
                decodeString(14 - (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1),
                        (char) (12988 - (byte) KeyEvent.getModifierMetaStateMask()), 56 + Color.green(0), objArr3);
                database.insert(((String) objArr3[0]).intern(), null, contentValues);
                // This is reached only after insert returns without throwing. The catch path skips
                // it, so the transaction is ended without being marked successful.
                database.setTransactionSuccessful();
            } catch (Exception e) {
                if (Logger.isEnabled(LogLevel.ERROR, true)) {
                    LogLevel level = LogLevel.ERROR;
                    Object[] objArr4 = new Object[1];
                    decodeString(14 - (ViewConfiguration.getScrollBarSize() >> 8),
                            (char) (ViewConfiguration.getTouchSlop() >> 8), View.resolveSize(0, 0), objArr4);
                    String tag = ((String) objArr4[0]).intern();
                    Object[] objArr5 = new Object[1];
                    decodeString(43 + TextUtils.indexOf("", ""), (char) (35353 - Color.alpha(0)),
                            794 + (android.os.Process.myTid() >> 22), objArr5);
                    Logger.log(level, tag, ((String) objArr5[0]).intern());
                }
                // Records the failure so the cleanup below still ends the transaction before the
                // method returns normally.
                failed = true;
            }
        } catch (Throwable th) {
            // Ends the transaction before rethrowing any throwable that escaped the catch, so the
            // transaction does not stay open on the database.
            if (database != null) {
                database.endTransaction();
            }
            throw th;
        }
        // On both the success path and the failure path, endTransaction is called exactly once
        // when a database was obtained.
        if (database != null) {
            if (failed) {
                database.endTransaction();
                int counter = tick + 115;
                tock = counter % 128;
            } else {
                int counter = tock + 31;
                tick = counter % 128;
                database.endTransaction();
            }
        }
    }

    /**
     * Deletes every row of the decoded table that the decoded where-clause matches with key,
     * inside a write transaction. The row count that delete returns is ignored, so removing a key
     * that is not there looks the same as removing one that is. Failures are logged and not passed
     * to the caller.
     */
    public final void removeValues(String key) {
        Database database = null;
        boolean failed = false;
        try {
            try {
                (database = getWritableDatabase()).beginTransaction();
                int length = 13 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                float minVolume = AudioTrack.getMinVolume();
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Object[] objArr = new Object[1];
                decodeString(length, (char) (12989 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                        56 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), objArr);
                String table = ((String) objArr[0]).intern();
                Object[] objArr2 = new Object[1];
                decodeString(16 + TextUtils.indexOf("", '0'), (char) (40176 + MotionEvent.axisFromString("")),
                        1041 + (android.os.Process.myPid() >> 22), objArr2);
                // Unlike the query methods, key goes into the argument array as it is, without
                // String.valueOf, so a null key is passed on as a null argument.
                database.delete(table, ((String) objArr2[0]).intern(), new String[]{key});
                // Marks the delete as successful only once it has returned; a throw skips this
                // line, so the transaction ends without it.
                database.setTransactionSuccessful();
            } catch (Exception e) {
                if (Logger.isEnabled(LogLevel.ERROR, true)) {
                    LogLevel level = LogLevel.ERROR;
                    int length = 15 + TextUtils.lastIndexOf("", '0');
                    char c = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Object[] objArr3 = new Object[1];
                    decodeString(length, c,
                            convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1,
                            objArr3);
                    String tag = ((String) objArr3[0]).intern();
                    Object[] objArr4 = new Object[1];
                    decodeString(34 - TextUtils.getOffsetAfter("", 0),
                            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            915 + View.MeasureSpec.getMode(0), objArr4);
                    Logger.log(level, tag, ((String) objArr4[0]).intern());
                }
                failed = true;
            }
        } catch (Throwable th) {
            // Closes the transaction for a throwable that escaped the inner catch, then rethrows
            // it unchanged.
            if (database != null) {
                database.endTransaction();
            }
            throw th;
        }
        // A non-null database means beginTransaction was reached, so the transaction is ended here
        // on both success and logged failure.
        if (database != null) {
            int counter = tock + (failed ? 97 : 73);
            tick = counter % 128;
            database.endTransaction();
            // An odd counter deliberately throws
            if (counter % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }
    }

    /**
     * Runs the same kind of filtered query as queryValues, but collects one decoded column from
     * each matching row into a list in cursor order. Duplicate values are kept. No match gives an
     * empty list, and a failure partway through gives whatever rows were read before it.
     */
    public final List<String> queryList(String key) {
        List<String> arrayList = new ArrayList<>();
        Cursor cursor = null;
        boolean failed = false;
        try {
            try {
                Database database = getReadableDatabase();
                Object[] objArr = new Object[1];
                decodeString(13 + Color.argb(0, 0, 0, 0), (char) (12989 - View.getDefaultSize(0, 0)),
                        55 - ExpandableListView.getPackedPositionChild(0L), objArr);
                String table = ((String) objArr[0]).intern();
                Object[] objArr2 = new Object[1];
                decodeString(8 - (ViewConfiguration.getTapTimeout() >> 16),
                        (char) (21461 + (ViewConfiguration.getJumpTapTimeout() >> 16)),
                        839 - (ViewConfiguration.getTouchSlop() >> 8), objArr2);
                String selection = ((String) objArr2[0]).intern();
                // The cursor is assigned inside the condition so the outer handlers and the
                // cleanup can reach it and close it even when reading the rows fails.
                if ((cursor = database.query(table, null, selection, new String[]{String.valueOf(key)}, null, null,
                        null, null)).moveToFirst()) {
                    do {
                        // The per-row try keeps one unreadable row from ending the loop. The
                        // failing row is logged and left out of the list.
                        try {
                            Object[] objArr3 = new Object[1];
                            decodeString(13 + KeyEvent.getDeadChar(0, 0),
                                    (char) (44503 - (ViewConfiguration.getTouchSlop() >> 8)),
                                    1028 - (ViewConfiguration.getScrollDefaultDelay() >> 16), objArr3);
                            arrayList.add(cursor.getString(cursor.getColumnIndexOrThrow(((String) objArr3[0])
                                    .intern())));
                        } catch (Exception e) {
                            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                                LogLevel level = LogLevel.ERROR;
                                Object[] objArr4 = new Object[1];
                                decodeString(14 - (ViewConfiguration.getTapTimeout() >> 16),
                                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                        ViewConfiguration.getTouchSlop() >> 8, objArr4);
                                String tag = ((String) objArr4[0]).intern();
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Object[] objArr5 = new Object[1];
                                decodeString(45 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        (char) (48563 + (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                                        847 - View.resolveSizeAndState(0, 0, 0), objArr5);
                                Logger.logError(level, tag, ((String) objArr5[0]).intern(), e);
                            }
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // Catches failures in opening the database, decoding the names or running the
                // query. Only a message is logged here, while per-row errors above also pass the
                // exception.
                if (Logger.isEnabled(LogLevel.ERROR, true)) {
                    LogLevel level = LogLevel.ERROR;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Object[] objArr6 = new Object[1];
                    decodeString(14 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            (char) View.getDefaultSize(0, 0), TextUtils.indexOf("", "", 0), objArr6);
                    String tag = ((String) objArr6[0]).intern();
                    int length = 46 + (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    char c = (char) (48562 - TextUtils.lastIndexOf("", '0'));
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Object[] objArr7 = new Object[1];
                    decodeString(length, c,
                            846 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), objArr7);
                    Logger.log(level, tag, ((String) objArr7[0]).intern());
                }
                failed = true;
            }
        } catch (Throwable th) {
            // Closes the cursor and rethrows any throwable not handled inside, so no path leaves
            // it open.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            throw th;
        }
        // On failure, the cursor is closed if one was opened, and the rows collected so far are
        // returned.
        if (failed) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return arrayList;
        }
        if (cursor != null) {
            int counter = tock + 105;
            tick = counter % 128;
            // An odd counter deliberately throws
            if (counter % 2 != 0) {
                cursor.isClosed();
                int length = ((Object[]) null).length;
            }
            // On the normal path, the cursor is closed only if it is not already closed, then the
            // list is returned.
            if (!cursor.isClosed()) {
                cursor.close();
                int closeCounter = tock + 33;
                tick = closeCounter % 128;
            }
        }
        return arrayList;
    }

    /** The hidden-string decoder that this class calls, in native code like the other decoder natives. */
    private static native void decodeString(int seed, char key, int length, Object[] out);

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is unchecked and E is erased at run time, so the original throwable is
        // thrown unchanged and the declared RuntimeException return is never produced.
        throw (E) thrown;
    }
}
