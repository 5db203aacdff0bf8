package com.galbevel.connect.core.internal.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * An interface defining the common store contract for accessing and querying the database
 * on the device.
 */
public interface StoreContract<T> {
    /**
     * @param password password for the store
     */
    void open(String password);

    /**
     * Inserts a row into a database
     * @param databaseName
     * @param nullColumnHack
     * @param dataMap
     * @return The row ID of the inserted row
     * @throws Exception
     */
    long insert(String databaseName, String nullColumnHack, ContentValues dataMap) throws Exception;

    /**
     * Query the given database store, returning a Cursor corresponding to the predicate.
     * @param table
     * @param columns
     * @param selection
     * @param selectionArgs
     * @param groupBy
     * @param having
     * @param orderBy
     * @param dbVersion
     * @return
     */
    Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy, String dbVersion);

    /**
     * Query the given database store, returning a Cursor.
     * @param table
     * @param columns
     * @param selection
     * @param selectionArgs
     * @param groupBy
     * @param having
     * @param orderBy
     * @param limit
     * @return
     */
    Cursor select(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy, String limit);

    /**
     * Deletes rows in the database.
     *
     * @param table the table to delete from
     * @param whereClause the WHERE clause to apply when deleting
     * @param whereArgs the values for the ?s in the where clause
     * @return the number of rows affected
     */
    int delete(String table, String whereClause, String[] whereArgs);

    /**
     * Updates rows in the database.
     *
     * @param table
     * @param dataMap
     * @param whereClause
     * @param whereArgs
     * @return
     */
    int update(String table, ContentValues dataMap, String whereClause, String[] whereArgs);

    void release();

    void finish();

    /**
     * Closes the store
     */
    void close();
}
