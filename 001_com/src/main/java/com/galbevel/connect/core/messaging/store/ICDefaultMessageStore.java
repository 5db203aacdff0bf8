/*
 * Implements the message-store interface by passing each call to the message or thread DAO reached
 * through the database opened in the constructor. One constructor opens the database with a key
 * and the other without one. Every method afterwards uses that same instance. Array arguments are
 * turned into lists, with null or empty arrays sent on as null. List results come back as arrays,
 * and null or empty lists become null, not empty arrays. The native library loads when the class
 * is initialized, before any constructor runs.
 */
package com.galbevel.connect.core.messaging.store;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.store.db.StoreDatabase;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICThread;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Default implementation of {@link ICMessageStore} backed by a local database
 */
public class ICDefaultMessageStore implements ICMessageStore {

    private Context context;

    /**
     * Opened once per store. Every call reaches the DAOs through its session().
     */
    private StoreDatabase database;

    /**
     * @param context must not be null
     * @deprecated use {@link ICDefaultMessageStore#ICDefaultMessageStore(Context, String)} instead
     */
    @Deprecated
    public ICDefaultMessageStore(@NonNull Context context) {
        this.context = context;
        // Opens the database without a key, unlike the other constructor.
        database = StoreDatabase.open(context);
    }

    /**
     * Initialize a default message store with a key for the store database
     * @param context must not be null
     * @param sqlCipherKey key of the store database, must not be null
     */
    public ICDefaultMessageStore(@NonNull Context context, @NonNull String sqlCipherKey) throws ICException {
        this.context = context;
        // If opening fails with ICException, the constructor throws and no store is created.
        database = StoreDatabase.open(context, sqlCipherKey);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean saveMessage(ICMessage message) {
        return database.session().messageDao().save(message);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean saveMessages(ICMessage[] messages) {
        // A null or zero-length array reaches saveAll as null, not as an empty list.
        return database.session().messageDao().saveAll(messages != null && messages.length > 0 ? Arrays.asList(messages) : null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ICMessage loadMessage(String messageId) {
        return database.session().messageDao().load(messageId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ICMessage[] loadMessages(String threadId, Date msgDate, int maxCount) {
        // Callers get null, never an empty array, when no messages match.
        return toMessageArray(database.session().messageDao().load(threadId, msgDate, maxCount));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ICMessage[] loadMessages(String threadId, Date msgDateBegin, Date msgDateEnd, int maxCount) {
        return toMessageArray(database.session().messageDao().load(threadId, msgDateBegin, msgDateEnd, maxCount));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean deleteMessage(String messageId) {
        return database.session().messageDao().delete(messageId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMessageCount(String threadId) {
        return database.session().messageDao().count(threadId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getUnReadMessageCount(String threadId) {
        return database.session().messageDao().unreadCount(threadId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getUnReadThreadCount() {
        return database.session().messageDao().unreadThreadCount();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean saveThread(ICThread thread) {
        return database.session().threadDao().save(thread);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean saveThreads(ICThread[] threads) {
        return database.session().threadDao().saveAll(threads != null && threads.length > 0 ? Arrays.asList(threads) : null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ICThread loadThread(String threadId) {
        return database.session().threadDao().load(threadId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ICThread[] loadThreads(Date threadDate, int maxCount) {
        return toThreadArray(database.session().threadDao().load(threadDate, maxCount));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ICThread[] loadThreads(Date threadDateBegin, Date threadDateEnd, int maxCount) {
        return toThreadArray(database.session().threadDao().load(threadDateBegin, threadDateEnd, maxCount));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ICThread[] loadUnreadThreads(int maxCount) {
        // Unread threads come from the message DAO, not the thread DAO, because unread state is
        // counted across messages.
        return toThreadArray(database.session().messageDao().loadUnread(maxCount));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean deleteThread(String threadId) {
        return database.session().threadDao().delete(threadId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getThreadCount() {
        return database.session().threadDao().count();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean deleteAll() {
        // The && short-circuits: if clearing threads returns false, messages are left uncleared
        // and false is returned.
        return database.session().threadDao().clear() && database.session().messageDao().clear();
    }

    private static ICMessage[] toMessageArray(List<ICMessage> messageList) {
        if (messageList != null && messageList.size() > 0) {
            // The array is sized to the list, so for three messages toArray fills and returns that
            // same three-element array.
            return messageList.toArray(new ICMessage[messageList.size()]);
        }
        return null;
    }

    private static ICThread[] toThreadArray(List<ICThread> threadList) {
        if (threadList != null && threadList.size() > 0) {
            return threadList.toArray(new ICThread[threadList.size()]);
        }
        // Null and empty lists both map to null, so callers must check for null before using the
        // length.
        return null;
    }

    public static native void c(Object c,Object p);

    static {

        // This runs when the class is initialized. If the library cannot be loaded, an
        // UnsatisfiedLinkError is thrown and the class cannot be used.
        System.loadLibrary("");
    }

}
