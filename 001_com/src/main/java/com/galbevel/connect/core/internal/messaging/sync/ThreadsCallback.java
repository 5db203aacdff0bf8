package com.galbevel.connect.core.internal.messaging.sync;

import com.galbevel.connect.core.callbacks.ICFetchThreadsCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.util.SdkSettings;
import com.galbevel.connect.core.messaging.ICMessaging;
import com.galbevel.connect.core.messaging.ICThread;

import java.util.Date;

final class ThreadsCallback implements ICFetchThreadsCallback
{
    private int limit;

    private MessageSyncTask owner;

    ThreadsCallback(MessageSyncTask owner, int limit)
    {
        this.owner = owner;
        this.limit = limit;
    }

    @Override
    public final void onFetchThreadsComplete(ICThread[] result, boolean exceedsDateRange, ICException error)
    {
        if (error != null)
        {
            // Notify delegate that an error occurred
            this.owner.callback.onSyncComplete(error);

            return;
        }

        int threadCount = 0;
        if (result != null && result.length > 0)
        {
            threadCount = result.length;
        }

        if ((this.limit > threadCount) && (threadCount != 0))
        {
            // Compute new limit after subtracting the # of threads that were returned
            int newLimit = this.limit - threadCount;

            // Get last thread's creation date and fetch another set from there
            Date newMostRecentCreatedAt = result[threadCount - 1].getCreatedAt();

            if (ICMessaging.isStarted() && ICMessaging.getMessageStore() != null)
            {
                ICMessaging.getInstance().fetchThreads(newMostRecentCreatedAt,
                    newLimit, new ThreadsCallback(owner, newLimit));
            }
        }
        else if (this.limit == 0 && exceedsDateRange && (threadCount != 0))
        {
            // Without a limit, continue from the last thread's creation date
            Date newMostRecentCreatedAt = result[threadCount - 1].getCreatedAt();
            if (ICMessaging.isStarted() && ICMessaging.getMessageStore() != null)
            {
                ICMessaging.getInstance().fetchThreads(newMostRecentCreatedAt,
                    this.limit, new ThreadsCallback(owner, this.limit));
            }
        }
        else
        {
            // In limited mode only the configured number of messages is fetched per thread
            int messageLimit = 0;
            if (MessageSyncTask.isLimitedMode())
            {
                messageLimit = SdkSettings.getMessageSyncLimit();
            }

            // All threads are fetched; continue with their messages
            owner.syncMessages(new Date(), messageLimit);
        }
    }
}
