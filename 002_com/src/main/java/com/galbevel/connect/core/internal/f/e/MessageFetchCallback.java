/*
 * Handles each page of messages fetched for one thread during a sync, and asks for the next page,
 * dated before the last message received, while more messages are wanted. Each follow-up fetch is
 * counted on the synchronizer's shared fetching counter before it starts, and each call ends with
 * one fetchEnded, so completion is reported only once no fetch is left.
 */
package com.galbevel.connect.core.internal.f.e;

import com.galbevel.connect.core.callbacks.ICFetchMessagesCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICMessaging;

import java.util.Date;

final class MessageFetchCallback implements ICFetchMessagesCallback {
    private MessageSynchronizer syncer;
    /**
     * Messages still wanted for this thread; 0 means no limit.
     */
    private int remaining;
    private String threadId;

    MessageFetchCallback(MessageSynchronizer syncer, int remaining, String threadId) {
        super();
        this.syncer = syncer;
        this.remaining = remaining;
        this.threadId = threadId;
    }

    @Override
    public final void onFetchMessagesComplete(ICMessage[] results, boolean hasMoreResults, ICException error) {
        // A failed page ends this thread's paging; its error is kept for the report at the sync's end.
        if (error != null) {
            syncer.error = error;
            syncer.fetchEnded();
            return;
        }

        int len = (results == null || results.length <= 0) ? 0 : results.length;
        // For example, remaining 50 with a page of 20 asks for 30 more, while a page of 20 with
        // remaining 20, or an empty page, stops here.
        if (remaining > len && len != 0) {
            int stillWanted = remaining - len;
            Date date = results[len - 1].getSubmittedAt();

            if (ICMessaging.isStarted()) {
                // This is counted before this fetch's own fetchEnded below, so the count cannot
                // reach zero while the follow-up runs.
                syncer.fetching.incrementAndGet();
                ICMessaging.getInstance().fetchMessages(threadId, date, stillWanted,
                                                        new MessageFetchCallback(syncer, stillWanted, threadId));
            }
        } else if (remaining == 0 && hasMoreResults && len != 0) {
            Date date = results[len - 1].getSubmittedAt();

            if (ICMessaging.isStarted()) {
                syncer.fetching.incrementAndGet();
                ICMessaging.getInstance().fetchMessages(threadId, date, remaining,
                                                        new MessageFetchCallback(syncer, remaining, threadId));
            }
        }
        syncer.fetchEnded();
    }
}
