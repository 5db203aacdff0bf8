/*
 * Handles each page of threads fetched at the start of a sync. It pages back by the last thread's
 * creation date until the thread limit is met, a page comes back empty, or, with no limit, the
 * server has no more. It then hands off to MessageSynchronizer.syncMessages to fetch messages.
 * Each page gets a new callback holding the count still wanted.
 */
package com.galbevel.connect.core.internal.f.e;

import com.galbevel.connect.core.callbacks.ICFetchThreadsCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.util.SdkSettings;
import com.galbevel.connect.core.messaging.ICMessaging;
import com.galbevel.connect.core.messaging.ICThread;
import com.galbevel.connect.core.messaging.store.ICMessageStore;

import java.util.Date;

final class ThreadFetchCallback implements ICFetchThreadsCallback {
    private MessageSynchronizer syncer;
    /**
     * Threads still wanted; 0 means no limit.
     */
    private int remaining;

    ThreadFetchCallback(MessageSynchronizer syncer, int remaining) {
        super();
        this.syncer = syncer;
        this.remaining = remaining;
    }

    @Override
    public final void onFetchThreadsComplete(ICThread[] results, boolean hasMoreResults, ICException error) {
        if (error != null) {
            // The error is reported straight to the callback, bypassing the fetching counter, and
            // no messages are fetched.
            syncer.callback.onSyncComplete(error);
            return;
        }

        int len = (results == null || results.length <= 0) ? 0 : results.length;
        if (remaining > len && len != 0) {
            // Page further back from the oldest thread received so far
            int stillWanted = remaining - len;
            // For example, remaining 100 with 40 threads received asks for 60 threads created
            // before the 40th.
            Date date = results[len - 1].getCreatedAt();

            if (ICMessaging.isStarted()) {
                ICMessageStore store = ICMessaging.getMessageStore();
                if (store != null) {
                    ICMessaging.getInstance().fetchThreads(date, stillWanted, new ThreadFetchCallback(syncer, stillWanted));
                }
            }
        } else if (remaining == 0 && hasMoreResults && len != 0) {
            // No limit: keep paging while the server reports more results
            Date date = results[len - 1].getCreatedAt();

            if (ICMessaging.isStarted()) {
                ICMessageStore store = ICMessaging.getMessageStore();
                if (store != null) {
                    ICMessaging.getInstance().fetchThreads(date, remaining, new ThreadFetchCallback(syncer, remaining));
                }
            }
        } else {
            // Messages per thread: the configured limit in limited mode, otherwise 0 for no limit.
            int messageLimit = 0;
            if (MessageSynchronizer.isLimitedMode()) {
                messageLimit = SdkSettings.getMessageSyncLimit();
            }
            syncer.syncMessages(new Date(), messageLimit);
        }
    }
}
