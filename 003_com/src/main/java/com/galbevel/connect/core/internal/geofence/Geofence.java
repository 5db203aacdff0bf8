/*
 * Stores GeofenceRegion records in a database table and reads them back, extending DatabaseTable
 * so that the inherited insert, update, delete, query, count and exists helpers run the SQL. Table
 * names, column names, selections, order clauses and log messages all come from decodeTable or
 * decodeTea, which read the static key fields that initKeys fills during class initialisation.
 * Writes pass through toContentValues and reads through readRegion, which fromCursor hands to the
 * base class. findNearest adds DistanceComparator to rank rows by distance. Most methods also
 * advance the shared static counters flowSeed and flowState.
 */
package com.galbevel.connect.core.internal.geofence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.location.Location;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.state.CharCursor;
import com.lorrivel.state.PairCursor;
import com.decoder.step.CursorStep;
import com.galbevel.connect.core.internal.cipher.CipherRound;
import com.galbevel.connect.core.internal.database.DatabaseTable;
import com.galbevel.connect.core.internal.database.Database;
import com.galbevel.connect.core.internal.database.DatabaseManager;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.keystore.StringUtils;
import com.decoding.text.cipher.Cipher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public final class Geofence extends DatabaseTable<GeofenceRegion> {
    /**
     * teaKey0 and teaKey2 enter decodeTea's round arithmetic after being XORed with a fixed long
     * and narrowed to char, while teaKey1 and teaKey3 go unchanged to CipherRound.mix; initKeys
     * sets all four.
     */
    private static char teaKey2;
    private static char teaKey3;
    private static char teaKey0;
    private static char teaKey1;
    /**
     * Source table for decodeTable: each call reads length consecutive entries starting at its
     * offset argument, so offset plus length must not exceed this array's size or the read throws
     * ArrayIndexOutOfBoundsException.
     */
    private static char[] encodedChars;
    /**
     * Passed unchanged as the stream key argument of every Cipher.decode call made by decodeTable.
     */
    private static long streamKey;
    // Rolling counters whose parity picks between the branches below.
    private static int flowSeed;
    private static int flowState;
    /**
     * decodeSeed and decodeState are the decoders' own pair of counters: each decoder step writes
     * one from the other, apart from flowSeed and flowState.
     */
    private static int decodeSeed = 0;
    private static int decodeState = 1;

    static {
        flowSeed = 0;
        flowState = 1;
        // Must run before any decoder call, because every decoded name and clause reads the keys,
        // table and stream key it assigns; the constructor's tableName call depends on this having
        // happened during class initialisation.
        initKeys();
        View.getDefaultSize(0, 0);
        TextUtils.lastIndexOf("", '0', 0);
        TextUtils.indexOf("", "", 0);
        AudioTrack.getMinVolume();
        View.MeasureSpec.getMode(0);
        android.os.Process.getThreadPriority(0);
        ViewConfiguration.getKeyRepeatTimeout();
        ViewConfiguration.getPressedStateDuration();
        ExpandableListView.getPackedPositionForChild(0, 0);
        Color.alpha(0);
        ViewConfiguration.getKeyRepeatDelay();
        ViewConfiguration.getGlobalActionKeyTimeout();
        AndroidCharacter.getMirror('0');
        TextUtils.indexOf("", '0');
        Color.rgb(0, 0, 0);
        KeyEvent.normalizeMetaState(0);
        AudioTrack.getMinVolume();
        ViewConfiguration.getDoubleTapTimeout();
        AndroidCharacter.getMirror('0');
        int flow = flowSeed + 45;
        flowState = flow % 128;
        if (flow % 2 == 0) {
            int fault = 99 / 0;
        }
    }

    /**
     * Static because its result is an argument to the super constructor, where instance methods
     * cannot yet be called; View.MeasureSpec.getMode(0) is 0, so nine characters are kept from
     * decodeTea's output.
     */
    private static String tableName() {
        Object[] out = new Object[1];
        decodeTea("", 9 + View.MeasureSpec.getMode(0), out);
        return ((String) out[0]).intern();
    }

    public Geofence(Context context, DatabaseManager.OwnerProvider provider) {
        super(context, tableName(), provider);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] out = new Object[1];
        decodeTea("", 15 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), out);
        // Decodes the tag passed to each Logger.log call in this class, in findNearest, readRegion
        // and toContentValues.
        this.tag = ((String) out[0]).intern();
    }

    @Override
    public final void onCreate(Database database) {
        int i = 2 % 2;
        int flow = flowState + 33;
        flowSeed = flow % 128;
        if (flow % 2 != 0) {
            Object[] out = new Object[1];
            decodeTable(12563 >>> ExpandableListView.getPackedPositionChild(1L), Color.red(0),
                    (char) (15323 << ViewConfiguration.getLongPressTimeout() * 32), out);
            database.execSQL(((String) out[0]).intern());
        } else {
            Object[] out = new Object[1];
            decodeTable(186 - ExpandableListView.getPackedPositionChild(0L), Color.red(0),
                    (char) (13683 - (ViewConfiguration.getLongPressTimeout() >> 16)), out);
            database.execSQL(((String) out[0]).intern());
        }
        int flowEnd = flowState + 15;
        flowSeed = flowEnd % 128;
        if (flowEnd % 2 != 0) {
            int fault = 56 / 0;
        }
    }

    @Override
    public final void onUpgrade(Database database, int version) {
        int i = 2 % 2;
        int flow = flowSeed + 15;
        flowState = flow % 128;
        if (flow % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Upserts one region: a null region, or one whose id has no text, returns false without
     * touching the database; otherwise exists decides between an update keyed on the id and an
     * insert.
     */
    public final boolean save(GeofenceRegion region) {
        int i = 2 % 2;
        int flow = flowSeed + 123;
        flowState = flow % 128;
        if (region != null) {
            int flowCheck = flowSeed + 59;
            flowState = flowCheck % 128;
            if (flowCheck % 2 == 0) {
                boolean valid = StringUtils.hasText(region.getId());
                int fault = 33 / 0;
                if (!valid) {
                    return false;
                }
            } else if (!StringUtils.hasText(region.getId())) {
                return false;
            }
            boolean found;
            int flowExists = flowSeed + 9;
            flowState = flowExists % 128;
            if (flowExists % 2 == 0) {
                found = exists(region.getId());
                int length = ((Object[]) null).length;
            } else {
                found = exists(region.getId());
            }
            // The id both chooses this branch and is the sole bound argument of the decoded where
            // clause, so the stored row with that id is overwritten with every column from
            // toContentValues.
            if (found) {
                ContentValues values = toContentValues(region);
                Object[] out = new Object[1];
                decodeTea("", 13 + (ViewConfiguration.getTouchSlop() >> 8), out);
                boolean updated = update(values, ((String) out[0]).intern(), new String[]{region.getId()});
                int flowUpdate = flowSeed + 73;
                flowState = flowUpdate % 128;
                return updated;
            }
            // A result from insert greater than zero counts as a stored row; zero or a negative
            // result falls through to return false.
            if (insert(toContentValues(region)) > 0L) {
                int flowInsert = flowSeed + 25;
                flowState = flowInsert % 128;
                return flowInsert % 2 != 0;
            }
            int flowEnd = flowState + 5;
            flowSeed = flowEnd % 128;
            return false;
        }
        return false;
    }

    /**
     * Bulk-inserts a list through a single insertAll call rather than upserting row by row; a null
     * list returns at once, and regions marked removed or lacking an id are skipped. Unlike save,
     * no exists check is made, so regions whose ids are already stored are still handed to
     * insertAll.
     */
    public final void saveAll(List<GeofenceRegion> list) {
        int i = 2 % 2;
        int flow = flowState + 109;
        flowSeed = flow % 128;
        if (flow % 2 != 0) {
            int fault = 23 / 0;
        }
        if (list == null) {
            return;
        }
        ArrayList<ContentValues> rows = new ArrayList<>();
        Iterator<GeofenceRegion> iterator = list.iterator();
        int flowStart = flowState + 67;
        flowSeed = flowStart % 128;
        while (iterator.hasNext()) {
            int flowItem = flowState + 119;
            flowSeed = flowItem % 128;
            GeofenceRegion region = iterator.next();
            // A null element in the list throws NullPointerException here; an empty or fully
            // filtered list still reaches insertAll, with no rows.
            if (!region.isRemoved()) {
                if (StringUtils.hasText(region.getId())) {
                    rows.add(toContentValues(region));
                }
            }
        }
        insertAll(rows);
    }

    /**
     * Delegates to the inherited two-argument exists with a decoded selection and the id as its
     * only bound argument; the parity of flowSeed plus 17 picks which decodeTea length expression
     * builds that selection.
     */
    public final boolean exists(String id) {
        int i = 2 % 2;
        int flow = flowSeed + 17;
        flowState = flow % 128;
        boolean found;
        if (flow % 2 != 0) {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] out = new Object[1];
            decodeTea("", 13 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), out);
            found = exists(((String) out[0]).intern(), new String[]{id});
        } else {
            float complexToFraction = TypedValue.complexToFraction(1, 1.0F, 2.0F);
            Object[] out = new Object[1];
            decodeTea("", 83 >>> (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), out);
            found = exists(((String) out[0]).intern(), new String[]{id});
        }
        int flowEnd = flowSeed + 51;
        flowState = flowEnd % 128;
        return found;
    }

    /**
     * Passes no selection and no arguments to findOne, so the region returned is the first row
     * under the decoded order clause, or whatever findOne yields for an empty table.
     */
    public final GeofenceRegion getFirst() {
        int i = 2 % 2;
        int flow = flowSeed + 49;
        flowState = flow % 128;
        GeofenceRegion region;
        if (flow % 2 != 0) {
            Object[] out = new Object[1];
            decodeTable(15 + (android.os.Process.getThreadPriority(0) + 20 >> 6),
                    187 + (ViewConfiguration.getScrollBarSize() >> 8), (char) View.MeasureSpec.getSize(0), out);
            region = findOne(null, null, ((String) out[0]).intern());
        } else {
            Object[] out = new Object[1];
            decodeTable(68 * (android.os.Process.getThreadPriority(0) % 71 / 37),
                    28366 % (ViewConfiguration.getScrollBarSize() << 45), (char) View.MeasureSpec.getSize(0), out);
            region = findOne(null, null, ((String) out[0]).intern());
        }
        int flowEnd = flowState + 51;
        flowSeed = flowEnd % 128;
        if (flowEnd % 2 != 0) {
            ((Object) null).hashCode();
        }
        return region;
    }

    /**
     * Queries with a decoded selection that binds one argument and a decoded order clause; the
     * final -1 is passed unchanged to the inherited query, as in the two-argument overload.
     */
    public final List<GeofenceRegion> findBy(String value) {
        int i = 2 % 2;
        int flow = flowSeed + 33;
        flowState = flow % 128;
        int selectionLength = 11 + (ViewConfiguration.getFadingEdgeLength() >> 16);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] out = new Object[1];
        decodeTable(selectionLength, 203 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                (char) (ViewConfiguration.getLongPressTimeout() >> 16), out);
        String selection = ((String) out[0]).intern();
        String[] selectionArgs = {value};
        Object[] orderOut = new Object[1];
        decodeTable(15 + (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                186 - TextUtils.indexOf("", '0', 0, 0), (char) (-1 - ImageFormat.getBitsPerPixel(0)), orderOut);
        List<GeofenceRegion> list = query(selection, selectionArgs, ((String) orderOut[0]).intern(), -1);
        int flowEnd = flowState + 85;
        flowSeed = flowEnd % 128;
        if (flowEnd % 2 != 0) {
            ((Object) null).hashCode();
        }
        return list;
    }

    /**
     * Same flow as the one-argument overload, but with a longer decoded selection and first and
     * second bound in that order.
     */
    public final List<GeofenceRegion> findBy(String first, String second) {
        int i = 2 % 2;
        int flow = flowState + 59;
        flowSeed = flow % 128;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int selectionLength = 23 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        int selectionOffset = 213 - (ViewConfiguration.getPressedStateDuration() >> 16);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] out = new Object[1];
        decodeTable(selectionLength, selectionOffset,
                (char) (16459 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)), out);
        String selection = ((String) out[0]).intern();
        String[] selectionArgs = {first, second};
        int orderLength = 15 - View.resolveSize(0, 0);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] orderOut = new Object[1];
        decodeTable(orderLength, 187 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                (char) ExpandableListView.getPackedPositionType(0L), orderOut);
        List<GeofenceRegion> list = query(selection, selectionArgs, ((String) orderOut[0]).intern(), -1);
        int flowEnd = flowSeed + 123;
        flowState = flowEnd % 128;
        return list;
    }

    /**
     * Form with no second filter; the limit handed on is 70 when flowSeed plus 1 is even and 19
     * when it is odd, so the cap follows the shared counter's state at the time of the call.
     */
    public final List<GeofenceRegion> findNearest(String value, Location location) {
        int i = 2 % 2;
        int flow = flowSeed + 1;
        flowState = flow % 128;
        List<GeofenceRegion> list;
        if (flow % 2 == 0) {
            list = findNearest(value, null, location, 70);
        } else {
            list = findNearest(value, null, location, 19);
        }
        int flowEnd = flowSeed + 107;
        flowState = flowEnd % 128;
        if (flowEnd % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return list;
    }

    /**
     * Ranks stored regions by distance from location and returns at most limit of them, nearest
     * first; a null location returns an empty list without touching the database. Distances are
     * worked out in memory by DistanceComparator, not in SQL, so every row matching the selection
     * is read from the cursor.
     */
    public final List<GeofenceRegion> findNearest(String first, String second, Location location, int limit) {
        int i = 2 % 2;
        int flow = flowSeed + 5;
        flowState = flow % 128;
        if (flow % 2 == 0) {
            int fault = 80 / 0;
        }
        if (location == null) {
            return new ArrayList<>();
        }
        List<String> args = new ArrayList<>();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        float minVolume = AudioTrack.getMinVolume();
        Object[] out = new Object[1];
        decodeTable(11 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                202 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), (char) (-1 - TextUtils.indexOf("", '0')),
                out);
        String selection = ((String) out[0]).intern();
        args.add(first);
        // When second is given, a decoded extra clause is appended to the base selection and
        // second becomes the second bound argument, keeping the argument list in the same order as
        // the clauses.
        if (second != null) {
            StringBuilder builder = new StringBuilder().append(selection);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Object[] extraOut = new Object[1];
            decodeTea("", 14 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), extraOut);
            selection = builder.append(((String) extraOut[0]).intern()).toString();
            args.add(second);
            int flowSecond = flowSeed + 119;
            flowState = flowSecond % 128;
        }
        // A TreeSet drops any element the comparator ranks equal to one it already holds, so of
        // two regions at exactly the same distance from location only the first one read is kept.
        SortedSet<GeofenceRegion> nearest = new TreeSet<>(new DistanceComparator(this, location));
        Cursor cursor = null;
        boolean failed = false;
        try {
            try {
                Database database = getDatabase();
                Object[] tableOut = new Object[1];
                decodeTea("", 8 - MotionEvent.axisFromString(""), tableOut);
                String table = ((String) tableOut[0]).intern();
                String[] selectionArgs = args.toArray(new String[args.size()]);
                Object[] orderOut = new Object[1];
                decodeTable(15 - (ViewConfiguration.getEdgeSlop() >> 16),
                        187 + (ViewConfiguration.getTouchSlop() >> 8), (char) View.MeasureSpec.getSize(0), orderOut);
                String orderBy = ((String) orderOut[0]).intern();
                String limitClause;
                if (limit > 0) {
                    int flowLimit = flowState + 91;
                    flowSeed = flowLimit % 128;
                    limitClause = String.valueOf(limit);
                    if (flowLimit % 2 != 0) {
                        ((Object) null).hashCode();
                    }
                } else {
                    limitClause = null;
                }
                cursor = database.query(table, null, selection, selectionArgs, null, null, orderBy, null);
                if (cursor.moveToFirst()) {
                    do {
                        // Each add grows the set by at most one, so one removal keeps it at the
                        // limit. For limit 2 and rows at 40 m, 10 m and 25 m, after the third add
                        // the set holds 10, 25 and 40, its size 3 exceeds 2, and last() at 40 m is
                        // removed. With a limit of 0 or below every add is followed by a removal,
                        // so the result is empty.
                        nearest.add(readRegion(cursor));
                        // Keep only the closest entries up to the limit; every row is read, since the
                        // limit applies after sorting by distance, not in the query.
                        if (nearest.size() > limit) {
                            nearest.remove(nearest.last());
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // Any exception from the query or row loop is logged and swallowed, and the
                // regions gathered before it are still returned; column errors never get here
                // because readRegion swallows its own.
                failed = true;
                if (Logger.isEnabled(LogLevel.ERROR, true)) {
                    LogLevel level = LogLevel.ERROR;
                    int messageLength = 32 + (ViewConfiguration.getFadingEdgeLength() >> 16);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
                    Object[] messageOut = new Object[1];
                    decodeTable(messageLength,
                            238 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            (char) (19005
                                    + (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1)),
                            messageOut);
                    Logger.log(level, this.tag, ((String) messageOut[0]).intern(), e);
                }
            }
        } catch (Throwable e) {
            // Only a Throwable escaping the inner handler reaches here, such as an Error or a
            // failure inside the logging code; the cursor is closed before the throwable is passed
            // on.
            if (cursor != null && !cursor.isClosed()) {
                int flowClose = flowState + 59;
                flowSeed = flowClose % 128;
                cursor.close();
                int flowAfter = flowState + 83;
                flowSeed = flowAfter % 128;
            }
            throw e;
        }
        // Both outcomes close the cursor if it is still open; the two branches differ only in
        // their counter arithmetic.
        if (failed) {
            if (cursor != null) {
                int flowClose = flowSeed + 117;
                flowState = flowClose % 128;
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        } else if (cursor != null) {
            int flowClose = flowSeed + 29;
            flowState = flowClose % 128;
            if (!cursor.isClosed()) {
                int flowOpen = flowSeed + 115;
                flowState = flowOpen % 128;
                cursor.close();
            }
        }
        // A new list in ascending distance order is returned, so callers can change it without
        // affecting the set.
        return new ArrayList<>(nearest);
    }

    /**
     * Counts rows matching a decoded selection through the inherited count, with first and second
     * bound in that order.
     */
    public final int countBy(String first, String second) {
        int i = 2 % 2;
        int flow = flowSeed + 95;
        flowState = flow % 128;
        Object[] out = new Object[1];
        decodeTable(24 - (android.os.Process.myTid() >> 22), 214 + TextUtils.lastIndexOf("", '0'),
                (char) (16458 - (KeyEvent.getMaxKeyCode() >> 16)), out);
        int total = count(((String) out[0]).intern(), new String[]{first, second});
        int flowEnd = flowSeed + 79;
        flowState = flowEnd % 128;
        return total;
    }

    /**
     * Handles all given ids in one statement: a decoded prefix followed by
     * placeholders(ids.length), with the ids bound in order. An empty array returns false without
     * a delete, and a null array throws NullPointerException at ids.length.
     */
    public final boolean deleteByIds(String[] ids) {
        int i = 2 % 2;
        int flow = flowSeed + 1;
        flowState = flow % 128;
        int length = ids.length;
        if (length > 0) {
            StringBuilder builder = new StringBuilder();
            Object[] out = new Object[1];
            decodeTea("", 10 - TextUtils.getCapsMode("", 0, 0), out);
            return delete(builder.append(((String) out[0]).intern()).append(placeholders(length)).toString(), ids);
        }
        int flowEnd = flowSeed + 89;
        flowState = flowEnd % 128;
        if (flowEnd % 2 == 0) {
            ((Object) null).hashCode();
        }
        return false;
    }

    /**
     * Passes no selection and no arguments to the inherited delete, so no row is filtered out by a
     * clause.
     */
    public final boolean deleteAll() {
        int i = 2 % 2;
        int flow = flowSeed + 99;
        flowState = flow % 128;
        boolean deleted = delete(null, null);
        if (flow % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return deleted;
    }

    /**
     * Sets one decoded column to state for the rows matched by a where clause built as in
     * deleteByIds, a decoded prefix plus placeholders(ids.length) with the ids bound in order; an
     * empty array returns false with no update, and a null array throws NullPointerException at
     * ids.length.
     */
    public final boolean updateState(String[] ids, String state) {
        int i = 2 % 2;
        int flow = flowSeed + 65;
        flowState = flow % 128;
        int length = ids.length;
        if (flow % 2 == 0) {
            int fault = ((Object[]) null).length;
        }
        if (length > 0) {
            ContentValues values = new ContentValues();
            Object[] out = new Object[1];
            decodeTable(6 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                    269 + TextUtils.indexOf("", "", 0),
                    (char) (46363 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), out);
            values.put(((String) out[0]).intern(), state);
            StringBuilder builder = new StringBuilder();
            Object[] whereOut = new Object[1];
            decodeTea("", 10 + KeyEvent.normalizeMetaState(0), whereOut);
            return update(values,
                    builder.append(((String) whereOut[0]).intern()).append(placeholders(length)).toString(), ids);
        }
        int flowEnd = flowState + 37;
        flowSeed = flowEnd % 128;
        return false;
    }

    /**
     * Single-id form: the same kind of column assignment, but the where clause is decoded whole by
     * decodeTea and binds id as its only argument; Color.argb(0, 0, 0, 0) is 0, so twelve
     * characters are kept.
     */
    public final boolean updateState(String id, String state) {
        int i = 2 % 2;
        ContentValues values = new ContentValues();
        Object[] out = new Object[1];
        decodeTable(6 - (ViewConfiguration.getTapTimeout() >> 16), 269 + (ViewConfiguration.getTouchSlop() >> 8),
                (char) (46363 + Color.argb(0, 0, 0, 0)), out);
        values.put(((String) out[0]).intern(), state);
        Object[] whereOut = new Object[1];
        decodeTea("", 12 - Color.argb(0, 0, 0, 0), whereOut);
        boolean updated = update(values, ((String) whereOut[0]).intern(), new String[]{id});
        int flow = flowSeed + 67;
        flowState = flow % 128;
        if (flow % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return updated;
    }

    /**
     * Passes no selection, arguments or order clause to the inherited query, so rows come back in
     * whatever order the database yields them.
     */
    public final List<GeofenceRegion> findAll() {
        int i = 2 % 2;
        int flow = flowState + 3;
        flowSeed = flow % 128;
        List<GeofenceRegion> list = query(null, null, null, 0);
        int flowEnd = flowState + 61;
        flowSeed = flowEnd % 128;
        if (flowEnd % 2 != 0) {
            ((Object) null).hashCode();
        }
        return list;
    }

    /**
     * Maps the cursor's current row onto a new GeofenceRegion, looking up each of the seven
     * fields' columns by decoded name with getColumnIndexOrThrow, so a missing column throws
     * IllegalArgumentException. Any exception is logged, and once the region exists it is returned
     * filled only up to the failing field, not null, so callers such as findNearest can receive a
     * region with default fields.
     */
    private GeofenceRegion readRegion(Cursor cursor) {
        int i = 2 % 2;
        GeofenceRegion region = null;
        try {
            region = new GeofenceRegion();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] idOut = new Object[1];
            decodeTea("", 11 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), idOut);
            // The cursor must already sit on a row; this method reads from it but never moves it.
            region.setId(cursor.getString(cursor.getColumnIndexOrThrow(((String) idOut[0]).intern())));
            Object[] radiusOut = new Object[1];
            decodeTable(6 - (ViewConfiguration.getTouchSlop() >> 8), 276 + TextUtils.lastIndexOf("", '0', 0, 0),
                    (char) Color.blue(0), radiusOut);
            region.setRadius(cursor.getFloat(cursor.getColumnIndexOrThrow(((String) radiusOut[0]).intern())));
            Object[] latitudeOut = new Object[1];
            decodeTea("", 8 + (ViewConfiguration.getPressedStateDuration() >> 16), latitudeOut);
            region.setLatitude(cursor.getDouble(cursor.getColumnIndexOrThrow(((String) latitudeOut[0]).intern())));
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Object[] longitudeOut = new Object[1];
            decodeTable(10 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                    282 + ImageFormat.getBitsPerPixel(0), (char) (android.os.Process.myTid() >> 22), longitudeOut);
            region.setLongitude(cursor.getDouble(cursor.getColumnIndexOrThrow(((String) longitudeOut[0]).intern())));
            Object[] nameOut = new Object[1];
            decodeTea("", 9 - View.resolveSize(0, 0), nameOut);
            region.setName(cursor.getString(cursor.getColumnIndexOrThrow(((String) nameOut[0]).intern())));
            Object[] stateOut = new Object[1];
            decodeTable(6 - TextUtils.getOffsetAfter("", 0), 269 - TextUtils.indexOf("", ""),
                    (char) (46363 + View.MeasureSpec.getMode(0)), stateOut);
            region.setState(cursor.getString(cursor.getColumnIndexOrThrow(((String) stateOut[0]).intern())));
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] timestampOut = new Object[1];
            decodeTable(11 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                    290 - TextUtils.indexOf("", ""), (char) (41631 + (ViewConfiguration.getLongPressTimeout() >> 16)),
                    timestampOut);
            region.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow(((String) timestampOut[0]).intern())));
        } catch (Exception e) {
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                LogLevel level = LogLevel.ERROR;
                Object[] messageOut = new Object[1];
                decodeTea("", 31 + (ViewConfiguration.getLongPressTimeout() >> 16), messageOut);
                Logger.log(level, this.tag, ((String) messageOut[0]).intern(), e);
                int flow = flowState + 67;
                flowSeed = flow % 128;
            }
        }
        return region;
    }

    /**
     * Builds the row written by save and saveAll, putting the region's seven fields under decoded
     * column names; radius, latitude, longitude and timestamp are boxed as Float, Double, Double
     * and Long so ContentValues keeps their numeric types. If anything throws, the error is logged
     * and the values put so far are returned, so a partial row can still be written.
     */
    private ContentValues toContentValues(GeofenceRegion region) {
        int i = 2 % 2;
        ContentValues values = new ContentValues();
        try {
            Object[] idOut = new Object[1];
            decodeTea("", 10 - Color.argb(0, 0, 0, 0), idOut);
            // A null region fails at this first getter, before any put, and yields empty values.
            values.put(((String) idOut[0]).intern(), region.getId());
            Object[] radiusOut = new Object[1];
            decodeTable(7 + android.os.Process.getGidForName(""), 275 - KeyEvent.getDeadChar(0, 0),
                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), radiusOut);
            values.put(((String) radiusOut[0]).intern(), Float.valueOf(region.getRadius()));
            Object[] latitudeOut = new Object[1];
            decodeTea("", 8 + (android.os.Process.myPid() >> 22), latitudeOut);
            values.put(((String) latitudeOut[0]).intern(), Double.valueOf(region.getLatitude()));
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] longitudeOut = new Object[1];
            decodeTable(10 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                    281 - (android.os.Process.getThreadPriority(0) + 20 >> 6), (char) Color.green(0), longitudeOut);
            values.put(((String) longitudeOut[0]).intern(), Double.valueOf(region.getLongitude()));
            Object[] nameOut = new Object[1];
            decodeTea("", 9 - (ViewConfiguration.getScrollBarSize() >> 8), nameOut);
            values.put(((String) nameOut[0]).intern(), region.getName());
            int stateLength = 6 + (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            Object[] stateOut = new Object[1];
            decodeTable(stateLength,
                    270 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                    (char) (46363 + View.combineMeasuredStates(0, 0)), stateOut);
            values.put(((String) stateOut[0]).intern(), region.getState());
            int timestampLength = 10 + View.MeasureSpec.getMode(0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Object[] timestampOut = new Object[1];
            decodeTable(timestampLength, 289 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                    (char) (41631 + (ViewConfiguration.getMaximumFlingVelocity() >> 16)), timestampOut);
            values.put(((String) timestampOut[0]).intern(), Long.valueOf(region.getTimestamp()));
        } catch (Exception e) {
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                LogLevel level = LogLevel.ERROR;
                Object[] messageOut = new Object[1];
                decodeTable(38 - (ViewConfiguration.getPressedStateDuration() >> 16),
                        300 + (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (char) (1952 - (KeyEvent.getMaxKeyCode() >> 16)), messageOut);
                Logger.log(level, this.tag, ((String) messageOut[0]).intern(), e);
                int flow = flowSeed + 31;
                flowState = flow % 128;
            }
        }
        return values;
    }

    // Builds the parameter part of a selection for the given number of arguments.
    private static String placeholders(int count) {
        int i = 2 % 2;
        Object[] out = new Object[1];
        decodeTable(4 - TextUtils.lastIndexOf("", '0', 0), 339 + android.os.Process.getGidForName(""),
                (char) (ViewConfiguration.getWindowTouchSlop() >> 8), out);
        StringBuilder builder = new StringBuilder(((String) out[0]).intern());
        int index = 0;
        // For count 3 the builder holds the decoded opening piece, then two rounds of separator
        // and mark, then the final piece and the closing piece; a count of 1 or less skips this
        // loop.
        while (index < count - 1) {
            int flow = flowState + 31;
            flowSeed = flow % 128;
            Object[] separatorOut = new Object[1];
            decodeTea("", 2 - (ViewConfiguration.getFadingEdgeLength() >> 16), separatorOut);
            builder.append(((String) separatorOut[0]).intern());
            int markLength = 1 + KeyEvent.normalizeMetaState(0);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] markOut = new Object[1];
            decodeTable(markLength, 342 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                    (char) TextUtils.getOffsetBefore("", 0), markOut);
            builder.append(((String) markOut[0]).intern());
            index++;
        }
        Object[] lastOut = new Object[1];
        decodeTea("", 2 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), lastOut);
        builder.append(((String) lastOut[0]).intern());
        int closeLength = 1 - (byte) KeyEvent.getModifierMetaStateMask();
        int closeOffset = 344 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] closeOut = new Object[1];
        decodeTable(closeLength, closeOffset,
                (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)), closeOut);
        builder.append(((String) closeOut[0]).intern());
        String result = builder.toString();
        int flowEnd = flowState + 71;
        flowSeed = flowEnd % 128;
        return result;
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        int i = 2 % 2;
        int flow = flowSeed + 3;
        flowState = flow % 128;
        GeofenceRegion region = readRegion(cursor);
        int flowEnd = flowSeed + 107;
        flowState = flowEnd % 128;
        if (flowEnd % 2 == 0) {
            ((Object) null).hashCode();
        }
        return region;
    }

    /**
     * Assigns every static decoding input in one place; calling it again writes the same values,
     * so a later call leaves decoding unchanged.
     */
    static void initKeys() {
        teaKey0 = '\u7dba';
        teaKey2 = '\u09e6';
        teaKey1 = '\ue8b2';
        teaKey3 = '\u6105';
        encodedChars = new char[]{};
        streamKey = -8885628017093072631L;
    }

    // Decodes a packed string by running 16 cipher rounds over each character pair.
    private static void decodeTea(String encoded, int length, Object[] out) {
        Object source = encoded;
        int i = 2 % 2;
        int flow = decodeState + 15;
        decodeSeed = flow % 128;
        // A null input skips the conversion and then throws NullPointerException at chars.length.
        if (source != null) {
            source = ((String) source).toCharArray();
        }
        char[] chars = (char[]) source;
        PairCursor cursor = new PairCursor();
        char[] decoded = new char[chars.length];
        cursor.position = 0;
        char[] pair = new char[2];
        int flowStart = decodeState + 55;
        decodeSeed = flowStart % 128;
        // Each pass reads the characters at position and position + 1 and writes both results back
        // to the same indices of decoded.
        while (cursor.position < chars.length) {
            int flowPair = decodeState + 33;
            decodeSeed = flowPair % 128;
            pair[0] = chars[cursor.position];
            pair[1] = chars[cursor.position + 1];
            // sum starts at 58224 and drops by 40503 after each of the 16 rounds, so the first
            // round uses 58224 and the second 17721; within a round pair[1] is updated from
            // pair[0], then pair[0] from the new pair[1], so each half feeds the other.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                pair[1] = CipherRound.mix(pair[1],
                        pair[0] + sum ^ (pair[0] << 4) + (char) (int) (teaKey0 ^ 0x7f7f75bd9c684c1dL),
                        pair[0] >>> 5, teaKey1);
                pair[0] = CipherRound.mix(pair[0],
                        pair[1] + sum ^ (pair[1] << 4) + (char) (int) (teaKey2 ^ 0x7f7f75bd9c684c1dL),
                        pair[1] >>> 5, teaKey3);
                sum -= 40503;
            }
            decoded[cursor.position] = pair[0];
            decoded[cursor.position + 1] = pair[1];
            CharCursor.advancePair(cursor, cursor);
        }
        // Only the first length characters are kept, so decoded must hold at least that many or
        // the String constructor throws IndexOutOfBoundsException.
        out[0] = new String(decoded, 0, length);
    }

    // Decodes the given number of characters from the shared table, starting at the offset.
    private static void decodeTable(int length, int offset, char key, Object[] out) {
        int i = 2 % 2;
        CharCursor cursor = new CharCursor();
        // Two passes: the first stores each decoded value as a long, and the second narrows each
        // one to char, keeping only its low 16 bits.
        long[] mixed = new long[length];
        cursor.position = 0;
        while (cursor.position < length) {
            int flow = decodeSeed + 45;
            decodeState = flow % 128;
            // The table entry at offset + position goes through FileDownloadJobService.toCode
            // before Cipher.decode, which also receives the index within this string, streamKey
            // and the caller's key; offset chooses where in encodedChars this string's entries
            // start.
            mixed[cursor.position] = Cipher.decode(FileDownloadJobService.toCode(encodedChars[offset
                    + cursor.position]), cursor.position, streamKey, key);
            CursorStep.advance(cursor, cursor);
        }
        char[] chars = new char[mixed.length];
        cursor.position = 0;
        while (cursor.position < length) {
            int flow = decodeSeed + 21;
            decodeState = flow % 128;
            // The narrowing drops every bit above the low 16; for example a value of 65601 becomes
            // 65601 - 65536 = 65.
            chars[cursor.position] = (char) (int) mixed[cursor.position];
            CursorStep.advance(cursor, cursor);
        }
        String result = new String(chars);
        int flowEnd = decodeState + 91;
        decodeSeed = flowEnd % 128;
        if (flowEnd % 2 != 0) {
            int fault = ((Object[]) null).length;
        }
        // The result is not interned here; each caller interns it itself.
        out[0] = result;
    }
}
