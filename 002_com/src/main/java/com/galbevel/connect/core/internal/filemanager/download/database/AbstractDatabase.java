/*
 * Each instance builds its own DatabaseHelper over the given context, and subclasses reach the
 * SQLite store only through the final readable and writable accessors below.
 */
package com.galbevel.connect.core.internal.filemanager.download.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class AbstractDatabase<T> {

    /**
     * Created once per instance and kept for its lifetime.
     */
    private DatabaseHelper dbHelper;

    public AbstractDatabase(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    protected final SQLiteDatabase writableDatabase() {
        return dbHelper.getWritableDatabase();
    }

    protected final SQLiteDatabase readableDatabase() {
        return dbHelper.getReadableDatabase();
    }
}
