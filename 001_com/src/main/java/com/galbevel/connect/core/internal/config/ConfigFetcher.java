/*
 * Requests configuration for one device from the server. fetch builds a JSON payload from the
 * profile's device id, app user id and guest flag. When debug logging is on, it writes a log line
 * whose fixed text comes from decode. It then passes the payload and the caller's callback to
 * ConfigClient.send. The static initializer calls initKey first so that cipherKey is set before
 * decode uses it.
 */
package com.galbevel.connect.core.internal.config;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.lorrivel.runtime.CharMixer;
import com.lorrivel.runtime.CipherState;
import com.codec.runtime.StateStep;
import com.galbevel.connect.core.ICDeviceProfile;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.network.config.ConfigClient;
import com.galbevel.connect.core.internal.payload.DevicePayloadBuilder;

import org.json.JSONObject;

public final class ConfigFetcher {

  private DevicePayloadBuilder requestHelper;
  /**
   * Set only by initKey; decode uses it XORed with a fixed mask for expansion and as-is for
   * mixing.
   */
  private static long cipherKey;
  // Control-flow counters updated alongside the real work.
  private static int flowCounter;
  private static int flowMirror;
  private static int cipherCounter = 0;
  private static int cipherMirror = 1;

  static {
    flowCounter = 0;
    flowMirror = 1;
    initKey();
    KeyEvent.keyCodeFromString("");
    int i = flowCounter + 27;
    flowMirror = i % 128;
    if (i % 2 == 0) {}
  }

  /**
   * Passed straight to ConfigClient.send, so this class never calls it itself.
   */
  public interface ConfigCallback {
    void onResult(String appId, JSONObject serverObject, ICException error);
  }

  public final void fetch(@NonNull ICDeviceProfile deviceProfile,
      @NonNull ConfigCallback callback) {
    int i = 2 % 2;
    requestHelper = new DevicePayloadBuilder();
    JSONObject requestObject = DevicePayloadBuilder.buildPayload(
        deviceProfile.getDeviceId(), deviceProfile.getAppUserId(),
        deviceProfile.isGuest());
    // The three decode calls run only when debug logging is enabled; the message is prefix, device
    // id, separator, app user id.
    if (Logger.isEnabled(LogLevel.DEBUG, true)) {
      LogLevel level = LogLevel.DEBUG;
      Object[] tagOut;
      decode("", 1 - Color.argb(0, 0, 0, 0), tagOut = new Object[1]);
      String tag = ((String) tagOut[0]).intern();
      StringBuilder sb = new StringBuilder();
      Object[] prefixOut;
      decode("", -MotionEvent.axisFromString(""), prefixOut = new Object[1]);
      sb.append(((String) prefixOut[0]).intern());
      sb.append(deviceProfile.getDeviceId());
      Object[] separatorOut;
      decode("", 1 + KeyEvent.getDeadChar(0, 0), separatorOut = new Object[1]);
      sb.append(((String) separatorOut[0]).intern());
      sb.append(deviceProfile.getAppUserId());
      Logger.log(level, tag, sb.toString());
      int i3 = flowMirror + 119;
      flowCounter = i3 % 128;
      if (i3 % 2 != 0) {}
      int i4 = 2 % 2;
    }
    // Runs on every call, after the optional log, and results reach the caller only through
    // callback.
    ConfigClient.send(requestObject, callback);
  }

  static void initKey() {
    cipherKey = 6411462480907432272L;
  }

  /**
   * Decodes an obfuscated string and stores the result in {@code out[0]}.
   */
  private static void decode(String encoded, int offset, Object[] out) {
    Object source = encoded;
    Object[] result = out;
    int i1 = 2 % 2;
    int i2 = cipherCounter + 103;
    cipherMirror = i2 % 128;
    // Either branch turns a non-null string into a char array; a null source stays null.
    convert: {
      if (i2 % 2 == 0) {
        try {
          ((Object) null).hashCode();
          if (source == null) {
            break convert;
          }
        } catch (Throwable e) {
          throw e;
        }
        source = ((String) source).toCharArray();
      } else {
        switch (source != null ? 1 : 77) {
          case 1:
            source = ((String) source).toCharArray();
            break;
          default:
            break;
        }
      }
    }
    char[] chars = (char[]) source;
    int i3 = offset;
    CipherState state = new CipherState();
    // The first four expanded chars serve as a repeating key and are dropped from the result.
    char[] decoded = CipherState.expand(cipherKey ^ 0x4998eac91acce98fL, chars, i3);
    state.index = 4;
    int i4 = 2 % 2;
    while (true) {
      // Loops from index 4 to the end, so advance must move state.index forward or the loop never
      // ends.
      switch (state.index < decoded.length ? 0 : 1) {
        case 0:
          {
            int i5 = cipherCounter + 65;
            cipherMirror = i5 % 128;
            if (i5 % 2 == 0) {}
            state.position = state.index - 4;
            // At index 6, position is 2 and the char is XORed with decoded[2] before mixing with
            // cipherKey.
            decoded[state.index] = CharMixer.mix(decoded[state.index] ^ decoded[state.index % 4],
                state.position, cipherKey);
            StateStep.advance(state, state);
            continue;
          }
        default:
          {
            // Skipping the four key chars means an n-char result needs an expanded array of n + 4.
            String text = new String(decoded, 4, decoded.length - 4);
            int i5 = cipherMirror + 69;
            cipherCounter = i5 % 128;
            if (i5 % 2 != 0) {}
            result[0] = text;
            return;
          }
      }
    }
  }

}
