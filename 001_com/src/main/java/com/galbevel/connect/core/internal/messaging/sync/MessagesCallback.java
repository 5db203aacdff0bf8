package com.galbevel.connect.core.internal.messaging.sync;

import com.galbevel.connect.core.callbacks.ICFetchMessagesCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICMessaging;

import java.util.Date;

final class MessagesCallback implements ICFetchMessagesCallback
{
    private int limit;

    private MessageSyncTask owner;

    private String threadId;

    MessagesCallback(MessageSyncTask owner, int limit, String threadId)
    {
        this.owner = owner;
        this.limit = limit;
        this.threadId = threadId;
    }

    @Override
    public final void onFetchMessagesComplete(ICMessage[] result, boolean exceedsDateRange, ICException error)
    {
        // Keep track of the error; it is reported to the callback once the sync's last message fetch has ended
        if (error != null)
        {
            this.owner.error = error;
            this.owner.fetchEnded();
            return;
        }

        int messageCount = 0;
        if (result != null && result.length > 0)
        {
            messageCount = result.length;
        }

        if ((this.limit > messageCount) && (messageCount != 0))
        {
            // Compute new limit after subtracting the # of messages that were returned
            int newLimit = this.limit - messageCount;

            // Get last message's submission date and fetch another set from there
            Date newMostRecentCreatedAt = result[messageCount - 1].getSubmittedAt();

            if (ICMessaging.isStarted())
            {
                this.owner.fetching.incrementAndGet();
                ICMessaging.getInstance().fetchMessages(this.threadId,
                    newMostRecentCreatedAt, newLimit, new MessagesCallback(owner, newLimit, this.threadId));
            }
        }
        else if (this.limit == 0 && exceedsDateRange && (messageCount != 0))
        {
            // Without a limit, continue from the last message's submission date
            Date newMostRecentCreatedAt = result[messageCount - 1].getSubmittedAt();

            if (ICMessaging.isStarted())
            {
                this.owner.fetching.incrementAndGet();
                ICMessaging.getInstance().fetchMessages(this.threadId,
                    newMostRecentCreatedAt, this.limit, new MessagesCallback(owner, this.limit, this.threadId));
            }
        }

        this.owner.fetchEnded();
    }
}
