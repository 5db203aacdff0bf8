/*
 * Tracks whether the app as a whole is in the foreground by watching activity lifecycle callbacks,
 * and tells registered listeners when that state flips. After init installs one shared callbacks
 * object on the Application, each resume marks the app foreground and clears the paused flag, and
 * each pause sets that flag. A stop that follows a pause of the last-resumed activity class marks
 * the app background. The foreground and paused flags are static and shared by the callbacks and
 * the public query methods, and every callback also logs a line whose text comes from a private
 * decode helper.
 */
package com.galbevel.connect.core.internal.k;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.decoder.state.BlockState;
import com.decoder.state.CharDecodeState;
import com.decoder.state.StreamState;
import com.decoder.step.StateStepper;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinderFactory;
import com.galbevel.connect.core.internal.filemanager.cipher.CharCipher;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.category.LogCategory;
import com.stepper.ops.BlockStepper;

import java.util.Iterator;

/**
 * All members are static, so there is one tracker per process, and init must run before the query
 * methods reflect real activity state.
 */
public class ICConfig {

  /**
   * Used as the log tag for every entry the callbacks write.
   */
  private static final String className = ICConfig.class.getName();

  public interface LifecycleListener {

    /**
     * Called when your application enters the foreground
     */
    void onEnterForeground();

    /**
     * Called when your application enters the background
     */
    void onEnterBackground();
  }

  // listener set for foreground/background changes
  private static final ICPreferences<LifecycleListener> listeners = new ICPreferences<>();

  // true when application is in the foreground
  private static boolean foreground = false;

  // true when application is in the paused state
  private static boolean paused = false;

  /**
   * Lifecycle listener that logs activity events and dispatches foreground/background
   * notifications to a listener set.
   */
  private static final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
      new Application.ActivityLifecycleCallbacks() {

    // Fixed key inputs to the two decode helpers: decodeStringA uses decodeKeyA both directly and
    // XORed with another constant, while decodeStringB uses decodeKeyB only after XORing it with a
    // constant.
    private static final long decodeKeyA = 3880524936755937314L;
    private static final long decodeKeyB = -2738789857144946241L;

    // Class name of the most recently resumed activity. onActivityStopped compares it with the
    // stopping activity to tell a switch between activities from leaving the app; the initial
    // empty value lets a stop before any resume qualify.
    private String lastActivityName = "";


    // Only logs; creation does not touch the foreground or paused flags.
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      if (Logger.isLoggable(LogCategory.COMMUNICATION, true)) {
        LogCategory category = LogCategory.COMMUNICATION;
        String str = className;
        StringBuilder sb = new StringBuilder();
        Object[] objArr = new Object[1];
        // The decoded text lands in objArr[0] and is prefixed to the activity class name; the
        // second argument is computed from a platform call rather than written as a literal.
        decodeStringA("", -TextUtils.indexOf("", '0', 0), objArr);
        Logger.log(category, str, sb.append(((String) objArr[0]).intern()).append(activity.getClass().getName()).toString());
      }
    }

    public void onActivityStarted(Activity activity) {
      if (Logger.isLoggable(LogCategory.COMMUNICATION, true)) {
        LogCategory category = LogCategory.COMMUNICATION;
        String str = className;
        StringBuilder sb = new StringBuilder();
        Object[] objArr = new Object[1];
        decodeStringA("", 1 + ExpandableListView.getPackedPositionGroup(0L), objArr);
        Logger.log(category, str, sb.append(((String) objArr[0]).intern()).append(activity.getClass().getName()).toString());
      }
    }

    // potential foreground action
    public void onActivityResumed(Activity activity) {
      if (Logger.isLoggable(LogCategory.COMMUNICATION, true)) {
        LogCategory category = LogCategory.COMMUNICATION;
        String str = className;
        StringBuilder sb = new StringBuilder();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] objArr = new Object[1];
        decodeStringA("", globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1, objArr);
        Logger.log(category, str, sb.append(((String) objArr[0]).intern()).append(activity.getClass().getName()).toString());
      }
      // Recorded before the foreground check so that a later stop of this same class can be
      // matched.
      lastActivityName = activity.getClass().getName();
      // Only a resume that arrives while not in the foreground dispatches; resumes while already
      // foreground, such as moving between activities, just update lastActivityName.
      if (!foreground) {
        dispatchForeground();
      }
      // Cleared after dispatch so that a stop of the previous activity arriving after this resume
      // is not taken as leaving the app.
      paused = false;
    }

    // potential background action
    public void onActivityPaused(Activity activity) {
      if (Logger.isLoggable(LogCategory.COMMUNICATION, true)) {
        LogCategory category = LogCategory.COMMUNICATION;
        String str = className;
        StringBuilder sb = new StringBuilder();
        Object[] objArr = new Object[1];
        decodeStringB("", 12539 - (ViewConfiguration.getTouchSlop() >> 8), objArr);
        Logger.log(category, str, sb.append(((String) objArr[0]).intern()).append(activity.getClass().getName()).toString());
      }
      // Set here but acted on only in onActivityStopped, and a resume in between clears it.
      // Example: A pauses, B resumes, then A stops; paused is false by then, so no background
      // event fires.
      paused = true;
    }

    // potential background action
    public void onActivityStopped(Activity activity) {
      if (Logger.isLoggable(LogCategory.COMMUNICATION, true)) {
        LogCategory category = LogCategory.COMMUNICATION;
        String str = className;
        StringBuilder sb = new StringBuilder();
        Object[] objArr = new Object[1];
        decodeStringB("", 56099 + TextUtils.getOffsetBefore("", 0), objArr);
        Logger.log(category, str, sb.append(((String) objArr[0]).intern()).append(activity.getClass().getName()).toString());
      }
      // no activity resumed since the last pause (another instance of the same class may have)
      if (paused && (TextUtils.isEmpty(lastActivityName)
          || lastActivityName.equals(activity.getClass().getName()))) {
        // Example: with B last resumed, pressing Home gives B paused, which sets paused to true,
        // then B stopped with a matching name, so the app goes to the background. Another instance
        // of the same class also matches.
        dispatchBackground();
      }
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      if (Logger.isLoggable(LogCategory.COMMUNICATION, true)) {
        LogCategory category = LogCategory.COMMUNICATION;
        String str = className;
        StringBuilder sb = new StringBuilder();
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] objArr = new Object[1];
        decodeStringA("", 1 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), objArr);
        Logger.log(category, str, sb.append(((String) objArr[0]).intern()).append(activity.getClass().getName()).toString());
      }
    }

    public void onActivityDestroyed(Activity activity) {
      if (Logger.isLoggable(LogCategory.COMMUNICATION, true)) {
        LogCategory category = LogCategory.COMMUNICATION;
        String str = className;
        StringBuilder sb = new StringBuilder();
        Object[] objArr = new Object[1];
        decodeStringA("", 1 + View.resolveSizeAndState(0, 0, 0), objArr);
        Logger.log(category, str, sb.append(((String) objArr[0]).intern()).append(activity.getClass().getName()).toString());
      }
    }

    /**
     * Dispatch a foreground event
     */
    private void dispatchForeground() {
      // Guards against a second foreground dispatch; onActivityResumed already checks the flag, so
      // this branch only logs.
      if (foreground) {
        if (Logger.isLoggable(LogCategory.COMMUNICATION, true)) {
          LogCategory category = LogCategory.COMMUNICATION;
          String str = className;
          long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
          Object[] objArr = new Object[1];
          decodeStringA("", zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1, objArr);
          Logger.log(category, str, ((String) objArr[0]).intern());
        }
        return;
      }
      // Set before notifying listeners, so a listener that calls isForeground sees true.
      foreground = true;

      if (Logger.isLoggable(LogCategory.COMMUNICATION, true)) {
        LogCategory category = LogCategory.COMMUNICATION;
        String str = className;
        Object[] objArr = new Object[1];
        decodeStringA("", 1 - (ViewConfiguration.getEdgeSlop() >> 16), objArr);
        Logger.log(category, str, ((String) objArr[0]).intern());
      }
      // Listeners are called in the order the ICPreferences iterator yields them, and null entries
      // are skipped.
      Iterator<LifecycleListener> iterator = listeners.iterator();
      while (iterator.hasNext()) {
        LifecycleListener listener = iterator.next();
        if (listener != null) {
          listener.onEnterForeground();
        }
      }
    }

    /**
     * Dispatch a background event
     */
    private void dispatchBackground() {
      // Only a true-to-false transition notifies listeners; a qualifying stop while already in the
      // background only logs.
      if (foreground) {
        // Cleared before notifying, so listeners that call isBackground see true.
        foreground = false;

        if (Logger.isLoggable(LogCategory.COMMUNICATION, true)) {
          LogCategory category = LogCategory.COMMUNICATION;
          String str = className;
          Object[] objArr = new Object[1];
          decodeStringA("", 1 + Color.blue(0), objArr);
          Logger.log(category, str, ((String) objArr[0]).intern());
        }

        Iterator<LifecycleListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
          LifecycleListener listener = iterator.next();
          if (listener != null) {
            listener.onEnterBackground();
          }
        }
        return;
      }
      // Reached when a qualifying stop arrives while the flag is already false, for example right
      // after init has reset it.
      if (Logger.isLoggable(LogCategory.COMMUNICATION, true)) {
        LogCategory category = LogCategory.COMMUNICATION;
        String str = className;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] objArr = new Object[1];
        decodeStringB("", 3344 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), objArr);
        Logger.log(category, str, ((String) objArr[0]).intern());
      }
    }

    // Decodes an obfuscated string into out[0].
    private void decodeStringA(String encoded, int seed, Object[] out) {
      // A null input leaves chars null, and that value is passed on to StreamState.expand.
      char[] chars = encoded != null ? encoded.toCharArray() : null;
      StreamState state = new StreamState();
      // expand builds the working buffer from the input chars, a derived key and the seed; its
      // first four chars then serve as a repeating key for the rest.
      char[] decoded = StreamState.expand(decodeKeyA ^ 0xe6ddb47a1f49f8e5L, chars, seed);
      // Decoding starts at index 4 because indices 0 to 3 hold the key chars, and offset counts
      // the position within the payload.
      state.index = 4;
      while (state.index < decoded.length) {
        state.offset = state.index - 4;
        // Each payload char is XORed with one of the four key chars, chosen by index modulo 4, and
        // then mixed with its payload offset and decodeKeyA. For example, index 9 uses key char 1
        // and offset 5.
        decoded[state.index] = CharMixer.Rounds.mix(decoded[state.index]
            ^ decoded[state.index % 4], state.offset, decodeKeyA);
        StateStepper.advance(state, state);
      }
      // The four key chars are dropped, so the result is four chars shorter than the buffer.
      out[0] = new String(decoded, 4, decoded.length - 4);
    }

    // Decodes an obfuscated string into out[0].
    private void decodeStringB(String encoded, int seed, Object[] out) {
      char[] chars = encoded != null ? encoded.toCharArray() : null;
      CharDecodeState state = new CharDecodeState();
      state.seed = seed;
      // One long per input char holds the transformed value before it is narrowed in the second
      // pass.
      long[] values = new long[chars.length];
      state.index = 0;
      while (state.index < chars.length) {
        // CharCipher.transform reads the char together with the state, which carries the seed, and
        // the result is XORed with a constant derived from decodeKeyB.
        values[state.index] = CharCipher.transform(chars[state.index], state, state)
            ^ (decodeKeyB ^ 0xf0ab643811c7d091L);
        // The loop relies on this call to move state.index forward.
        org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
      }
      char[] decoded = new char[values.length];
      state.index = 0;
      while (state.index < chars.length) {
        // The second pass keeps only the low 16 bits of each long as the output char.
        decoded[state.index] = (char) (int) values[state.index];
        org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
      }
      out[0] = new String(decoded);
    }
  };

  /**
   * Initialize this library to allow usage of ICConfig.
   *
   * @param context the application context
   */
  public static void init(@NonNull Context context) {
    // Going through the application context means an Activity or another Context passed in still
    // resolves to the Application.
    Context appContext = context.getApplicationContext();
    if (appContext instanceof Application) {
      install((Application) appContext);
    } else {
      Object[] objArr = new Object[1];
      decodeStringC("", 47 - (ViewConfiguration.getPressedStateDuration() >> 16), objArr);
      // A context whose application context is not an Application fails here with a message from
      // decodeStringC, and nothing is registered.
      throw new IllegalStateException(((String) objArr[0]).intern());
    }
  }

  /**
   * Install the ICConfig into the application lifecycle.
   *
   * @param application to install hooks into
   */
  private static void install(Application application) {
    // Unregistering first keeps a repeated init from registering the same callbacks object twice,
    // which would double every event.
    unregisterCallbacks(application);
    registerCallbacks(application);
  }

  /**
   * Determine if the application is running in the foreground
   *
   * @return true if application is in the foreground, else false
   */
  public static boolean isForeground() {
    // Reads the shared flag set by the callbacks; it stays false until an activity resumes after
    // init.
    return foreground;
  }

  /**
   * Determine if the application is running in the background
   *
   * @return true if application is in the background, else false
   */
  public static boolean isBackground() {
    // The plain negation of the flag, so it is true before init and right after any re-init.
    return !foreground;
  }

  /**
   * Determine if the application is paused
   *
   * @return true if paused, false otherwise
   */
  public static boolean isPaused() {
    // True between an activity's pause and the next resume.
    return paused;
  }

  /**
   * Add a listener for foreground/background changes
   *
   * @param listener to add
   */
  public static void addListener(LifecycleListener listener) {
    // Null is not checked here; dispatch skips null entries.
    listeners.add(listener);
  }

  /**
   * Remove a listener for foreground/background changes
   *
   * @param listener to remove
   */
  public static void removeListener(LifecycleListener listener) {
    listeners.remove(listener);
  }

  /**
   * Register lifecycle callbacks with an application and reset state.
   *
   * @param application to register callbacks with
   */
  private static void registerCallbacks(Application application) {
    if (application != null) {
      // Resetting both flags means that if init runs while an activity is already resumed,
      // isForeground reports false until the next resume.
      paused = false;
      foreground = false;
      application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
  }

  /**
   * Unregister callbacks from an application.
   *
   * @param application to unregister from
   */
  private static void unregisterCallbacks(Application application) {
    if (application != null) {
      application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }
  }

  static {
    // Runs during class initialization, before any decodeStringC call such as the one in init.
    initKeys();
  }

  private static void initKeys() {
    keyA = '\u0bc6';
    keyB = '\u9cee';
    keyC = '\uf102';
    keyD = '\u5aae';
  }

  /**
   * These fields have no initializers, so the values assigned by the earlier static block are kept
   * rather than reset.
   */
  private static char keyA;
  private static char keyB;
  private static char keyC;
  private static char keyD;

  // Decodes an obfuscated string in two-char blocks into out[0].
  private static void decodeStringC(String encoded, int length, Object[] out) {
    char[] chars = encoded != null ? encoded.toCharArray() : null;
    BlockState state = new BlockState();
    // The output has the same length as the input, and the loop reads chars in pairs, so the input
    // is expected to have an even length.
    char[] decoded = new char[chars.length];
    state.index = 0;
    char[] block = new char[2];
    while (state.index < chars.length) {
      block[0] = chars[state.index];
      block[1] = chars[state.index + 1];
      // Each of the sixteen rounds updates the second char from the first, its shifts by 4 and 5
      // bits, the running sum and keys A and C, then updates the first char the same way from the
      // new second char with keys B and D.
      int sum = 58224;
      for (int round = 0; round < 16; round++) {
        block[1] = ICInAppNotificationViewBinderFactory.decryptStep(block[1],
            block[0] + sum ^ (block[0] << 4) + (char) (int) (keyA ^ 0xb4e896c526f6a29eL),
            block[0] >>> 5, keyC);
        block[0] = ICInAppNotificationViewBinderFactory.decryptStep(block[0],
            block[1] + sum ^ (block[1] << 4) + (char) (int) (keyB ^ 0xb4e896c526f6a29eL),
            block[1] >>> 5, keyD);
        // The sum drops by a fixed step after every round, so each round uses a different value.
        sum -= 40503;
      }
      decoded[state.index] = block[0];
      decoded[state.index + 1] = block[1];
      // The loop relies on this call to move state.index on past the pair.
      BlockStepper.advance(state, state);
    }
    // Only the first length chars are kept, so any decoded chars beyond it are dropped; length
    // must not exceed the input length.
    out[0] = new String(decoded, 0, length);
  }
}
