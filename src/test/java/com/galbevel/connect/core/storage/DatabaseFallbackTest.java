package com.galbevel.connect.core.storage;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galbevel.connect.core.core.LogManagerStop;
import com.galbevel.connect.core.internal.database.ConnectionListener;
import com.galbevel.connect.core.internal.database.Database;
import com.galbevel.connect.core.internal.database.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The database managers' rule: a database with a key is encrypted, and falls back on a plain one only where that
 * is allowed; one without a key is plain. The plain connector stops at its own hidden tag, so it is seen trying to
 * open where it throws; a key whose encrypted database fails first checks whether that is logged, and ends there.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseFallbackTest {

    private static final class Tables implements ConnectionListener {
        @Override
        public void attach(DatabaseManager.OwnerProvider owner) {
        }

        @Override
        public void onCreate(Database database) {
        }

        @Override
        public void onUpgrade(Database database, String name, int oldVersion) {
        }
    }

    private static final class Store extends DatabaseManager<Tables> {
        Store(String key, boolean fallback) {
            super(RuntimeEnvironment.getApplication(), "store.db", 1, key, new Tables(), fallback);
        }
    }

    @Test
    public void aKeyWhoseEncryptedDatabaseFailsEndsAtTheFailuresLogCheck() {
        assertTrue(LogManagerStop.endsThere(assertThrows(LinkageError.class, () -> new Store("key", true))));
    }

    @Test
    public void noKeyOpensThePlainDatabase() {
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new Store("", false));
    }
}
