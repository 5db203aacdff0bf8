/*
 * Runs a background sync in two stages. It fetches threads page by page through
 * ThreadFetchCallback, then starts a message fetch for each locally stored thread. It reports a
 * single onSyncComplete once every fetch has ended. The fetching counter starts at 1 for the loop
 * that launches the message fetches, and it is shared with MessageFetchCallback.
 */
package com.galbevel.connect.core.internal.i.a;

import android.os.Process;

import com.galbevel.connect.core.enums.ICMessageSynchronizationMode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.util.SdkSettings;
import com.galbevel.connect.core.messaging.ICMessaging;
import com.galbevel.connect.core.messaging.ICThread;
import com.galbevel.connect.core.messaging.store.ICMessageStore;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public final class SyncRunnable implements Runnable {
  final SyncListener listener;
  ICException error = null;
  // Message fetches still running, with fetchThreadMessages' loop counted as one until it has started them all
  final AtomicInteger fetching = new AtomicInteger(1);

  static {
    System.loadLibrary("");
  }

  public SyncRunnable(SyncListener listener) {
    this.listener = listener;
  }

  @Override
  public final void run() {
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    // Zero tells the callbacks there is no limit, so they keep paging until nothing more is
    // reported.
    int nrOfMessages = isLimitedMode() ? SdkSettings.getThreadSyncLimit() : 0;

    // The threads request starts while holding the listener's monitor, the same lock fetchEnded
    // takes before notifying.
    synchronized (listener) {
      fetchThreads(new Date(), nrOfMessages);
    }
  }

  private void fetchThreads(Date onDate, final int nrOfMessages) {
    if (!ICMessaging.isStarted() || ICMessaging.getMessageStore() == null) return;

    ICMessaging.getInstance().fetchThreads(onDate, nrOfMessages, new ThreadFetchCallback(this, nrOfMessages));
  }

  final synchronized void fetchThreadMessages(Date onDate, final int nrOfMessages) {
    // In both modes, the thread sync limit caps how many local threads load here; nrOfMessages is
    // the per-thread message count.
    int limit = SdkSettings.getThreadSyncLimit();
    ICMessageStore messageStore = ICMessaging.getMessageStore();
    if (messageStore == null) return;

    ICThread[] threads = messageStore.loadThreads(onDate, limit);
    if (threads != null && threads.length > 0) {
      for (final ICThread thread : threads) {
        fetchThreadMessages(thread.getId(), onDate, nrOfMessages);
      }
    }

    // Releases the loop's initial count. With 3 threads the counter goes from 1 to 4, then to 3
    // here, and it reaches 0 only after the last message fetch ends.
    fetchEnded();
  }

  // Ends one message fetch (or fetchThreadMessages' loop); when none is left, reports the last recorded error (or null)
  final synchronized void fetchEnded() {
    if (fetching.decrementAndGet() == 0) {
      synchronized (listener) {
        listener.onSyncComplete(error);
      }
    }
  }

  private void fetchThreadMessages(String threadId, Date onDate, final int nrOfMessages) {
    if (ICMessaging.isStarted()) {
      // Raised before the request, so a callback that completes at once cannot bring the counter
      // to zero early.
      fetching.incrementAndGet();
      ICMessaging.getInstance().fetchMessages(threadId, onDate, nrOfMessages, new MessageFetchCallback(this, nrOfMessages, threadId));
    }
  }

  static boolean isLimitedMode() {
    ICMessageSynchronizationMode mode = ICMessageSynchronizationMode.fromStringId(SdkSettings.getSyncMode());
    return ICMessageSynchronizationMode.Limited == mode;
  }

  public static native Object f(Object thisObj, int obfId, int paramCount, Object param1);

  public interface SyncListener {
    void onSyncComplete(ICException error);
  }

}
