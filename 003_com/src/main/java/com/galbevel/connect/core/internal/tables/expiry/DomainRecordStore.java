/*
 * Keeps a per-user table of message ids, each with an absolute expiry time, and offers insert,
 * lookup and delete operations on it. Ids are recorded through anyExpired, which calls isExpired
 * for each id. isExpired first checks isAllowed, so an id already stored for the current user is
 * not inserted again, and then buildValues fills in the user id, the id and the current time plus
 * one week. needsSync deletes rows, passing the current user and the current time as arguments.
 * Every table name, column name, SQL text and log message is produced at run time by decodeName or
 * decodeText, which depend on the static keys set by initKeys.
 */
package com.galbevel.connect.core.internal.tables.expiry;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.index.MixIndices;
import com.codec.state.CharMixer;
import com.decoder.state.KeyState;
import com.decoder.state.KeyStepper;
import com.decoder.state.MixState;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.internal.crypto.mixing.TargetIndex;
import com.galbevel.connect.core.internal.database.Database;
import com.galbevel.connect.core.internal.database.DatabaseManager;
import com.galbevel.connect.core.internal.database.DatabaseTable;
import com.galbevel.connect.core.internal.filemanager.codec.steps.mixing.StateUpdater;
import com.galbevel.connect.core.internal.filemanager.download.codec.CharCombiner;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.levels.LogLevel;
import com.galbevel.connect.core.internal.util.Checks;
import com.galbevel.connect.core.internal.util.Clock;

import java.util.List;

import org.json.JSONObject;

/**
 * Database table that keeps, per user, records of ids together with the time at which each
 * record expires.
 */
public final class DomainRecordStore extends DatabaseTable {
    /**
     * One week in milliseconds, 7 × 24 × 60 × 60 × 1000 = 604800000, added to the current time to
     * give each new record's expiry.
     */
    public static final long ONE_WEEK = 604800000L;

    /**
     * Key inputs for the two decoders; they have no initializers and are set only by initKeys.
     */
    private static long seedKey;
    private static long longMask;
    private static int intMask;
    private static char charMask;

    static {
        // Runs when the class is initialized, before the constructor's super call decodes the
        // table name, so the keys are in place for every decode.
        initKeys();
    }

    /**
     * Passes the decoded table name and the owner provider to the base table, then sets the tag
     * used for this class's error logs.
     */
    public DomainRecordStore(Context context, DatabaseManager.OwnerProvider owner) {
        super(context, decodeName("", 1 - View.combineMeasuredStates(0, 0)), owner);
        tag = decodeName("", 1 - TextUtils.getTrimmedLength(""));
    }

    @Override
    public final void onCreate(Database database) {
        database.execSQL(decodeName("", 1 + View.MeasureSpec.makeMeasureSpec(0, 0)));
    }

    @Override
    public final void onUpgrade(Database database, int oldVersion) {
        // Only upgrades from versions 1 or 2 rerun the creation statement; any other old version
        // leaves the schema as it is.
        if (oldVersion == 1 || oldVersion == 2) {
            onCreate(database);
        }
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        return readRecord(cursor);
    }

    /**
     * Builds a JSON object from the current cursor row with three entries: user id, message id and
     * expiry. Column lookup throws when a column is missing; that and any JSON failure are caught
     * and logged. The method returns null if a read fails before the object exists, or the partly
     * filled object if a later put fails.
     */
    private JSONObject readRecord(Cursor cursor) {
        JSONObject json = null;
        try {
            String userId =
                cursor.getString(cursor.getColumnIndexOrThrow(decodeText("\0\0\0\0",
                        (char) (android.os.Process.myTid() >> 22), 377361306 - View.resolveSize(0, 0), "", "")));
            String messageId =
                cursor.getString(cursor.getColumnIndexOrThrow(decodeText("\0\0\0\0",
                        (char) (KeyEvent.getMaxKeyCode() >> 16), -1829926596 + KeyEvent.keyCodeFromString(""), "", "")));
            long expires =
                cursor.getLong(cursor.getColumnIndexOrThrow(decodeText("\0\0\0\0",
                        (char) (40348 - (byte) KeyEvent.getModifierMetaStateMask()), TextUtils.getOffsetAfter("", 0), "", "")));
            json = new JSONObject();
            json.put(decodeText("\0\0\0\0", (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                    377361305 - TextUtils.lastIndexOf("", '0', 0, 0), "", ""), userId);
            json.put(decodeText("\0\0\0\0", (char) TextUtils.indexOf("", ""),
                    -1829926596 + View.resolveSize(0, 0), "", ""), messageId);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            float complexToFloat = TypedValue.complexToFloat(0);
            json.put(decodeText("\0\0\0\0",
                    (char) (40349 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                    complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1, "", ""), expires);
        } catch (Exception e) {
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                Logger.log(LogLevel.ERROR, tag, decodeName("", 1 + TextUtils.indexOf("", "")), e);
            }
        }
        return json;
    }

    /**
     * Records the id for the current user, expiring a week from now, unless the id is empty or
     * already recorded.
     * @param messageId the id to record
     * @return true if a new record was inserted
     */
    private boolean isExpired(String messageId, long defaultExpiry) {
        // An empty id is refused, and so is an id already stored for the current user, so repeated
        // calls never add a second row for the same user and id.
        if (!Checks.isNotEmpty(messageId) || isAllowed(messageId)) {
            return false;
        }
        // A positive value from insert counts as an inserted row; anything else returns false.
        if (insert(buildValues(messageId, ONE_WEEK)) > 0L) {
            return true;
        }
        return false;
    }

    /**
     * Records every id of the given list.
     *
     * @param list List of ids
     * @return True if the list has items and a new record was inserted for each of them.
     */
    public final boolean anyExpired(List<String> list) {
        if (!Checks.isNotEmptyList(list)) {
            return false;
        }
        // The loop does not stop at a failure, so every id in the list is still tried. For ["a",
        // "", "b"] the empty id fails, "a" and "b" are inserted if not already present, and the
        // result is false.
        boolean result = true;
        for (String id : list) {
            if (!isExpired(id, ONE_WEEK)) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Checks whether rows match the current user and the given id.
     * @param messageId Id to look up
     */
    public final boolean isAllowed(String messageId) {
        String selection = decodeText("\0\0\0\0", (char) TextUtils.getTrimmedLength(""),
                -2086812240 - Color.rgb(0, 0, 0), "", "");

        // The current user id and the given id fill the selection's arguments in that order, so a
        // lookup only matches rows of whoever is registered now.
        return exists(selection, new String[]{currentUserId(), messageId});
    }

    /**
     * @return the app user id of the registered user, or an empty string
     */
    private static String currentUserId() {
        // When no user is registered the user id is the empty string, so rows written and queried
        // in that state share that value.
        String userId = "";
        if (IMIconnect.isRegistered()) {
            userId = IMIconnect.getDeviceProfile().getAppUserId();
        }
        return userId;
    }

    /**
     * Runs the stored statement for the current user and the current time.
     */
    public final boolean needsSync() {
        float minVolume = AudioTrack.getMinVolume();
        // Passes the current user id and the current time, as strings, as the delete arguments,
        // and returns whatever the base delete reports.
        boolean zeroExpires = delete(decodeName("", 1 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                new String[]{currentUserId(), String.valueOf(Clock.now())});
        return zeroExpires;
    }

    /**
     * Puts three columns: the current user id, the given id, and the absolute expiry from
     * withAppId. If a put throws, the error is logged and the values filled so far are returned,
     * so the insert may receive an incomplete row.
     */
    private ContentValues buildValues(String message, long expires) {
        ContentValues values = new ContentValues();

        try {
            String userId = currentUserId();
            values.put(decodeText("\0\0\0\0", (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                    377361306 - (ViewConfiguration.getTapTimeout() >> 16), "", ""), userId);
            values.put(decodeText("\0\0\0\0", (char) KeyEvent.getDeadChar(0, 0),
                    -1829926596 + ExpandableListView.getPackedPositionType(0L), "", ""), message);
            values.put(decodeText("\0\0\0\0", (char) (40349 - (KeyEvent.getMaxKeyCode() >> 16)),
                    View.MeasureSpec.getMode(0), "", ""), Long.valueOf(withAppId(expires)));
        } catch (Exception e) {
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                Logger.log(LogLevel.ERROR, tag, decodeText("\0\0\0\0", (char) Color.argb(0, 0, 0, 0),
                        ViewConfiguration.getFadingEdgeLength() >> 16, "", ""), e);
            }
        }
        return values;
    }

    /**
     * Adds a positive interval to the current time.
     * @param expires Interval in milliseconds
     * @return the current time, plus the interval if it is positive
     */
    private static long withAppId(long expires) {
        // Example: with now = 1,000,000 and an interval of ONE_WEEK the result is 605,800,000; an
        // interval of 0 or less returns now unchanged.
        long relative = Clock.now();
        if (expires > 0L) {
            relative += expires;
        }
        return relative;
    }

    /**
     * Sets the four key fields; seedKey drives decodeWith, and the three mask fields feed
     * decodeChars.
     */
    private static void initKeys() {
        seedKey = -2114811064778440145L;
        intMask = 411700590;
        charMask = '\u3d1a';
        longMask = 4917290226722684186L;
    }

    /** Decodes an obfuscated string whose first four characters hold the key; the result goes to out[0]. */
    private static void decodeWith(String encoded, int mode, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        KeyState state = new KeyState();
        char[] buffer = KeyState.expand(seedKey ^ 0x1f6de22887d065d6L, chars, mode);
        state.index = 4;
        // Characters 0 to 3 of the expanded buffer act as the key and are left as they are. Each
        // later character is XORed with key character index % 4 and then mixed with its offset
        // past the key and with seedKey. The key characters are dropped from the result.
        while (state.index < buffer.length) {
            state.offset = state.index - 4;
            buffer[state.index] = CharMixer.mix(buffer[state.index] ^ buffer[state.index % 4], state.offset, seedKey);
            KeyStepper.step(state, state);
        }
        out[0] = new String(buffer, 4, buffer.length - 4);
    }

    /** Decodes an obfuscated string from a seed table and a key; the result goes to out[0]. */
    private static void decodeChars(String seed, char keyShift, int seedShift, String key, String input, Object[] out) {
        char[] inputChars = input != null ? input.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        MixState state = new MixState();
        // Key and seed are copied because the copies are rewritten at every position, so each call
        // starts from the caller's unchanged values.
        char[] keyCopy = new char[keyChars.length];
        char[] seedCopy = new char[seedChars.length];
        System.arraycopy(keyChars, 0, keyCopy, 0, keyCopy.length);
        System.arraycopy(seedChars, 0, seedCopy, 0, seedCopy.length);
        // The first key character and the third seed character are shifted by the caller's
        // arguments before mixing, so one seed and key give different strings for different shift
        // values.
        keyCopy[0] ^= keyShift;
        seedCopy[2] += (char) seedShift;
        int length = inputChars.length;
        char[] result = new char[length];
        state.position = 0;
        // At each position the state picks a source slot and a target slot, and the mixed value
        // from the key and seed characters replaces the target key character. The output character
        // is the input character XORed with that new key character and the three mask fields, each
        // XORed with a fixed value. The output therefore has the same length as the input.
        while (state.position < length) {
            int source = MixIndices.source(state);
            int target = TargetIndex.of(state);
            StateUpdater.apply(state, keyCopy[state.position % 4] * 32718, seedCopy[source]);
            seedCopy[target] = CharCombiner.combine(keyCopy[target] * 32718, seedCopy[source]);
            keyCopy[target] = state.mixed;
            result[state.position] = (char) (int) (inputChars[state.position] ^ keyCopy[target] ^ (longMask ^ 0x443db968854e3d1aL)
                    ^ (int) (intMask ^ 0x443db968854e3d1aL) ^ (char) (int) (charMask ^ 0x443db968854e3d1aL));
            state.position++;
        }
        out[0] = new String(result);
    }

    private static String decodeName(String encoded, int mode) {
        Object[] obj = new Object[1];
        decodeWith(encoded, mode, obj);
        // Interning makes equal decoded strings share one instance across calls.
        return ((String) obj[0]).intern();
    }

    private static String decodeText(String seed, char keyShift, int seedShift, String key, String input) {
        Object[] obj = new Object[1];
        decodeChars(seed, keyShift, seedShift, key, input, obj);
        // Works like decodeName but through decodeChars, and also interns its result.
        return ((String) obj[0]).intern();
    }

}
