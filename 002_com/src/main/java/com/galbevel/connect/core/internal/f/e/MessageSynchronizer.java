package com.galbevel.connect.core.internal.f.e;

import android.os.Process;

import com.galbevel.connect.core.enums.ICMessageSynchronizationMode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.util.SdkSettings;
import com.galbevel.connect.core.messaging.ICMessaging;
import com.galbevel.connect.core.messaging.ICThread;
import com.galbevel.connect.core.messaging.store.ICMessageStore;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs one sync pass: it pages through threads, then fetches messages for the threads held in the
 * local store.
 */
public final class MessageSynchronizer implements Runnable {
    public interface SyncCallback {
        void onSyncComplete(ICException error);
    }

    ICException error = null;
    // Message fetches still running, with syncMessages' loop counted as one until it has started them all.
    final AtomicInteger fetching = new AtomicInteger(1);
    final SyncCallback callback;

    public MessageSynchronizer(SyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Lowers this thread's priority to background so the sync does not compete with foreground
        // work.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        // A thread limit of 0 means no limit, and paging then continues while the server
        // reports more results.
        int threadLimit = 0;
        if (isLimitedMode()) {
            threadLimit = SdkSettings.getThreadSyncLimit();
        }

        // Locks on the callback object, which fetchEnded also holds while reporting completion.
        synchronized (callback) {
            Date beforeDate = new Date();
            if (ICMessaging.isStarted()) {
                ICMessageStore store = ICMessaging.getMessageStore();
                if (store != null) {
                    // Paging starts from the current time. If messaging is not started or there is
                    // no store, nothing is fetched and onSyncComplete is not called.
                    ICMessaging.getInstance().fetchThreads(beforeDate, threadLimit, new ThreadFetchCallback(this, threadLimit));
                }
            }
        }
    }

    /**
     * Loads up to the thread sync limit of stored threads older than beforeDate and starts a
     * message fetch for each one; completion is reported once the last fetch has ended.
     * messageLimit is the message budget per thread, where 0 means unlimited.
     */
    final synchronized void syncMessages(Date beforeDate, int messageLimit) {
        int threadLimit = SdkSettings.getThreadSyncLimit();

        ICMessageStore store;
        if ((store = ICMessaging.getMessageStore()) == null) {
            return;
        }

        ICThread[] threads;
        if ((threads = store.loadThreads(beforeDate, threadLimit)) != null && threads.length > 0) {
            String[] threadIds = new String[threads.length];
            for (int i = 0; i < threadIds.length; i++) {
                threadIds[i] = threads[i].getId();

                String threadId = threadIds[i];
                if (ICMessaging.isStarted()) {
                    fetching.incrementAndGet();
                    ICMessaging.getInstance().fetchMessages(threadId, beforeDate, messageLimit, new MessageFetchCallback(this, messageLimit, threadId));
                }
            }
        }

        fetchEnded();
    }

    /**
     * Ends one message fetch (or syncMessages' loop). When none is left, reports the last error that a
     * MessageFetchCallback stored, or null.
     */
    final synchronized void fetchEnded() {
        if (fetching.decrementAndGet() == 0) {
            synchronized (callback) {
                callback.onSyncComplete(error);
            }
        }
    }

    /**
     * True only when the configured mode id maps to Limited.
     */
    static boolean isLimitedMode() {
        if (ICMessageSynchronizationMode.Limited == ICMessageSynchronizationMode.fromStringId(
                SdkSettings.getSyncMode())) {
            return true;
        } else {
            return false;
        }
    }
}
