/*
 * Holds the settings a client is built with: app id, client key, target environment, an optional
 * server domain and two flags. Identity and environment come in through the constructors and the
 * rest through setters, and each getter returns its stored field. toString builds its text from
 * two decoded prefix strings, each followed by appId or clientKey and a quote, then a closing
 * brace. decodeString builds those prefixes from the character table, seed and flags that the
 * static block sets once.
 */
package com.galbevel.connect.core;

import android.graphics.Color;
import android.view.KeyEvent;

import com.lorrivel.runtime.BlockCipher;
import com.lorrivel.runtime.DecodeState;
import com.galbevel.connect.core.enums.ICEnvironment;
import com.galbevel.connect.core.internal.keystore.ICPreferences;

import java.io.UnsupportedEncodingException;

public class ICConfig {

  private String appId;
  private String clientKey;
  private ICEnvironment environment;
  private String serverDomain;
  private boolean allowUnencryptedDatabaseFallback;
  /**
   * The notification permission is requested unless this is turned off, while the database
   * fallback field starts out false.
   */
  private boolean shouldRequestNotificationPermission = true;

  public ICConfig(
          String appId, String clientKey
  ) {
    // The two-argument form fixes the environment to ICEnvironment.UK.
    this(appId, clientKey, ICEnvironment.UK);
  }

  public ICConfig(
          String appId, String clientKey,
          ICEnvironment environment
  ) {
    this.appId = appId;
    this.clientKey = clientKey;
    this.environment = environment;
  }

  public void setServerDomain(String serverDomain) {
    // There is no default, so getServerDomain returns null until this is called.
    this.serverDomain = serverDomain;
  }

  public String getServerDomain() {
    return this.serverDomain;
  }

  public void setAllowUnencryptedDatabaseFallback(boolean allowUnencryptedDatabaseFallback) {
    this.allowUnencryptedDatabaseFallback = allowUnencryptedDatabaseFallback;
  }

  public boolean allowUnencryptedDatabaseFallback() {
    return allowUnencryptedDatabaseFallback;
  }

  public String getAppId() {
    return appId;
  }

  public String getClientKey() {
    return clientKey;
  }

  public ICEnvironment getEnvironment() { return environment; }

  public boolean shouldRequestNotificationPermission() {
    return shouldRequestNotificationPermission;
  }

  public void setShouldRequestNotificationPermission(boolean shouldRequestNotificationPermission) {
    this.shouldRequestNotificationPermission = shouldRequestNotificationPermission;
  }

  static {
    // These are the only assignments to these fields, so xhasChars is true on every call and
    // decodeString always takes its byte-array branch.
    xseed = 1985306015;
    xhasSeed = true;
    xchars = new char[]{};
    xhasChars = true;
  }

  private static int xseed;
  private static boolean xhasSeed;
  private static char[] xchars;
  private static boolean xhasChars;

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    Object[] first = new Object[1];
    // normalizeMetaState(0) yields 0, so the offset passed is 127; Color.alpha(0) below likewise
    // gives an offset of 127.
    decodeString(127 - KeyEvent.normalizeMetaState(0), null, null,
            "", first);
    builder.append(((String) first[0]).intern()).append(appId).append('\'');
    Object[] second = new Object[1];
    decodeString(127 + Color.alpha(0), null, null,
            "", second);
    return builder.append(((String) second[0]).intern()).append(clientKey).append('\'').append('}').toString();
  }

  /**
   * Decodes an obfuscated string by looking up each input element (read back to front),
   * shifted by {@code offset}, in the unmasked character table and subtracting a seed-derived
   * shift. The result is stored in {@code out[0]}.
   */
  private static void decodeString(final int offset, final String text, final int[] codes,
                                   final String encoded, final Object[] out) {
    try {
      byte[] bytes = encoded == null ? null : encoded.getBytes("");
      char[] chars = text == null ? null : text.toCharArray();
      DecodeState v = new DecodeState();
      char[] table = xchars;
      if (table != null) {
        char[] unmasked = new char[table.length];
        for (int j = 0; j < table.length; j++) {
          // Each table entry is passed through the native n into a fresh array, which leaves
          // xchars itself unchanged.
          unmasked[j] = BlockCipher.n(table[j]);
        }
        table = unmasked;
      }
      // One seed-derived shift is subtracted from every output character.
      int shift = ICPreferences.SeedCodec.r(xseed);
      if (xhasChars) {
        v.length = bytes.length;
        char[] result = new char[v.length];
        v.index = 0;
        while (v.index < v.length) {
          // Output index i reads input element length-1-i, so with three elements index 0 reads
          // the last one; the offset is added before the table lookup and the shift is subtracted
          // after it.
          result[v.index] = (char) (table[bytes[v.length - 1 - v.index] + offset] - shift);
          // Here the native q advances the position, while the int-array path below steps index
          // itself.
          DecodeState.q(v, v);
        }
        out[0] = new String(result);
        return;
      }
      if (xhasSeed) {
        v.length = chars.length;
        char[] result = new char[v.length];
        v.index = 0;
        while (v.index < v.length) {
          // The char path subtracts the offset instead of adding it.
          result[v.index] = (char) (table[chars[v.length - 1 - v.index] - offset] - shift);
          DecodeState.q(v, v);
        }
        out[0] = new String(result);
        return;
      }
      v.length = codes.length;
      char[] result = new char[v.length];
      v.index = 0;
      while (v.index < v.length) {
        result[v.index] = (char) (table[codes[v.length - 1 - v.index] - offset] - shift);
        v.index++;
      }
      out[0] = new String(result);
    } catch (UnsupportedEncodingException e) {
      // The checked encoding exception leaves as an unchecked throw, since decodeString declares
      // none.
      throw sneakyThrow(e);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased, so the original exception is thrown unchanged.
    throw (T) thrown;
  }

}
