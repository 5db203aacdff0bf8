package com.galbevel.connect.core.internal.store.db;

import android.content.Context;
import android.text.TextUtils;

import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.database.DatabaseManager;
import com.galbevel.connect.core.internal.database.DatabaseSchema;
import com.galbevel.connect.core.internal.database.DatabaseTable;
import com.galbevel.connect.core.internal.database.SchemaEvent;
import com.galbevel.connect.core.internal.storage.messages.MessageRepository;
import com.galbevel.connect.core.internal.storage.threads.ThreadRepository;
import com.galbevel.connect.core.internal.util.SdkSettings;

/**
 * The database of the default message store: its messages and threads tables. It is encrypted with the key it is
 * opened with, and falls back on a plain database where the SDK's configuration allows it.
 */
public final class StoreDatabase extends DatabaseManager<StoreDatabase.Tables> {

    static final String NAME = "icmessagestore.db";

    // Version 2 upgrades the messages table of version 1
    static final int VERSION = 2;

    StoreDatabase(Context context, String key, boolean allowUnencryptedFallback) {
        super(context, NAME, VERSION, key, new Tables(context), allowUnencryptedFallback);
    }

    /**
     * Opens the store database without encryption.
     */
    public static synchronized StoreDatabase open(Context context) {
        return new StoreDatabase(context, "", SdkSettings.allowUnencryptedDatabaseFallback());
    }

    /**
     * Opens the store database encrypted with the given key.
     *
     * @throws ICException if the key is empty
     */
    public static synchronized StoreDatabase open(Context context, String key) throws ICException {
        if (TextUtils.isEmpty(key)) {
            throw new ICException(ICErrorCode.InvalidParameterValue, (String) null);
        }
        return new StoreDatabase(context, key, SdkSettings.allowUnencryptedDatabaseFallback());
    }

    /**
     * @return the tables of the store
     */
    public Tables session() {
        return getListener();
    }

    public static final class Tables extends DatabaseSchema {

        private final MessageRepository messages;
        private final ThreadRepository threads;

        Tables(Context context) {
            super(context);
            messages = new MessageRepository(context, this);
            threads = new ThreadRepository(context, this);
        }

        @Override
        protected DatabaseTable[] handlers() {
            return new DatabaseTable[]{messages, threads};
        }

        @Override
        protected void handle(SchemaEvent.Type type) {
        }

        public MessageRepository messageDao() {
            return messages;
        }

        public ThreadRepository threadDao() {
            return threads;
        }
    }
}
