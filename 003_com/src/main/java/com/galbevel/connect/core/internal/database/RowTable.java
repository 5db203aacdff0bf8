package com.galbevel.connect.core.internal.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.List;

/**
 * A table whose rows a database holder moves whole from an old database into its new one. Its name and columns
 * are not known yet (no first-commit file shows them): creating and reading it end in {@link BaseDao#known}'s
 * refusal, which the schema logs.
 */
public final class RowTable extends DatabaseTable<ContentValues> {

    // The table's name and its creating statement: not known yet
    private static final String NAME = null, CREATE = null;

    public RowTable(Context context, DatabaseManager.OwnerProvider owner) {
        super(context, NAME, owner);
    }

    @Override
    public void onCreate(Database database) {
        database.execSQL(BaseDao.known(CREATE));
    }

    @Override
    public void onUpgrade(Database database, int oldVersion) {
    }

    @Override
    public Object fromCursor(Cursor cursor) {
        ContentValues row = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(cursor, row);
        return row;
    }

    /**
     * @return every row of the table
     */
    public List<ContentValues> getAll() {
        BaseDao.known(tableName);
        return query(null, null, null, 0);
    }
}
