/*
 * Pages through the thread fetch started by SyncRunnable, and once paging stops it hands over to
 * message syncing via fetchThreadMessages. It never touches the fetching counter, and errors go
 * straight to the listener.
 */
package com.galbevel.connect.core.internal.i.a;

import com.galbevel.connect.core.callbacks.ICFetchThreadsCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.util.SdkSettings;
import com.galbevel.connect.core.messaging.ICMessaging;
import com.galbevel.connect.core.messaging.ICThread;

import java.util.Date;

final class ThreadFetchCallback implements ICFetchThreadsCallback {
  private SyncRunnable syncRunnable;
  private int requestedCount;

  ThreadFetchCallback(SyncRunnable syncRunnable, int requestedCount) {
    this.syncRunnable = syncRunnable;
    this.requestedCount = requestedCount;
  }

  @Override
  public final void onFetchThreadsComplete(ICThread[] threads, boolean hasMoreThreads, ICException error) {
    // The error is reported directly, and no message fetches are started.
    if (error != null) {
      syncRunnable.listener.onSyncComplete(error);
      return;
    }

    int numberOfThreads = 0;
    if (threads != null && threads.length > 0) {
      numberOfThreads = threads.length;
    }

    // Short page: requested 20, got 8, so 12 more are requested starting from the last thread's
    // createdAt.
    if (requestedCount > numberOfThreads && numberOfThreads != 0) {
      int moreCallCount = requestedCount - numberOfThreads;
      if (ICMessaging.isStarted() && ICMessaging.getMessageStore() != null) {
        ICMessaging.getInstance().fetchThreads(threads[numberOfThreads - 1].getCreatedAt(), moreCallCount, new ThreadFetchCallback(syncRunnable, moreCallCount));
      }
      return;
    }

    // Count 0 means unlimited, so paging continues while more threads are reported.
    if (requestedCount == 0 && hasMoreThreads && numberOfThreads != 0) {
      if (ICMessaging.isStarted() && ICMessaging.getMessageStore() != null) {
        ICMessaging.getInstance().fetchThreads(threads[numberOfThreads - 1].getCreatedAt(), requestedCount, new ThreadFetchCallback(syncRunnable, requestedCount));
      }
      return;
    }

    // Reached when paging ends, including on an empty page; limited mode caps messages per thread
    // with the message sync limit, and otherwise 0 means unlimited.
    int nrOfMessages = SyncRunnable.isLimitedMode() ? SdkSettings.getMessageSyncLimit() : 0;
    syncRunnable.fetchThreadMessages(new Date(), nrOfMessages);
  }
}
