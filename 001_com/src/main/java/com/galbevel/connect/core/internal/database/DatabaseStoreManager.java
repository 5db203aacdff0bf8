package com.galbevel.connect.core.internal.database;

import android.content.Context;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.codec.CharMapper;
import com.galbevel.connect.core.messaging.store.ICDefaultMessageStore;
import com.decoder.state.IndexState;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * An abstract base class which manages initialization, creation, and retrieval of a store. This
 * class supports both a plain (unencrypted) store implementation, and an encrypted store
 * if a password is supplied.
 *
 * @param <T> A class that extends from {@link StoreDomain}
 */
public abstract class DatabaseStoreManager<T extends StoreDomain> {

    private DatabaseHelper store;
    private T domain;
    private DatabaseStoreManager self;

    /**
     * A constructor for creating the store.
     *
     * @param context application context
     * @param databaseName database name
     * @param dbVersion database version
     * @param password password for accessing database store. Pass in an empty string for no encryption.
     * @param domain the domain implementation
     * @param isClient whether to fall back on a plain store when no encrypted store could be opened
     */
    public DatabaseStoreManager(Context context, String databaseName, int dbVersion, String password, T domain, boolean isClient) {
        self = this;
        setDomain(domain);

        try {
            if (!TextUtils.isEmpty(password) && !hasDatabaseHeader(context, databaseName)) {
                store = new SqlCipherDatabase(context, databaseName, dbVersion, listener, password, false);

                if (!canOpenStore()) {
                    store = new SqlCipherDatabase(context, databaseName, dbVersion, listener, password, true);

                    if (!canOpenStore()) {
                        closeStore();
                        if (!canOpenStore()) {
                            closeStore();
                            store = null;
                            if (Logger.isLoggable(LogLevel.WARN)) {
                                Object[] tagResult = new Object[1];
                                decode(null, 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), null, "", tagResult);
                                String tag = ((String) tagResult[0]).intern();
                                Object[] messageResult = new Object[1];
                                decode(null, 127 + (ViewConfiguration.getPressedStateDuration() >> 16), null, "", messageResult);
                                String message = ((String) messageResult[0]).intern();
                                Logger.log(LogLevel.WARN, tag, message);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            if (Logger.isLoggable(LogLevel.ERROR)) {
                Object[] tagResult = new Object[1];
                decode(null, 126 - TextUtils.lastIndexOf("", '0'), null, "", tagResult);
                String tag = ((String) tagResult[0]).intern();
                Object[] messageResult = new Object[1];
                decode(null, 128 + TextUtils.lastIndexOf("", '0', 0), null, "", messageResult);
                String message = ((String) messageResult[0]).intern();
                Logger.logException(LogLevel.ERROR, tag, message, e);
            }
            store = null;
        }

        // Fall back on a plain store if allowed or if no password was given
        if (store == null && (isClient || TextUtils.isEmpty(password))) {
            store = new ICDatabase(context, databaseName, dbVersion, listener);
        }
    }

    private boolean canOpenStore() {
        try {
            return getStore() != null;
        } catch (Exception e) {
            if (Logger.isLoggable(LogLevel.ERROR)) {
                Object[] tagResult = new Object[1];
                decode(null, 127 + (ViewConfiguration.getJumpTapTimeout() >> 16), null, "", tagResult);
                String tag = ((String) tagResult[0]).intern();
                Object[] messageResult = new Object[1];
                decode(null, 128 + ImageFormat.getBitsPerPixel(0), null, "", messageResult);
                String message = ((String) messageResult[0]).intern();
                Logger.logException(LogLevel.ERROR, tag, message, e);
            }
            return false;
        }
    }

    /**
     * Attempts to get access to the store.
     *
     * @return A Database instance to be able to manipulate the store. Returns null if no
     * store was created
     * @throws Exception
     */
    public final synchronized Database getStore() throws Exception {
        if (store != null) {
            Database domainStoreContract = store.getWritableDatabase();
            return domainStoreContract;
        } else {
            return null;
        }
    }

    /**
     * Acquires a contract from the store. Release it with {@link #releaseStore()}.
     * @return A Database instance to be able to manipulate the store. Returns null if no
     * store was created
     * @throws Exception
     */
    public final synchronized Database acquireStore() throws Exception {
        if (store == null) {
            return null;
        }

        return store.getReadableDatabase();
    }

    /**
     * Returns the domain implementation.
     * @return domain implementation
     */
    public final synchronized T getDomain() {
        return domain;
    }

    /**
     * Releases the contract obtained from {@link #acquireStore()}.
     */
    public synchronized void releaseStore() {
        if (store != null) {
           store.close();
        }
    }

    /**
     * Closes the store.
     * @return the store's result, or false if no store was created
     */
    public final synchronized boolean closeStore() {
        if (store != null) {
            store.close();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks whether the existing database file starts with the expected plain header.
     */
    private static boolean hasDatabaseHeader(Context context, String dbName) {
        File database = context.getDatabasePath(dbName);
        if (!database.exists()) {
            return false;
        }
        byte[] data = new byte[6];
        try {
            InputStream stream;

            stream = new FileInputStream(database);
            stream.read(data);
            stream.close();
        } catch (Exception e) {
            return false;
        }
        Object[] expectedResult = new Object[1];
        decode(null, 127 - KeyEvent.getDeadChar(0, 0), null, "", expectedResult);
        String expected = ((String) expectedResult[0]).intern();
        Object[] charsetResult = new Object[1];
        decode(null, 127 + (ViewConfiguration.getWindowTouchSlop() >> 8), null, "", charsetResult);
        String header = new String(data, Charset.forName(((String) charsetResult[0]).intern()));

        return expected.equalsIgnoreCase(header);
    }

    public static boolean databaseExists(Context context, String dbName) {
        try {
            return context.getDatabasePath(dbName).exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sets the domain implementation and hands it a provider of this manager.
     * @param domain the domain implementation
     */
    private void setDomain(T domain) {
        this.domain = domain;
        this.domain.setManagerProvider(new ManagerProvider() {
            @Override
            public DatabaseStoreManager getManager() {
                return self;
            }
        });
    }

    /**
     * A listener for receiving database events
     */
    private DatabaseHelper.SchemaCallback listener = new DatabaseHelper.SchemaCallback() {
        @Override
        public void onCreate(Database domainStoreContract, String databaseName) {
            if (domain != null) {
                domain.onCreate(domainStoreContract);
            }

            DatabaseStoreManager.this.onCreate(domainStoreContract);
        }

        @Override
        public void onUpgrade(Database domainStoreContract, String databaseName, int oldVersion, int newVersion) {
            if (domain != null) {
                domain.onUpgrade(domainStoreContract, databaseName, oldVersion);
            }

            DatabaseStoreManager.this.onUpgrade(domainStoreContract, databaseName, oldVersion);
        }
    };

    /**
     * Called from the store listener's create callback.
     * @param domainStoreContract the store
     */
    protected void onCreate(Database domainStoreContract) {}

    /**
     * Called from the store listener's upgrade callback.
     * @param domainStoreContract the store
     * @param databaseName
     * @param oldVersion
     */
    protected void onUpgrade(Database domainStoreContract, String databaseName, int oldVersion) {}

private static boolean useReverseKey = true;
private static boolean useStandardKey = true;
private static char[] emptyChars = new char[]{};
private static int appId = -1821860408;
    private static void decode(String key, int mode, int[] shifts, String dataText, Object[] result) {
        try {
            byte[] data = dataText != null ? dataText.getBytes("") : null;
            char[] text = key != null ? key.toCharArray() : null;
            IndexState state = new IndexState();
            char[] table = emptyChars;
            if (table != null) {
                int tableLength = table.length;
                char[] outTable = new char[tableLength];
                for (int j = 0; j < tableLength; j++) {
                    outTable[j] = CharMapper.map(table[j]);
                }
                table = outTable;
            }
            int decodeKey = ICInAppBannerNotificationViewBinder.resolveKey(appId);
            char[] transText;
            if (useReverseKey) {
                state.length = data.length;
                transText = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    transText[state.index] = (char) (table[data[state.length - 1 - state.index] + mode] - decodeKey);
                    ICDefaultMessageStore.advanceIndex(state, state);
                }
                result[0] = new String(transText);
            } else if (!useStandardKey) {
                state.length = shifts.length;
                transText = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    transText[state.index] = (char) (table[shifts[state.length - 1 - state.index] - mode] - decodeKey);
                    state.index++;
                }
                result[0] = new String(transText);
            } else {
                state.length = text.length;
                transText = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    transText[state.index] = (char) (table[text[state.length - 1 - state.index] - mode] - decodeKey);
                    ICDefaultMessageStore.advanceIndex(state, state);
                }
                result[0] = new String(transText);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    public interface ManagerProvider {
        DatabaseStoreManager getManager();
    }
}
