/*
 * Keeps a per-user table of keys, each stored with an expiry timestamp, on top of the shared
 * DatabaseTable base. The table name, the SQL text, the column names, the JSON field names and the
 * log messages are all built at run time by decodeChars or decodeLong, which write into a
 * one-element array that the caller then interns. The add and addAll methods insert rows for the
 * current app user, contains looks one up, deleteExpired removes rows by comparing against
 * Clock.now(), and fromCursor turns a row into a JSONObject. The static initializer must call
 * initKeys before any decoding happens, because both decode helpers read the static key fields it
 * sets.
 */
package com.galbevel.connect.core.internal.store.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.database.DatabaseTable;
import com.galbevel.connect.core.internal.database.Database;
import com.galbevel.connect.core.internal.database.DatabaseManager;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.util.Checks;
import com.galbevel.connect.core.internal.util.Clock;
import com.galbevel.connect.core.messaging.store.ICDefaultMessageStore;
import com.alvilin.codec.CipherState;
import com.alvilin.codec.DecodeState;
import com.text.step.Stepper;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class ExpiringKeyTable extends DatabaseTable {
    /**
     * Lookup table for decodeChars, set by initKeys. Each call copies it through CharShift before
     * indexing, so the stored array itself is not modified.
     */
    private static char[] alphabet;
    /**
     * Passed through unmask in decodeChars to give the value subtracted from every looked-up
     * character.
     */
    private static int alphabetKey;
    /**
     * Used by decodeChars only when useBytes is false: true selects the char input, false selects
     * the int codes input.
     */
    private static boolean useChars;
    /**
     * Checked first in decodeChars; initKeys sets it to true, so the byte input path is the one
     * taken.
     */
    private static boolean useBytes;
    /**
     * XORed with a fixed constant to seed CipherState.expand, and also passed unchanged to
     * DecodeState.mix for each character.
     */
    private static long cipherKey;
    /**
     * These two counters are shared by the instance and static methods of this class. Every update
     * reduces them with % 128, so they stay in the range 0 to 127.
     */
    private static int branchIndex;
    private static int branchSeed;
    /**
     * Separate counters used only by the two decode helpers, also kept in the range 0 to 127.
     */
    private static int decodeIndex = 0;
    private static int decodeSeed = 1;

    static {
        branchIndex = 0;
        branchSeed = 1;
        // Must run at this point. The first constructor call decodes the table name, and that
        // decoding reads alphabet, alphabetKey and the flags this call sets.
        initKeys();
        Color.argb(0, 0, 0, 0);
        android.os.Process.myTid();
        android.os.Process.getGidForName("");
        ViewConfiguration.getPressedStateDuration();
        int step = branchSeed + 105;
        branchIndex = step % 128;
        if (step % 2 != 0) {}
    }

    public ExpiringKeyTable(Context context, DatabaseManager.OwnerProvider delegate) {
        // The table name comes from a static helper because the super call has to be the first
        // statement, so no instance code can run before it.
        super(context, decodedTableName(), delegate);
        // The shift for this decode is 128 adjusted by the sign of the packed position: minus one
        // when it is negative, zero when it is zero, plus one when it is positive.
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] tagResult;
        decodeChars(null, 128 + (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), null,
                "",
                tagResult = new Object[1]);
        // Assigned only after the superclass constructor has returned, so that constructor cannot
        // see this tag. Interning lets equal tag strings share one instance.
        tag = ((String) tagResult[0]).intern();
    }

    // Decodes the table name handed to the superclass constructor.
    private static String decodedTableName() {
        Object[] nameResult;
        // A measure spec of 0 is the unspecified mode, so getDefaultSize returns its size argument
        // of 0 and the shift comes out as 127.
        decodeChars(null, 127 + View.getDefaultSize(0, 0), null,
                "", nameResult = new Object[1]);
        return ((String) nameResult[0]).intern();
    }

    @Override
    public final void onCreate(Database database) {
        int noop = 2 % 2;
        int step = branchIndex + 39;
        branchSeed = step % 128;
        if (step % 2 == 0) {}
        Object[] result;
        // axisFromString returns -1 for an unknown label, so the negation passes a shift of 1. The
        // decoded text is then run directly as an SQL statement.
        decodeLong("",
                -MotionEvent.axisFromString(""), result = new Object[1]);
        database.execSQL(((String) result[0]).intern());
        int endStep = branchSeed + 35;
        branchIndex = endStep % 128;
        if (endStep % 2 != 0) {}
    }

    @Override
    public final void onUpgrade(Database database, int oldVersion) {
        int noop = 2 % 2;
        int step = branchIndex + 79;
        branchSeed = step % 128;
        create: {
            switch (step % 2 == 0 ? 77 : 69) {
                case 69:
                    // Old versions 1 and 2 leave this switch normally and reach onCreate below.
                    // Any other version breaks out of the create label and skips table creation
                    // completely.
                    switch (oldVersion) {
                        case 1:
                        case 2:
                            break;
                        default:
                            break create;
                    }
                    break;
                default:
                    try {
                        int trap = 50 / 0;
                        switch (oldVersion) {
                            case 1:
                            case 2:
                                break;
                            default:
                                break create;
                        }
                        break;
                    } catch (Throwable e) {
                        throw e;
                    }
            }
            // Runs the same decoded statement that a fresh install runs, against the existing
            // database.
            onCreate(database);
        }
        int endStep = branchIndex + 37;
        branchSeed = endStep % 128;
        if (endStep % 2 == 0) {}
    }

    // Stores the key for the current user unless it is already present; entries expire after seven days.
    private boolean add(String key, long ttl) {
        int noop = 2 % 2;
        // A key that fails Checks.isNotEmpty returns false straight away, without any database
        // access.
        switch (Checks.isNotEmpty(key) ? 0 : 1) {
            case 0:
                {
                    int step = branchIndex + 23;
                    branchSeed = step % 128;
                    insert: {
                        if (step % 2 == 0) {
                            boolean present = contains(key);
                            try {
                                int trap = 54 / 0;
                                if (!present) {
                                    break insert;
                                }
                            } catch (Throwable e) {
                                throw e;
                            }
                        } else {
                            // Looking the key up first means a key already stored for this user
                            // reports false instead of inserting a second row.
                            switch (contains(key) ? 1 : 0) {
                                case 1:
                                    break;
                                default:
                                    break insert;
                            }
                        }
                        int presentStep = branchIndex + 125;
                        branchSeed = presentStep % 128;
                        if (presentStep % 2 == 0) {}
                        return false;
                    }
                    // Success is judged only by the value insert returns: any result of zero or
                    // below makes add report false.
                    if (insert(toContentValues(key, 604800000L)) > 0L) {
                        int insertedStep = branchSeed + 23;
                        branchIndex = insertedStep % 128;
                        boolean inserted;
                        // Both cases set true, so the parity of the counter does not change the
                        // result.
                        switch (insertedStep % 2 != 0 ? 1 : 0) {
                            case 1:
                                inserted = true;
                                break;
                            default:
                                inserted = true;
                                break;
                        }
                        return inserted;
                    }
                    return false;
                }
            default:
                return false;
        }
    }

    /**
     * Tries every key in the list and returns true only if each add succeeded. A null or empty
     * list, as judged by Checks.isNotEmptyList, returns false. For example, with ["a", "b"] where
     * "a" is already stored, "b" is still inserted but the method returns false.
     */
    public final boolean addAll(List<String> keys) {
        int noop = 2 % 2;
        int step = branchSeed + 71;
        branchIndex = step % 128;
        boolean allAdded;
        switch (step % 2 != 0 ? 1 : 0) {
            case 0:
                allAdded = false;
                if (Checks.isNotEmptyList(keys)) {
                    break;
                }
                return allAdded;
            default:
                allAdded = false;
                switch (Checks.isNotEmptyList(keys) ? 1 : 0) {
                    case 0:
                        return allAdded;
                    default:
                        break;
                }
                break;
        }
        // From here the result starts as true and can only be cleared. A failure does not stop the
        // loop, so the keys after it are still attempted.
        allAdded = true;
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            int loopStep = branchIndex + 43;
            branchSeed = loopStep % 128;
            if (loopStep % 2 == 0) {}
            // Each key goes through add, so blank keys and keys already stored count as failures.
            if (!add((String) iterator.next(), 604800000L)) {
                allAdded = false;
            }
            int parity = 2 % 2;
        }
        return allAdded;
    }

    /**
     * Both branches run the same query, binding the current user id first and the key second. The
     * result is whatever exists reports for that pair.
     */
    public final boolean contains(String key) {
        int noop = 2 % 2;
        int step = branchSeed + 59;
        branchIndex = step % 128;
        boolean found;
        switch (step % 2 != 0 ? 26 : 47) {
            case 26:
                {
                    Object[] result;
                    decodeLong("",
                            -MotionEvent.axisFromString(""), result = new Object[1]);
                    String selection = ((String) result[0]).intern();
                    // The order of the arguments must match the placeholders in the decoded
                    // selection, with the user id first and then the key.
                    String[] args = new String[2];
                    args[0] = currentUserId();
                    args[1] = key;
                    found = exists(selection, args);
                    break;
                }
            default:
                {
                    Object[] result;
                    decodeLong("",
                            -MotionEvent.axisFromString(""), result = new Object[1]);
                    found = exists(((String) result[0]).intern(), new String[]{currentUserId(), key});
                    break;
                }
        }
        return found;
    }

    /**
     * Deletes rows through the base delete, binding the current user id and the time from
     * Clock.now() as a string. The expiry values are written with the same clock in expiryTime, so
     * the two sides compare like with like.
     */
    public final boolean deleteExpired() {
        int noop = 2 % 2;
        int step = branchIndex + 101;
        branchSeed = step % 128;
        boolean deleted;
        switch (step % 2 == 0 ? 1 : 0) {
            case 0:
                {
                    Object[] result;
                    decodeChars(null, 127 + TextUtils.indexOf("", "", 0), null,
                            "",
                            result = new Object[1]);
                    deleted = delete(((String) result[0]).intern(),
                            new String[]{currentUserId(), String.valueOf(Clock.now())});
                    break;
                }
            default:
                {
                    Object[] result;
                    decodeChars(null, 118 * TextUtils.indexOf("", "", 1), null,
                            "",
                            result = new Object[1]);
                    String where = ((String) result[0]).intern();
                    String[] args = new String[2];
                    args[0] = currentUserId();
                    // The time is passed as text because selection arguments are strings, and this
                    // string form is what the decoded where clause is compared against.
                    args[1] = String.valueOf(Clock.now());
                    deleted = delete(where, args);
                    break;
                }
        }
        int endStep = branchSeed + 21;
        branchIndex = endStep % 128;
        // Both paths return the value from delete; the parity of the counter does not change it.
        switch (endStep % 2 != 0 ? 0 : 1) {
            case 0:
                try {
                    int trap = ((Object[]) null).length;
                    return deleted;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return deleted;
        }
    }

    /**
     * Reads two string columns and one long column by their decoded names and copies them into a
     * new JSONObject under three decoded keys. If a column is missing, getColumnIndexOrThrow
     * throws before the object is created, so the method logs the error and returns null. A
     * failure during a later put returns the partly filled object instead.
     */
    private JSONObject toJson(Cursor cursor) {
        int noop = 2 % 2;
        JSONObject json = null;
        try {
            Object[] firstName;
            decodeLong("",
                    1 - View.getDefaultSize(0, 0), firstName = new Object[1]);
            // getString may return null for a null cell. JSONObject.put with a null value removes
            // the key instead of storing it.
            String firstColumn = cursor.getString(cursor.getColumnIndexOrThrow(((String) firstName[0]).intern()));
            Object[] secondName;
            decodeLong("",
                    1 + (android.os.Process.getThreadPriority(0) + 20 >> 6), secondName = new Object[1]);
            String secondColumn = cursor.getString(cursor.getColumnIndexOrThrow(((String) secondName[0]).intern()));
            Object[] timeName;
            decodeChars(null, 127 - (KeyEvent.getMaxKeyCode() >> 16), null,
                    "",
                    timeName = new Object[1]);
            long timeColumn = cursor.getLong(cursor.getColumnIndexOrThrow(((String) timeName[0]).intern()));
            // The object is assigned to json before it is filled, so the catch block returns it
            // with whatever fields were put before a failure.
            JSONObject created = json = new JSONObject();
            Object[] firstKey;
            decodeLong("", 1 + Color.blue(0),
                    firstKey = new Object[1]);
            created.put(((String) firstKey[0]).intern(), firstColumn);
            Object[] secondKey;
            decodeLong("", 1 + Color.blue(0),
                    secondKey = new Object[1]);
            json.put(((String) secondKey[0]).intern(), secondColumn);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] timeKey;
            decodeChars(null, 128 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), null,
                    "",
                    timeKey = new Object[1]);
            json.put(((String) timeKey[0]).intern(), timeColumn);
        } catch (Exception e) {
            // The log message is decoded only when error logging is enabled, so normal runs never
            // pay for that decoding.
            if (Logger.isEnabled(LogLevel.ERROR,
                    true)) {
                LogLevel level = LogLevel.ERROR;
                String tag = this.tag;
                Object[] message;
                decodeChars(null, 127 - (ViewConfiguration.getPressedStateDuration() >> 16), null,
                        "",
                        message = new Object[1]);
                Logger.log(level, tag, ((String) message[0]).intern(), e);
            }
        }
        JSONObject result = json;
        int step = branchSeed + 3;
        branchIndex = step % 128;
        if (step % 2 != 0) {}
        return result;
    }

    /**
     * Builds the insert row from three columns: the current user id, the key, and the expiry as a
     * Long. If a put throws, the error is logged and the partly filled values are still returned,
     * and add passes them on to insert.
     */
    private ContentValues toContentValues(String key, long ttl) {
        int noop = 2 % 2;
        ContentValues contentValues = new ContentValues();
        try {
            Object[] userColumn;
            decodeLong("",
                    -(byte) KeyEvent.getModifierMetaStateMask(), userColumn = new Object[1]);
            contentValues.put(((String) userColumn[0]).intern(), currentUserId());
            Object[] keyColumn;
            decodeLong("",
                    1 - (ViewConfiguration.getWindowTouchSlop() >> 8), keyColumn = new Object[1]);
            contentValues.put(((String) keyColumn[0]).intern(), key);
            Object[] expiryColumn;
            decodeChars(null, 127 - (ViewConfiguration.getScrollBarSize() >> 8), null,
                    "",
                    expiryColumn = new Object[1]);
            // The expiry is stored as an absolute time from expiryTime, not as the ttl, so
            // deleteExpired only needs to compare it with the current time.
            contentValues.put(((String) expiryColumn[0]).intern(), Long.valueOf(expiryTime(ttl)));
        } catch (Exception e) {
            if (Logger.isEnabled(LogLevel.ERROR,
                    true)) {
                LogLevel level = LogLevel.ERROR;
                String tag = this.tag;
                Object[] message;
                decodeLong("",
                        1 - (ViewConfiguration.getPressedStateDuration() >> 16), message = new Object[1]);
                Logger.log(level, tag, ((String) message[0]).intern(), e);
                int step = branchIndex + 65;
                branchSeed = step % 128;
                if (step % 2 == 0) {}
                int parity = 2 % 2;
            }
        }
        return contentValues;
    }

    /**
     * Returns Clock.now() plus ttl when ttl is positive. Otherwise it returns the current time
     * unchanged, so a zero or negative ttl gives an entry that is already due to expire. For
     * example, with now at 1000 and ttl 604800000 the result is 604801000. There is no overflow
     * check, so a ttl close to Long.MAX_VALUE wraps around to a negative time.
     */
    private static long expiryTime(long ttl) {
        int noop = 2 % 2;
        int step = branchIndex + 49;
        branchSeed = step % 128;
        if (step % 2 == 0) {}
        long now = Clock.now();
        switch (ttl > 0L ? 0 : 1) {
            case 1:
                break;
            default:
                {
                    now += ttl;
                    int addStep = branchIndex + 43;
                    branchSeed = addStep % 128;
                    if (addStep % 2 == 0) {}
                    int parity = 2 % 2;
                    break;
                }
        }
        long expiry = now;
        int endStep = branchSeed + 73;
        branchIndex = endStep % 128;
        switch (endStep % 2 != 0 ? 42 : 65) {
            case 65:
                return expiry;
            default:
                try {
                    int trap = ((Object[]) null).length;
                    return expiry;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * A registered SDK gives the app user id from the device profile. Otherwise the result is an
     * empty string, so rows are written and queried under an empty user id until registration.
     */
    private static String currentUserId() {
        int noop = 2 % 2;
        int step = branchSeed + 93;
        branchIndex = step % 128;
        if (step % 2 != 0) {}
        // The check runs on every call, so rows written before and after registration end up
        // stored under different user ids.
        switch (IMIconnect.isRegistered() ? 0 : 1) {
            case 0:
                return IMIconnect.getDeviceProfile().getAppUserId();
            default:
                {
                    int emptyStep = branchSeed + 85;
                    branchIndex = emptyStep % 128;
                    switch (emptyStep % 2 != 0 ? 50 : 45) {
                        case 50:
                            try {
                                int trap = ((Object[]) null).length;
                                return "";
                            } catch (Throwable e) {
                                throw e;
                            }
                        default:
                            return "";
                    }
                }
        }
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        int noop = 2 % 2;
        int step = branchSeed + 29;
        branchIndex = step % 128;
        JSONObject json;
        switch (step % 2 != 0 ? 0 : 1) {
            case 0:
                json = toJson(cursor);
                try {
                    int trap = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                json = toJson(cursor);
                break;
        }
        int endStep = branchIndex + 113;
        branchSeed = endStep % 128;
        switch (endStep % 2 == 0 ? 62 : 19) {
            case 19:
                return json;
            default:
                try {
                    int trap = ((Object[]) null).length;
                    return json;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Sets all of the key material read by the decode helpers. Calling it again just restores the
     * same values.
     */
    static void initKeys() {
        alphabetKey = -1821860772;
        useChars = true;
        alphabet = new char[]{};
        useBytes = true;
        cipherKey = 1942775295263109972L;
    }

    // Decodes an obfuscated string through the alphabet table and stores it in out[0].
    private static void decodeChars(int[] codes, int shift, String chars, String bytes, Object[] out) {
        try {
            Object byteSource = bytes;
            Object charSource = chars;
            Object[] target = out;
            int noop = 2 % 2;
            int step = decodeIndex + 65;
            decodeSeed = step % 128;
            if (step % 2 == 0) {}
            // The byte input is used only on the path where useBytes is true. The char conversion
            // below serves the useChars path.
            if (byteSource != null) {
                byteSource = ((String) byteSource).getBytes("");
            }
            byte[] byteArray = (byte[]) byteSource;
            if (charSource != null) {
                int charStep = decodeSeed + 113;
                decodeIndex = charStep % 128;
                if (charStep % 2 != 0) {}
                charSource = ((String) charSource).toCharArray();
            }
            char[] charArray = (char[]) charSource;
            int[] codeInput = codes;
            int offset = shift;
            char[] charInput = charArray;
            byte[] byteInput = byteArray;
            DecodeState state = new DecodeState();
            char[] table = alphabet;
            // Builds a fresh mapped copy for every call, so repeated decodes each start from the
            // same base alphabet.
            switch (table != null ? 79 : 40) {
                case 40:
                    break;
                default:
                    {
                        int tableStep = decodeSeed + 41;
                        decodeIndex = tableStep % 128;
                        if (tableStep % 2 != 0) {}
                        char[] source = table;
                        int length = source.length;
                        char[] mapped = new char[length];
                        for (int index = 0; index < length; index++) {
                            mapped[index] = CharShift.INSTANCE.apply(source[index]);
                        }
                        table = mapped;
                        break;
                    }
            }
            char[] lookup = table;
            // Computed once per call and subtracted from every output character on all three
            // paths.
            int mask = ICInAppBannerNotificationViewBinder.unmask(alphabetKey);
            switch (useBytes ? 0 : 1) {
                case 0:
                    {
                        int bytesStep = decodeSeed + 75;
                        decodeIndex = bytesStep % 128;
                        if (bytesStep % 2 != 0) {}
                        byte[] input = byteInput;
                        state.length = input.length;
                        char[] decoded = new char[state.length];
                        state.index = 0;
                        while (true) {
                            switch (state.index < state.length ? 1 : 0) {
                                case 1:
                                    // Output position i reads input position length minus one
                                    // minus i, so the result comes out reversed. For an input of
                                    // length 3, decoded[0] comes from input[2] and decoded[2] from
                                    // input[0]. The byte value plus the offset picks the alphabet
                                    // entry, and the mask is then subtracted.
                                    decoded[state.index] = (char) (lookup[input[state.length - 1 - state.index] + offset] - mask);
                                    // The loop ends only when this call moves state.index forward
                                    // to state.length.
                                    ICDefaultMessageStore.increment(state, state);
                                    continue;
                                default:
                                    target[0] = new String(decoded);
                                    return;
                            }
                        }
                    }
                default:
                    switch (useChars ? 47 : 15) {
                        case 15:
                            {
                                int[] input = codeInput;
                                state.length = input.length;
                                char[] decoded = new char[state.length];
                                state.index = 0;
                                while (state.index < state.length) {
                                    int loopStep = decodeIndex + 39;
                                    decodeSeed = loopStep % 128;
                                    if (loopStep % 2 == 0) {}
                                    // Unlike the byte path, this path subtracts the offset from
                                    // each code before the lookup.
                                    decoded[state.index] = (char) (lookup[input[state.length - 1 - state.index] - offset] - mask);
                                    state.index++;
                                }
                                target[0] = new String(decoded);
                                return;
                            }
                        default:
                            {
                                char[] input = charInput;
                                state.length = input.length;
                                char[] decoded = new char[state.length];
                                state.index = 0;
                                while (state.index < state.length) {
                                    // Same reversed read as the byte path, with the offset
                                    // subtracted, as on the int path.
                                    decoded[state.index] = (char) (lookup[input[state.length - 1 - state.index] - offset] - mask);
                                    ICDefaultMessageStore.increment(state, state);
                                    int parity = 2 % 2;
                                }
                                String text = new String(decoded);
                                int endStep = decodeIndex + 45;
                                decodeSeed = endStep % 128;
                                switch (endStep % 2 == 0 ? 1 : 0) {
                                    case 1:
                                        try {
                                            int trap = ((Object[]) null).length;
                                            target[0] = text;
                                            return;
                                        } catch (Throwable e) {
                                            throw e;
                                        }
                                    default:
                                        target[0] = text;
                                        return;
                                }
                            }
                    }
            }
        } catch (Throwable thrown) {
            // Passes any failure on unchanged, including checked ones such as an unknown charset,
            // so callers do not have to declare or catch them.
            throw rethrow(thrown);
        }
    }

    // Decrypts an obfuscated string with the cipher key and stores it in out[0].
    private static void decodeLong(String input, int shift, Object[] out) {
        Object source = input;
        Object[] target = out;
        int noop = 2 % 2;
        int step = decodeSeed + 93;
        decodeIndex = step % 128;
        convert: {
            switch (step % 2 != 0 ? 4 : 14) {
                case 4:
                    try {
                        int trap = 24 / 0;
                        if (source != null) {
                            break;
                        }
                        break convert;
                    } catch (Throwable e) {
                        throw e;
                    }
                default:
                    switch (source != null ? 1 : 0) {
                        case 0:
                            break convert;
                        default:
                            break;
                    }
                    break;
            }
            int convertStep = decodeSeed + 65;
            decodeIndex = convertStep % 128;
            switch (convertStep % 2 != 0 ? 46 : 67) {
                case 67:
                    // A null input skips this conversion and reaches expand as a null array.
                    source = ((String) source).toCharArray();
                    break;
                default:
                    source = ((String) source).toCharArray();
                    try {
                        int trap = ((Object[]) null).length;
                        break;
                    } catch (Throwable e) {
                        throw e;
                    }
            }
            int convertParity = 2 % 2;
        }
        char[] chars = (char[]) source;
        int offset = shift;
        CipherState state = new CipherState();
        // Positions 0 to 3 of the result are never rewritten. Every later position is XORed with
        // one of them and then mixed, in place.
        char[] decoded = CipherState.expand(cipherKey ^ 0x4998eac91acce98fL, chars, offset);
        state.index = 4;
        int loopParity = 2 % 2;
        while (state.index < decoded.length) {
            // The offset counts from the first output character. With a decoded length of 9,
            // positions 4 to 8 are processed with offsets 0 to 4, and the returned text is 5
            // characters long.
            state.offset = state.index - 4;
            decoded[state.index] = DecodeState.mix(decoded[state.index] ^ decoded[state.index % 4], state.offset,
                    cipherKey);
            // The loop ends only when this call moves state.index forward past the last position.
            Stepper.advance(state, state);
            int parity = 2 % 2;
        }
        // Skips the four-character key block. An expanded array shorter than four characters would
        // make this length negative.
        String text = new String(decoded, 4, decoded.length - 4);
        int endStep = decodeSeed + 83;
        decodeIndex = endStep % 128;
        if (endStep % 2 != 0) {}
        target[0] = text;
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
