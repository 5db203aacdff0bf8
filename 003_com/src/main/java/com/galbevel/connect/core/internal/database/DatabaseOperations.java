/*
 * Storage operations that a DatabaseHelper hands out: choosing a table, querying into an Android
 * Cursor, inserting, deleting and updating rows, and grouping work into transactions. query,
 * insert, delete and update take the same arguments as Android's SQLiteDatabase methods of those
 * names.
 */
package com.galbevel.connect.core.internal.database;

import android.content.ContentValues;
import android.database.Cursor;

public interface DatabaseOperations<T>
{
	void setTable(final String table);

	Cursor query(final String table,
				 final String[] columns,
				 final String selectionBuilder,
				 final String[] selectionArgs,
				 final String groupBy,
				 final String having,
				 final String sortOrder,
				 final String limit);

	Cursor rawQuery(final String sql,
					final String[] selectionArgs,
					final String table,
					final String[] columns,
					final String selectionBuilder,
					final String groupBy,
					final String having,
					final String orderBy);


	/**
	 * Only insert declares a checked Exception, so its callers must catch it or pass it on.
	 */
	long insert(final String table, final String nullColumnHack, final ContentValues values) throws Exception;

	int delete(final String table, final String where, final String[] whereArgs);

	int update(final String table, final ContentValues values, final String where, final String[] whereArgs);

	void beginTransaction();

	void setTransactionSuccessful();

	void endTransaction();
}
