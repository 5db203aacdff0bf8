/*
 * Opens the app's download database at schema version 1 and delegates table creation and removal
 * to DownloadEntryDao. Creation builds the schema; an upgrade drops and rebuilds it. The database
 * name is produced at construction by a private decode routine, which depends on a static key set
 * by the class initializer.
 */
package com.galbevel.connect.core.internal.filemanager.download.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;

import com.lorrivel.state.DecodeState;
import com.lorrivel.step.StateStepper;
import com.galbevel.connect.core.internal.filemanager.download.db.DownloadEntryDao;
import com.galbevel.connect.core.internal.strings.codec.CharTransform;

public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Passing null as the factory keeps SQLite's default cursors; the version is fixed at 1.
        super(context, decode("", -16777215 - Color.rgb(0, 0, 0)).intern(), null, 1);
    }

    private static void createSchema(SQLiteDatabase db) {
        DownloadEntryDao.create(db);
    }

    private static void dropSchema(SQLiteDatabase db) {
        DownloadEntryDao.drop(db);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        createSchema(db);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading rebuilds the table rather than migrating it, so existing download entries are
        // discarded.
        dropSchema(db);
        createSchema(db);
    }

    // Key used to decode the obfuscated strings of this class.
    private static long key;

    static {
        // Runs before any constructor, so key is set when decode is first called.
        initKey();
    }

    static void initKey() {
        key = 8006862568964891694L;
    }

    // Decodes an obfuscated string; the first four chars of the buffer are skipped in the result.
    private static String decode(String decipherable, int shift) {
        char[] string = decipherable != null ? decipherable.toCharArray() : null;
        DecodeState st = new DecodeState();
        char[] decrypted = DecodeState.initBuffer(key ^ 0xe6ddb47a1f49f8e5L, string, shift);
        // The first four buffer chars act as a repeating mask and are excluded from the returned
        // string.
        st.index = 4;
        while (st.index < decrypted.length) {
            st.position = st.index - 4;
            decrypted[st.index] = CharTransform.transform(decrypted[st.index] ^ decrypted[st.index % 4],
                    st.position, key);

            // The loop depends on this call to move st.index forward.
            StateStepper.advance(st, st);
        }

        return new String(decrypted, 4, decrypted.length - 4);
    }
}
