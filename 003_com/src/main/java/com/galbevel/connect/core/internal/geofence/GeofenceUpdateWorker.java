/*
 * Schedules and runs a one-off WorkManager job that fetches geofences from the network once a
 * session token exists, stores them, and then applies them. The request listener passes its result
 * to handleResponse, which either releases the latch at once on error or starts an UpdateTask
 * thread that saves and applies the response before releasing it. runUpdate blocks on that latch
 * for a bounded time, so the worker's sync only finishes after the update is applied or the wait
 * ends. The static syncActive flag mirrors the base class's sync state for callers of
 * isSyncActive, and every log tag, work name and message string is produced at run time by decode
 * or unscramble.
 */
package com.galbevel.connect.core.internal.geofence;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.lorrivel.ops.ICConstants;
import com.codec.state.DecodeCursor;
import com.d.a.ICDeviceProfile;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.cipher.SlotIndex;
import com.galbevel.connect.core.internal.filemanager.cipher.round.state.RoundMixer;
import com.galbevel.connect.core.internal.filemanager.download.cipher.RoundCombiner;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.monitoring.KeyDerivation;
import com.galbevel.connect.core.internal.network.request.GeofenceRequest;
import com.galbevel.connect.core.internal.network.request.RequestError;
import com.galbevel.connect.core.internal.network.request.ResponseListener;
import com.galbevel.connect.core.internal.session.SessionStore;
import com.galbevel.connect.core.internal.workers.InterruptibleSyncWorker;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.getEnvironment;
import org.json.JSONObject;

/**
 * Worker whose sync body is performSync; the base class reports state changes through
 * onSyncStateChanged.
 */
public class GeofenceUpdateWorker extends InterruptibleSyncWorker {
  // True while the last reported sync state is anything other than IDLE.
  private static boolean syncActive;
  /**
   * Decoder state read by decode; it is set only in initDecoder, so these values hold for every
   * decode call.
   */
  private static char[] decodeTable;
  private static int decodeSeed;
  private static boolean useCharCodes;
  private static boolean useByteCodes;

  static {
    // initDecoder must run first, because the constructor, schedule and cancel all call decode,
    // which reads these fields.
    initDecoder();
    AudioTrack.getMaxVolume();
    ViewConfiguration.getTouchSlop();
    syncActive = false;
  }

  /**
   * PointF.length(0, 0) is 0, so the comparison gives 0 and decode receives offset 127 when it
   * builds the name passed to the base worker.
   */
  public GeofenceUpdateWorker(@NonNull Context context, @NonNull WorkerParameters params) {
    super(context, params, ((String) decode(127 - (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1)), null, null, "", new Object[1])[0]).intern());
  }

  public static boolean isSyncActive() {
    return syncActive;
  }

  /**
   * Enqueues unique work that needs a connected network; with ExistingWorkPolicy.KEEP, a second
   * call while the named work is still pending or running leaves the existing request in place and
   * drops the new one.
   */
  public static void schedule(@NonNull Context context) {
    Constraints.Builder constraintsBuilder = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED);
    // setTriggerContentMaxDelay is only called on API 24 and above, so older devices build the
    // constraints with the network requirement alone.
    if (Build.VERSION.SDK_INT >= 24) constraintsBuilder.setTriggerContentMaxDelay(20, TimeUnit.MINUTES);
    Constraints constraints = constraintsBuilder.build();
    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(GeofenceUpdateWorker.class).setConstraints(constraints).addTag(((String) decode(128 + MotionEvent.axisFromString(""), null, null, "", new Object[1])[0]).intern()).build();
    WorkManager instance = WorkManager.getInstance(context);
    instance.enqueueUniqueWork(((String) decode(79 + AndroidCharacter.getMirror('0'), null, null, "", new Object[1])[0]).intern(), ExistingWorkPolicy.KEEP, request);
  }

  /**
   * Cancels by the tag attached in schedule, so this only works if both decode calls yield the
   * same string.
   */
  public static void cancel(@NonNull Context context) {
    WorkManager.getInstance(context).cancelAllWorkByTag(((String) decode(128 - (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1)), null, null, "", new Object[1])[0]).intern());
  }

  @Override
  public final void onSyncStateChanged(InterruptibleSyncWorker.SyncState state) {
    // Any state other than IDLE counts as active, so isSyncActive returns true while a sync is
    // starting or running.
    syncActive = state != InterruptibleSyncWorker.SyncState.IDLE;
  }

  @Override
  public final void performSync() {
    // Both branches run runUpdate exactly once; the only difference is the extra debug log when
    // DEBUG logging is enabled.
    if (!Logger.isLoggable(LogLevel.DEBUG, true)) {
      runUpdate();
      return;
    }

    long uptimeMillis = SystemClock.uptimeMillis();
    Logger.log(LogLevel.DEBUG, ((String) decode(128 - (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)), null, null, "", new Object[1])[0]).intern(), ((String) decode(127 - (ViewConfiguration.getEdgeSlop() >> 16), null, null, "", new Object[1])[0]).intern());
    runUpdate();
  }

  @Override
  public void onStopped() {
    super.onStopped();
  }

  /**
   * Blocks the worker thread until the geofence update finishes or ten seconds pass, whichever
   * comes first.
   */
  private void runUpdate() {
    if (Logger.isLoggable(LogLevel.DEBUG, true)) {
      Logger.log(LogLevel.DEBUG, ((String) decode(127 - (ViewConfiguration.getScrollBarSize() >> 8), null, null, "", new Object[1])[0]).intern(), ((String) decode(126 - MotionEvent.axisFromString(""), null, null, "", new Object[1])[0]).intern());
    }

    // Without a session token no request is sent and the sync ends at once.
    if (TextUtils.isEmpty(SessionStore.getToken())) return;

    try {
      // The count is one, and it drops on exactly one path: an error in handleResponse, a failed
      // thread start, or UpdateTask.run after the response is applied.
      final CountDownLatch latch = new CountDownLatch(1);
      GeofenceRequest.send(new ResponseListener() {
        @Override
        public final void onResponse(Object obj) {
          handleResponse(latch, (JSONObject) obj, null);
        }

        @Override
        public final void onResponseError(RequestError error) {
          handleResponse(latch, null, error);
        }
      });
      // The boolean result of await is ignored, so a timeout ends the sync the same way a
      // completed update does; an InterruptedException lands in the catch below and is logged.
      latch.await(10, TimeUnit.SECONDS);
    } catch (Exception e) {
      if (Logger.isLoggable(LogLevel.ERROR, true)) {
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // View.MeasureSpec.getMode(0) is 0, so the message string is decoded with offset 127.
        Logger.logException(LogLevel.ERROR, ((String) decode(128 - (currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1)), null, null, "", new Object[1])[0]).intern(), ((String) decode(127 + View.MeasureSpec.getMode(0), null, null, "", new Object[1])[0]).intern(), e);
      }
    }
  }

  /**
   * Runs on the listener's callback thread and hands the storage work to a new thread, so it never
   * waits on the latch itself.
   */
  private void handleResponse(CountDownLatch latch, JSONObject response, RequestError error) {
    if (Logger.isLoggable(LogLevel.DEBUG, true)) {
      Logger.log(LogLevel.DEBUG, ((String) decode(128 + TextUtils.indexOf("", '0', 0, 0), null, null, "", new Object[1])[0]).intern(), ((String) decode(127 + Color.alpha(0), null, null, "", new Object[1])[0]).intern());
    }

    if (error != null) {
      if (Logger.isLoggable(LogLevel.ERROR, true)) {
        Logger.log(LogLevel.ERROR, ((String) decode(127 - (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1)), null, null, "", new Object[1])[0]).intern(), error.getLocalizedMessage());
      }
      // Releasing the latch here lets runUpdate return right away instead of waiting out the
      // ten-second timeout.
      latch.countDown();
      return;
    }

    try {
      new Thread(new GeofenceUpdateWorker.UpdateTask(latch, response)).start();
    } catch (Exception e) {
      if (Logger.isLoggable(LogLevel.ERROR, true)) {
        Logger.logException(LogLevel.ERROR, ((String) decode(127 - Drawable.resolveOpacity(0, 0), null, null, "", new Object[1])[0]).intern(), ((String) decode(127 - View.MeasureSpec.makeMeasureSpec(0, 0), null, null, "", new Object[1])[0]).intern(), e);
      }

      // If the thread cannot be started, UpdateTask never runs, so the latch has to be released
      // here.
      latch.countDown();
    }
  }

  static void initDecoder() {
    decodeSeed = -1409166252;
    useCharCodes = true;
    decodeTable = new char[]{};
    useByteCodes = true;
  }

  // Decodes an obfuscated string through the lookup table and stores it in out[0].
  private static Object[] decode(int offset, int[] codes, String charCodes, String byteCodes, Object[] out) {
    try {
      byte[] bytes = byteCodes != null ? byteCodes.getBytes("") : null;
      char[] chars = charCodes != null ? charCodes.toCharArray() : null;
      DecodeCursor cursor = new DecodeCursor();
      char[] table = decodeTable;
      if (table != null) {
        char[] source = table;
        char[] mapped = new char[source.length];
        for (int i = 0; i < source.length; i++) {
          mapped[i] = ICMessageSynchronizer.transformChar(source[i]);
        }
        table = mapped;
      }
      int key = KeyDerivation.derive(decodeSeed);

      // initDecoder sets useByteCodes to true, so the byte path is the one taken and the later
      // paths are not reached.
      if (useByteCodes) {
        cursor.length = bytes.length;
        char[] result = new char[cursor.length];
        cursor.position = 0;
        while (cursor.position < cursor.length) {
          result[cursor.position] = (char) (table[bytes[cursor.length - 1 - cursor.position] + offset] - key);
          getEnvironment.o(cursor, cursor);
        }
        out[0] = new String(result);
        return out;
      }

      if (useCharCodes) {
        cursor.length = chars.length;
        char[] result = new char[cursor.length];
        cursor.position = 0;
        while (cursor.position < cursor.length) {
          result[cursor.position] = (char) (table[chars[cursor.length - 1 - cursor.position] - offset] - key);
          getEnvironment.o(cursor, cursor);
        }
        out[0] = new String(result);
        return out;
      }

      cursor.length = codes.length;
      char[] result = new char[cursor.length];
      cursor.position = 0;
      while (cursor.position < cursor.length) {
        result[cursor.position] = (char) (table[codes[cursor.length - 1 - cursor.position] - offset] - key);
        cursor.position++;
      }
      out[0] = new String(result);
      return out;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Inner Runnable started by handleResponse; it carries the latch and the parsed response onto
   * its own thread.
   */
  final class UpdateTask implements Runnable {
    private final CountDownLatch latch;

    private final JSONObject response;

    private GeofenceUpdateWorker worker;

    /**
     * These three constants are XORed into every char that unscramble produces, each after XOR
     * with the same long mask.
     */
    private static long longKey = 4917290226722684186L;
    private static int intKey = -2058470118;
    private static char charKey = '\u7a34';

    public UpdateTask(CountDownLatch latch, JSONObject response) {
      this.worker = GeofenceUpdateWorker.this;
      this.latch = latch;
      this.response = response;
    }

    private void applyResponse() {
      if (Logger.isLoggable(LogLevel.DEBUG, true))
        Logger.log(LogLevel.DEBUG, ((String) unscramble((char) (-1 - ImageFormat.getBitsPerPixel(0)), "", "", View.combineMeasuredStates(0, 0), "", new Object[1])[0]).intern(), ((String) unscramble((char) (48504 + KeyEvent.getDeadChar(0, 0)), "", "", -1968660677 + TextUtils.indexOf("", '0', 0, 0), "", new Object[1])[0]).intern());

      if (response == null) {
        return;
      }

      // applyGeofences runs only when saveGeofences reports true, so a failed or rejected save
      // leaves the current geofences active.
      if (GeofenceRepository.saveGeofences(ContextHolder.getContext(), response, true)) {
        GeofenceRepository.applyGeofences();
      }
    }

    @Override
    public final void run() {
      applyResponse();
      // The latch is released only after applyResponse returns, so runUpdate's wait covers saving
      // and applying.
      latch.countDown();
    }

    // Decodes an obfuscated string with a rolling key/state cipher and stores it in out[0].
    private static Object[] unscramble(char seed, String stateChars, String keyChars, int shift, String data, Object[] out) {
      // Works on copies of keyChars and stateChars, so the caller's strings are never changed. The
      // indexing means keyChars needs at least four chars and stateChars at least three: key[index
      // % 4] and state[2] are read directly.
      char[] dataChars = data != null ? data.toCharArray() : null;
      char[] keySource = keyChars != null ? keyChars.toCharArray() : null;
      char[] stateSource = stateChars != null ? stateChars.toCharArray() : null;
      ICDeviceProfile profile = new ICDeviceProfile();
      char[] key = new char[keySource.length];
      char[] state = new char[stateSource.length];
      System.arraycopy(keySource, 0, key, 0, key.length);
      System.arraycopy(stateSource, 0, state, 0, state.length);
      key[0] ^= seed;
      state[2] += (char) shift;
      int length = dataChars.length;
      char[] result = new char[length];
      profile.index = 0;
      // For each index, the profile supplies source and target slots. The mix step then rewrites
      // state[target] and key[target], so each output char depends on every earlier step.
      while (profile.index < length) {
        int source = ICConstants.sourceSlot(profile);
        int target = SlotIndex.Target.compute(profile);
        RoundMixer.mixInto(profile, key[profile.index % 4] * 32718, state[source]);
        state[target] = RoundCombiner.combine(key[target] * 32718, state[source]);
        key[target] = profile.output;
        // Narrowing to char keeps only the low 16 bits of the XOR of the data char, the rolling
        // key and the three masked static keys.
        result[profile.index] = (char) (int) (dataChars[profile.index] ^ key[target]
            ^ (longKey ^ 0x443db968854e3d1aL)
            ^ (int) (intKey ^ 0x443db968854e3d1aL)
            ^ (char) (int) (charKey ^ 0x443db968854e3d1aL));
        profile.index++;
      }
      out[0] = new String(result);
      return out;
    }
  }
}
