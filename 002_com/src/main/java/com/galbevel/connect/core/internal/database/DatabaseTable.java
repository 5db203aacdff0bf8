package com.galbevel.connect.core.internal.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A table of a {@link DatabaseSchema}. It reaches the database through the manager that its schema is attached to;
 * selections take their values as arguments.
 *
 * @param <T> the record read from a row
 */
public abstract class DatabaseTable<T> {

    protected String tag;
    protected Context context;
    protected String tableName;
    private DatabaseManager.OwnerProvider owner;

    public DatabaseTable(Context context, String tableName, DatabaseManager.OwnerProvider owner) {
        this.context = context;
        this.tableName = tableName;
        this.owner = owner;
    }

    public abstract void onCreate(Database database);

    public abstract void onUpgrade(Database database, int oldVersion);

    /**
     * @return the record of the cursor's current row
     */
    public abstract Object fromCursor(Cursor cursor);

    /**
     * @return the database of the manager that this table's schema is attached to
     */
    protected final Database getDatabase() throws Exception {
        DatabaseManager manager = owner != null ? owner.getOwner() : null;
        Database database = manager != null ? manager.getConnection() : null;
        if (database == null) {
            throw new IllegalStateException();
        }
        return database;
    }

    public final long insert(ContentValues values) {
        try {
            return getDatabase().insert(tableName, null, values);
        } catch (Exception e) {
            return -1L;
        }
    }

    public final boolean update(ContentValues values, String where, String[] whereArgs) {
        try {
            return getDatabase().update(tableName, values, where, whereArgs) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean delete(String where, String[] whereArgs) {
        try {
            return getDatabase().delete(tableName, where, whereArgs) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean exists(String where, String[] whereArgs) {
        return count(where, whereArgs) > 0;
    }

    public final int count(String where, String[] whereArgs) {
        Cursor cursor = null;
        try {
            cursor = getDatabase().query(tableName, new String[]{"COUNT(*)"}, where, whereArgs, null, null, null, null);
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            return 0;
        } finally {
            close(cursor);
        }
    }

    public final int countDistinct(String where, String[] whereArgs, String column) {
        Cursor cursor = null;
        try {
            cursor = getDatabase().queryDistinct(tableName, new String[]{column}, where, whereArgs, null, null, null, null);
            return cursor.getCount();
        } catch (Exception e) {
            return 0;
        } finally {
            close(cursor);
        }
    }

    /**
     * @param limit the most records to return, 0 for all
     * @return the records of the rows that match, in the given order
     */
    @SuppressWarnings("unchecked")
    public final List<T> query(String where, String[] whereArgs, String orderBy, int limit) {
        List<T> records = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getDatabase().query(tableName, null, where, whereArgs, null, null, orderBy,
                    limit > 0 ? String.valueOf(limit) : null);
            while (cursor.moveToNext()) {
                Object record = fromCursor(cursor);
                if (record != null) {
                    records.add((T) record);
                }
            }
        } catch (Exception e) {
            records.clear();
        } finally {
            close(cursor);
        }
        return records;
    }

    public final T findOne(String where, String[] whereArgs, String orderBy) {
        List<T> records = query(where, whereArgs, orderBy, 1);
        return records.isEmpty() ? null : records.get(0);
    }

    public static long toMillis(Date date) {
        return date != null ? date.getTime() : 0L;
    }

    private static void close(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    // Inserts each row, as the geofence table saves its list.
    public final void insertAll(List<ContentValues> rows) {
        for (ContentValues values : rows) {
            insert(values);
        }
    }
}
