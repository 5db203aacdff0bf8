/*
 * Stores key/value entries with an expiry timestamp in a database table and copies stored rows of
 * one type from this store into another. saveEntry first asks exists whether a row matches the key
 * and value, and inserts only when none does, inside a transaction on the writable database. The
 * expiry it writes comes from adjustTimestamp, which adds the requested duration to Clock.now().
 * migrateEntries reads rows through selectRecords and compares the type with several strings to
 * choose how each row is written into the target. Every table name, column name and log text used
 * here comes from the native decodeString, which fills a one-element array that the caller reads
 * back and interns; errors are logged at ERROR level and not rethrown.
 */
package com.galbevel.connect.core.internal.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.galbevel.connect.core.internal.database.BaseDao;
import com.galbevel.connect.core.internal.database.Database;
import com.galbevel.connect.core.internal.util.Clock;
import com.galbevel.connect.core.internal.util.ValueCodec;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import java.util.HashMap;
import java.util.Iterator;

public final class ConnectDataStore extends BaseDao {

    // Control-flow state shared with the rest of the class.
    private static int branchSeed;
    private static int branchMix;

    /**
     * Returns false only when no matching row existed and the insert block finished without
     * throwing. It returns true both when exists finds a match, so nothing is written, and when an
     * exception was caught during the insert.
     */
    private boolean saveEntry(String key, String value, long duration) {
        Object[] tableOut = new Object[1];
        // The decoded table name is used only for the exists query; the insert at the end decodes
        // its own table string separately.
        decodeString(8 + TextUtils.indexOf("", "", 0, 0), (char) (48 - AndroidCharacter.getMirror('0')),
                82 - View.MeasureSpec.getMode(0), tableOut);
        String table = ((String) tableOut[0]).intern();
        Object[] selectionOut = new Object[1];
        decodeString(24 + TextUtils.lastIndexOf("", '0'),
                (char) (3498 + (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                1143 - TextUtils.lastIndexOf("", '0'), selectionOut);
        // exists receives the key and value as selection arguments, so the pair is written at most
        // once per matching row.
        if (!this.exists(table, ((String) selectionOut[0]).intern(), new String[]{key, value})) {
            Database db = null;

            // db is declared outside the try so that the finally block can see whether the
            // database was actually obtained.
            try {
                db = getWritableDatabase();
                // The transaction is opened before any column is filled, so the whole insert
                // happens between begin and end.
                db.beginTransaction();
                ContentValues e = new ContentValues();
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                Object[] keyColumnOut = new Object[1];
                decodeString(7 + KeyEvent.getDeadChar(0, 0),
                        (char) (61034 + (byte) KeyEvent.getModifierMetaStateMask()),
                        1168 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                        keyColumnOut);
                // Each column name is decoded right before use and interned, and its result
                // becomes the ContentValues key for that field.
                e.put(((String) keyColumnOut[0]).intern(), key);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Object[] valueColumnOut = new Object[1];
                decodeString(7 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                        (char) (59731 + (KeyEvent.getMaxKeyCode() >> 16)),
                        1174 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), valueColumnOut);
                e.put(((String) valueColumnOut[0]).intern(), value);
                float minVolume = AudioTrack.getMinVolume();
                float minVolume1 = AudioTrack.getMinVolume();
                Object[] expiryColumnOut = new Object[1];
                decodeString(14 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        (char) (57213 + View.getDefaultSize(0, 0)),
                        1181 + (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1), expiryColumnOut);
                // The expiry is an absolute time from adjustTimestamp, not the raw duration. With
                // Clock.now() at 1000 and duration 300, the stored value is 1300.
                e.put(((String) expiryColumnOut[0]).intern(), Long.valueOf(adjustTimestamp(duration)));
                Object[] insertTableOut = new Object[1];
                decodeString(8 - KeyEvent.normalizeMetaState(0), (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                        82 + Gravity.getAbsoluteGravity(0, 0), insertTableOut);
                // The null second argument means no column is named for an otherwise empty row;
                // here the key, value and expiry columns are always set.
                db.insert(((String) insertTableOut[0]).intern(), (String) null, e);
                // The transaction is marked successful only after insert returns, so an exception
                // from insert skips this call before endTransaction runs.
                db.setTransactionSuccessful();
            } catch (Exception ex) {
                // Decoding the tag and message and logging them happens only when ERROR output is
                // enabled, so the string work is skipped otherwise.
                if (Logger.isLoggable(LogLevel.ERROR, true)) {
                    Object[] tagOut = new Object[1];
                    decodeString(14 - TextUtils.indexOf("", ""),
                            (char) (47070 - android.os.Process.getGidForName("")), Color.argb(0, 0, 0, 0), tagOut);
                    String tag = ((String) tagOut[0]).intern();
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Object[] messageOut = new Object[1];
                    decodeString(45 - (ViewConfiguration.getTouchSlop() >> 8),
                            (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            1194 - TextUtils.indexOf("", '0', 0, 0), messageOut);
                    Logger.log(LogLevel.ERROR, tag, ((String) messageOut[0]).intern());
                }

                // The finally block still runs after this return, so a transaction that was begun
                // is ended on the failure path too.
                return true;
            } finally {
                // db stays null when getWritableDatabase() throws, and then there is no transaction
                // to end.
                if (db != null) {
                    db.endTransaction();
                }
            }

            // This line is reached only when the try block completed without an exception.
            return false;
        }

        // This line is reached when exists found a matching row and nothing was inserted.
        return true;
    }

    /**
     * Reports whether the query returns at least one row. A null cursor, an empty result and any
     * exception during the query all give false.
     */
    private boolean exists(String table, String selection, String[] selectionArgs) {
        boolean result = false;
        Cursor cursor = null;

        try {
            // All columns are queried even though only the row count is read. A null selection
            // would match every row in the table.
            cursor = getReadableDatabase().query(table, null, selection, selectionArgs, null, null, null, null);
            // A null cursor is treated like an empty result and yields false.
            if (cursor == null || cursor.getCount() <= 0) {
                result = false;
            } else {
                result = true;
            }
        } catch (Exception e) {
            // On failure, result keeps its initial false, so callers such as saveEntry go on to
            // insert.
            if (Logger.isLoggable(LogLevel.ERROR, true)) {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int tagLength = 13 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                char tagKey = (char) (47070 - android.os.Process.getGidForName(""));
                float complexToFloat = TypedValue.complexToFloat(0);
                Object[] tagOut = new Object[1];
                decodeString(tagLength, tagKey, complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1, tagOut);
                String tag = ((String) tagOut[0]).intern();
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] messageOut = new Object[1];
                decodeString(43 + (convertQuartSecToDecDegrees > 0.0 ? 1
                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                        (char) (1 + ExpandableListView.getPackedPositionChild(0L)),
                        1240 + KeyEvent.keyCodeFromString(""), messageOut);
                Logger.log(LogLevel.ERROR, tag, ((String) messageOut[0]).intern());
            }
        } finally {
            // The cursor is closed here on both the success and exception paths; a cursor that
            // stayed null because query threw is skipped.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Converts a relative duration into an absolute time. Only positive diffs are added: with
     * Clock.now() at 1000, diff 500 gives 1500, while diff 0 or -20 gives 1000.
     */
    private static long adjustTimestamp(long diff) {
        long timestamp = Clock.now();
        return diff > 0L ? timestamp + diff : timestamp;
    }

    /**
     * Copies the stored entries of the given type into {@code target}.
     */
    private void migrateEntries(ConnectDataStore target, String type) {
        // The same type applies to every row returned by selectRecords, so each iteration takes
        // the same branch below.
        Iterator<HashMap<String, String>> iterator = this.selectRecords(type).iterator();

        while (iterator.hasNext()) {
            HashMap<String, String> entry = iterator.next();

            // The try covers a single row, so a failure on one entry is logged and the loop moves
            // on to the next.
            try {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Object[] expiringTypeOut = new Object[1];
                decodeString(56 - AndroidCharacter.getMirror('0'), (char) KeyEvent.normalizeMetaState(0),
                        83 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), expiringTypeOut);
                // The branches are checked in order and each match ends with continue, so at most
                // one store call runs per row.
                if (((String) expiringTypeOut[0]).intern().equals(type)) {
                    long duration = 0L;
                    Object[] expiryColumnOut = new Object[1];
                    decodeString(14 + TextUtils.getOffsetBefore("", 0),
                            (char) (57212 - TextUtils.lastIndexOf("", '0', 0, 0)),
                            1181 - (ViewConfiguration.getFadingEdgeLength() >> 16), expiryColumnOut);
                    // A stored expiry that does not parse as a long throws NumberFormatException,
                    // which the per-row catch logs before moving on.
                    long expiry = Long.parseLong(ValueCodec.decode(entry.get(((String) expiryColumnOut[0]).intern())));
                    long now = Clock.now();
                    // Expired entries are still copied, with no time left.
                    if (expiry >= now) {
                        duration = expiry - now;
                    }

                    Object[] keyColumnOut = new Object[1];
                    decodeString(55 - AndroidCharacter.getMirror('0'),
                            (char) (61033 + View.MeasureSpec.getSize(0)),
                            1167 - View.MeasureSpec.makeMeasureSpec(0, 0), keyColumnOut);
                    String key = entry.get(((String) keyColumnOut[0]).intern());
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Object[] valueColumnOut = new Object[1];
                    decodeString(8 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            (char) (59731 - TextUtils.indexOf("", "", 0)),
                            1174 - (ViewConfiguration.getEdgeSlop() >> 16), valueColumnOut);
                    // The remaining time is passed as a duration, and the target adds it to its
                    // own clock. With expiry 5000 and now 3000, duration is 2000, giving an expiry
                    // of Clock.now() plus 2000 in the target.
                    target.saveEntry(key, entry.get(((String) valueColumnOut[0]).intern()), duration);
                    continue;
                }

                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                Object[] urlColumnOut = new Object[1];
                decodeString(6 + Color.alpha(0), (char) (7433 - ExpandableListView.getPackedPositionGroup(0L)),
                        774 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                        urlColumnOut);
                // The url column is read only for the non-expiring branches; the expiring branch
                // above continues before reaching this line.
                String url = entry.get(((String) urlColumnOut[0]).intern());

                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object[] recordTypeOut = new Object[1];
                decodeString(6 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (char) (35158 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                        35 + (KeyEvent.getMaxKeyCode() >> 16), recordTypeOut);
                // When this type matches, two column values plus the url are passed to the
                // target's storeRecord.
                if (((String) recordTypeOut[0]).intern().equals(type)) {
                    Object[] firstColumnOut = new Object[1];
                    decodeString(8 - View.MeasureSpec.getMode(0), (char) TextUtils.getTrimmedLength(""),
                            762 - (ViewConfiguration.getPressedStateDuration() >> 16), firstColumnOut);
                    String first = entry.get(((String) firstColumnOut[0]).intern());
                    Object[] secondColumnOut = new Object[1];
                    decodeString(16777221 + Color.rgb(0, 0, 0), (char) (41684 + Gravity.getAbsoluteGravity(0, 0)),
                            770 - View.resolveSizeAndState(0, 0, 0), secondColumnOut);
                    target.storeRecord(first, entry.get(((String) secondColumnOut[0]).intern()), url);
                    continue;
                }

                Object[] mappingTypeOut = new Object[1];
                decodeString(15 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        (char) (9836 - (android.os.Process.myTid() >> 22)),
                        41 - TextUtils.getOffsetAfter("", 0), mappingTypeOut);
                // This branch mirrors the one above but reads two different columns and writes
                // them through the target's storeMapping.
                if (((String) mappingTypeOut[0]).intern().equals(type)) {
                    Object[] firstColumnOut = new Object[1];
                    decodeString(3 - Gravity.getAbsoluteGravity(0, 0),
                            (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), 949 + Color.red(0), firstColumnOut);
                    String first = entry.get(((String) firstColumnOut[0]).intern());
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Object[] secondColumnOut = new Object[1];
                    decodeString(11 - Color.red(0),
                            (char) (26086 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                            951 - TextUtils.lastIndexOf("", '0', 0, 0), secondColumnOut);
                    target.storeMapping(first, entry.get(((String) secondColumnOut[0]).intern()), url);
                    continue;
                }

                Object[] valueTypeOut = new Object[1];
                decodeString(13 + (ViewConfiguration.getPressedStateDuration() >> 16),
                        (char) (42256 + (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                        56 - View.MeasureSpec.getSize(0), valueTypeOut);
                // This branch reads a single column and passes it with the url to storeValue.
                if (((String) valueTypeOut[0]).intern().equals(type)) {
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Object[] valueColumnOut = new Object[1];
                    decodeString(13 + (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            (char) (16777216 + Color.rgb(0, 0, 0)), 1028 - Color.green(0), valueColumnOut);
                    target.storeValue(entry.get(((String) valueColumnOut[0]).intern()), url);
                    continue;
                }

                float minVolume = AudioTrack.getMinVolume();
                Object[] attributeTypeOut = new Object[1];
                decodeString(13 + KeyEvent.getDeadChar(0, 0),
                        (char) (1 + ExpandableListView.getPackedPositionChild(0L)),
                        69 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), attributeTypeOut);
                // This is the last type checked. A type matching none of the branches leaves the
                // row uncopied, and nothing is logged.
                if (((String) attributeTypeOut[0]).intern().equals(type)) {
                    Object[] firstColumnOut = new Object[1];
                    decodeString(6 + View.combineMeasuredStates(0, 0), (char) (1 + TextUtils.lastIndexOf("", '0')),
                            1055 - TextUtils.lastIndexOf("", '0', 0), firstColumnOut);
                    String first = entry.get(((String) firstColumnOut[0]).intern());
                    Object[] secondColumnOut = new Object[1];
                    decodeString(7 + (ViewConfiguration.getTouchSlop() >> 8), (char) Color.alpha(0),
                            1062 + View.MeasureSpec.getSize(0), secondColumnOut);
                    target.storeAttribute(first, entry.get(((String) secondColumnOut[0]).intern()), url);
                }
            } catch (Exception e) {
                // Errors are logged under the same ERROR-level check as in saveEntry, and the loop
                // then continues with the next entry.
                if (Logger.isLoggable(LogLevel.ERROR, true)) {
                    Object[] tagOut = new Object[1];
                    decodeString(14 + Color.green(0), (char) (47072 + ExpandableListView.getPackedPositionChild(0L)),
                            -1 - TextUtils.indexOf("", '0', 0, 0), tagOut);
                    String tag = ((String) tagOut[0]).intern();
                    Object[] messageOut = new Object[1];
                    decodeString(37 + TextUtils.lastIndexOf("", '0', 0, 0), (char) View.MeasureSpec.getSize(0),
                            1283 + KeyEvent.normalizeMetaState(0), messageOut);
                    Logger.log(LogLevel.ERROR, tag, ((String) messageOut[0]).intern());
                }
            }
        }
    }

    /** The hidden-string decoder that this class calls, in native code like the other decoder natives. */
    private static native void decodeString(int seed, char key, int length, Object[] out);
}
