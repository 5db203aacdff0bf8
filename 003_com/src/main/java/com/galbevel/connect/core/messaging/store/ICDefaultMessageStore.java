/*
 * Implements ICMessageStore by forwarding each message and thread call to a repository taken from
 * the StoreHolder database at the time of the call. The two constructors differ only in whether an
 * encryption key goes to StoreHolder.create, and only the keyed one declares ICException. Incoming
 * arrays become fixed-size list views through Arrays.asList, with null or empty arrays passed on
 * as null. Outgoing lists become arrays, with null or empty results returned as null rather than
 * as empty arrays.
 */
package com.galbevel.connect.core.messaging.store;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.storage.messages.MessageRepository;
import com.galbevel.connect.core.internal.storage.dao.StoreHolder;
import com.galbevel.connect.core.internal.storage.threads.ThreadRepository;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICThread;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ICDefaultMessageStore implements ICMessageStore {

    private Context context;
    /**
     * Set once in a constructor and never replaced; each method calls getDatabase on it again
     * instead of keeping the repositories in fields.
     */
    private StoreHolder store;

    @Deprecated
    public ICDefaultMessageStore(@NonNull Context context) {
        this.context = context;
        this.store = StoreHolder.create(this.context);
    }

    public ICDefaultMessageStore(@NonNull Context context, @NonNull String encryptionKey) throws ICException {
        this.context = context;
        this.store = StoreHolder.create(this.context, encryptionKey);
    }

    @Override
    public boolean saveMessage(ICMessage message) {
        return this.store.getDatabase().getMessageDao().saveMessage(message);
    }

    @Override
    public boolean saveMessages(ICMessage[] messages) {
        MessageRepository messageDao = this.store.getDatabase().getMessageDao();
        List<ICMessage> messageList = null;
        // A null array and a zero-length array both reach the repository as null; any other array
        // is wrapped without copying, so the repository works on the caller's array.
        if (messages != null && messages.length > 0) {
            messageList = Arrays.asList(messages);
        }
        return messageDao.saveMessages(messageList);
    }

    @Override
    public ICMessage loadMessage(String ID) {
        return this.store.getDatabase().getMessageDao().findMessage(ID);
    }

    @Override
    public ICMessage[] loadMessages(String threadID, Date before, int limit) {
        List<ICMessage> messageList = this.store.getDatabase().getMessageDao().loadMessages(threadID, before, limit);
        // toMessageArray turns an empty or null page into null, so callers must check for null
        // before reading the result.
        return toMessageArray(messageList);
    }

    @Override
    public ICMessage[] loadMessages(String threadID, Date fromDate, Date toDate, int limit) {
        List<ICMessage> messageList = this.store.getDatabase().getMessageDao().loadMessagesBetween(threadID, fromDate, toDate, limit);
        return toMessageArray(messageList);
    }

    @Override
    public boolean deleteMessage(String ID) {
        return this.store.getDatabase().getMessageDao().deleteMessage(ID);
    }

    @Override
    public int getMessageCount(String threadID) {
        return this.store.getDatabase().getMessageDao().count(threadID);
    }

    @Override
    public int getUnReadMessageCount(String threadID) {
        return this.store.getDatabase().getMessageDao().countUnreadFor(threadID);
    }

    @Override
    public int getUnReadThreadCount() {
        return this.store.getDatabase().getMessageDao().countUnread();
    }

    //---------------------------------------------
    // Threads
    //---------------------------------------------

    @Override
    public boolean saveThread(ICThread thread) {
        return this.store.getDatabase().getThreadDao().save(thread);
    }

    @Override
    public boolean saveThreads(ICThread[] threads) {
        ThreadRepository threadDao = this.store.getDatabase().getThreadDao();
        List<ICThread> threadList = null;
        // Same rule as saveMessages: saveAll receives null when the array is null or empty.
        if (threads != null && threads.length > 0) {
            threadList = Arrays.asList(threads);
        }
        return threadDao.saveAll(threadList);
    }

    @Override
    public ICThread loadThread(String threadID) {
        return this.store.getDatabase().getThreadDao().findById(threadID);
    }

    @Override
    public ICThread[] loadThreads(Date before, int limit) {
        List<ICThread> threadList = this.store.getDatabase().getThreadDao().findFrom(before, limit);
        return toThreadArray(threadList);
    }

    @Override
    public ICThread[] loadThreads(Date fromDate, Date toDate, int limit) {
        List<ICThread> threadList = this.store.getDatabase().getThreadDao().findBetween(fromDate, toDate, limit);
        return toThreadArray(threadList);
    }

    @Override
    public ICThread[] loadUnreadThreads(int limit) {
        // Unlike the other thread loads, this one asks the message repository, the same repository
        // that getUnReadThreadCount counts from.
        List<ICThread> threadList = this.store.getDatabase().getMessageDao().loadThreads(limit);
        return toThreadArray(threadList);
    }

    @Override
    public boolean deleteThread(String threadID) {
        return this.store.getDatabase().getThreadDao().deleteById(threadID);
    }

    @Override
    public int getThreadCount() {
        return this.store.getDatabase().getThreadDao().countAll();
    }

    //----------------------------------------------
    // Delete All Data From the Client Store
    //----------------------------------------------
    @Override
    public boolean deleteAll() {

        // Messages are only deleted once the threads were deleted successfully.
        if (this.store.getDatabase().getThreadDao().deleteAll() && this.store.getDatabase().getMessageDao().deleteAll()) {
            // Reached only when both deletes return true; if the thread delete succeeds and the
            // message delete then fails, false is returned although the threads are already gone.
            return true;
        } else {
            return false;
        }

    }

    //----------------------------------------------
    // Helper Methods
    //----------------------------------------------

    private static ICMessage[] toMessageArray(List<ICMessage> source) {
        // Returns null rather than an empty array for a null or empty list; a list of 3 messages
        // gives an array of length 3 in list order.
        if (source != null && source.size() > 0) {
            return source.toArray(new ICMessage[source.size()]);
        }
        return null;
    }

    private static ICThread[] toThreadArray(List<ICThread> source) {
        // Same null-for-empty rule as toMessageArray, applied to threads.
        if (source != null && source.size() > 0) {
            return source.toArray(new ICThread[source.size()]);
        }
        return null;
    }

    //----------------------------------------------
    // The string decoders' step, native in the 001 copy as c(Object, Object), under the names its callers use
    //----------------------------------------------

    public static native void advance(Object state, Object next);

    /**
     * These methods share one signature and have no Java body; each call is bound at run time to a
     * native library, and throws UnsatisfiedLinkError if no loaded library provides it.
     */
    public static native void advanceCursor(Object state, Object next);

    public static native void advanceIndex(Object state, Object next);

    public static native void advanceSpan(Object state, Object next);

    public static native void increment(Object state, Object next);

    public static native void incrementIndex(Object state, Object next);

    public static native void stepIndex(Object state, Object next);
}
