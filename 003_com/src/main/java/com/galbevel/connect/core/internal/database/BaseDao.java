package com.galbevel.connect.core.internal.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base of a table's data access object, through which it reaches the database of the store that holds the table.
 * The table pieces that come without a constructor are held by no store: their database calls end in an
 * {@link IllegalStateException}, which their own code catches and logs.
 *
 * @param <T> the record of a row
 */
public abstract class BaseDao<T> {

    private DatabaseManager store;

    protected final Database getWritableDatabase() throws Exception {
        if (store == null) {
            throw new IllegalStateException();
        }
        return store.getConnection();
    }

    protected final Database getReadableDatabase() throws Exception {
        if (store == null) {
            throw new IllegalStateException();
        }
        return store.getSession();
    }

    protected final Database getDatabase() throws Exception {
        return getWritableDatabase();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    protected static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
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
}
