package com.galbevel.connect.core.internal.storage.dao;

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
 * The database of the default message store, with its messages and threads tables. It is encrypted with the key it
 * is created with, and falls back on a plain database where the SDK's configuration allows it.
 */
public final class StoreHolder extends DatabaseManager<StoreHolder.Tables> {

    static final String NAME = "icmessagestore.db";

    // Version 2 upgrades the messages table of version 1
    static final int VERSION = 2;

    StoreHolder(Context context, String key, boolean allowUnencryptedFallback) {
        super(context, NAME, VERSION, key, new Tables(context), allowUnencryptedFallback);
    }

    /**
     * Opens the store database without encryption.
     */
    public static synchronized StoreHolder create(Context context) {
        return new StoreHolder(context, "", SdkSettings.allowUnencryptedDatabaseFallback());
    }

    /**
     * Opens the store database encrypted with the given key.
     *
     * @throws ICException if the key is empty
     */
    public static synchronized StoreHolder create(Context context, String key) throws ICException {
        if (TextUtils.isEmpty(key)) {
            throw new ICException(ICErrorCode.InvalidParameterValue, (String) null);
        }
        return new StoreHolder(context, key, SdkSettings.allowUnencryptedDatabaseFallback());
    }

    /**
     * @return the tables of the store
     */
    public Tables getDatabase() {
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

        public MessageRepository getMessageDao() {
            return messages;
        }

        public ThreadRepository getThreadDao() {
            return threads;
        }
    }
}
