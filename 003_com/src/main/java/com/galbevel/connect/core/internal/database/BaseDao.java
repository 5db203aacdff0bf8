package com.galbevel.connect.core.internal.database;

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
}
