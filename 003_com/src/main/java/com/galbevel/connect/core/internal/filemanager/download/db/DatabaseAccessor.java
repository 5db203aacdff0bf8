package com.galbevel.connect.core.internal.filemanager.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class DatabaseAccessor<T> {
    private DownloadDatabaseHelper helper;

    public DatabaseAccessor(Context context) {
        this.helper = new DownloadDatabaseHelper(context);
    }

    protected final SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    protected final SQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

}
