/*
 * Runs a periodic background job that sends locally queued message-status updates to the server in
 * batches. schedule enqueues one unique fifteen-minute periodic request that needs a network
 * connection, and cancel removes work by the same tag. On each run, performSync reads the current
 * app user's pending ids from PendingStatusStore, then sendPending sends up to five at a time and
 * polls a lock-guarded counter until every callback in that batch has reported back. A successful
 * callback removes its id from the store, while a failed one only decrements the counter. The
 * static syncRunning flag follows the base class's sync state for isSyncing.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.decoder.state.IndexHolder;
import com.lorrivel.state.DecoderState;
import com.codec.ops.CharOps;
import com.codec.ops.IndexOps;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.callback.SetMessageStatusListener;
import com.galbevel.connect.core.internal.data.MessagePayloads;
import com.galbevel.connect.core.internal.data.PendingStatusStore;
import com.galbevel.connect.core.internal.data.SdkSession;
import com.galbevel.connect.core.internal.log.level.LogLevel;
import com.galbevel.connect.core.internal.log.logging;
import com.galbevel.connect.core.internal.network.api.MessageStatusApi;
import com.galbevel.connect.core.internal.rtm.transport.StepCounter;
import com.galbevel.connect.core.internal.text.cipher.CharCipher;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.getClientKey;
import org.json.JSONObject;

public class MessageStatusSyncWorker extends InterruptibleSyncWorker {
  /**
   * Ids read from the store at the start of performSync; sendPending takes them from the front.
   */
  private List<String> pendingIds;
  /**
   * Number of requests in the current batch whose callbacks have not fired yet; sendPending sets
   * it and each callback decrements it, always under lock.
   */
  private int pendingCount = 0;
  private final Object lock = new Object();
  /**
   * Key given to CharCipher.transform for every character decode produces; the static block below
   * sets it through initKey.
   */
  private static int cipherKey;
  static {
    initKey();
  }
  /**
   * Static, so it is shared by all instances; only onSyncStateChanged writes it.
   */
  private static boolean syncRunning = false;

  public static boolean isSyncing() {
    return syncRunning;
  }

  public MessageStatusSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
    super(context, workerParams, workerName());
  }

  /**
   * The same decode arguments are reused as the log tag in performSync and sendOne.
   */
  private static String workerName() {
    Object[] name = new Object[1];
    decode("", false, 24, 203, 13, name);
    return ((String) name[0]).intern();
  }

  /**
   * On API 24 and later a 20-minute trigger-content delay is also set; with REPLACE, calling this
   * again swaps out any request already stored under the same unique name.
   */
  public static void schedule(@NonNull Context context) {
    Constraints.Builder builder = new Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED);

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
      builder.setTriggerContentMaxDelay(20, TimeUnit.MINUTES);
    }

    Constraints constraints = builder.build();
    Object[] tag = new Object[1];
    decode("", true, 12, 192, 11, tag);
    PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(MessageStatusSyncWorker.class, 15, TimeUnit.MINUTES)
        .setConstraints(constraints)
        .addTag(((String) tag[0]).intern())
        .build();

    Object[] uniqueName = new Object[1];
    // Same decode arguments as the tag, so the unique work name equals the tag that cancel uses.
    decode("", true, 12, 192, 11, uniqueName);
    WorkManager.getInstance(context).enqueueUniquePeriodicWork(((String) uniqueName[0]).intern(), ExistingPeriodicWorkPolicy.REPLACE, workRequest);
  }

  public static void cancel(@NonNull Context context) {
    Object[] tag = new Object[1];
    decode("", true, 12, 192, 11, tag);
    WorkManager.getInstance(context).cancelAllWorkByTag(((String) tag[0]).intern());
  }

  @Override
  protected final void onSyncStateChanged(SyncState state) {
    // Any state other than IDLE counts as syncing.
    syncRunning = state != SyncState.IDLE;
  }

  @Override
  protected final void performSync() {
    if (!SdkSession.isShutDown()) {
      if (getSyncState() != SyncState.STOPPED) {
        if (logging.isEnabled(LogLevel.DEBUG, true)) {
          Object[] tag = new Object[1];
          decode("", false, 24, 203, 13, tag);
          Object[] text = new Object[1];
          decode("", true, 40, 200, 1, text);
          logging.log(LogLevel.DEBUG, ((String) tag[0]).intern(), ((String) text[0]).intern());
        }

        // Ids added to the store after this read are picked up only by a later run.
        pendingIds = PendingStatusStore.getInstance(appContext).getPendingIds(SdkSession.getAppUserId());

        if (logging.isEnabled(LogLevel.DEBUG, true)) {
          Object[] tag = new Object[1];
          decode("", false, 24, 203, 13, tag);
          Object[] prefix = new Object[1];
          decode("", true, 27, 197, 23, prefix);
          StringBuilder id = new StringBuilder();
          id.append(((String) prefix[0]).intern());
          id.append(pendingIds.size());
          logging.log(LogLevel.DEBUG, ((String) tag[0]).intern(), id.toString());
        }

        // Each pass sends one batch and blocks until it completes, so stop and shutdown are
        // checked only between batches; 12 pending ids take three passes of 5, 5 and 2.
        while ((getSyncState() != SyncState.STOPPED)
                && (pendingIds.size() > 0)
                && !SdkSession.isShutDown()) {
          sendPending();
        }
      }
    }
  }

  private void sendPending() {
    int first = Math.min(pendingIds.size(), 5);

    // The counter is set before any request goes out, so a callback that fires at once cannot
    // decrement it before it is initialised.
    synchronized (lock) {
      pendingCount = first;
    }

    for (int i = 0; i < first; i++) {
      // Index 0 is taken each time, so ids go out in store order; an id leaves pendingIds even if
      // its request later fails, so it is not resent during this run.
      sendOne(pendingIds.remove(0));
    }

    // Relies on every request invoking its callback once; the wait ends when the last callback of
    // the batch brings the counter to zero.
    while (hasPending()) {
      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * The listener does the bookkeeping when the asynchronous call completes.
   */
  private void sendOne(final String message) {
    final JSONObject json = MessagePayloads.statusUpdate(message);

    if (logging.isEnabled(LogLevel.DEBUG, true)) {
      Object[] tag = new Object[1];
      decode("", false, 24, 203, 13, tag);
      Object[] prefix = new Object[1];
      decode("", true, 28, 200, 7, prefix);
      StringBuilder id = new StringBuilder();
      id.append(((String) prefix[0]).intern());
      id.append(json);
      logging.log(LogLevel.DEBUG, ((String) tag[0]).intern(), id.toString());
    }

    MessageStatusApi.setMessageStatus(json, new SetMessageStatusListener() {
      private static char[] charTable = new char[]{};

      @Override
      public void onSetMessageStatusComplete(JSONObject status, ICException error) {
        // Only a success removes the id from the persistent store; on error it stays there for a
        // later run.
        if (error == null) {
          if (logging.isEnabled(LogLevel.DEBUG, true)) {
            Object[] tag = new Object[1];
            unscramble("", new int[]{}, true, tag);
            Object[] text = new Object[1];
            unscramble(null, new int[]{}, true, text);
            logging.log(LogLevel.DEBUG, ((String) tag[0]).intern(), ((String) text[0]).intern());
          }

          PendingStatusStore.getInstance(appContext).remove(message);
        }

        // Decremented on success and failure alike, so the wait loop in sendPending can finish.
        synchronized (lock) {
          pendingCount--;
        }
      }

      // Decodes a slice of the character table into out[0].
      // params holds start, length, shift and rotation.
      private static void unscramble(String flags, int[] params, boolean reverse, Object[] out) {
        byte[] bytes = null;
        if (flags != null) {
          try {
            bytes = flags.getBytes("");
          } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
          }
        }

        IndexHolder state = new IndexHolder();
        int start = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];

        // Each table character is mapped through getClientKey.y into a new array, and charTable
        // itself is left unchanged.
        char[] table = charTable;
        if (table != null) {
          char[] mapped = new char[table.length];
          for (int i = 0; i < table.length; i++) {
            mapped[i] = getClientKey.y(table[i]);
          }
          table = mapped;
        }

        char[] chars = new char[length];
        // Takes the slice from start to start plus length minus one of the mapped table.
        System.arraycopy(table, start, chars, 0, length);

        if (bytes != null) {
          char[] chained = new char[length];
          // Each character is combined with the previous output character, starting from the null
          // character; a flag byte of 1 selects CharOps.unchain and any other value selects the
          // second function.
          char previous = '\0';
          state.index = 0;
          while (state.index < length) {
            if (bytes[state.index] == 1) {
              chained[state.index] = CharOps.unchain(chars[state.index], previous);
            } else {
              chained[state.index] = org.eclipse.paho.client.mqttv3.internal.b.startup.C(chars[state.index], previous);
            }
            previous = chained[state.index];
            StepCounter.advance(state, state);
          }
          chars = chained;
        }

        // Rotates left by rotation positions: with length 5 and rotation 2, abcde becomes cdeab.
        if (rotation > 0) {
          char[] copy = new char[length];
          System.arraycopy(chars, 0, copy, 0, length);
          System.arraycopy(copy, 0, chars, length - rotation, rotation);
          System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }

        if (reverse) {
          char[] reversed = new char[length];
          state.index = 0;
          while (state.index < length) {
            reversed[state.index] = chars[length - state.index - 1];
            state.index++;
          }
          chars = reversed;
        }

        // Subtracting shift from every code comes after rotation and reversal, so it is the last
        // step.
        if (shift > 0) {
          state.index = 0;
          while (state.index < length) {
            chars[state.index] = (char) (chars[state.index] - shift);
            state.index++;
          }
        }

        out[0] = new String(chars);
      }
    });
  }

  /**
   * Reads the counter under lock so the polling thread sees decrements made on callback threads.
   */
  private boolean hasPending() {
    boolean result;

    synchronized (lock) {
      result = pendingCount > 0;
    }

    return result;
  }

  static void initKey() {
    cipherKey = -482849349;
  }

  // Decodes an obfuscated string constant into out[0].
  private static void decode(String encoded, boolean reverse, int length, int offset, int rotation, Object[] out) {
    char[] source = null;
    if (encoded != null) {
      source = encoded.toCharArray();
    }

    DecoderState state = new DecoderState();
    char[] result = new char[length];
    state.index = 0;
    // Each output character is the source character plus offset, narrowed to char, then passed
    // through CharCipher.transform with cipherKey.
    while (state.index < length) {
      state.current = source[state.index];
      result[state.index] = (char) (offset + state.current);
      int position = state.index;
      result[position] = CharCipher.transform(result[position], cipherKey);
      IndexOps.advance(state, state);
    }

    // The same left rotation as in unscramble, applied before the optional reversal.
    if (rotation > 0) {
      state.rotation = rotation;
      char[] copy = new char[length];
      System.arraycopy(result, 0, copy, 0, length);
      System.arraycopy(copy, 0, result, length - state.rotation, state.rotation);
      System.arraycopy(copy, state.rotation, result, 0, length - state.rotation);
    }

    if (reverse) {
      char[] reversed = new char[length];
      state.index = 0;
      while (state.index < length) {
        reversed[state.index] = result[length - state.index - 1];
        IndexOps.advance(state, state);
      }
      result = reversed;
    }

    out[0] = new String(result);
  }
}
