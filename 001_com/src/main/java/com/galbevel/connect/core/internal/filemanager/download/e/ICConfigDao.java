/*
 * Persists download configuration records of type ICConfig in SQLite, mapping each record's id,
 * url, path, name, start offset, end offset and progress between database rows and ICConfig
 * objects. Every SQL statement, table name, selection clause and column name is produced at
 * runtime by decodeString, which reads cipherTable with cipherKey, or by decodeShuffled, which
 * reads shuffleTable, and each result is interned before use. Writes take a database from
 * writableDatabase and reads from readableDatabase, both inherited from DatabaseAccessor. The
 * methods share static counters, advancing them modulo 128 and using their parity to choose
 * between branches. The static initializer fills the tables through initTables before any method
 * can decode.
 */
package com.galbevel.connect.core.internal.filemanager.download.e;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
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

import com.chars.ops.CharMixer;
import com.charkit.mixing.widening.CharWidener;
import com.galbevel.connect.core.internal.filemanager.download.db.DatabaseAccessor;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.rtm.transport.TransportStepper;
import com.decoder.state.IndexHolder;
import com.statekit.counters.PositionCounter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.getClientKey;
import org.eclipse.paho.client.mqttv3.internal.b.startup;

/**
 * The generic argument ties the inherited accessor to ICConfig; this class adds table creation and
 * upgrade statements plus typed insert, lookup, update, delete and query operations.
 */
public final class ICConfigDao extends DatabaseAccessor<ICConfig> {
    /**
     * Encoded characters read by decodeString; a call with offset o and length n reads entries o
     * through o+n-1, so those indices must lie inside the array.
     */
    private static char[] cipherTable;
    /**
     * Passed unchanged to FileDownloadJobService.decodeChar for every character decodeString
     * produces.
     */
    private static long cipherKey;
    /**
     * Source characters for decodeShuffled; when non-null, each entry is first mapped through
     * getClientKey.y before the requested slice is copied out.
     */
    private static char[] shuffleTable;
    /**
     * flowCounter and flowState are written alternately by the DAO methods; every write reduces a
     * non-negative sum modulo 128, so both stay within 0 to 127.
     */
    private static int flowCounter;
    private static int flowState;
    /**
     * Counterparts of flowCounter and flowState used only inside decodeString and decodeShuffled,
     * starting at 0 and 1.
     */
    private static int decodeCounter = 0;
    private static int decodeState = 1;

    static {
        flowCounter = 0;
        flowState = 1;
        // initTables must run before anything else that decodes, because every decodeString or
        // decodeShuffled call reads the tables and key it assigns.
        initTables();
        // The platform calls in this block run only for their side effects; their return values
        // are discarded.
        TextUtils.lastIndexOf("", '0', 0);
        PointF.length(0.0F, 0.0F);
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        PointF.length(0.0F, 0.0F);
        ViewConfiguration.getTouchSlop();
        SystemClock.uptimeMillis();
        TextUtils.getOffsetBefore("", 0);
        Gravity.getAbsoluteGravity(0, 0);
        SystemClock.elapsedRealtime();
        ViewConfiguration.getFadingEdgeLength();
        AudioTrack.getMinVolume();
        ViewConfiguration.getMinimumFlingVelocity();
        ExpandableListView.getPackedPositionForGroup(0);
        TextUtils.indexOf("", '0', 0);
        Color.alpha(0);
        // With flowCounter just set to 0, next is 125 and flowState becomes 125 % 128 = 125, the
        // value the first method call starts from.
        int next = flowCounter + 125;
        flowState = next % 128;
        if (next % 2 == 0) {}
    }

    public ICConfigDao(Context context) {
        super(context);
    }

    /**
     * Runs one decoded creation statement on the given database; the two branches differ only in
     * the arguments passed to decodeString.
     */
    public static void createTable(SQLiteDatabase database) {
        int zero = 2 % 2;
        int next = flowCounter + 81;
        flowState = next % 128;
        // The parity of flowCounter + 81 picks the branch: starting from flowCounter 0, next is
        // 81, which is odd, so the expression yields 0 and case 0 runs.
        switch (next % 2 == 0 ? 1 : 0) {
            case 0:
                {
                    char key = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Object[] out;
                    decodeString(key, fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1,
                            147 - MotionEvent.axisFromString(""), out = new Object[1]);
                    // execSQL receives the decoded text as a single statement with no bound
                    // arguments; intern makes equal decoded strings share one instance.
                    database.execSQL(((String) out[0]).intern());
                    break;
                }
            default:
                {
                    char key = (char) (-1 * TextUtils.lastIndexOf("", '\u0018', 0));
                    float fraction = TypedValue.complexToFraction(0, 2.0F, 0.0F);
                    Object[] out;
                    decodeString(key, fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1,
                            3625 >> MotionEvent.axisFromString(""), out = new Object[1]);
                    database.execSQL(((String) out[0]).intern());
                    break;
                }
        }
    }

    /**
     * Runs one decoded statement on the given database, choosing the branch by the parity of
     * flowState + 31 and storing that sum modulo 128 in flowCounter; afterwards flowCounter is
     * overwritten with (flowState + 5) % 128.
     */
    public static void upgradeTable(SQLiteDatabase database) {
        int zero = 2 % 2;
        int next = flowState + 31;
        flowCounter = next % 128;
        switch (next % 2 != 0 ? 1 : 0) {
            case 1:
                {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    char key = (char) (7597 % (scrollFriction > 2.0F ? 1 : scrollFriction == 2.0F ? 0 : -1));
                    float length = PointF.length(0.0F, 0.0F);
                    int offset = 16146 / (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(1, 0);
                    Object[] out;
                    decodeString(key, offset, 88 >> (packedPositionForChild < 1L ? -1 : packedPositionForChild == 1L ? 0 : 1),
                            out = new Object[1]);
                    database.execSQL(((String) out[0]).intern());
                    break;
                }
            default:
                {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    float length = PointF.length(0.0F, 0.0F);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Object[] out;
                    decodeString((char) (23100 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                            148 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            38 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            out = new Object[1]);
                    database.execSQL(((String) out[0]).intern());
                    break;
                }
        }
        int after = flowState + 5;
        flowCounter = after % 128;
        if (after % 2 != 0) {}
    }

    /**
     * Builds the ContentValues for one ICConfig: url, path and name as strings, and start offset,
     * end offset and progress boxed as Long, each under a decoded column name. The id is not put,
     * so an insert built from these values never takes its id from the object.
     */
    private static ContentValues toContentValues(ICConfig config) {
        int zero = 2 % 2;
        ContentValues values;
        // values and sameValues name the same object, so puts through either fill one map.
        ContentValues sameValues = values = new ContentValues();
        Object[] urlKey;
        decodeString((char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                185 - (ViewConfiguration.getPressedStateDuration() >> 16),
                3 - (ViewConfiguration.getScrollDefaultDelay() >> 16), urlKey = new Object[1]);
        sameValues.put(((String) urlKey[0]).intern(), config.getUrl());
        Object[] pathKey;
        decodeString((char) (55957 - KeyEvent.normalizeMetaState(0)), 188 - TextUtils.getOffsetBefore("", 0),
                3 + (ViewConfiguration.getPressedStateDuration() >> 16), pathKey = new Object[1]);
        values.put(((String) pathKey[0]).intern(), config.getPath());
        Object[] nameKey;
        decodeShuffled(true, "", new int[]{},
                nameKey = new Object[1]);
        values.put(((String) nameKey[0]).intern(), config.getName());
        char key = (char) KeyEvent.keyCodeFromString("");
        int offset = 191 + (ViewConfiguration.getScrollBarSize() >> 8);
        float minVolume = AudioTrack.getMinVolume();
        Object[] startKey;
        decodeString(key, offset, 5 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), startKey = new Object[1]);
        values.put(((String) startKey[0]).intern(), Long.valueOf(config.getStartOffset()));
        Object[] endKey;
        decodeShuffled(true, "", new int[]{}, endKey = new Object[1]);
        values.put(((String) endKey[0]).intern(), Long.valueOf(config.getEndOffset()));
        Object[] progressKey;
        decodeString((char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                196 - ExpandableListView.getPackedPositionType(0L), 8 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                progressKey = new Object[1]);
        values.put(((String) progressKey[0]).intern(), Long.valueOf(config.getProgress()));
        // flowState becomes (flowCounter + 21) % 128, and an odd sum selects case 1, which returns
        // the filled values.
        int next = flowCounter + 21;
        flowState = next % 128;
        switch (next % 2 == 0 ? 0 : 1) {
            case 1:
                return values;
            default:
                try {
                    ((Object) null).hashCode();
                    return values;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Inserts one record built by toContentValues into the decoded table with insertOrThrow, so
     * failures arrive as exceptions rather than as a -1 row id. Returns true once the insert
     * completes, and false after printing the stack trace of any Exception thrown while decoding,
     * building values or inserting.
     */
    public final boolean insert(ICConfig config) {
        int zero = 2 % 2;
        int next = flowState + 109;
        flowCounter = next % 128;
        // A successful insert leaves this labelled block through break insertion and reaches the
        // true return below; a caught exception only leaves the switch, so control falls through
        // to the stack-trace print and the false return.
        insertion: {
            Throwable error;
            // The parity of flowState + 109 selects the branch, with both branches doing the same
            // insert under different decoding arguments: from flowState 125 the sum is 234, which
            // is even, so 64 is chosen.
            switch (next % 2 != 0 ? 85 : 64) {
                case 64:
                    {
                        SQLiteDatabase database = writableDatabase();
                        try {
                            Object[] out;
                            decodeString((char) ExpandableListView.getPackedPositionType(0L),
                                    203 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    16 - ExpandableListView.getPackedPositionType(0L), out = new Object[1]);
                            database.insertOrThrow(((String) out[0]).intern(), null, toContentValues(config));
                            break insertion;
                        } catch (Exception e) {
                            error = e;
                            break;
                        }
                    }
                default:
                    {
                        SQLiteDatabase database = writableDatabase();
                        try {
                            Object[] out;
                            decodeString((char) ExpandableListView.getPackedPositionType(0L),
                                    22911 >>> TextUtils.lastIndexOf("", 'y', 0, 0),
                                    84 % ExpandableListView.getPackedPositionType(1L), out = new Object[1]);
                            database.insertOrThrow(((String) out[0]).intern(), null, toContentValues(config));
                            break insertion;
                        } catch (Exception e) {
                            error = e;
                            break;
                        }
                    }
            }
            error.printStackTrace();
            return false;
        }
        int zeroAgain = 2 % 2;
        int after = flowCounter + 3;
        flowState = after % 128;
        if (after % 2 == 0) {}
        return true;
    }

    /**
     * Reports whether at least one row of the decoded table matches the decoded selection with key
     * and index bound as its two arguments in that order, the index converted with String.valueOf.
     * moveToNext on a fresh cursor is true exactly when a first row exists.
     */
    public final boolean exists(String key, int index) {
        int zero = 2 % 2;
        int next = flowState + 51;
        flowCounter = next % 128;
        if (next % 2 != 0) {}
        SQLiteDatabase database = readableDatabase();
        Object[] tableOut;
        decodeString((char) (KeyEvent.getMaxKeyCode() >> 16), 204 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                16 - (ViewConfiguration.getLongPressTimeout() >> 16), tableOut = new Object[1]);
        String table = ((String) tableOut[0]).intern();
        Object[] selectionOut;
        decodeShuffled(false,
                "",
                new int[]{}, selectionOut = new Object[1]);
        Cursor cursor;
        // Null columns select all columns, and no grouping, having or ordering is applied.
        boolean found = (cursor = database.query(table, null, ((String) selectionOut[0]).intern(),
                new String[]{key, String.valueOf(index)}, null, null, null)).moveToNext();
        // The cursor is closed before either return path is chosen, so the caller never has to
        // release it.
        cursor.close();
        int after = flowCounter + 19;
        flowState = after % 128;
        switch (after % 2 == 0 ? 83 : 43) {
            case 83:
                try {
                    ((Object) null).hashCode();
                    return found;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return found;
        }
    }

    /**
     * Deletes the rows whose decoded where clause matches the single bound argument key. Returns
     * true when at least one row was removed, and false when none matched or when an Exception was
     * thrown, whose stack trace is printed first.
     */
    public final boolean delete(String key) {
        int zero = 2 % 2;
        int next = flowCounter + 103;
        flowState = next % 128;
        if (next % 2 == 0) {}
        SQLiteDatabase database = writableDatabase();
        Throwable error;
        int outcome;
        try {
            Object[] tableOut;
            decodeString((char) (-1 - ImageFormat.getBitsPerPixel(0)), 204 - TextUtils.indexOf("", "", 0),
                    16 + View.resolveSize(0, 0), tableOut = new Object[1]);
            String table = ((String) tableOut[0]).intern();
            Object[] whereOut;
            decodeString((char) (28352 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                    220 - KeyEvent.normalizeMetaState(0), 5 - (ViewConfiguration.getPressedStateDuration() >> 16),
                    whereOut = new Object[1]);
            // The row count is folded into a code, 24 for one or more deleted rows and 85 for
            // none; deleting two rows gives 24, which reaches the default case and returns true.
            outcome = database.delete(table, ((String) whereOut[0]).intern(), new String[]{key}) > 0 ? 24 : 85;
        } catch (Exception e) {
            error = e;
            error.printStackTrace();
            return false;
        }
        switch (outcome) {
            case 85:
                {
                    int after = flowState + 99;
                    flowCounter = after % 128;
                    switch (after % 2 != 0 ? 74 : 68) {
                        case 74:
                            try {
                                int length = ((Object[]) null).length;
                                return false;
                            } catch (Throwable e) {
                                throw e;
                            }
                        default:
                            return false;
                    }
                }
            default:
                {
                    int after = flowState + 115;
                    flowCounter = after % 128;
                    if (after % 2 != 0) {}
                    try {
                        return true;
                    } catch (Exception e) {
                        error = e;
                        break;
                    }
                }
        }
        error.printStackTrace();
        return false;
    }

    /**
     * Executes a decoded statement with three bound arguments in the order value, key, index, all
     * passed as strings; nothing is returned, and any exception from execSQL propagates to the
     * caller.
     */
    public final void update(String key, int index, long value) {
        int zero = 2 % 2;
        int next = flowCounter + 105;
        flowState = next % 128;
        if (next % 2 == 0) {}
        SQLiteDatabase database = writableDatabase();
        Object[] out;
        decodeString((char) TextUtils.getTrimmedLength(""), 225 + Color.argb(0, 0, 0, 0), 69 + KeyEvent.getDeadChar(0, 0),
                out = new Object[1]);
        database.execSQL(((String) out[0]).intern(), new String[]{String.valueOf(value), key, String.valueOf(index)});
        int after = flowState + 83;
        flowCounter = after % 128;
        if (after % 2 != 0) {}
    }

    /**
     * Executes a statement produced by decodeShuffled with two bound arguments, value first and
     * key second; any exception from execSQL propagates to the caller.
     */
    public final void execUpdate(String key, String value) {
        int zero = 2 % 2;
        int next = flowState + 109;
        flowCounter = next % 128;
        if (next % 2 != 0) {}
        SQLiteDatabase database = writableDatabase();
        Object[] out;
        decodeShuffled(false,
                "",
                new int[]{}, out = new Object[1]);
        database.execSQL(((String) out[0]).intern(), new String[]{value, key});
        int after = flowState + 57;
        flowCounter = after % 128;
        if (after % 2 != 0) {}
    }

    /**
     * Queries the decoded table with a decoded selection bound to the single argument key and
     * returns every matching row as an ICConfig; an empty list means nothing matched.
     * String.valueOf turns a null key into the text "null" rather than binding null.
     */
    public final List<ICConfig> findAll(String key) {
        int zero = 2 % 2;
        int next = flowState + 51;
        flowCounter = next % 128;
        if (next % 2 != 0) {}
        SQLiteDatabase database = readableDatabase();
        char tableKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        float length = PointF.length(0.0F, 0.0F);
        Object[] tableOut;
        decodeString(tableKey, 204 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 16 + Color.alpha(0), tableOut = new Object[1]);
        String table = ((String) tableOut[0]).intern();
        char selectionKey = (char) (28352 + View.MeasureSpec.getMode(0));
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] selectionOut;
        decodeString(selectionKey, 220 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                5 + (android.os.Process.myTid() >> 22), selectionOut = new Object[1]);
        Cursor cursor;
        // readAll closes the cursor, so this method leaves it alone after the query.
        List list = readAll(cursor = database.query(table, null, ((String) selectionOut[0]).intern(),
                new String[]{String.valueOf(key)}, null, null, null));
        int after = flowCounter + 65;
        flowState = after % 128;
        if (after % 2 == 0) {}
        return list;
    }

    /**
     * Converts each row of the cursor with fromCursor, in cursor order, then closes the cursor;
     * when moveToFirst is false the cursor has no rows and the list stays empty.
     */
    private static List<ICConfig> readAll(Cursor cursor) {
        int zero = 2 % 2;
        List list = new ArrayList<>();
        switch (cursor.moveToFirst() ? 0 : 1) {
            case 0:
                // The do-while form matters because moveToFirst has already placed the cursor on
                // the first row; converting before calling moveToNext keeps that row from being
                // skipped.
                do {
                    list.add(fromCursor(cursor));
                } while (cursor.moveToNext());
                break;
            default:
                break;
        }
        cursor.close();
        int next = flowCounter + 79;
        flowState = next % 128;
        switch (next % 2 == 0 ? 0 : 1) {
            case 0:
                try {
                    int quotient = 55 / 0;
                    return list;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return list;
        }
    }

    /**
     * Fills a new ICConfig from the cursor's current row: id as int, url, path and name as
     * strings, and start offset, end offset and progress as longs. Indices are looked up by
     * decoded name with getColumnIndexOrThrow, which throws IllegalArgumentException when the
     * cursor lacks a column; the cursor is only read here, never moved or closed.
     */
    private static ICConfig fromCursor(Cursor cursor) {
        int zero = 2 % 2;
        ICConfig config;
        ICConfig sameConfig = config = new ICConfig();
        Object[] idColumn;
        decodeShuffled(true, "", new int[]{}, idColumn = new Object[1]);
        sameConfig.setId(cursor.getInt(cursor.getColumnIndexOrThrow(((String) idColumn[0]).intern())));
        Object[] urlColumn;
        decodeString((char) (ViewConfiguration.getTouchSlop() >> 8), 186 + TextUtils.lastIndexOf("", '0', 0),
                3 + (ViewConfiguration.getScrollBarSize() >> 8), urlColumn = new Object[1]);
        config.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(((String) urlColumn[0]).intern())));
        Object[] pathColumn;
        decodeString((char) (55957 - (ViewConfiguration.getLongPressTimeout() >> 16)), 187 - ImageFormat.getBitsPerPixel(0),
                3 + (android.os.Process.myTid() >> 22), pathColumn = new Object[1]);
        config.setPath(cursor.getString(cursor.getColumnIndexOrThrow(((String) pathColumn[0]).intern())));
        Object[] nameColumn;
        decodeShuffled(true, "", new int[]{},
                nameColumn = new Object[1]);
        config.setName(cursor.getString(cursor.getColumnIndexOrThrow(((String) nameColumn[0]).intern())));
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] startColumn;
        decodeString((char) (-1 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                191 - KeyEvent.keyCodeFromString(""), 5 + Color.red(0), startColumn = new Object[1]);
        config.setStartOffset(cursor.getLong(cursor.getColumnIndexOrThrow(((String) startColumn[0]).intern())));
        Object[] endColumn;
        decodeShuffled(true, "", new int[]{}, endColumn = new Object[1]);
        config.setEndOffset(cursor.getLong(cursor.getColumnIndexOrThrow(((String) endColumn[0]).intern())));
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] progressColumn;
        decodeString((char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                197 + ImageFormat.getBitsPerPixel(0), 56 - AndroidCharacter.getMirror('0'), progressColumn = new Object[1]);
        config.setProgress(cursor.getLong(cursor.getColumnIndexOrThrow(((String) progressColumn[0]).intern())));
        int next = flowState + 115;
        flowCounter = next % 128;
        switch (next % 2 != 0 ? 0 : 1) {
            case 0:
                try {
                    int length = ((Object[]) null).length;
                    return config;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return config;
        }
    }

    /**
     * Assigns the three static values the decoders read; being package-visible, it can be called
     * again, and that replaces the tables for all later decodes.
     */
    static void initTables() {
        cipherTable = new char[]{};
        cipherKey = -8659223588386773909L;
        shuffleTable = new char[]{};
    }

    // Decodes a string from the cipher table, writing the result into out[0].
    private static void decodeString(char key, int offset, int length, Object[] out) {
        // Works in two passes: the first sets decoded[i] to FileDownloadJobService.decodeChar
        // applied to the widened table entry at offset + i, the position i, cipherKey and the key;
        // the second narrows each long to a char and builds the string. The key is the same for
        // every position, so only i and the table entry vary along the string. A negative length
        // throws NegativeArraySizeException when decoded is allocated.
        Object[] result = out;
        int zero = 2 % 2;
        char seed = key;
        int start = offset;
        int count = length;
        // The IndexHolder carries the position through both loops and is reset to 0 before the
        // second; PositionCounter.step advances it after each character.
        IndexHolder counter = new IndexHolder();
        long[] decoded = new long[count];
        counter.index = 0;
        int zeroAgain = 2 % 2;
        while (true) {
            switch (counter.index < count ? 0 : 1) {
                case 1:
                    {
                        char[] chars = new char[decoded.length];
                        counter.index = 0;
                        while (true) {
                            switch (counter.index < count ? 59 : 98) {
                                case 59:
                                    {
                                        int next = decodeCounter + 11;
                                        decodeState = next % 128;
                                        if (next % 2 == 0) {}
                                        // The cast through int keeps only the low 16 bits of the
                                        // decoded long as the character.
                                        chars[counter.index] = (char) (int) decoded[counter.index];
                                        PositionCounter.step(counter, counter);
                                        int zeroInLoop = 2 % 2;
                                        continue;
                                    }
                                default:
                                    result[0] = new String(chars);
                                    return;
                            }
                        }
                    }
                default:
                    {
                        int next = decodeState + 101;
                        decodeCounter = next % 128;
                        if (next % 2 != 0) {}
                        decoded[counter.index] = FileDownloadJobService.decodeChar(CharWidener.widen(cipherTable[start
                                + counter.index]), counter.index, cipherKey, seed);
                        PositionCounter.step(counter, counter);
                        continue;
                    }
            }
        }
    }

    // Decodes a string from the shuffle table, writing the result into out[0].
    private static void decodeShuffled(boolean reverse, String source, int[] params, Object[] out) {
        // Reads four values from params, in order start, count, shift and rotation, and turns
        // source into bytes that serve as per-character flags. The table is optionally mapped
        // through getClientKey.y; the slice of count characters at start is then chained through
        // CharMixer.mix or startup.C, rotated, optionally reversed and finally lowered by shift.
        try {
            Object data = source;
            Object[] result = out;
            int zero = 2 % 2;
            int next = decodeCounter + 119;
            decodeState = next % 128;
            if (next % 2 == 0) {}
            switch (data != null ? 1 : 0) {
                case 1:
                    {
                        int step = decodeState + 35;
                        decodeCounter = step % 128;
                        if (step % 2 != 0) {}
                        // getBytes with a charset name throws UnsupportedEncodingException for an
                        // unknown name; the outer catch passes it on unchanged through rethrow.
                        data = ((String) data).getBytes("");
                        break;
                    }
                default:
                    break;
            }
            byte[] bytes = (byte[]) data;
            boolean reversed = reverse;
            byte[] flags = bytes;
            int[] header = params;
            PositionCounter counter = new PositionCounter();
            int start = header[0];
            int count = header[1];
            int shift = header[2];
            int rotation = header[3];
            char[] table = ICConfigDao.shuffleTable;
            if (table != null) {
                char[] scrambled = table;
                int size = scrambled.length;
                char[] unscrambled = new char[size];
                int index = 0;
                while (index < size) {
                    int step = decodeCounter + 93;
                    decodeState = step % 128;
                    if (step % 2 == 0) {
                        unscrambled[index] = getClientKey.y(scrambled[index]);
                        index *= 1;
                        continue;
                    }
                    unscrambled[index] = getClientKey.y(scrambled[index]);
                    index++;
                }
                table = unscrambled;
            }
            char[] chars = table;
            char[] decoded = new char[count];
            // start + count must lie within the table, otherwise arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(chars, start, decoded, 0, count);
            if (null != flags) {
                char[] mixed = new char[count];
                char previous = '\0';
                counter.position = 0;
                int step = decodeState + 27;
                decodeCounter = step % 128;
                if (step % 2 != 0) {}
                int zeroAgain = 2 % 2;
                while (counter.position < count) {
                    int loopStep = decodeCounter + 39;
                    decodeState = loopStep % 128;
                    if (loopStep % 2 == 0) {}
                    // Each output character depends on the previous output character, which starts
                    // as the null character, so the chain must run strictly from position 0
                    // upward; a flag byte of 1 selects CharMixer.mix and any other value selects
                    // startup.C.
                    if (flags[counter.position] == 1) {
                        mixed[counter.position] = CharMixer.mix(decoded[counter.position], previous);
                    } else {
                        mixed[counter.position] = startup.C(decoded[counter.position], previous);
                        int elseStep = decodeState + 95;
                        decodeCounter = elseStep % 128;
                        if (elseStep % 2 != 0) {}
                        int zeroInElse = 2 % 2;
                    }
                    previous = mixed[counter.position];
                    TransportStepper.advance(counter, counter);
                }
                decoded = mixed;
            }
            // Rotates left by rotation places: for count 5 and rotation 2, "abcde" becomes
            // "cdeab", since the first two characters go to the end and the other three move to
            // the front.
            if (rotation > 0) {
                char[] rotated = new char[count];
                System.arraycopy(decoded, 0, rotated, 0, count);
                System.arraycopy(rotated, 0, decoded, count - rotation, rotation);
                System.arraycopy(rotated, rotation, decoded, 0, count - rotation);
            }
            // Reversal runs after rotation, so in the same example "cdeab" becomes "baedc".
            switch (reversed ? 1 : 0) {
                case 1:
                    {
                        char[] backwards = new char[count];
                        counter.position = 0;
                        while (counter.position < count) {
                            backwards[counter.position] = decoded[count - counter.position - 1];
                            counter.position++;
                            int zeroInLoop = 2 % 2;
                        }
                        decoded = backwards;
                        break;
                    }
                default:
                    break;
            }
            // header[2] holds the same value as shift, so each character is lowered by shift; with
            // shift 3 the character 'd' becomes 'a'.
            subtract: switch (shift > 0 ? 99 : 31) {
                case 99:
                    counter.position = 0;
                    while (true) {
                        switch (counter.position < count ? 54 : 81) {
                            case 81:
                                break subtract;
                            default:
                                decoded[counter.position] = (char) (decoded[counter.position] - header[2]);
                                counter.position++;
                                continue;
                        }
                    }
                default:
                    break;
            }
            result[0] = new String(decoded);
        } catch (Throwable error) {
            // Any failure, checked or unchecked, leaves as the original throwable rather than
            // wrapped in another.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original throwable
        // propagates as it is; the RuntimeException return type lets callers write throw
        // rethrow(error) so the compiler accepts that the statement never completes.
        throw (T) thrown;
    }
}
