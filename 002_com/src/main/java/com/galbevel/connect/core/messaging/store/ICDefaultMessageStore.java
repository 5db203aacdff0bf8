/*
 * Message store that keeps messages and threads in a database. Each operation asks the
 * DatabaseManager for its DaoSession on every call and delegates to the MessageDao or ThreadDao
 * from it. Input arrays become lists before reaching a DAO, with null or empty arrays passed on as
 * null. Result lists come back as arrays, and a null or empty list is returned as null rather than
 * a zero-length array. Unread-thread queries go through MessageDao, not ThreadDao.
 */
package com.galbevel.connect.core.messaging.store;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.storage.database.DatabaseManager;
import com.galbevel.connect.core.internal.storage.database.MessageDao;
import com.galbevel.connect.core.internal.storage.database.ThreadDao;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICThread;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ICDefaultMessageStore implements ICMessageStore {
    private Context context;
    private DatabaseManager databaseManager;
    /**
     * Uses the DatabaseManager from getInstance(context); the two-argument constructor goes
     * through getInstanceFor with a string instead and may throw ICException.
     */
    @Deprecated
    public ICDefaultMessageStore(@NonNull Context context) {
        this.context = context;
        this.databaseManager = DatabaseManager.getInstance(this.context);
    }
    public ICDefaultMessageStore(@NonNull Context object, @NonNull String string) throws ICException {
        super();
        this.context = object;
        this.databaseManager = DatabaseManager.getInstanceFor(this.context, string);
    }
    @Override
    public boolean saveMessage(ICMessage iCMessage) {
        return this.databaseManager.getDaoSession().getMessageDao().saveMessage(iCMessage);
    }
    @Override
    public boolean saveMessages(ICMessage[] object) {
        MessageDao messageDao = this.databaseManager.getDaoSession().getMessageDao();
        // Null or empty input reaches saveMessages as null. Arrays.asList wraps the array without
        // copying, so the DAO sees the caller's array.
        List<ICMessage> list = object != null && object.length > 0 ? Arrays.asList(object) : null;
        return messageDao.saveMessages(list);
    }
    @Override
    public ICMessage loadMessage(String string) {
        return this.databaseManager.getDaoSession().getMessageDao().loadMessage(string);
    }
    @Override
    public ICMessage[] loadMessages(String string, Date date, int n) {
        // Passes the id, date and limit straight to the DAO. An empty result comes back as null,
        // so callers must check for null before reading length.
        return ICDefaultMessageStore.toMessageArray(this.databaseManager.getDaoSession().getMessageDao().loadMessages(string, date, n));
    }
    @Override
    public ICMessage[] loadMessages(String string, Date date, Date date2, int n) {
        // Same as above, but the DAO bounds the query by two dates.
        return ICDefaultMessageStore.toMessageArray(this.databaseManager.getDaoSession().getMessageDao().loadMessagesBetween(string, date, date2, n));
    }
    @Override
    public boolean deleteMessage(String string) {
        return this.databaseManager.getDaoSession().getMessageDao().deleteMessage(string);
    }
    @Override
    public int getMessageCount(String string) {
        return this.databaseManager.getDaoSession().getMessageDao().getMessageCount(string);
    }
    @Override
    public int getUnReadMessageCount(String string) {
        return this.databaseManager.getDaoSession().getMessageDao().getUnreadMessageCount(string);
    }
    @Override
    public int getUnReadThreadCount() {
        return this.databaseManager.getDaoSession().getMessageDao().getUnreadThreadCount();
    }
    @Override
    public boolean saveThread(ICThread iCThread) {
        return this.databaseManager.getDaoSession().getThreadDao().saveThread(iCThread);
    }
    @Override
    public boolean saveThreads(ICThread[] object) {
        ThreadDao threadDao = this.databaseManager.getDaoSession().getThreadDao();
        // Same rule as saveMessages: a null or empty array reaches the DAO as null.
        List<ICThread> list = object != null && object.length > 0 ? Arrays.asList(object) : null;
        return threadDao.saveThreads(list);
    }
    @Override
    public ICThread loadThread(String string) {
        return this.databaseManager.getDaoSession().getThreadDao().loadThread(string);
    }
    @Override
    public ICThread[] loadThreads(Date date, int n) {
        return ICDefaultMessageStore.toThreadArray(this.databaseManager.getDaoSession().getThreadDao().loadThreads(date, n));
    }
    @Override
    public ICThread[] loadThreads(Date date, Date date2, int n) {
        return ICDefaultMessageStore.toThreadArray(this.databaseManager.getDaoSession().getThreadDao().loadThreadsBetween(date, date2, n));
    }
    @Override
    public ICThread[] loadUnreadThreads(int n) {
        // Unread threads come from MessageDao, and the result is converted with the same
        // null-for-empty rule.
        return ICDefaultMessageStore.toThreadArray(this.databaseManager.getDaoSession().getMessageDao().loadUnreadThreads(n));
    }
    @Override
    public boolean deleteThread(String string) {
        return this.databaseManager.getDaoSession().getThreadDao().deleteThread(string);
    }
    @Override
    public int getThreadCount() {
        return this.databaseManager.getDaoSession().getThreadDao().getThreadCount();
    }
    @Override
    public boolean deleteAll() {
        // Threads are deleted first. Because && short-circuits, a false result there skips message
        // deletion. If thread deletion succeeds and message deletion fails, the method also
        // returns false, with the threads already gone.
        if (this.databaseManager.getDaoSession().getThreadDao().deleteAllThreads() && this.databaseManager.getDaoSession().getMessageDao().deleteAllMessages()) {
            return true;
        }
        return false;
    }
    /**
     * toArray fills the presized array and returns it. A null or empty list returns null, never a
     * zero-length array.
     */
    private static ICMessage[] toMessageArray(List<ICMessage> list) {
        if (list != null && list.size() > 0) {
            ICMessage[] iCMessageArray = new ICMessage[list.size()];
            return list.toArray(iCMessageArray);
        }
        return null;
    }
    /**
     * Same conversion for threads, returning null for a null or empty list.
     */
    private static ICThread[] toThreadArray(List<ICThread> list) {
        if (list != null && list.size() > 0) {
            ICThread[] iCThreadArray = new ICThread[list.size()];
            return list.toArray(iCThreadArray);
        }
        return null;
    }
}
