package com.galbevel.connect.core.internal.messaging.sync;

import com.galbevel.connect.core.enums.ICMessageSynchronizationMode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.util.SdkSettings;
import com.galbevel.connect.core.messaging.ICMessaging;
import com.galbevel.connect.core.messaging.ICThread;
import com.galbevel.connect.core.messaging.store.ICMessageStore;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public final class MessageSyncTask implements Runnable
{
    public interface SyncCallback
    {
        void onSyncComplete(ICException error);
    }

    final SyncCallback callback;

    ICException error = null;

    /** Message fetches still running, with syncMessages' loop counted as one until it has started them all */
    final AtomicInteger fetching = new AtomicInteger(1);

    public MessageSyncTask(SyncCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        // Give this thread background priority
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        int limit = 0;

        if (isLimitedMode())
        {
            limit = SdkSettings.getThreadSyncLimit();
        }

        // Serialize against other syncs that share the same callback
        synchronized (this.callback)
        {
            Date startDate = new Date();

            if (ICMessaging.isStarted() && ICMessaging.getMessageStore() != null)
            {
                ICMessaging.getInstance().fetchThreads(startDate, limit, new ThreadsCallback(this, limit));
            }
        }
    }

    /**
     * Fetches up to the given number of messages for each of the most recent threads in the message store;
     * the result is reported to the callback once the last fetch has ended.
     *
     * @param mostRecentCreatedAt date from which threads are loaded and messages are fetched
     * @param limit maximum number of messages to fetch per thread
     */
    synchronized void syncMessages(Date mostRecentCreatedAt, int limit)
    {
        int messageLimit = SdkSettings.getThreadSyncLimit();
        ICMessageStore messageStore = ICMessaging.getMessageStore();
        if (messageStore == null)
        {
            return;
        }

        ICThread[] threads = messageStore.loadThreads(mostRecentCreatedAt, messageLimit);

        if (threads != null && threads.length > 0)
        {
            for (ICThread thread : threads)
            {
                final String threadId = thread.getId();

                if (ICMessaging.isStarted())
                {
                    fetching.incrementAndGet();
                    ICMessaging.getInstance().fetchMessages(threadId, mostRecentCreatedAt, limit,
                        new MessagesCallback(this, limit, threadId));
                }
            }
        }

        fetchEnded();
    }

    /**
     * Ends one message fetch (or syncMessages' loop); when none is left, reports the last recorded error (or null)
     * to the callback.
     */
    synchronized void fetchEnded()
    {
        if (fetching.decrementAndGet() == 0)
        {
            synchronized (this.callback)
            {
                this.callback.onSyncComplete(this.error);
            }
        }
    }

    static boolean isLimitedMode()
    {
        String syncModeStr = SdkSettings.getSyncMode();
        ICMessageSynchronizationMode syncMode = ICMessageSynchronizationMode.fromStringId(syncModeStr);

        if (ICMessageSynchronizationMode.Limited == syncMode)
        {
            return true;
        }

        return false;
    }
}
