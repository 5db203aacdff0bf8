/*
 * Lets the rest of the code use the Database interface instead of SQLiteDatabase. Every open,
 * create and upgrade path passes the platform database through one shared DatabaseAdapter, which
 * binds to whichever SQLiteDatabase it was given last and forwards each call to it. Create and
 * upgrade callbacks from the platform go from the inner helper to this class and on to the
 * superclass, so the schema logic runs against the adapter. The inner helper caches the writable
 * handle and counts readable opens, so close releases the platform helper only when that count
 * reaches zero. The constructor sets the inherited tag from a string decoded at runtime.
 */
package com.galbevel.connect.core.internal.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lorrivel.mixing.StateMixer;
import com.lorrivel.runtime.CipherState;
import com.galbevel.connect.core.internal.codec.index.TargetIndex;
import com.galbevel.connect.core.internal.preferences.KeyIndex;

import java.io.File;

import org.eclipse.paho.client.mqttv3.setAllowUnencryptedDatabaseFallback;

/**
 * SQLite database class following an interface based approach.
 */
public final class ICDatabase extends com.galbevel.connect.core.internal.database.DatabaseHelper {

    /**
     * Contains handle to real android database handler.
     */
    private DatabaseAdapter adapter;

    /**
     * Contains handle to actual database.
     */
    private DatabaseHelper helper;

    /**
     * Static values XORed into every char decrypt produces, each first XORed with the same long
     * constant.
     */
    private static long keyLong = -4626641772197648878L;
    private static int keyInt = 959243794;
    private static char keyChar = 0xecbd;

    public ICDatabase(Context context, String name, int version,
            com.galbevel.connect.core.internal.database.DatabaseHelper.SchemaCallback options) {
        super(context, name, version, options);
        int offset = 189952503 - TextUtils.indexOf("", "", 0);
        long threadTime = SystemClock.currentThreadTimeMillis();
        Object[] result = new Object[1];
        // The mask is 44603 minus the sign of threadTime compared with -1: 44602 for a normal
        // time, 44603 at -1 and 44604 below it.
        decrypt("", "", offset, "\0\0\0\0",
                (char) (44603 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)), result);
        tag = ((String) result[0]).intern();
        // Both objects are created after super returns, so neither exists while the superclass
        // constructor runs.
        this.adapter = new DatabaseAdapter();
        // A null cursor factory makes SQLite use its default cursor.
        this.helper = new DatabaseHelper(context, name, null, version);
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
    public final Database getWritableDatabase() {
        // Every returned Database is the same adapter object, now bound to the helper's cached
        // writable handle.
        return this.helper.openWritable();
    }

    @Override
    public final Database getReadableDatabase() {
        // Each call raises the helper's open count, so each one should be matched by a close.
        return this.helper.openReadable();
    }

    @Override
    public final void close() {
        // Lowers the helper's open count; the platform helper closes only when the count reaches
        // zero.
        this.helper.close();
    }

    @Override
    public final boolean isOpen() {
        // Checks only the cached writable handle, so after readable opens alone this stays false.
        return this.helper.database != null && this.helper.database.isOpen();
    }

    @Override
    public final boolean deleteDatabase() {
        File databasePath;
        try {
            // A failed path lookup or a missing file returns false before anything is closed.
            databasePath = context.getDatabasePath(databaseName);
            if (!databasePath.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        // Close the cached database before removing its file.
        try {
            // Closes only the cached writable handle and leaves the open count unchanged; the
            // result is what File.delete returns.
            this.helper.closeDatabase();
            return databasePath.delete();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Decodes an obfuscated string and stores it in result[0].
     */
    private static void decrypt(String key, String encoded, int offset, String seed, char mask, Object[] result) {
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        char[] keyArray = key != null ? key.toCharArray() : null;
        // The work is done on copies, so the arguments stay unchanged; the first key char is XORed
        // with mask and the third seed char is shifted by offset.
        CipherState state = new CipherState();
        char[] keyBuffer = new char[keyArray.length];
        char[] seedBuffer = new char[seedChars.length];
        System.arraycopy(keyArray, 0, keyBuffer, 0, keyBuffer.length);
        System.arraycopy(seedChars, 0, seedBuffer, 0, seedBuffer.length);
        keyBuffer[0] ^= mask;
        seedBuffer[2] += (char) offset;
        int length = encodedChars.length;
        char[] decoded = new char[length];
        state.position = 0;
        while (state.position < length) {
            // Each step takes source and target indices from the current state, mixes the state
            // with a scaled key char and a seed char, then writes new values back to the seed and
            // key at target, so later chars depend on earlier steps.
            int source = KeyIndex.source(state);
            int target = TargetIndex.target(state);
            StateMixer.mix(state, keyBuffer[state.position % 4] * 32718, seedBuffer[source]);
            seedBuffer[target] = setAllowUnencryptedDatabaseFallback.h(keyBuffer[target] * 32718, seedBuffer[source]);
            keyBuffer[target] = state.value;
            // The input char is XORed with the updated key char and the three static values; the
            // cast to char keeps the low 16 bits.
            decoded[state.position] = (char) (int) (encodedChars[state.position] ^ keyBuffer[target]
                    ^ (keyLong ^ 0xbfcaddd2392ce612L)
                    ^ (int) (keyInt ^ 0xbfcaddd2392ce612L)
                    ^ (char) (int) (keyChar ^ 0xbfcaddd2392ce612L));
            state.position++;
        }
        result[0] = new String(decoded);
    }

    /**
     * SQLite open helper that forwards create and upgrade callbacks to the owning database.
     */
    final class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * Number of readable opens; the helper closes when it drops back to zero.
         */
        private int openCount;

        /**
         * Cached writable database.
         */
        private SQLiteDatabase database;

        /**
         * Owning database.
         */
        private ICDatabase owner;

        /**
         * @param context As per SQLiteOpenHelper interface
         * @param name    As per SQLiteOpenHelper interface
         * @param factory As per SQLiteOpenHelper interface
         * @param version As per SQLiteOpenHelper interface
         */
        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
            // Counts readable opens only; writable opens reuse the cache and are not counted.
            this.openCount = 0;
            this.owner = ICDatabase.this;
        }

        /**
         * Used before the file is deleted; it drops the cached writable handle so the next
         * writable open reopens it.
         */
        public final synchronized void closeDatabase() {
            if (this.database != null) {
                this.database.close();
                this.database = null;
            }
        }

        public final synchronized Database openWritable() {
            if (this.database == null) {
                // The first writable open is cached, so later calls skip SQLiteOpenHelper.
                this.database = super.getWritableDatabase();
            }
            // attach rebinds the single shared adapter, so any Database from an earlier open now
            // targets this handle.
            return owner.adapter.attach(this.database);
        }

        public final synchronized Database openReadable() {
            // Counted on every call, even when SQLiteOpenHelper hands back the same handle.
            this.openCount++;
            return owner.adapter.attach(super.getReadableDatabase());
        }

        @Override
        public final synchronized void close() {
            // The count is floored at zero so extra closes cannot make it negative; at zero the
            // platform helper closes and the writable cache is cleared.
            this.openCount = Math.max(this.openCount - 1, 0);
            if (this.openCount == 0) {
                super.close();
                this.database = null;
            }
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            // The platform calls this during the first open that creates the file; the owner's
            // schema code runs with the adapter bound to db.
            this.owner.onCreate(this.owner.adapter.attach(db));
        }

        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Version upgrades follow the same route through the adapter to the owner.
            this.owner.onUpgrade(this.owner.adapter.attach(db), oldVersion, newVersion);
        }
    }

    /**
     * Database adapter class responsible to interact with SQLiteDatabase.
     */
    final class DatabaseAdapter implements Database<SQLiteDatabase> {
        /**
         * Database the calls are forwarded to.
         */
        private SQLiteDatabase database;

        /**
         * Owning database.
         */
        private ICDatabase owner;

        private DatabaseAdapter() {
            this.owner = ICDatabase.this;
        }

        public final Database attach(SQLiteDatabase database) {
            this.database = database;
            // Returns itself so calls can be chained; binding replaces the database for every
            // holder of the adapter.
            return this;
        }

        @Override
        public final void execSQL(String sql) {
            this.database.execSQL(sql);
        }

        @Override
        public final Cursor queryDistinct(String table, String[] columns, String selection, String[] selectionArgs,
                String groupBy, String having, String orderBy, String limit) {
            // The leading true makes the query SELECT DISTINCT.
            return this.database.query(true, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        }

        @Override
        public final Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                String groupBy, String having, String orderBy, String limit) {
            return this.database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        }

        @Override
        public final long insert(String table, String nullColumnHack, ContentValues contentValues) throws Exception {
            // insertOrThrow raises an SQLException on failure instead of returning -1 as insert
            // does.
            return this.database.insertOrThrow(table, nullColumnHack, contentValues);
        }

        @Override
        public final int delete(String table, String whereClause, String[] whereArgs) {
            return this.database.delete(table, whereClause, whereArgs);
        }

        @Override
        public final int update(String table, ContentValues contentValues, String whereClause, String[] whereArgs) {
            return this.database.update(table, contentValues, whereClause, whereArgs);
        }

        @Override
        public final void beginTransaction() {
            // Callers pair beginTransaction with endTransaction and call setTransactionSuccessful
            // in between for the changes to commit.
            this.database.beginTransaction();
        }

        @Override
        public final void setTransactionSuccessful() {
            this.database.setTransactionSuccessful();
        }

        @Override
        public final void endTransaction() {
            this.database.endTransaction();
        }
    }
}
