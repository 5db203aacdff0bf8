/*
 * Provides an encrypted on-device database on top of SQLCipher and adapts it to the Database and
 * DatabaseHelper types. The outer class delegates opening and closing to the inner OpenHelper,
 * which passes the client key as the SQLCipher passphrase, caches the writable handle and counts
 * readable opens. SQLCipher's create and upgrade callbacks come back through OpenHelper to the
 * outer onCreate and onUpgrade. Every handle handed out is the one shared SqlCipherWrapper,
 * re-pointed at the latest SQLiteDatabase on each open. DatabaseHook can run a query right after
 * the key is applied and log its first value, and static helpers build the tag, log texts and that
 * query.
 */
package com.galbevel.connect.core.internal.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.runtime.codec.LongCodec;
import com.lorrivel.support.CharMapper;
import com.lorrivel.support.Counter;
import com.lorrivel.support.IndexState;
import com.lorrivel.support.RotationState;
import com.galbevel.connect.core.internal.cipher.CounterSteps;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;

import java.io.File;
import java.io.UnsupportedEncodingException;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Database Access on Device.
 */
public final class SqlCipherDatabase extends DatabaseHelper {

    /**
     * Alphabet read by decodeString; each entry is passed through CharMapper.map before lookup, so
     * this array itself is never indexed directly.
     */
    private static char[] encodedChars = new char[]{};
    /**
     * Seed turned into the subtractive shift that decodeString applies to every looked-up
     * character.
     */
    private static int decodeKey = 1985305968;
    /**
     * Branch flags for decodeString: bytes are tried first, then chars, and only if both are false
     * are the int codes used; nothing in this class reassigns them.
     */
    private static boolean decodeChars = true;
    private static boolean decodeBytes = true;

    /**
     * When true, DatabaseHook.postKey runs its extra query each time SQLCipher applies the key;
     * when false the hook does nothing.
     */
    private boolean clientKeyEnabled;
    /**
     * Single wrapper shared by every handle this class returns, so wrapping a new SQLiteDatabase
     * re-points all earlier handles too.
     */
    private SqlCipherWrapper wrapper;
    private OpenHelper helper;

    /**
     * Database Access Helper.
     */
    final class OpenHelper extends SQLiteOpenHelper {

        /**
         * Key handed to the per-character transform inside decodeRotated.
         */
        private static int helperKey = -1893240947;

        /**
         * Ends up holding the client key, which getWritableWrapper and getReadableWrapper pass as
         * the passphrase to SQLCipher.
         */
        private String databaseName;
        /**
         * Cached writable handle; readable opens are not stored here, so isOpen and closeDatabase
         * see only the writable one.
         */
        private SQLiteDatabase database;
        /**
         * Counts getReadableWrapper calls not yet matched by close; it never goes below zero.
         */
        private int openCount = 0;

        @Override
        public final synchronized void close() {
            // Clamping at zero lets extra close calls, such as after only writable use, still
            // reach the real close instead of going negative.
            openCount = Math.max(openCount - 1, 0);
            // Example: after two readable opens, the first close leaves 1 and keeps the database
            // open; the second reaches 0 and closes it.
            if (openCount == 0) {
                super.close();
                // Clearing the cache makes the next getWritableWrapper reopen with the passphrase
                // rather than reuse a closed handle.
                database = null;
            }
        }

        /**
         * Constructor of this class.
         *
         * @param context    context
         * @param name       Name
         * @param factory    Factory
         * @param version    Version
         * @param clientKey  Client Key
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, String clientKey) {
            // The hook is registered here so SQLCipher calls postKey on every open this helper
            // performs.
            super(context, name, factory, version, new DatabaseHook());

            databaseName = decodeRotated(10 + Color.blue(0), "", false, 222 + Color.alpha(0), 10 - TextUtils.getTrimmedLength("")).intern();

            // The client key replaces the value computed just above, so it is what gets passed to
            // SQLCipher.
            databaseName = clientKey;

            //Log Operation
            if (Logger.isEnabled(LogLevel.INFO, true)) {
                Logger.log(LogLevel.INFO, SqlCipherDatabase.this.tag, decodeRotated(7 - TextUtils.indexOf("", ""), "", false, 208 + (ViewConfiguration.getLongPressTimeout() >> 16), 6 - TextUtils.indexOf("", '0')).intern() + SqlCipherDatabase.this.databaseName + decodeRotated(10 - ExpandableListView.getPackedPositionChild(0L), "", false, 215 - Color.red(0), 11 - KeyEvent.getDeadChar(0, 0)).intern());
            }
        }

        public final synchronized Database getWritableWrapper() {
            if (database == null) {
                // Opened once and reused; later calls return the same handle until close or
                // closeDatabase clears it.
                database = super.getWritableDatabase(databaseName);
            }

            // Rebinds the shared wrapper to this handle before returning it.
            return wrapper.wrap(database);
        }

        /**
         * Closes the cached writable handle at once, ignoring openCount; deleteDatabase relies on
         * this before removing the file.
         */
        public final synchronized void closeDatabase() {
            if (database != null) {
                database.close();
                database = null;
            }
        }

        /**
         * Opens the database for reading and counts the open reference.
         */
        public final synchronized Database getReadableWrapper() {
            // Incremented before opening, so a failing open still leaves a count that a later
            // close must balance.
            openCount++;
            return wrapper.wrap(super.getReadableDatabase(databaseName));
        }

        @Override
        public final void onCreate(SQLiteDatabase database) {
            // SQLCipher passes a raw handle during creation; wrapping it lets the outer schema
            // code use the Database interface.
            SqlCipherDatabase.this.onCreate(wrapper.wrap(database));
        }

        @Override
        public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            SqlCipherDatabase.this.onUpgrade(wrapper.wrap(database), oldVersion, newVersion);
        }

        // Decodes an obfuscated string by shifting, rotating and optionally reversing its characters.
        private static String decodeRotated(int rotation, String text, boolean reverse, int base, int length) {
            // Characters are read from index 0 up to length, so text must be non-null and at least
            // that long.
            char[] source = text != null ? text.toCharArray() : null;
            RotationState state = new RotationState();
            char[] result = new char[length];
            state.index = 0;
            while (state.index < length) {
                state.current = source[state.index];
                // Each output character is the source character plus base, then replaced by the
                // result of the helperKey transform.
                result[state.index] = (char) (base + state.current);
                int position = state.index;
                result[position] = org.eclipse.paho.client.mqttv3.internal.getEnvironment.o(result[position], helperKey);
                // This call is what moves state.index forward; the loop has no other increment.
                org.eclipse.paho.client.mqttv3.logging.ICConfig.l(state, state);
            }
            // Rotates left by rotation places: with length 5 and rotation 2, "abcde" becomes
            // "cdeab"; rotation must not exceed length or arraycopy throws.
            if (rotation > 0) {
                state.offset = rotation;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                // The first rotation characters of the copy move to the tail of result.
                System.arraycopy(copy, 0, result, length - state.offset, state.offset);
                // The remaining characters of the copy shift to the front of result.
                System.arraycopy(copy, state.offset, result, 0, length - state.offset);
            }
            if (reverse) {
                char[] reversed = new char[length];
                state.index = 0;
                while (state.index < length) {
                    // Mirrors the array, so index 0 takes the last character.
                    reversed[state.index] = result[length - state.index - 1];
                    org.eclipse.paho.client.mqttv3.logging.ICConfig.l(state, state);
                }
                result = reversed;
            }
            return new String(result);
        }
    }

    /**
     * Closes the database and deletes its file.
     */
    @Override
    public final boolean deleteDatabase() {
        boolean toReturn;

        try {
            // Uses the inherited context and outer databaseName to locate the file, not the
            // helper's passphrase field.
            File file = context.getDatabasePath(databaseName);

            if (file.exists()) {
                // The open handle is closed first so the file is not deleted under a live
                // connection.
                this.helper.closeDatabase();
                // Returns true only when the file existed and the delete call succeeded; a missing
                // file or any exception gives false.
                toReturn = file.delete();
            } else {
                toReturn = false;
            }
        } catch (Exception error) {
            toReturn = false;
        }

        return toReturn;
    }

    @Override
    public final void onCreate(Database database) {
        super.onCreate(database);
    }

    @Override
    public final void onUpgrade(Database database, int oldVersion, int newVersion) {
        super.onUpgrade(database, oldVersion, newVersion);
    }

    @Override
    public final Database getReadableDatabase() {
        // Each call raises the helper's open count, so callers must pair it with close.
        return this.helper.getReadableWrapper();
    }

    @Override
    public final Database getWritableDatabase() {
        return helper.getWritableWrapper();
    }

    @Override
    public final void close() {
        this.helper.close();
    }

    @Override
    public final boolean isOpen() {
        // Reports only the cached writable handle; a database opened solely through
        // getReadableDatabase counts as not open here.
        return this.helper.database != null && this.helper.database.isOpen();
    }

    /**
     * @param context      context
     * @param name         Name
     * @param version      Version
     * @param listener     Listener
     * @param clientKey    Client Key
     * @param clientKeySet Client Key Setted or Not
     */
    public SqlCipherDatabase(Context context, String name, int version, SchemaCallback listener, String clientKey, boolean clientKeySet) {
        // The parent constructor runs first, so inherited fields such as context and databaseName
        // are set before the helper is built.
        super(context, name, version, listener);
        tag = decodeString(null, null, 127 + View.getDefaultSize(0, 0), "").intern();
        clientKeyEnabled = clientKeySet;
        // SQLCipher's native libraries are loaded before the helper exists, so they are present
        // when it first opens the database.
        SQLiteDatabase.loadLibs(context);
        wrapper = new SqlCipherWrapper();
        // Created last because its methods use the wrapper.
        helper = new OpenHelper(context, name, null, version, clientKey);
    }

    // Decodes an obfuscated string from byte, char or int codes through a shifted alphabet.
    private static String decodeString(int[] codes, String chars, int offset, String bytes) {
        // Input is taken from one of three sources; the static flags decide which one is read.
        byte[] byteData = null;
        if (bytes != null) {
            try {
                byteData = bytes.getBytes("");
            } catch (UnsupportedEncodingException error) {
                throw rethrow(error);
            }
        }
        char[] charData = chars != null ? chars.toCharArray() : null;
        IndexState state = new IndexState();
        char[] alphabet = encodedChars;
        if (alphabet != null) {
            int length = alphabet.length;
            char[] mapped = new char[length];
            // Each alphabet entry is remapped into a fresh array, so the static encodedChars is
            // left unchanged.
            for (int i = 0; i < length; i++) {
                mapped[i] = CharMapper.map(alphabet[i]);
            }
            alphabet = mapped;
        }
        // Computed once and subtracted from every looked-up character in whichever branch runs.
        int shift = ICPreferences.KeyShift.compute(decodeKey);
        if (decodeBytes) {
            state.length = byteData.length;
            char[] result = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                // Input is read back to front with offset added: for three bytes, result[0] uses
                // byteData[2] and result[2] uses byteData[0].
                result[state.index] = (char) (alphabet[byteData[state.length - 1 - state.index] + offset] - shift);
                IndexState.advance(state, state);
            }
            return new String(result);
        }
        if (decodeChars) {
            state.length = charData.length;
            char[] result = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                // Same reversed walk as the byte branch, but offset is subtracted from each
                // character code before the lookup.
                result[state.index] = (char) (alphabet[charData[state.length - 1 - state.index] - offset] - shift);
                IndexState.advance(state, state);
            }
            return new String(result);
        }
        state.length = codes.length;
        char[] result = new char[state.length];
        state.index = 0;
        while (state.index < state.length) {
            // Last branch, reached only when both flags are false; it advances the index directly
            // instead of through IndexState.advance.
            result[state.index] = (char) (alphabet[codes[state.length - 1 - state.index] - offset] - shift);
            state.index++;
        }
        return new String(result);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so a checked exception escapes
        // without a throws clause; the method never returns normally.
        throw (T) thrown;
    }

    /**
     * Database Transaction Controller.
     */
    final class SqlCipherWrapper implements Database<SQLiteDatabase> {

        /**
         * Set by wrap; any call before the first wrap has no database to forward to.
         */
        private SQLiteDatabase db;

        private SqlCipherWrapper() {
        }

        /**
         * Returns this same object rather than a new wrapper, so each handle tracks whatever
         * database was wrapped last.
         */
        public final Database wrap(SQLiteDatabase database) {
            db = database;
            return this;
        }

        @Override
        public final void execSQL(String sql) {
            db.execSQL(sql);
        }

        @Override
        public final Cursor queryDistinct(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
            // The leading true makes SQLCipher add DISTINCT to the generated SELECT.
            return this.db.query(true, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        }

        @Override
        public final Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
            return this.db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        }

        @Override
        public final long insert(String table, String nullColumnHack, ContentValues values) throws Exception {
            // insertOrThrow raises an exception on failure instead of returning -1, which is why
            // this method declares Exception.
            return this.db.insertOrThrow(table, nullColumnHack, values);
        }

        @Override
        public final int delete(String table, String whereClause, String[] whereArgs) {
            return this.db.delete(table, whereClause, whereArgs);
        }

        @Override
        public final int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
            return this.db.update(table, values, whereClause, whereArgs);
        }

        @Override
        public final void beginTransaction() {
            db.beginTransaction();
        }

        @Override
        public final void setTransactionSuccessful() {
            db.setTransactionSuccessful();
        }

        @Override
        public final void endTransaction() {
            db.endTransaction();
        }
    }

    /**
     * Runs a query after the key is set and logs its first value.
     */
    final class DatabaseHook implements SQLiteDatabaseHook {

        private static char[] hookChars = new char[]{};
        private static long hookSeed = 402809865903189538L;

        @Override
        public final void preKey(SQLiteDatabase database) {
        }

        @Override
        public final void postKey(SQLiteDatabase database) {
            // Runs after SQLCipher has applied the key, so the query below already reads through
            // the encrypted connection.
            if (clientKeyEnabled) {

                Cursor cursor = null;
                try {
                    int length = 21 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    int start = KeyEvent.getMaxKeyCode() >> 16;
                    float maxVolume = AudioTrack.getMaxVolume();
                    String sql = decodeLongs(length, start, (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));

                    // Runs with no arguments; the SQL comes from decodeLongs with counts built
                    // from platform values.
                    cursor = database.rawQuery(sql.intern(), new String[]{});

                    if (cursor != null) {
                        // The return value is ignored; if there is no first row, getString fails
                        // and the inner handler logs that instead.
                        cursor.moveToFirst();
                        try {
                            // Only the first column of the first row is read and logged.
                            String content = cursor.getString(0x0);

                            //Log Operation
                            if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Logger.log(LogLevel.DEBUG, tag, new StringBuilder().append(decodeLongs(40 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), 22 + TextUtils.lastIndexOf("", '0', 0), (char) (7800 - TextUtils.lastIndexOf("", '0', 0))).intern()).append(content).toString());
                            }
                        } catch (Exception error) {
                            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                                Logger.logException(LogLevel.ERROR, tag, decodeLongs(50 + TextUtils.lastIndexOf("", '0'), 60 - MeasureSpec.getMode(0), (char) (18502 - TextUtils.lastIndexOf("", '0', 0))).intern(), error);
                            }
                        }
                    }
                } catch (Exception error) {
                    if (Logger.isEnabled(LogLevel.ERROR, true)) {
                        Logger.logException(LogLevel.ERROR, tag, decodeLongs(16777261 + Color.rgb(0, 0, 0), 109 + (ViewConfiguration.getJumpTapTimeout() >> 16), (char) (-1 - ImageFormat.getBitsPerPixel(0))).intern(), error);
                    }
                } finally {
                    // The cursor is closed on every path, including after either handler has
                    // logged an error.
                    if (cursor != null) {
                        if (!cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                }
            }
        }

        private DatabaseHook() {
        }

        // Decodes an obfuscated string through per-character long values.
        private static String decodeLongs(int length, int start, char key) {
            Counter counter = new Counter();
            long[] values = new long[length];
            counter.index = 0;
            while (counter.index < length) {
                // Each slot takes the mapped character at start plus the index, so start plus
                // length must fit within hookChars.
                values[counter.index] = LongCodec.decode(FileDownloadJobService.mapChar(hookChars[start + counter.index]), counter.index, hookSeed, key);
                CounterSteps.increment(counter, counter);
            }
            char[] chars = new char[values.length];
            counter.index = 0;
            while (counter.index < length) {
                // Narrowing keeps the low 16 bits: 0x10041 becomes 65601 as an int and then char
                // 0x0041.
                chars[counter.index] = (char) (int) values[counter.index];
                CounterSteps.increment(counter, counter);
            }
            return new String(chars);
        }
    }
}
