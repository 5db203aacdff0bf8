/*
 * Handles each page of one thread's message fetch: it records errors, requests the next page with
 * a new callback when needed, and ends its own fetch in SyncRunnable's counter once per
 * invocation.
 */
package com.galbevel.connect.core.internal.i.a;

import com.galbevel.connect.core.callbacks.ICFetchMessagesCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICMessaging;

final class MessageFetchCallback implements ICFetchMessagesCallback {
  private int requestedCount;
  private String threadId;
  private SyncRunnable syncRunnable;

  MessageFetchCallback(SyncRunnable syncRunnable, int requestedCount, String threadId) {
    this.syncRunnable = syncRunnable;
    this.requestedCount = requestedCount;
    this.threadId = threadId;
  }

  @Override
  public final void onFetchMessagesComplete(ICMessage[] messages, boolean hasMoreMessages, ICException error) {
    // A stored error overwrites any earlier one, and fetchEnded still runs so the count can reach
    // zero.
    if (error != null) {
      syncRunnable.error = error;
      syncRunnable.fetchEnded();
      return;
    }

    int numberOfMessages = 0;
    if (messages != null && messages.length > 0) {
      numberOfMessages = messages.length;
    }

    // Short page: requested 50, got 20, so a follow-up asks for 30 more starting from the last
    // message's submittedAt; an empty page stops paging.
    if (requestedCount > numberOfMessages && numberOfMessages != 0) {
      int moreMessagesCount = requestedCount - numberOfMessages;
      if (ICMessaging.isStarted()) {
        // Counted before the fetchEnded below, so completion cannot be reported while the
        // follow-up is still pending.
        syncRunnable.fetching.incrementAndGet();
        ICMessaging.getInstance().fetchMessages(threadId, messages[numberOfMessages - 1].getSubmittedAt(), moreMessagesCount, new MessageFetchCallback(syncRunnable, moreMessagesCount, threadId));
      }
      syncRunnable.fetchEnded();
      return;
    }

    // Count 0 means unlimited, so paging continues while more messages are reported; this branch
    // falls through to the fetchEnded below.
    if (requestedCount == 0 && hasMoreMessages && numberOfMessages != 0) {
      if (ICMessaging.isStarted()) {
        syncRunnable.fetching.incrementAndGet();
        ICMessaging.getInstance().fetchMessages(threadId, messages[numberOfMessages - 1].getSubmittedAt(), requestedCount, new MessageFetchCallback(syncRunnable, requestedCount, threadId));
      }
    }
    syncRunnable.fetchEnded();
  }

}
