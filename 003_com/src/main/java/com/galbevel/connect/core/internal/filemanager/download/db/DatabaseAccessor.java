/*
 * Abstract base that gives subclasses writable and readable SQLite handles. The constructor builds
 * one DownloadDatabaseHelper from the given context, and every handle request on that instance
 * goes through that same helper. Each accessor instance owns its own helper.
 */
package com.galbevel.connect.core.internal.filemanager.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class DatabaseAccessor<T> {
    private DownloadDatabaseHelper helper;

    public DatabaseAccessor(Context context) {
        this.helper = new DownloadDatabaseHelper(context);
    }

    protected final SQLiteDatabase writableDatabase() {
        return helper.getWritableDatabase();
    }

    protected final SQLiteDatabase readableDatabase() {
        return helper.getReadableDatabase();
    }

    // The download table reads the databases under these names.
    protected final SQLiteDatabase getWritableDatabase() {
        return writableDatabase();
    }

    protected final SQLiteDatabase getReadableDatabase() {
        return readableDatabase();
    }

}
