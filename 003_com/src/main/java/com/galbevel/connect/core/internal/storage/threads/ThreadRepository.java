/*
 * Keeps chat threads (ICThread) in one database table, one row per thread id, holding the current
 * app user's id, the thread id, the thread's JSON and a timestamp in milliseconds. save and
 * saveAll write rows through toContentValues, while the finders, counter and deleters read or
 * remove them, mostly through a MessageRepository.Query built from a where clause and its
 * arguments. Each row read back goes through fromCursor and parseThread, which rebuild the thread
 * from its JSON column. Column names, where clauses and the table name are not literals; each is
 * produced at run time by decodeString or decodeStream into slot 0 of a one-element array and then
 * interned. All methods share the static counters flowIndex and flowCount, and the static key
 * fields must be set by initKeys before any decode runs.
 */
package com.galbevel.connect.core.internal.storage.threads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.steps.CipherSteps;
import com.decoder.runtime.CipherState;
import com.decoder.runtime.StreamCipher;
import com.decoder.runtime.StreamState;
import com.decoder.runtime.StreamStep;
import com.galbevel.connect.core.internal.cipher.IndexSteps;
import com.galbevel.connect.core.internal.database.Database;
import com.galbevel.connect.core.internal.database.DatabaseManager;
import com.galbevel.connect.core.internal.database.DatabaseTable;
import com.galbevel.connect.core.internal.filemanager.codec.cipher.rounds.RoundMixer;
import com.galbevel.connect.core.internal.filemanager.download.codec.CharShuffle;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.levels.LogLevel;
import com.galbevel.connect.core.internal.util.Checks;
import com.galbevel.connect.core.internal.storage.messages.MessageRepository;
import com.galbevel.connect.core.messaging.ICThread;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * A DatabaseTable specialised for ICThread: it supplies the table's creation SQL and the
 * cursor-to-object mapping, and calls the inherited insert, update, exists, query, findOne, count
 * and delete helpers.
 */
public final class ThreadRepository extends DatabaseTable<ICThread> {
    // Keys used by the string decoders, set in initKeys().
    private static long longKey;
    private static int intKey;
    private static char charKey;
    /**
     * Read only by decodeStream, once XORed with a constant for StreamState.expand and once raw
     * for StreamCipher.decodeChar.
     */
    private static long streamKey;
    // Counters that select between equivalent branches.
    private static int flowIndex;
    /**
     * Each method adds a constant to one counter, stores the sum modulo 128 in the other and uses
     * the sum's parity to pick a branch; for example flowIndex 0 plus 95 gives 95, so flowCount
     * becomes 95 and the parity is odd.
     */
    private static int flowCount;
    /**
     * A second counter pair touched only inside the two decoders, so decoding never shifts
     * flowIndex or flowCount.
     */
    private static int decodeIndex = 0;
    private static int decodeCount = 1;

    static {
        flowIndex = 0;
        flowCount = 1;
        // Runs before the first constructor call, which matters because the constructor and
        // tableName both decode strings that read the key fields.
        initKeys();
        // The return values of these framework calls are discarded.
        TextUtils.lastIndexOf("", '0', 0);
        TextUtils.getOffsetAfter("", 0);
        android.os.Process.getThreadPriority(0);
        ViewConfiguration.getKeyRepeatTimeout();
        SystemClock.uptimeMillis();
        Color.alpha(0);
        Color.green(0);
        // With flowIndex 0 this stores 95 in flowCount; the empty if leaves no effect beyond that
        // assignment.
        int next = flowIndex + 95;
        flowCount = next % 128;
        if (next % 2 == 0) {}
    }

    public ThreadRepository(Context context, DatabaseManager.OwnerProvider owner) {
        // tableName is static so it can be evaluated inside the super call, before the instance
        // exists.
        super(context, tableName(), owner);
        // Only the sign of the uptime matters: positive adds 1 to 1400592586, zero adds nothing,
        // negative subtracts 1; likewise the sign of minVolume is subtracted from 5624 to form the
        // mask.
        long uptimeMillis = SystemClock.uptimeMillis();
        float minVolume = AudioTrack.getMinVolume();
        Object[] out = new Object[1];
        decodeString("",
                1400592586 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), "",
                (char) (5624 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)), "",
                out);
        // Sets the inherited tag used as the log tag in parseThread and toContentValues.
        tag = ((String) out[0]).intern();
    }

    /**
     * Decodes the table name; getGidForName is subtracted from the base, so its result directly
     * changes the shift passed to decodeString.
     */
    private static String tableName() {
        Object[] out = new Object[1];
        decodeString("",
                -1818266872 - android.os.Process.getGidForName(""), "",
                (char) (63013 + Color.alpha(0)), "", out);
        return ((String) out[0]).intern();
    }

    /**
     * Runs the decoded creation statement; both parity branches call execSQL once, differing only
     * in how the shift and mask are computed.
     */
    @Override
    public final void onCreate(Database database) {
        int zero = 2 % 2;
        int next = flowCount + 55;
        flowIndex = next % 128;
        // Example: flowCount 95 plus 55 is 150, stored as 22 in flowIndex, and the even sum
        // selects the default branch.
        switch (next % 2 != 0 ? 24 : 7) {
            case 24: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object[] out = new Object[1];
                decodeString("",
                        -1 >> (zoomControlsTimeout < 1L ? -1 : zoomControlsTimeout == 1L ? 0 : 1),
                        "", (char) (39333 << TextUtils.indexOf("", "", 0)),
                        "", out);
                database.execSQL(((String) out[0]).intern());
                break;
            }
            default: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object[] out = new Object[1];
                decodeString("",
                        -1 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        "", (char) (39333 + TextUtils.indexOf("", "", 0)),
                        "", out);
                database.execSQL(((String) out[0]).intern());
                break;
            }
        }
    }

    /**
     * The version argument is never read; on an odd sum the method returns without touching the
     * database.
     */
    @Override
    public final void onUpgrade(Database database, int version) {
        int zero = 2 % 2;
        int next = flowIndex + 75;
        flowCount = next % 128;
        switch (next % 2 == 0 ? 0 : 1) {
            case 1:
                return;
            default:
                try {
                    int fail = 2 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Returns true only when a row was inserted or when update reports success; a null thread, an
     * empty id or a row that cannot be built all give false.
     */
    public final boolean save(ICThread thread) {
        int zero = 2 % 2;
        // A null thread selects case 88, whose break falls through to the final return false.
        check: switch (thread != null ? 27 : 88) {
            case 88:
                break;
            default: {
                int next = flowCount + 41;
                flowIndex = next % 128;
                switch (next % 2 != 0 ? 45 : 70) {
                    case 70:
                        // A non-empty id leaves the inner switch and goes on to build the row; an
                        // empty id jumps past everything to return false.
                        if (Checks.isNotEmpty(thread.getId())) {
                            break;
                        }
                        break check;
                    default: {
                        boolean hasId = Checks.isNotEmpty(thread.getId());
                        try {
                            int fail = 86 / 0;
                            if (hasId) {
                                break;
                            }
                            break check;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }
                ContentValues row;
                // toContentValues gives null when no app user id is set or building failed, and
                // case 1 then leads to return false.
                switch ((row = toContentValues(thread)) != null ? 49 : 1) {
                    case 1:
                        break;
                    default: {
                        int nextRow = flowCount + 49;
                        flowIndex = nextRow % 128;
                        // Leaving this block by break means no row with the thread's id exists, so
                        // control reaches the insert below; staying in it ends in an update.
                        insertPath: {
                            if (nextRow % 2 != 0) {
                                Object[] out = new Object[1];
                                decodeString("",
                                        View.resolveSize(1, 1), "",
                                        (char) (-1 - TextUtils.indexOf("", '&', 1, 1)),
                                        "", out);
                                String where = ((String) out[0]).intern();
                                String[] whereArgs = new String[0];
                                whereArgs[1] = thread.getId();
                                if (!exists(where, whereArgs)) {
                                    break insertPath;
                                }
                            } else {
                                // Looks up the thread id as the only where argument; a result of
                                // false maps to case 0 and jumps to the insert.
                                Object[] out = new Object[1];
                                decodeString("",
                                        View.resolveSize(0, 0), "",
                                        (char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
                                        "", out);
                                switch (exists(((String) out[0]).intern(), new String[]{thread.getId()}) ? 1 : 0) {
                                    case 0:
                                        break insertPath;
                                    default:
                                        break;
                                }
                            }
                            // Both parity branches decode the same where clause and return
                            // update's result for the thread id, so an existing row is overwritten
                            // rather than duplicated.
                            int nextUpdate = flowCount + 1;
                            flowIndex = nextUpdate % 128;
                            if (nextUpdate % 2 != 0) {
                                Object[] out = new Object[1];
                                decodeStream("",
                                        ExpandableListView.getPackedPositionGroup(0L), out);
                                return update(row, ((String) out[0]).intern(), new String[]{thread.getId()});
                            }
                            Object[] out = new Object[1];
                            decodeStream("",
                                    ExpandableListView.getPackedPositionGroup(0L), out);
                            return update(row, ((String) out[0]).intern(), new String[]{thread.getId()});
                        }
                        // insert's result must be above 0 for success; 0 or a negative value gives
                        // false.
                        switch (insert(row) > 0L ? 0 : 1) {
                            case 1: {
                                int nextFail = flowIndex + 9;
                                flowCount = nextFail % 128;
                                if (nextFail % 2 == 0) {
                                    try {
                                        int fail = 47 / 0;
                                        return false;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                                return false;
                            }
                            default: {
                                int nextDone = flowCount + 83;
                                flowIndex = nextDone % 128;
                                if (nextDone % 2 != 0) {}
                                return true;
                            }
                        }
                    }
                }
                break;
            }
        }
        return false;
    }

    /**
     * Saves each thread in turn and reports whether the run went through without a failed save; a
     * null or empty list gives false.
     */
    public final boolean saveAll(List<ICThread> list) {
        int zero = 2 % 2;
        int next = flowIndex + 27;
        flowCount = next % 128;
        if (next % 2 == 0) {}
        // Stays false unless the list is non-empty and the starting sum is odd.
        boolean allSaved = false;
        if (Checks.isNotEmptyList(list)) {
            int nextStart = flowIndex + 25;
            flowCount = nextStart % 128;
            Iterator<ICThread> iterator;
            // An odd sum starts allSaved at true and an even one at false; both branches take the
            // same iterator.
            switch (nextStart % 2 == 0 ? 0 : 1) {
                case 1:
                    allSaved = true;
                    iterator = list.iterator();
                    break;
                default:
                    allSaved = false;
                    iterator = list.iterator();
                    break;
            }
            // Every element is passed to save even after an earlier failure, and any failed save
            // clears allSaved for the rest of the run.
            while (iterator.hasNext()) {
                if (!save(iterator.next())) {
                    int nextFail = flowIndex + 111;
                    flowCount = nextFail % 128;
                    if (nextFail % 2 == 0) {}
                    allSaved = false;
                }
            }
        }
        boolean result = allSaved;
        int nextEnd = flowCount + 37;
        flowIndex = nextEnd % 128;
        switch (nextEnd % 2 != 0 ? 82 : 24) {
            case 24:
                return result;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Looks up one thread by id with a decoded where clause and returns whatever findOne gives.
     */
    public final ICThread findById(String id) {
        int zero = 2 % 2;
        int next = flowCount + 91;
        flowIndex = next % 128;
        if (next % 2 != 0) {}
        Object[] out = new Object[1];
        decodeString("",
                TextUtils.getCapsMode("", 0, 0), "", (char) View.resolveSizeAndState(0, 0, 0),
                "", out);
        // The id is the single where argument and the third argument to findOne is null.
        ICThread thread = findOne(((String) out[0]).intern(), new String[]{id}, null);
        int nextEnd = flowCount + 21;
        flowIndex = nextEnd % 128;
        if (nextEnd % 2 != 0) {}
        return thread;
    }

    /**
     * Passes null as the upper end of the range, so only the start date and the limit shape the
     * query.
     */
    public final List<ICThread> findFrom(Date date, int limit) {
        int zero = 2 % 2;
        int next = flowIndex + 115;
        flowCount = next % 128;
        if (next % 2 == 0) {}
        List<ICThread> list = findBetween(date, null, limit);
        int nextEnd = flowCount + 81;
        flowIndex = nextEnd % 128;
        if (nextEnd % 2 != 0) {}
        return list;
    }

    /**
     * Chooses one of four queries from which bounds convert to a positive millisecond value and
     * passes the limit through to queryScoped.
     */
    public final List<ICThread> findBetween(Date from, Date to, int limit) {
        int zero = 2 % 2;
        int next = flowCount + 121;
        flowIndex = next % 128;
        if (next % 2 != 0) {}
        // Both bounds become longs; only values above 0 count as a bound, so a non-positive result
        // is treated as no bound.
        long endMillis = toMillis(to);
        long startMillis = toMillis(from);
        // The block returns a two-bound query only when both values are positive; if the start is
        // not, break range falls to the single-bound cases.
        range: {
            if (endMillis > 0L) {
                int nextCheck = flowCount + 33;
                flowIndex = nextCheck % 128;
                switch (nextCheck % 2 != 0 ? 73 : 46) {
                    case 46:
                        switch (startMillis > 0L ? 0 : 1) {
                            case 1:
                                break range;
                            default:
                                break;
                        }
                        break;
                    default:
                        switch (startMillis > 0L ? 1 : 0) {
                            case 0:
                                break range;
                            default:
                                break;
                        }
                        break;
                }
                int nextQuery = flowIndex + 39;
                flowCount = nextQuery % 128;
                List<ICThread> list;
                if (nextQuery % 2 == 0) {
                    Object[] out = new Object[1];
                    decodeStream("",
                            0 >> ExpandableListView.getPackedPositionChild(0L), out);
                    String where = ((String) out[0]).intern();
                    String[] whereArgs = new String[4];
                    whereArgs[0] = String.valueOf(startMillis);
                    whereArgs[0] = String.valueOf(endMillis);
                    list = queryScoped(where, whereArgs, limit);
                } else {
                    Object[] out = new Object[1];
                    decodeStream("",
                            1 + ExpandableListView.getPackedPositionChild(0L), out);
                    list = queryScoped(((String) out[0]).intern(),
                            new String[]{String.valueOf(startMillis), String.valueOf(endMillis)}, limit);
                }
                return list;
            }
        }
        // Only the end is positive, for example start 0 and end 9000, so one argument, "9000", is
        // passed.
        if (endMillis > 0L) {
            Object[] out = new Object[1];
            decodeString("",
                    -1 - ImageFormat.getBitsPerPixel(0), "", (char) (32257 + Color.blue(0)),
                    "", out);
            return queryScoped(((String) out[0]).intern(), new String[]{String.valueOf(endMillis)}, limit);
        }
        // Reached when the end is not positive but the start is, such as start 5000 with no end.
        if (startMillis > 0L) {
            Object[] out = new Object[1];
            decodeStream("",
                    ViewConfiguration.getLongPressTimeout() >> 16, out);
            return queryScoped(((String) out[0]).intern(), new String[]{String.valueOf(startMillis)}, limit);
        }
        // Neither bound is positive: an empty where string and null arguments go to queryScoped,
        // which still applies the app user check.
        return queryScoped("", null, limit);
    }

    /**
     * Returns delete's boolean for the row matched by the decoded where clause with the id as its
     * only argument.
     */
    public final boolean deleteById(String id) {
        int zero = 2 % 2;
        int next = flowCount + 29;
        flowIndex = next % 128;
        if (next % 2 != 0) {}
        Object[] out = new Object[1];
        decodeStream("",
                -1 - ExpandableListView.getPackedPositionChild(0L), out);
        boolean deleted = delete(((String) out[0]).intern(), new String[]{id});
        int nextEnd = flowCount + 47;
        flowIndex = nextEnd % 128;
        if (nextEnd % 2 != 0) {}
        return deleted;
    }

    /**
     * Counts the rows selected by a Query built with no where clause, or returns 0 when no app
     * user id is set.
     */
    public final int countAll() {
        int zero = 2 % 2;
        int next = flowCount + 1;
        flowIndex = next % 128;
        switch (next % 2 != 0 ? 1 : 0) {
            case 1: {
                boolean scoped = MessageRepository.Query.hasAppUserId();
                try {
                    ((Object) null).hashCode();
                    if (scoped) {
                        break;
                    }
                    return 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            default:
                // Without an app user id the method returns 0 without querying.
                if (MessageRepository.Query.hasAppUserId()) {
                    break;
                }
                return 0;
        }
        // A Query built from null where and null arguments supplies the sql and args handed to
        // count.
        MessageRepository.Query scope = new MessageRepository.Query(null, null);
        int count = count(scope.sql, scope.args);
        int nextEnd = flowCount + 49;
        flowIndex = nextEnd % 128;
        switch (nextEnd % 2 != 0 ? 1 : 0) {
            case 0:
                return count;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return count;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Both branches run the same query with null where, null arguments, null third argument and
     * limit 0, and no Query is built or app user checked here.
     */
    public final List<ICThread> findAll() {
        int zero = 2 % 2;
        int next = flowIndex + 79;
        flowCount = next % 128;
        List<ICThread> list;
        switch (next % 2 == 0 ? 19 : 80) {
            case 80:
                list = query(null, null, null, 0);
                break;
            default:
                list = query(null, null, null, 0);
                break;
        }
        return list;
    }

    /**
     * Deletes the rows selected by a Query built with no where clause; unlike countAll it does not
     * check hasAppUserId first.
     */
    public final boolean deleteAll() {
        int zero = 2 % 2;
        MessageRepository.Query scope = new MessageRepository.Query(null, null);
        boolean deleted = delete(scope.sql, scope.args);
        int next = flowIndex + 47;
        flowCount = next % 128;
        switch (next % 2 == 0 ? 0 : 1) {
            case 0:
                try {
                    int fail = 85 / 0;
                    return deleted;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return deleted;
        }
    }

    /**
     * Rebuilds one thread from the current cursor row, giving null when the row cannot be read.
     */
    private ICThread parseThread(Cursor cursor) {
        int zero = 2 % 2;
        ICThread thread = null;
        try {
            // Only the sign of the degrees value is used: it becomes shift 1, 0 or -1 for the
            // decoded column name.
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Object[] out = new Object[1];
            decodeStream("",
                    degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1,
                    out);
            // getColumnIndexOrThrow throws when the column is missing, which lands in the catch
            // below like a JSON parse error.
            String json = cursor.getString(cursor.getColumnIndexOrThrow(((String) out[0]).intern()));
            thread = ICThread.fromJSON(new JSONObject(json));
        } catch (Exception e) {
            // Errors are logged only when the ERROR level is loggable; either way the method
            // returns thread, which is still null.
            if (Logger.isLoggable(LogLevel.ERROR, true)) {
                LogLevel level = LogLevel.ERROR;
                Object[] out = new Object[1];
                decodeString("",
                        1640621144 + TextUtils.indexOf("", '0', 0, 0), "",
                        (char) (35845 - (ViewConfiguration.getWindowTouchSlop() >> 8)), "",
                        out);
                Logger.log(level, this.tag, ((String) out[0]).intern(), e);
                int next = flowIndex + 11;
                flowCount = next % 128;
                switch (next % 2 == 0 ? 1 : 0) {
                    case 0: {
                        int spare = 2 % 2;
                        return thread;
                    }
                    default: {
                        int spare = 5 % 4;
                        return thread;
                    }
                }
            }
            return thread;
        }
        int next = flowCount + 71;
        flowIndex = next % 128;
        if (next % 2 != 0) {}
        int spare = 2 % 2;
        return thread;
    }

    /**
     * Runs a query through a Query built from the given clause and arguments, or returns an empty
     * list when no app user id is set.
     */
    private List<ICThread> queryScoped(String where, String[] whereArgs, int limit) {
        int zero = 2 % 2;
        int next = flowIndex + 69;
        flowCount = next % 128;
        scoped: {
            switch (next % 2 == 0 ? 92 : 81) {
                case 92: {
                    boolean ownerSet = MessageRepository.Query.hasAppUserId();
                    try {
                        int fail = 33 / 0;
                        if (ownerSet) {
                            break;
                        }
                        break scoped;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                default:
                    // Without an app user id control leaves the block and the method returns a new
                    // empty ArrayList, so callers get an empty list rather than null in that case.
                    if (MessageRepository.Query.hasAppUserId()) {
                        break;
                    }
                    break scoped;
            }
            // The caller's where clause and arguments are passed into the Query, and its sql and
            // args, not the raw inputs, go to query.
            MessageRepository.Query scope = new MessageRepository.Query(where, whereArgs);
            String scopedWhere = scope.sql;
            String[] scopedArgs = scope.args;
            Object[] out = new Object[1];
            decodeStream("",
                    1 + TextUtils.indexOf("", '0'), out);
            // The decoded string goes in as the third query argument, between the arguments and
            // the limit.
            List<ICThread> list = query(scopedWhere, scopedArgs, ((String) out[0]).intern(), limit);
            int nextEnd = flowCount + 65;
            flowIndex = nextEnd % 128;
            switch (nextEnd % 2 != 0 ? 0 : 1) {
                case 1:
                    return list;
                default:
                    try {
                        ((Object) null).hashCode();
                        return list;
                    } catch (Throwable e) {
                        throw e;
                    }
            }
        }
        return new ArrayList<>();
    }

    /**
     * Builds the row with four columns: app user id, thread id, the thread's JSON text and a
     * timestamp in milliseconds.
     */
    private ContentValues toContentValues(ICThread thread) {
        int zero = 2 % 2;
        ContentValues row = null;
        try {
            String ownerId = MessageRepository.Query.appUserId();
            // With no app user id row stays null, so save gives false for that thread.
            if (Checks.isNotEmpty(ownerId)) {
                row = new ContentValues();
                Object[] ownerKey = new Object[1];
                decodeStream("",
                        View.MeasureSpec.getSize(0), ownerKey);
                row.put(((String) ownerKey[0]).intern(), ownerId);
                Object[] idKey = new Object[1];
                decodeString("",
                        -986803068 + ExpandableListView.getPackedPositionType(0L),
                        "", (char) (-48 + AndroidCharacter.getMirror('0')),
                        "", idKey);
                row.put(((String) idKey[0]).intern(), thread.getId());
                Object[] jsonKey = new Object[1];
                decodeStream("",
                        ViewConfiguration.getScrollBarFadeDuration() >> 16, jsonKey);
                row.put(((String) jsonKey[0]).intern(), thread.toJSON().toString());
                Object[] timeKey = new Object[1];
                decodeStream("",
                        -48 + AndroidCharacter.getMirror('0'), timeKey);
                String timeColumn = ((String) timeKey[0]).intern();
                Date timestamp;
                // The timestamp is updatedAt when set; for example a thread with updatedAt null
                // and a createdAt falls back to createdAt.
                if (thread.getUpdatedAt() == null) {
                    int next = flowIndex + 103;
                    flowCount = next % 128;
                    if (next % 2 == 0) {}
                    timestamp = thread.getCreatedAt();
                    int nextCreated = flowCount + 79;
                    flowIndex = nextCreated % 128;
                    switch (nextCreated % 2 != 0 ? 1 : 0) {
                        case 1: {
                            int spare = 2 / 2;
                            break;
                        }
                        default: {
                            int spare = 2 % 2;
                            break;
                        }
                    }
                } else {
                    timestamp = thread.getUpdatedAt();
                    int spare = 2 % 2;
                }
                // The time is stored as a boxed Long produced by toMillis.
                row.put(timeColumn, Long.valueOf(toMillis(timestamp)));
                int nextPut = flowCount + 61;
                flowIndex = nextPut % 128;
                switch (nextPut % 2 != 0 ? 1 : 0) {
                    case 1: {
                        int spare = 3 / 3;
                        break;
                    }
                    default: {
                        int spare = 2 % 2;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // A failure after row was created returns that row with only the columns put before
            // the failure, while a failure before it returns null.
            if (Logger.isLoggable(LogLevel.ERROR, true)) {
                LogLevel level = LogLevel.ERROR;
                Object[] out = new Object[1];
                decodeString("",
                        Color.red(0), "",
                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), "",
                        out);
                Logger.log(level, this.tag, ((String) out[0]).intern(), e);
            }
            return row;
        }
        int nextEnd = flowCount + 85;
        flowIndex = nextEnd % 128;
        if (nextEnd % 2 != 0) {
            int spare = 5 >> 3;
        } else {
            int spare = 2 % 2;
        }
        return row;
    }

    /**
     * Called by the base class for each cursor row; it hands the row to parseThread, so a bad row
     * yields null, not an exception.
     */
    @Override
    public final Object fromCursor(Cursor cursor) {
        int zero = 2 % 2;
        int next = flowIndex + 93;
        flowCount = next % 128;
        ICThread thread;
        switch (next % 2 == 0 ? 11 : 13) {
            case 13:
                thread = parseThread(cursor);
                break;
            default:
                thread = parseThread(cursor);
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        return thread;
    }

    /**
     * Sets the four key fields read by decodeString and decodeStream; it is called from the static
     * initializer before any decode.
     */
    static void initKeys() {
        intKey = -2058470118;
        charKey = '\u3d1a';
        longKey = -3559207811922920572L;
        streamKey = -8839800371557164406L;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decodeString(String data, int shift, String table, char mask, String key, Object[] out) {
        // Each of key, table and data is turned into a char array only when it is not null.
        char[] keyChars = null;
        char[] tableChars = null;
        char[] dataChars = null;
        int zero = 2 % 2;
        if (key != null) {
            int next = decodeCount + 77;
            decodeIndex = next % 128;
            if (next % 2 != 0) {
                keyChars = key.toCharArray();
                Object obj = null;
                obj.hashCode();
            } else {
                keyChars = key.toCharArray();
            }
            int spare = 2 % 2;
        }
        if (table != null) {
            tableChars = table.toCharArray();
            int filler = 2 % 2;
        }
        if (data != null) {
            dataChars = data.toCharArray();
        }
        // A fresh CipherState per call keeps one decode from affecting another; its index runs
        // from 0 to the data length.
        CipherState state = new CipherState();
        // The copies are what get mutated, so the keys must hold at least four chars, as they are
        // read at index modulo 4, and the table at least three.
        char[] keyCopy = new char[keyChars.length];
        char[] tableCopy = new char[tableChars.length];
        System.arraycopy(keyChars, 0, keyCopy, 0, keyCopy.length);
        System.arraycopy(tableChars, 0, tableCopy, 0, tableCopy.length);
        // The mask changes the first key char and the shift the third table char, so equal data
        // with different mask or shift decodes differently.
        keyCopy[0] ^= mask;
        tableCopy[2] += (char) shift;
        int length = dataChars.length;
        char[] decoded = new char[length];
        state.index = 0;
        int slack = 2 % 2;
        // One output char per input char, so the result has exactly the data's length.
        while (state.index < length) {
            int next = decodeIndex + 1;
            decodeCount = next % 128;
            if (next % 2 == 0) {}
            int source = CipherSteps.sourceIndex(state);
            int target = IndexSteps.Target.targetIndex(state);
            // After mixing, state.value is written into keyCopy at the target index, so every
            // later char depends on those before it.
            RoundMixer.mix(state, keyCopy[state.index % 4] * 32718, tableCopy[source]);
            tableCopy[target] = CharShuffle.combine(keyCopy[target] * 32718, tableCopy[source]);
            keyCopy[target] = state.value;
            // Each char is the data char XORed with the updated key char and the three key fields,
            // each first XORed with the same constant, then cut to a char.
            decoded[state.index] = (char) (int) (dataChars[state.index] ^ keyCopy[target] ^ (longKey ^ 0x443db968854e3d1aL)
                    ^ (int) (intKey ^ 0x443db968854e3d1aL) ^ (char) (int) (charKey ^ 0x443db968854e3d1aL));
            state.index++;
        }
        // The result is placed in out[0]; callers intern it before use.
        out[0] = new String(decoded);
    }

    // Decodes an obfuscated string with the stream key and stores the result in out[0].
    private static void decodeStream(String data, int shift, Object[] out) {
        char[] dataChars = null;
        int zero = 2 % 2;
        // The data is turned into a char array only when it is not null.
        if (data != null) {
            int next = decodeCount + 77;
            decodeIndex = next % 128;
            if (next % 2 != 0) {
                dataChars = data.toCharArray();
                int length = ((Object[]) null).length;
            } else {
                dataChars = data.toCharArray();
            }
        }
        StreamState state = new StreamState();
        // expand builds the working array from the XORed stream key, the data and the shift; its
        // first four chars act as a header and are not part of the output.
        char[] chars = StreamState.expand(streamKey ^ 0x1f6de22887d065d6L, dataChars, shift);
        // Decoding starts after the four header chars.
        state.position = 4;
        int spare = 2 % 2;
        while (state.position < chars.length) {
            int next = decodeIndex + 17;
            decodeCount = next % 128;
            if (next % 2 == 0) {}
            // offset is the position within the output, 0 for the first decoded char.
            state.offset = state.position - 4;
            // Each char is first XORed with one of the four header chars chosen by position modulo
            // 4, then decoded with its offset and the raw stream key.
            chars[state.position] = StreamCipher.decodeChar(chars[state.position] ^ chars[state.position % 4],
                    state.offset, streamKey);
            // The loop ends only when advance moves position past the end of chars.
            StreamStep.advance(state, state);
        }
        // The returned string skips the four header chars, so its length is the array length minus
        // four.
        out[0] = new String(chars, 4, chars.length - 4);
    }
}
