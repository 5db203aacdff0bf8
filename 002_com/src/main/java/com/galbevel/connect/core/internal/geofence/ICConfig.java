/*
 * Keeps string key/value pairs in one database table built on DatabaseTable. putPair inserts a new
 * key or updates an existing one after hasKey checks for it, processList bulk-inserts a list of
 * entries, and queryList returns the first element of each matched pair. The delete methods remove
 * rows, and fromCursor turns each row into a Pair through readPair. Every table name, SQL
 * statement, column name, where clause and log message is produced at run time by decodeString or
 * decodeText, which write their result into a one-element array that the caller then reads and
 * interns. Both decoders read static key state that initKeys sets in the static initializer, and
 * most methods advance the shared counters counterA and counterB, picking a branch by the parity
 * of the new value.
 */
package com.galbevel.connect.core.internal.geofence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoding.state.TextDecodeState;
import com.decoding.support.StateStepper;
import com.galbevel.connect.core.internal.keystore.StringUtils;
import com.galbevel.connect.core.internal.keystore.Checks;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Subclass of DatabaseTable that supplies the create and upgrade hooks and maps cursor rows to
 * Pair objects; all writes go through the base class methods insert, insertAll, update, delete and
 * exists.
 */
public final class ICConfig extends com.galbevel.connect.core.internal.database.DatabaseTable {

    // Counters that steer the obfuscated control flow.
    private static int counterB;
    /**
     * Together with counterB, stays in 0..127 because every assignment takes a non-negative sum
     * modulo 128; methods read one counter, add a constant and store the result into the other.
     */
    private static int counterA;
    /**
     * Character table set by initKeys; decodeString maps it through mapChar into a fresh array
     * before using it as a lookup grid, so this array itself is never rewritten.
     */
    private static char[] keyChars;
    /**
     * Read by decodeText twice: XORed with a fixed constant to seed TextDecodeState.expand, and
     * passed to KeyMixer.mix for every character past the first four.
     */
    private static long longKey;
    /**
     * Mapped through mapChar in decodeString, where the result serves as the row width for index
     * arithmetic (row times width plus column) and as the modulus for wrapping columns.
     */
    private static char xorKey;
    /**
     * Separate counter pair used only inside the two decoders, so decoding never disturbs counterA
     * and counterB.
     */
    private static int decodeCounter = 0;
    private static int decodeParity = 1;

    static {
        // The counters are set before initKeys, and initKeys runs here so the key fields are
        // filled before any decode call, including the decodeName call made while constructing an
        // instance.
        counterA = 0;
        counterB = 1;
        initKeys();
        // The results of these platform calls are discarded; they change no field of this class.
        TextUtils.getOffsetBefore("", 0);
        View.combineMeasuredStates(0, 0);
        Color.rgb(0, 0, 0);
        TextUtils.getOffsetAfter("", 0);
        TextUtils.getOffsetAfter("", 0);
        // With counterA at 0, step is 107, counterB becomes 107, and since 107 is odd the selector
        // yields 38 and the default branch is taken.
        int step = counterA + 107;
        counterB = step % 128;
        switch (step % 2 == 0 ? 99 : 38) {
            case 99:
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                break;
        }
    }

    /**
     * The table name comes from decodeName, which must be static because it runs inside the super
     * call before the instance exists.
     */
    public ICConfig(Context context, com.galbevel.connect.core.internal.database.DatabaseManager.OwnerProvider client) {
        super(context, decodeName(), client);
        // Shifting the pressed-state duration right by 16 gives zero for any duration below 65536,
        // leaving an offset of 18.
        byte offset = (byte) (18 - (ViewConfiguration.getPressedStateDuration() >> 16));
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] decoded;
        decodeString(offset, "",
                25 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), decoded = new Object[1]);
        // tag is later passed as the log tag when readPair or buildValues catch an exception.
        tag = ((String) decoded[0]).intern();
    }

    // Table name handed to the base class.
    private static String decodeName() {
        Object[] decoded;
        // The thread id shifted right by 22 is zero for ids below 4194304, giving offset 9; the
        // cache size shifted right by 24 is zero below 16777216, giving length 12.
        decodeString((byte) (9 + (android.os.Process.myTid() >> 22)), "",
                12 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), decoded = new Object[1]);
        return ((String) decoded[0]).intern();
    }

    @Override
    public final void onCreate(com.galbevel.connect.core.internal.database.Database db) {
        int padding = 2 % 2;
        int step = counterB + 85;
        counterA = step % 128;
        switch (step % 2 != 0 ? 46 : 95) {
            case 46:
                {
                    // This branch derives its offset and length from platform values, so the
                    // decoded statement depends on what those calls return.
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 1);
                    byte offset = (byte) (75 / (packedPositionForChild < 1L ? -1 : packedPositionForChild == 1L ? 0 : 1));
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Object[] decoded;
                    decodeString(offset,
                            "",
                            19797 >> (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            decoded = new Object[1]);
                    db.execSQL(((String) decoded[0]).intern());
                    break;
                }
            default:
                {
                    // The default branch uses a different offset and length, then executes its
                    // decoded statement the same way.
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Object[] decoded;
                    decodeString((byte) (121 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                            "",
                            130 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            decoded = new Object[1]);
                    db.execSQL(((String) decoded[0]).intern());
                    break;
                }
        }
    }

    @Override
    public final void onUpgrade(com.galbevel.connect.core.internal.database.Database db, int oldVersion) {
        int padding = 2 % 2;
        int step = counterA + 15;
        counterB = step % 128;
        if (step % 2 == 0) {}
        switch (oldVersion) {
            case 1:
                {
                    // onCreate advances the counters itself before the check below, so the parity
                    // used here reflects that update.
                    onCreate(db);
                    int next = counterA + 111;
                    counterB = next % 128;
                    // Both inner branches simply return; the parity only decides which filler
                    // value is computed.
                    switch (next % 2 == 0 ? 53 : 80) {
                        case 80:
                            {
                                int filler = 2 % 2;
                                return;
                            }
                        default:
                            {
                                int filler = 3 * 3;
                                return;
                            }
                    }
                }
            default:
                break;
        }
    }

    // Inserts the pair, or updates it when the key is already stored.
    public final boolean putPair(String key, String value) {
        // The result is false whenever either key or value lacks text, true after a successful
        // insert, and otherwise whatever update returns.
        int padding = 2 % 2;
        int step = counterA + 27;
        counterB = step % 128;
        if (step % 2 == 0) {
            boolean hasKey = StringUtils.hasText(key);
            int branch;
            try {
                int length = ((Object[]) null).length;
                branch = hasKey ? 44 : 20;
            } catch (Throwable e) {
                throw e;
            }
            switch (branch) {
                case 44:
                    break;
                default:
                    return false;
            }
        } else if (!StringUtils.hasText(key)) {
            return false;
        }
        // Reached only once the key has text; the value is then checked, and a value without text
        // falls to the default case and returns false.
        int next = counterA + 65;
        counterB = next % 128;
        if (next % 2 == 0) {}
        switch (StringUtils.hasText(value) ? 0 : 1) {
            case 0:
                // An absent key leads to insert and a present one to update, so a key is never
                // inserted twice through this method.
                switch (hasKey(key) ? 1 : 0) {
                    case 0:
                        // Success is a row id greater than zero, so a failed insert reported as a
                        // non-positive id yields false.
                        if (insert(buildValues(key, value)) > 0L) {
                            int first = counterA + 67;
                            counterB = first % 128;
                            if (first % 2 == 0) {}
                            int second = counterA + 95;
                            counterB = second % 128;
                            if (second % 2 == 0) {
                                try {
                                    int length = ((Object[]) null).length;
                                    return true;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            return true;
                        }
                        return false;
                    default:
                        {
                            // Builds the same column values as the insert path, then binds the key
                            // as the single argument of the decoded where clause.
                            ContentValues contentValues = buildValues(key, value);
                            Object[] decoded;
                            decodeText("",
                                    ViewConfiguration.getKeyRepeatTimeout() >> 16, decoded = new Object[1]);
                            return update(contentValues, ((String) decoded[0]).intern(), new String[]{key});
                        }
                }
            default:
                break;
        }
        return false;
    }

    public final void processList(List<ConfigEntry> list) {
        // A null list returns without touching the table when step is odd.
        int padding = 2 % 2;
        int step = counterA + 63;
        counterB = step % 128;
        if (step % 2 == 0) {
            try {
                int zero = 16 / 0;
                if (list == null) {
                    return;
                }
            } catch (Throwable e) {
                throw e;
            }
        } else if (list == null) {
            return;
        }
        // Rows are collected first and written in one insertAll call after the loop.
        List<ContentValues> rows = new ArrayList<ContentValues>();
        for (ConfigEntry entry : list) {
            // Entries marked deleted are skipped, as is any entry whose key or value lacks text.
            // Unlike putPair, keys are not checked against the table, so a key already stored is
            // inserted again and the result depends on how the table and base class treat
            // duplicates.
            if (!entry.isDeleted()) {
                int next = counterA + 39;
                counterB = next % 128;
                if (next % 2 == 0) {}
                switch (StringUtils.hasText(entry.getKey()) ? 1 : 0) {
                    case 1:
                        switch (StringUtils.hasText(entry.getValue()) ? 55 : 48) {
                            case 48:
                                continue;
                            default:
                                {
                                    rows.add(buildValues(entry.getKey(), entry.getValue()));
                                    continue;
                                }
                        }
                    default:
                        continue;
                }
            }
        }
        // insertAll is still called when every entry was skipped, with an empty list.
        insertAll(rows);
        int filler = 2 % 2;
    }

    private boolean hasKey(String key) {
        // Answers through the base exists call with the key as the single bound argument, and its
        // result is what the method returns.
        int padding = 2 % 2;
        int step = counterB + 19;
        counterA = step % 128;
        boolean found;
        // The two branches pass different shift amounts of the pressed-state duration as the
        // textIndex argument of decodeText; both query with the key as the only argument.
        switch (step % 2 != 0 ? 0 : 15) {
            case 15:
                {
                    Object[] decoded;
                    decodeText("",
                            ViewConfiguration.getPressedStateDuration() >> 16, decoded = new Object[1]);
                    found = exists(((String) decoded[0]).intern(), new String[]{key});
                    break;
                }
            default:
                {
                    Object[] decoded;
                    decodeText("",
                            ViewConfiguration.getPressedStateDuration() >> 10, decoded = new Object[1]);
                    String where = ((String) decoded[0]).intern();
                    String[] args = new String[1];
                    args[0] = key;
                    found = exists(where, args);
                    break;
                }
        }
        // A second counter step decides how the found flag is returned.
        int next = counterB + 67;
        counterA = next % 128;
        switch (next % 2 != 0 ? 0 : 1) {
            case 1:
                return found;
            default:
                try {
                    int zero = 89 / 0;
                    return found;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    public final List<String> queryList(String value) {
        // The result is always a new list and is empty when the query yields no items.
        int padding = 2 % 2;
        List<String> list = new ArrayList<String>();
        Object[] decoded;
        decodeText("",
                TextUtils.indexOf("", "", 0, 0), decoded = new Object[1]);
        List pairs;
        // The decoded selection is bound to the given value; Checks.hasItems decides whether there
        // is anything to walk.
        switch (Checks.hasItems(pairs = query(((String) decoded[0]).intern(), new String[]{value},
                "", -1)) ? 1 : 0) {
            case 0:
                break;
            default:
                {
                    Iterator iterator = pairs.iterator();
                    int step = counterA + 93;
                    counterB = step % 128;
                    if (step % 2 == 0) {
                        int filler = 4 % 3;
                    } else {
                        int filler = 2 % 2;
                    }
                    while (true) {
                        switch (iterator.hasNext() ? 69 : 8) {
                            case 69:
                                {
                                    // Each result is cast to Pair and only its first element is
                                    // kept, in the order the query returned them.
                                    list.add((String) ((Pair) iterator.next()).first);
                                    int next = counterA + 1;
                                    counterB = next % 128;
                                    if (next % 2 == 0) {
                                        int shifted = 2 << 5;
                                        continue;
                                    }
                                    int filler = 2 % 2;
                                    continue;
                                }
                            default:
                                return list;
                        }
                    }
                }
        }
        return list;
    }

    public final boolean deleteKey(String value) {
        // Wraps the single value into a one-element array so the work is done by deleteKeys.
        int padding = 2 % 2;
        int step = counterA + 13;
        counterB = step % 128;
        if (step % 2 == 0) {}
        boolean removed = deleteKeys(new String[]{value});
        int next = counterA + 99;
        counterB = next % 128;
        if (next % 2 == 0) {}
        return removed;
    }

    // Deletes the rows whose keys are given.
    public final boolean deleteKeys(String[] varargs) {
        int padding = 2 % 2;
        int step = counterB + 61;
        counterA = step % 128;
        if (step % 2 != 0) {}
        int length;
        // An empty key array returns false without calling delete.
        switch ((length = varargs.length) <= 0 ? 21 : 38) {
            case 21:
                {
                    int next = counterB + 103;
                    counterA = next % 128;
                    switch (next % 2 != 0 ? 28 : 12) {
                        case 28:
                            try {
                                ((Object) null).hashCode();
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
                    // The where clause is a decoded prefix followed by buildString(length), so its
                    // suffix grows with the number of keys, and all keys are bound as the
                    // arguments of delete.
                    StringBuilder builder = new StringBuilder();
                    Object[] decoded;
                    decodeString((byte) (80 + TextUtils.indexOf("", '0')), "",
                            10 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), decoded = new Object[1]);
                    return delete(builder.append(((String) decoded[0]).intern()).append(buildString(length))
                            .toString(), varargs);
                }
        }
    }

    public final boolean deleteAll() {
        // Calls the base delete with neither a selection nor arguments and returns its result
        // unchanged.
        int padding = 2 % 2;
        int step = counterA + 17;
        counterB = step % 128;
        if (step % 2 == 0) {}
        boolean deleted = delete(null, null);
        int next = counterB + 73;
        counterA = next % 128;
        if (next % 2 != 0) {}
        return deleted;
    }

    private Pair<String, String> readPair(Cursor cursor) {
        // Returns null when reading fails, and fromCursor passes that null on to its caller.
        int padding = 2 % 2;
        Pair pair = null;
        try {
            Object[] decoded;
            decodeText("",
                    ViewConfiguration.getDoubleTapTimeout() >> 16, decoded = new Object[1]);
            // getColumnIndexOrThrow throws IllegalArgumentException for a missing column; the
            // catch below turns that into a logged error and a null result.
            String key = cursor.getString(cursor.getColumnIndexOrThrow(((String) decoded[0]).intern()));
            Object[] decodedValue;
            decodeString((byte) (79 - KeyEvent.keyCodeFromString("")), "",
                    10 + TextUtils.getOffsetAfter("", 0), decodedValue = new Object[1]);
            String value = cursor.getString(cursor.getColumnIndexOrThrow(((String) decodedValue[0]).intern()));
            // The pair is built only after both columns are read, so a failure on either leaves
            // pair null.
            pair = new Pair(key, value);
        } catch (Exception e) {
            // Logging happens only when the logger allows EXCEPTION severity; the exception is
            // swallowed either way.
            if (com.galbevel.connect.core.internal.logging.Logger.isLoggable(com.galbevel.connect.core.internal.j.ErrorCodes.Severity.EXCEPTION,
                    true)) {
                com.galbevel.connect.core.internal.j.ErrorCodes.Severity severity = com.galbevel.connect.core.internal.j.ErrorCodes.Severity.EXCEPTION;
                Object[] decoded;
                decodeString((byte) (118 + Color.blue(0)),
                        "",
                        31 - View.combineMeasuredStates(0, 0), decoded = new Object[1]);
                com.galbevel.connect.core.internal.logging.Logger.log(severity, tag,
                        ((String) decoded[0]).intern(), e);
            }
        }
        int step = counterA + 121;
        counterB = step % 128;
        if (step % 2 == 0) {}
        return pair;
    }

    private ContentValues buildValues(String key, String value) {
        // Puts the key and the value under two decoded column names; putPair and processList both
        // build their rows here.
        int padding = 2 % 2;
        ContentValues contentValues = new ContentValues();
        built: {
            try {
                Object[] decoded;
                decodeText("",
                        ViewConfiguration.getTouchSlop() >> 8, decoded = new Object[1]);
                contentValues.put(((String) decoded[0]).intern(), key);
                Object[] decodedValue;
                decodeString((byte) (79 - (ViewConfiguration.getTapTimeout() >> 16)), "",
                        10 - KeyEvent.keyCodeFromString(""), decodedValue = new Object[1]);
                contentValues.put(((String) decodedValue[0]).intern(), value);
            } catch (Exception e) {
                if (com.galbevel.connect.core.internal.logging.Logger.isLoggable(com.galbevel.connect.core.internal.j.ErrorCodes.Severity.EXCEPTION,
                        true)) {
                    com.galbevel.connect.core.internal.j.ErrorCodes.Severity severity = com.galbevel.connect.core.internal.j.ErrorCodes.Severity.EXCEPTION;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    long secondTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Object[] decoded;
                    decodeString((byte) (93 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                            "",
                            39 - (secondTimeout < 0L ? -1 : secondTimeout == 0L ? 0 : 1),
                            decoded = new Object[1]);
                    com.galbevel.connect.core.internal.logging.Logger.log(severity, tag,
                            ((String) decoded[0]).intern(), e);
                    int step = counterA + 55;
                    counterB = step % 128;
                    if (step % 2 == 0) {}
                    int filler = 2 % 2;
                }
                // Leaves the labeled block and skips the counter step below it, going straight to
                // the final counter update and return.
                break built;
            }
            int step = counterB + 107;
            counterA = step % 128;
            switch (step % 2 != 0 ? 54 : 17) {
                case 17:
                    {
                        int filler = 2 % 2;
                        break;
                    }
                default:
                    {
                        int filler = 2 >>> 2;
                        break;
                    }
            }
        }
        int next = counterB + 49;
        counterA = next % 128;
        if (next % 2 != 0) {}
        return contentValues;
    }

    private static String buildString(int length) {
        // Produces a decoded prefix, then two decoded pieces for each of length - 1 loop passes,
        // then a closing pair of pieces.
        int padding = 2 % 2;
        Object[] decoded;
        decodeString((byte) (88 - TextUtils.lastIndexOf("", '0')), "", 5 - Color.alpha(0), decoded = new Object[1]);
        StringBuilder sb = new StringBuilder(((String) decoded[0]).intern());
        int position = 0;
        int step = counterB + 5;
        counterA = step % 128;
        if (step % 2 != 0) {}
        int filler = 2 % 2;
        while (true) {
            // For length 3 the loop body runs for positions 0 and 1, appending four pieces, and
            // the default case then appends two more; for length 0 or 1 only the prefix and the
            // closing pieces are written.
            switch (position < length - 1 ? 67 : 75) {
                case 67:
                    {
                        int next = counterB + 59;
                        counterA = next % 128;
                        if (next % 2 != 0) {}
                        Object[] leading;
                        decodeText("", View.getDefaultSize(0, 0),
                                leading = new Object[1]);
                        sb.append(((String) leading[0]).intern());
                        Object[] trailing;
                        decodeString((byte) (80 - KeyEvent.getDeadChar(0, 0)), "",
                                1 + (ViewConfiguration.getTouchSlop() >> 8), trailing = new Object[1]);
                        sb.append(((String) trailing[0]).intern());
                        // position is the only loop variable, so each pass moves one step toward
                        // length - 1.
                        position++;
                        continue;
                    }
                // The closing pieces are decoded with their own arguments, so the last element of
                // the suffix can differ from the repeated ones.
                default:
                    {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        Object[] leading;
                        decodeText("",
                                1 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                leading = new Object[1]);
                        sb.append(((String) leading[0]).intern());
                        Object[] trailing;
                        decodeString((byte) (78 - (ViewConfiguration.getFadingEdgeLength() >> 16)), "",
                                50 - AndroidCharacter.getMirror('0'), trailing = new Object[1]);
                        sb.append(((String) trailing[0]).intern());
                        return sb.toString();
                    }
            }
        }
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        int padding = 2 % 2;
        int step = counterA + 31;
        counterB = step % 128;
        Pair pair;
        switch (step % 2 == 0 ? 34 : 60) {
            case 60:
                pair = readPair(cursor);
                break;
            default:
                pair = readPair(cursor);
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        return pair;
    }

    /**
     * Sets the key state read by both decoders; the static initializer calls it before any
     * decoding takes place.
     */
    static void initKeys() {
        xorKey = '\ud1fb';
        keyChars = new char[]{};
        longKey = 8698732114181164499L;
    }

    // Decodes an obfuscated string into dest[0].
    private static void decodeString(byte offset, String enc, int len, Object[] dest) {
        // A null enc stays null here and is then used as the source array below.
        Object source = enc;
        int padding = 2 % 2;
        if (source != null) {
            source = ((String) source).toCharArray();
            int filler = 2 % 2;
        }
        char[] original = (char[]) source;
        byte offsetCopy = offset;
        char[] encryptedCopy = original;
        int lenCopy = len;

        // Holds the position of the pair being decoded and its two characters, and the row and
        // column fields that the helper calls read and write.
        com.codec.state.PairState values = new com.codec.state.PairState();

        // When keyChars is not null, each of its characters passes through mapChar into a new
        // array of the same length, and that copy is what the lookups below index.
        char[] table = keyChars;
        mapped: switch (table != null ? 0 : 1) {
            case 1:
                break;
            default:
                {
                    char[] keys = table;
                    int length = keys.length;
                    char[] translated = new char[length];
                    int idx = 0;
                    while (true) {
                        switch (idx < length ? 0 : 1) {
                            case 0:
                                {
                                    int step = decodeCounter + 61;
                                    decodeParity = step % 128;
                                    if (step % 2 == 0) {}
                                    translated[idx] = ICMessageSynchronizer.mapChar(keys[idx]);
                                    idx++;
                                    continue;
                                }
                            default:
                                table = translated;
                                break mapped;
                        }
                    }
                }
        }
        char[] translatedKeys = table;
        int keysLen = lenCopy;
        // This mapped value is the grid width, so a row and column turn into an index as row times
        // width plus column.
        char translatedXorKey = ICMessageSynchronizer.mapChar(xorKey);
        byte offset_ = offsetCopy;
        char[] encrypted = encryptedCopy;
        char[] decoded = new char[keysLen];
        // An odd length leaves a last character that is only shifted.
        switch (keysLen % 2 != 0 ? 0 : 1) {
            case 0:
                keysLen--;
                // For len 25, keysLen drops to 24, index 24 is only shifted by the offset, and the
                // pair loop then covers indices 0 to 23 as twelve pairs.
                decoded[keysLen] = (char) (encrypted[keysLen] - offset_);
                break;
            default:
                break;
        }
        // keysLen is even at this point, so reading position + 1 stays in range; two or more
        // characters are needed for any pair work.
        pairs: switch (keysLen > 1 ? 1 : 0) {
            case 1:
                values.position = 0;
                while (true) {
                    switch (values.position < keysLen ? 34 : 8) {
                        case 34:
                            values.first = encrypted[values.position];
                            values.second = encrypted[values.position + 1];
                            // Two identical characters are each shifted by the offset instead of
                            // being looked up in the table.
                            if (values.first == values.second) {
                                decoded[values.position] = (char) (values.first - offset_);
                                decoded[values.position + 1] = (char) (values.second - offset_);
                                int step = decodeParity + 33;
                                decodeCounter = step % 128;
                                if (step % 2 != 0) {}
                                int filler = 2 % 2;
                            } else if (org.eclipse.paho.client.mqttv3.getAppId.q(values, values, translatedXorKey, values, values,
                                    translatedXorKey, values, values, translatedXorKey, values, values, translatedXorKey,
                                    values)
                                    == values.secondColumn) {
                                // When the helper result equals secondColumn, the first index
                                // comes from CipherMath.firstIndex and the second from the second
                                // row and column.
                                int lookupIndex1 = com.galbevel.connect.core.internal.filemanager.download.support.CipherMath.firstIndex(values,
                                        values, translatedXorKey, translatedXorKey, values, values, translatedXorKey,
                                        translatedXorKey, values, translatedXorKey, values);
                                int lookupIndex2 = values.secondRow * translatedXorKey + values.secondColumn;
                                decoded[values.position] = translatedKeys[lookupIndex1];
                                decoded[values.position + 1] = translatedKeys[lookupIndex2];
                            } else if (values.firstRow == values.secondRow) {
                                values.firstColumn = (values.firstColumn + translatedXorKey - 1) % translatedXorKey;
                                values.secondColumn = (values.secondColumn + translatedXorKey
                                        - 1) % translatedXorKey;
                                int lookupIndex1 = values.firstRow * translatedXorKey + values.firstColumn;
                                int lookupIndex2 = values.secondRow * translatedXorKey + values.secondColumn;
                                decoded[values.position] = translatedKeys[lookupIndex1];
                                decoded[values.position + 1] = translatedKeys[lookupIndex2];
                            } else {
                                // Otherwise the columns are crossed: the first output uses the
                                // first row with the second column, and the second output uses the
                                // second row with the first column.
                                int lookupIndex1 = values.firstRow * translatedXorKey + values.secondColumn;
                                int lookupIndex2 = values.secondRow * translatedXorKey + values.firstColumn;
                                decoded[values.position] = translatedKeys[lookupIndex1];
                                decoded[values.position + 1] = translatedKeys[lookupIndex2];
                                int step = decodeCounter + 125;
                                decodeParity = step % 128;
                                if (step % 2 == 0) {
                                    int filler = 5 / 5;
                                } else {
                                    int filler = 2 % 2;
                                }
                            }
                            // Advances by two because each pass writes a pair of output
                            // characters.
                            values.position += 2;
                            continue;
                        default:
                            break pairs;
                    }
                }
            default:
                break;
        }
        // A final pass XORs every output character, including the odd trailing one, with a fixed
        // constant before the string is built.
        int index = 0;
        while (true) {
            switch (index < decoded.length ? 34 : 52) {
                case 52:
                    // The result goes into dest[0] rather than being returned, and every caller
                    // reads it from there and interns it.
                    dest[0] = new String(decoded);
                    return;
                default:
                    {
                        int step = decodeParity + 19;
                        decodeCounter = step % 128;
                        if (step % 2 != 0) {}
                        decoded[index] ^= 13722;
                        index++;
                        continue;
                    }
            }
        }
    }

    // Decodes an obfuscated string into dest[0]; the first four characters only seed the decoding.
    private static void decodeText(String enc, int textIndex, Object[] dest) {
        // A null enc stays null and is passed to expand as is.
        Object source = enc;
        int padding = 2 % 2;
        int step = decodeCounter + 1;
        decodeParity = step % 128;
        if (step % 2 == 0) {}
        switch (source != null ? 66 : 62) {
            case 62:
                break;
            default:
                source = ((String) source).toCharArray();
                break;
        }
        char[] sourceCopy = (char[]) source;
        int indexCopy = textIndex;
        TextDecodeState helper = new TextDecodeState();
        // expand builds the working array from the seed, the source and textIndex, so different
        // textIndex values can yield different strings from the same source.
        sourceCopy = TextDecodeState.expand(0xE6DDB47A1F49F8E5L ^ longKey, sourceCopy, indexCopy);

        // Positions 0 to 3 act only as seeds: each later character is XORed with the seed at
        // position % 4 and then mixed with its distance from position 4 and with longKey.
        helper.position = 4;
        while (true) {
            switch (helper.position < sourceCopy.length ? 1 : 0) {
                case 0:
                    // Only characters from index 4 on are kept; an array of length 10 yields a
                    // six-character string, and position 5 was XORed with position 1 before
                    // mixing.
                    dest[0] = new String(sourceCopy, 4, sourceCopy.length - 4);
                    return;
                default:
                    {
                        int next = decodeParity + 117;
                        decodeCounter = next % 128;
                        if (next % 2 != 0) {}
                        helper.index = helper.position - 4;
                        sourceCopy[helper.position] = com.runtime.cipher.KeyMixer.mix(
                                sourceCopy[helper.position] ^ sourceCopy[helper.position % 4], helper.index, longKey);
                        // helper.position is not changed anywhere else in this loop, so the loop
                        // ends only when StateStepper.advance moves it past the end of the array.
                        StateStepper.advance(helper, helper);
                        int after = decodeCounter + 59;
                        decodeParity = after % 128;
                        if (after % 2 == 0) {}
                        int filler = 2 % 2;
                        continue;
                    }
            }
        }
    }
}
