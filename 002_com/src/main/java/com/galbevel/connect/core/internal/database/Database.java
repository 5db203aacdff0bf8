package com.galbevel.connect.core.internal.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * The operations on an open database, whichever engine holds it.
 *
 * @param <D> the engine's database class
 */
public interface Database<D> {

    void execSQL(String sql);

    Cursor queryDistinct(String table, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy, String limit);

    Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy, String limit);

    long insert(String table, String nullColumnHack, ContentValues values) throws Exception;

    int delete(String table, String whereClause, String[] whereArgs);

    int update(String table, ContentValues values, String whereClause, String[] whereArgs);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();
}
