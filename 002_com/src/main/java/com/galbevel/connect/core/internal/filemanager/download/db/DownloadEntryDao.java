package com.galbevel.connect.core.internal.filemanager.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.ImageFormat;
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

import com.lorrivel.core.IndexAdvancer;
import com.lorrivel.core.math.Keystream;
import com.lorrivel.state.DecodeState;
import com.decoder.state.IndexHolder;
import com.galbevel.connect.core.internal.counter.IndexCounter;
import com.galbevel.connect.core.internal.filemanager.download.database.AbstractDatabase;
import com.galbevel.connect.core.internal.filemanager.download.store.DownloadEntry;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.strings.codec.CharTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for download entries. Table names, column names and SQL
 * statements are kept encoded and decoded at runtime.
 */
public final class DownloadEntryDao extends AbstractDatabase<DownloadEntry> {

    // Key material for the indexed string decoder
    private static char[] keyChars;
    private static long streamSeed;
    private static long decodeSeed;
    // Counters that only vary the control flow
    private static int flowCounter;
    private static int flowCounterNext;
    private static int decodeCounter = 0;
    private static int decodeCounterNext = 1;

    static {
        flowCounter = 0;
        flowCounterNext = 1;
        initKeys();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        AudioTrack.getMinVolume();
        ViewConfiguration.getGlobalActionKeyTimeout();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        SystemClock.elapsedRealtime();
        ViewConfiguration.getKeyRepeatDelay();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Color.red(0);
        ImageFormat.getBitsPerPixel(0);
        ExpandableListView.getPackedPositionForChild(0, 0);
        TextUtils.indexOf("", '0', 0);
        ExpandableListView.getPackedPositionGroup(0L);
        AndroidCharacter.getMirror('0');
        Gravity.getAbsoluteGravity(0, 0);
        int step = flowCounter + 57;
        flowCounterNext = step % 128;
        if (step % 2 == 0) {}
    }

    public DownloadEntryDao(Context context) {
        super(context);
    }

    public static void create(SQLiteDatabase db) {
        int ignored = 2 % 2;
        int step = flowCounterNext + 25;
        flowCounter = step % 128;
        switch (step % 2 != 0 ? 65 : 13) {
            case 65:
                {
                    Object[] statement;
                    decodeIndexed(7710 % TextUtils.lastIndexOf("", '\u0003', 0, 1),
                            ExpandableListView.getPackedPositionType(1L), (char) Color.green(0), statement = new Object[1]);
                    db.execSQL(((String) statement[0]).intern());
                    break;
                }
            default:
                {
                    Object[] statement;
                    decodeIndexed(149 + TextUtils.lastIndexOf("", '0', 0, 0), ExpandableListView.getPackedPositionType(0L),
                            (char) Color.green(0), statement = new Object[1]);
                    db.execSQL(((String) statement[0]).intern());
                    break;
                }
        }
        int nextStep = flowCounterNext + 119;
        flowCounter = nextStep % 128;
        switch (nextStep % 2 != 0 ? 1 : 0) {
            case 1:
                try {
                    ((Object) null).hashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    public static void drop(SQLiteDatabase db) {
        int ignored = 2 % 2;
        int step = flowCounterNext + 83;
        flowCounter = step % 128;
        switch (step % 2 != 0 ? 1 : 0) {
            case 0:
                {
                    int length = 37 + (ViewConfiguration.getFadingEdgeLength() >> 16);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Object[] statement;
                    decodeIndexed(length, 149 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            (char) (android.os.Process.myTid() >> 22), statement = new Object[1]);
                    db.execSQL(((String) statement[0]).intern());
                    break;
                }
            default:
                {
                    int length = 125 >>> (ViewConfiguration.getFadingEdgeLength() >>> 18);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Object[] statement;
                    decodeIndexed(length, 13679 >>> (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            (char) (android.os.Process.myTid() >>> 14), statement = new Object[1]);
                    db.execSQL(((String) statement[0]).intern());
                    break;
                }
        }
        int nextStep = flowCounterNext + 119;
        flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {}
    }

    private static ContentValues toContentValues(DownloadEntry entry) {
        int ignored = 2 % 2;
        ContentValues values = new ContentValues();
        Object[] keyColumn;
        decodeIndexed(3 + Color.alpha(0), 184 - TextUtils.indexOf("", '0'), (char) (5429 - TextUtils.indexOf("", '0', 0, 0)),
                keyColumn = new Object[1]);
        values.put(((String) keyColumn[0]).intern(), entry.getUrl());
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] nameColumn;
        decodeString("", maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1,
                nameColumn = new Object[1]);
        values.put(((String) nameColumn[0]).intern(), entry.getFileName());
        int valueLength = 10 - KeyEvent.normalizeMetaState(0);
        int valueSeed = 188 + TextUtils.indexOf("", "");
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] valueColumn;
        decodeIndexed(valueLength, valueSeed, (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), valueColumn = new Object[1]);
        values.put(((String) valueColumn[0]).intern(), entry.getFilePath());
        Object[] sizeColumn;
        decodeIndexed(5 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), 197 - TextUtils.indexOf("", '0', 0),
                (char) (49763 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), sizeColumn = new Object[1]);
        values.put(((String) sizeColumn[0]).intern(), Long.valueOf(entry.getTotalBytes()));
        Object[] offsetColumn;
        decodeString("", 1 + (ViewConfiguration.getEdgeSlop() >> 16),
                offsetColumn = new Object[1]);
        values.put(((String) offsetColumn[0]).intern(), Long.valueOf(entry.getDownloadedBytes()));
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] timestampColumn;
        decodeString("",
                uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1, timestampColumn = new Object[1]);
        values.put(((String) timestampColumn[0]).intern(), Long.valueOf(entry.getUpdatedAt()));
        int step = flowCounter + 23;
        flowCounterNext = step % 128;
        if (step % 2 == 0) {}
        return values;
    }

    public final boolean insert(DownloadEntry entry) {
        int ignored = 2 % 2;
        int step = flowCounterNext + 65;
        flowCounter = step % 128;
        if (step % 2 != 0) {}
        SQLiteDatabase db = writableDatabase();
        try {
            float minVolume = AudioTrack.getMinVolume();
            Object[] tableName;
            decodeString("",
                    1 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), tableName = new Object[1]);
            db.insertOrThrow(((String) tableName[0]).intern(), null, toContentValues(entry));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        int nextStep = flowCounterNext + 123;
        flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {}
        int trailing = 2 % 2;
        return true;
    }

    public final boolean exists(String url, int downloadedBytes) {
        int ignored = 2 % 2;
        int step = flowCounter + 35;
        flowCounterNext = step % 128;
        if (step % 2 == 0) {}
        SQLiteDatabase db = readableDatabase();
        float minVolume = AudioTrack.getMinVolume();
        Object[] tableName;
        decodeString("",
                1 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), tableName = new Object[1]);
        String table = ((String) tableName[0]).intern();
        Object[] selection;
        decodeString("",
                1 + View.getDefaultSize(0, 0), selection = new Object[1]);
        Cursor cursor = db.query(table, null, ((String) selection[0]).intern(),
                new String[]{url, String.valueOf(downloadedBytes)}, null, null, null);
        boolean result = cursor.moveToNext();
        cursor.close();
        int nextStep = flowCounterNext + 45;
        flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {}
        return result;
    }

    public final boolean delete(String url) {
        int ignored = 2 % 2;
        int step = flowCounterNext + 41;
        flowCounter = step % 128;
        if (step % 2 != 0) {}
        SQLiteDatabase db = writableDatabase();
        try {
            Object[] tableName;
            decodeString("",
                    -TextUtils.indexOf("", '0', 0), tableName = new Object[1]);
            String table = ((String) tableName[0]).intern();
            Object[] whereClause;
            decodeString("", 1 + KeyEvent.keyCodeFromString(""),
                    whereClause = new Object[1]);
            switch (db.delete(table, ((String) whereClause[0]).intern(), new String[]{url}) > 0 ? 1 : 0) {
                case 0:
                    return false;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        int nextStep = flowCounter + 11;
        flowCounterNext = nextStep % 128;
        if (nextStep % 2 == 0) {}
        int lastStep = flowCounterNext + 41;
        flowCounter = lastStep % 128;
        if (lastStep % 2 != 0) {}
        return true;
    }

    public final void update(String url, int downloadedBytes, long updatedAt) {
        int ignored = 2 % 2;
        int step = flowCounter + 25;
        flowCounterNext = step % 128;
        if (step % 2 == 0) {}
        SQLiteDatabase db = writableDatabase();
        int statementLength = 69 + View.MeasureSpec.getMode(0);
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] statement;
        decodeIndexed(statementLength, 202 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                (char) (ViewConfiguration.getTapTimeout() >> 16), statement = new Object[1]);
        db.execSQL(((String) statement[0]).intern(), new String[]{String.valueOf(updatedAt), url, String.valueOf(downloadedBytes)});
        int nextStep = flowCounterNext + 87;
        flowCounter = nextStep % 128;
        switch (nextStep % 2 != 0 ? 4 : 49) {
            case 49:
                return;
            default:
                try {
                    int nullLength = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    public final void update(String url, String filePath) {
        int ignored = 2 % 2;
        int step = flowCounter + 71;
        flowCounterNext = step % 128;
        if (step % 2 == 0) {}
        SQLiteDatabase db = writableDatabase();
        Object[] statement;
        decodeString("",
                1 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), statement = new Object[1]);
        db.execSQL(((String) statement[0]).intern(), new String[]{filePath, url});
        int nextStep = flowCounter + 45;
        flowCounterNext = nextStep % 128;
        if (nextStep % 2 == 0) {}
    }

    public final List<DownloadEntry> findAll(String url) {
        int ignored = 2 % 2;
        int step = flowCounterNext + 11;
        flowCounter = step % 128;
        if (step % 2 != 0) {}
        SQLiteDatabase db = readableDatabase();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] tableName;
        decodeString("",
                1 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), tableName = new Object[1]);
        String table = ((String) tableName[0]).intern();
        Object[] selection;
        decodeString("", 1 + View.MeasureSpec.getMode(0),
                selection = new Object[1]);
        Cursor cursor = db.query(table, null, ((String) selection[0]).intern(),
                new String[]{String.valueOf(url)}, null, null, null);
        List<DownloadEntry> entries = readAll(cursor);
        int nextStep = flowCounter + 111;
        flowCounterNext = nextStep % 128;
        switch (nextStep % 2 == 0 ? 1 : 0) {
            case 1:
                try {
                    int quotient = 87 / 0;
                    return entries;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return entries;
        }
    }

    private static List<DownloadEntry> readAll(Cursor cursor) {
        int ignored = 2 % 2;
        List<DownloadEntry> entries = new ArrayList<DownloadEntry>();
        if (cursor.moveToFirst()) {
            do {
                entries.add(fromCursor(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();
        int step = flowCounterNext + 69;
        flowCounter = step % 128;
        if (step % 2 != 0) {}
        return entries;

    }

    private static DownloadEntry fromCursor(Cursor cursor) {
        int ignored = 2 % 2;
        DownloadEntry entry = new DownloadEntry();

        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] idColumn;
        decodeString("",
                -(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), idColumn = new Object[1]);
        entry.setId(cursor.getInt(cursor.getColumnIndexOrThrow(((String) idColumn[0]).intern())));
        Object[] keyColumn;
        decodeIndexed(3 + View.resolveSize(0, 0), 185 - (ViewConfiguration.getTapTimeout() >> 16),
                (char) (5429 - TextUtils.indexOf("", '0', 0)), keyColumn = new Object[1]);
        entry.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(((String) keyColumn[0]).intern())));
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] nameColumn;
        decodeString("",
                currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1, nameColumn = new Object[1]);
        entry.setFileName(cursor.getString(cursor.getColumnIndexOrThrow(((String) nameColumn[0]).intern())));
        Object[] valueColumn;
        decodeIndexed(10 + ExpandableListView.getPackedPositionGroup(0L), 188 - (android.os.Process.myTid() >> 22),
                (char) KeyEvent.normalizeMetaState(0), valueColumn = new Object[1]);
        entry.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow(((String) valueColumn[0]).intern())));
        Object[] sizeColumn;
        decodeIndexed(5 - Color.blue(0), 198 - KeyEvent.normalizeMetaState(0),
                (char) (49763 + KeyEvent.normalizeMetaState(0)), sizeColumn = new Object[1]);
        entry.setTotalBytes(cursor.getLong(cursor.getColumnIndexOrThrow(((String) sizeColumn[0]).intern())));
        Object[] offsetColumn;
        decodeString("", -TextUtils.indexOf("", '0', 0), offsetColumn = new Object[1]);
        entry.setDownloadedBytes(cursor.getLong(cursor.getColumnIndexOrThrow(((String) offsetColumn[0]).intern())));
        Object[] timestampColumn;
        decodeString("",
                1 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), timestampColumn = new Object[1]);
        entry.setUpdatedAt(cursor.getLong(cursor.getColumnIndexOrThrow(((String) timestampColumn[0]).intern())));
        int step = flowCounter + 15;
        flowCounterNext = step % 128;
        if (step % 2 == 0) {}
        return entry;
    }

    static void initKeys() {
        keyChars = new char[]{};
        streamSeed = -6251925783497147736L;
        decodeSeed = -2629671364048596392L;
    }

    private static void decodeIndexed(int length, int seed, char stringProtection, Object[] result) {
        Object[] output = result;
        int ignored = 2 % 2;
        IndexHolder state = new IndexHolder();
        long[] ary = new long[length];
        state.index = 0;
        while (true) {
            switch (state.index < length ? 0 : 1) {
                case 1:
                    {
                        char[] chary = new char[ary.length];
                        state.index = 0;
                        int step = decodeCounter + 7;
                        decodeCounterNext = step % 128;
                        if (step % 2 == 0) {}
                        int padding = 2 % 2;
                        while (state.index < length) {
                            chary[state.index] = (char) (int) ary[state.index];
                            IndexCounter.increment(state, state);
                        }
                        String decoded = new String(chary);
                        int finalStep = decodeCounter + 49;
                        decodeCounterNext = finalStep % 128;
                        switch (finalStep % 2 == 0 ? 39 : 42) {
                            case 42:
                                output[0] = decoded;
                                return;
                            default:
                                try {
                                    ((Object) null).hashCode();
                                    output[0] = decoded;
                                    return;
                                } catch (Throwable e) {
                                    throw e;
                                }
                        }
                    }
                default:
                    {
                        int step = decodeCounter + 107;
                        decodeCounterNext = step % 128;
                        if (step % 2 == 0) {
                            ary[state.index] = Keystream.next(FileDownloadJobService.scramble(keyChars[seed
                                    % state.index]), state.index, streamSeed, stringProtection);
                            IndexCounter.increment(state, state);
                            continue;
                        }
                        ary[state.index] = Keystream.next(FileDownloadJobService.scramble(keyChars[seed
                                + state.index]), state.index, streamSeed, stringProtection);
                        IndexCounter.increment(state, state);
                        continue;
                    }
            }
        }
    }


    private static void decodeString(String encStr, int salt, Object[] result) {
        Object source = encStr;
        Object[] output = result;
        int ignored = 2 % 2;
        int step = decodeCounterNext + 113;
        decodeCounter = step % 128;
        if (step % 2 != 0) {}
        if (source != null) {
            int convertStep = decodeCounterNext + 123;
            decodeCounter = convertStep % 128;
            if (convertStep % 2 != 0) {}
            source = ((String) source).toCharArray();
        }
        char[] charStr = (char[]) source;
        DecodeState ss = new DecodeState();
        char[] buffer = DecodeState.prepare(decodeSeed ^ 0xe6ddb47a1f49f8e5L, charStr, salt);

        // The first four chars of the buffer hold the mask, not the text
        int offset = 4;
        ss.position = offset;
        while (true) {
            switch (ss.position < buffer.length ? 90 : 6) {
                case 90:
                    {
                        int loopStep = decodeCounter + 53;
                        decodeCounterNext = loopStep % 128;
                        if (loopStep % 2 == 0) {}
                        ss.relativePosition = ss.position - offset;
                        buffer[ss.position] = CharTransform.transform(buffer[ss.position]
                                ^ buffer[ss.position % offset], ss.relativePosition, decodeSeed);
                        IndexAdvancer.advance(ss, ss);
                        int nextStep = decodeCounterNext + 113;
                        decodeCounter = nextStep % 128;
                        switch (nextStep % 2 != 0 ? 1 : 0) {
                            case 1:
                                {
                                    int filler = 5 - 4;
                                    continue;
                                }
                            default:
                                {
                                    int filler = 2 % 2;
                                    continue;
                                }
                        }
                    }
                default:
                    output[0] = new String(buffer, offset, buffer.length - offset);
                    return;
            }
        }
    }

}
