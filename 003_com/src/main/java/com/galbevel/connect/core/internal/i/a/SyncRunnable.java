package com.galbevel.connect.core.internal.i.a;

import android.os.Process;

import com.galbevel.connect.core.enums.ICMessageSynchronizationMode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.util.SdkSettings;
import com.galbevel.connect.core.messaging.ICMessaging;
import com.galbevel.connect.core.messaging.ICThread;
import com.galbevel.connect.core.messaging.store.ICMessageStore;

import java.util.Date;

public final class SyncRunnable implements Runnable {
  final SyncListener listener;
  ICException error = null;

  static {
    System.loadLibrary("");
  }

  public SyncRunnable(SyncListener listener) {
    this.listener = listener;
  }

  @Override
  public final void run() {
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    int nrOfMessages = isLimitedMode() ? SdkSettings.getThreadSyncLimit() : 0;

    synchronized (listener) {
      fetchThreads(new Date(), nrOfMessages);
    }
  }

  private void fetchThreads(Date onDate, final int nrOfMessages) {
    if (!ICMessaging.isStarted() || ICMessaging.getMessageStore() == null) return;

    ICMessaging.getInstance().fetchThreads(onDate, nrOfMessages, new ThreadFetchCallback(this, nrOfMessages));
  }

  final synchronized void fetchThreadMessages(Date onDate, final int nrOfMessages) {
    int limit = SdkSettings.getThreadSyncLimit();
    ICMessageStore messageStore = ICMessaging.getMessageStore();
    if (messageStore == null) return;

    ICThread[] threads = messageStore.loadThreads(onDate, limit);
    if (threads != null && threads.length > 0) {
      for (final ICThread thread : threads) {
        fetchThreadMessages(thread.getId(), onDate, nrOfMessages);
      }
    }

    synchronized (listener) {
      listener.onSyncComplete(error);
    }
  }

  private void fetchThreadMessages(String threadId, Date onDate, final int nrOfMessages) {
    if (ICMessaging.isStarted())
      ICMessaging.getInstance().fetchMessages(threadId, onDate, nrOfMessages, new MessageFetchCallback(this, nrOfMessages, threadId));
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
