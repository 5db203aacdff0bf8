package com.galbevel.connect.core.internal.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.galbevel.connect.core.internal.util.Clock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A table's data access object: a {@link DatabaseTable} that reaches the database of the manager that its schema
 * is attached to. The table pieces that come without a constructor are attached to none: their database calls end
 * in {@link DatabaseTable#getDatabase}'s {@link IllegalStateException}, which their own code catches and logs.
 *
 * @param <T> the record of a row
 */
public abstract class BaseDao<T> extends DatabaseTable<T> {

    // The table pieces that came without a constructor
    protected BaseDao() {
        super(null, null, null);
    }

    public BaseDao(Context context, String tableName, DatabaseManager.OwnerProvider owner) {
        super(context, tableName, owner);
    }

    // The pieces without a constructor create and read no table of their own
    @Override
    public void onCreate(Database database) {
    }

    @Override
    public void onUpgrade(Database database, int oldVersion) {
    }

    @Override
    public Object fromCursor(Cursor cursor) {
        return null;
    }

    protected final Database getWritableDatabase() throws Exception {
        return getDatabase();
    }

    protected final Database getReadableDatabase() throws Exception {
        return getDatabase();
    }

    /**
     * @return whether the table holds a row that the selection matches; false where it can't be read
     */
    protected boolean hasRows(String table, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(table, null, selection, selectionArgs, null, null, null, null);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * @return whether the table holds a row whose column has the value
     */
    protected boolean hasRow(String table, String column, String value) {
        return hasRows(table, column + " = ?", new String[]{value});
    }

    /**
     * @return every row of the table, each as its columns' values by column name; the rows read so far where
     * reading fails
     */
    protected final List<HashMap<String, String>> selectRecords(String table) {
        List<HashMap<String, String>> rows = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(table, null, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                for (int column = 0; column < cursor.getColumnCount(); column++) {
                    row.put(cursor.getColumnName(column), cursor.getString(column));
                }
                rows.add(row);
            }
        } catch (Exception e) {
            return rows;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rows;
    }

    // The tables and columns of the entry types that the pieces write: no first-commit file shows them yet (null)
    private static final String ENTRY_TABLE = null, RECORD_TABLE = null, MAPPING_TABLE = null, VALUE_TABLE = null,
            ATTRIBUTE_TABLE = null, KEY_COLUMN = null, TYPE_COLUMN = null, TIME_COLUMN = null, FIRST_COLUMN = null,
            SECOND_COLUMN = null, VALUE_COLUMN = null, URL_COLUMN = null;

    /**
     * @return the name of a table or column, refused while no first-commit file shows it (null)
     */
    public static String known(String name) {
        if (name == null) {
            throw new UnsupportedOperationException("table or column not known yet");
        }
        return name;
    }

    /**
     * Inserts a row of the columns' values into the table.
     *
     * @return whether it was inserted
     */
    protected final boolean insertValues(String table, String[] columns, String... values) {
        ContentValues row = new ContentValues();
        for (int column = 0; column < columns.length; column++) {
            row.put(known(columns[column]), values[column]);
        }
        try {
            return getWritableDatabase().insert(known(table), null, row) != -1L;
        } catch (Exception e) {
            return false;
        }
    }

    protected final boolean storeRecord(String first, String second, String url) {
        return insertValues(RECORD_TABLE, new String[]{FIRST_COLUMN, SECOND_COLUMN, URL_COLUMN}, first, second, url);
    }

    protected final boolean storeMapping(String first, String second, String url) {
        return insertValues(MAPPING_TABLE, new String[]{FIRST_COLUMN, SECOND_COLUMN, URL_COLUMN}, first, second, url);
    }

    protected final boolean storeValue(String value, String url) {
        return insertValues(VALUE_TABLE, new String[]{VALUE_COLUMN, URL_COLUMN}, value, url);
    }

    protected final boolean storeAttribute(String first, String second, String url) {
        return insertValues(ATTRIBUTE_TABLE, new String[]{FIRST_COLUMN, SECOND_COLUMN, URL_COLUMN}, first, second,
                url);
    }

    /**
     * Puts a key and its value into the given table.
     */
    protected final boolean writeEntry(String table, String key, String value) {
        return insertValues(table, new String[]{KEY_COLUMN, VALUE_COLUMN}, key, value);
    }

    /**
     * @return whether an entry of the key and type was written within the last window of milliseconds
     */
    protected final boolean hasRecentEntry(String key, String type, long window) {
        return hasRows(known(ENTRY_TABLE), known(KEY_COLUMN) + " = ? AND " + known(TYPE_COLUMN) + " = ? AND "
                + known(TIME_COLUMN) + " > ?", new String[]{key, type, String.valueOf(Clock.now() - window)});
    }
}
