/*
 * Wraps a TransportCrypto configuration built from a caller secret and a device-derived key, and
 * offers hashing, decryption and a server-domain transform over it. The constructor runs
 * deriveKey, which reads a Settings.Secure value through getAndroidId, uses a decoded fallback
 * seed when that value is empty, and cuts the KeyBytes output to 8 bytes. decrypt and
 * setServerDomain pass their input through the stored config and return an empty string for empty
 * input or a caught exception, logging at ERROR first when that level is enabled. Every literal
 * name used here comes from decode: digest algorithm, charset, setting key, log tag and log
 * message. decode reads the static table that the static initializer fills. The static counters
 * are shared by all instances and threads and are rewritten on most calls.
 */
package com.galbevel.connect.core.internal.k.a;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.lorrivel.support.CharMapper;
import com.lorrivel.state.DecodeState;
import com.galbevel.connect.core.internal.filemanager.download.codec.PairIndex;
import com.galbevel.connect.core.internal.keystore.KeyBytes;
import com.galbevel.connect.core.internal.util.StringChecks;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.rtm.transport.crypto.TransportCrypto;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

public final class ICConfig {
   /**
    * Read only by deriveKey, which runs once from the constructor.
    */
   private Context context;
   /**
    * Built once in the constructor and then read by decrypt and setServerDomain.
    */
   private TransportCrypto.ICConfig config;
   // Digraph table and its row width used by decode
   private static char[] cipherTable;
   /**
    * decode passes this through CharMapper.map before using it as the row width, so the stored
    * char is not the width it uses directly.
    */
   private static char tableWidth;
   // Counters feeding the opaque branch predicates
   private static int branchSeed;
   private static int branchStep;
   /**
    * This second pair of counters is read and written only inside decode.
    */
   private static int decodeSeed = 0;
   private static int decodeStep = 1;

   static {
      // The counters are reset before initCipherTable runs, so the table is in place before any
      // static method can call decode.
      branchSeed = 0;
      branchStep = 1;
      initCipherTable();
      TextUtils.getOffsetAfter("", 0);
      PointF.length(0.0F, 0.0F);
      // With branchStep at 1, step is 90 and branchSeed becomes 90.
      int step = branchStep + 89;
      branchSeed = step % 128;
      if (step % 2 != 0) {}
   }

   /**
    * deriveKey runs before createConfig. Any GeneralSecurityException from building the config
    * propagates, so an instance never exists without a config.
    */
   public ICConfig(Context context, @NonNull String secret) throws GeneralSecurityException {
      this.context = context;
      this.config = TransportCrypto.createConfig(secret, this.deriveKey());
   }

   /**
    * Digests the bytes of value under a decoded algorithm and charset and Base64-encodes the
    * digest. Any exception, including a NullPointerException from a null value, is caught and
    * yields an empty string.
    */
   public static String hash(String value) {
      int unused = 2 % 2;
      int step = branchStep + 93;
      branchSeed = step % 128;
      if (step % 2 != 0) {}
      try {
         Object[] algorithm;
         // The shift and length are built from platform calls. For example, Color.red(0) is 0, so
         // the length here is 7.
         decode((byte) (7 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), "",
               7 + Color.red(0), algorithm = new Object[1]);
         MessageDigest digest = MessageDigest.getInstance(((String) algorithm[0]).intern());
         Object[] charset;
         decode((byte) (75 - AndroidCharacter.getMirror('0')), "",
               5 + (ViewConfiguration.getWindowTouchSlop() >> 8), charset = new Object[1]);
         byte[] bytes = value.getBytes(((String) charset[0]).intern());
         digest.update(bytes, 0, bytes.length);
         // NO_WRAP keeps the Base64 output on a single line with no trailing newline.
         return Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
      } catch (Exception e) {
         // When ERROR logging is disabled, the exception is dropped silently and only the empty
         // string signals the failure.
         if (Logger.isLoggable(LogLevel.ERROR)) {
            LogLevel level = LogLevel.ERROR;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Object[] tag;
            // A positive scroll friction gives a sign term of 1, so the shift is 6. Zero friction
            // gives 5.
            decode((byte) (5 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                  "", 18 + TextUtils.lastIndexOf("", '0', 0), tag = new Object[1]);
            String tagText = ((String) tag[0]).intern();
            Object[] message;
            decode((byte) (49 + Gravity.getAbsoluteGravity(0, 0)), "",
                  23 + View.MeasureSpec.makeMeasureSpec(0, 0), message = new Object[1]);
            Logger.log(level, tagText, ((String) message[0]).intern(), e);
            int next = branchSeed + 105;
            branchStep = next % 128;
            if (next % 2 == 0) {}
            int pad = 2 % 2;
         }
         return "";
      }
   }

   /**
    * Returns the processed form of value, or an empty string when value is empty or when
    * TransportCrypto.process throws.
    */
   public final String decrypt(String value) {
      int unused = 2 % 2;
      int step = branchStep + 107;
      branchSeed = step % 128;
      // Breaking out of this labelled block skips processing and lands on the shared tail that
      // returns an empty string.
      body: {
         switch (step % 2 != 0 ? 1 : 0) {
            case 1: {
               boolean present = StringChecks.isNotEmpty(value);
               int flag;
               try {
                  int length = ((Object[]) null).length;
                  flag = present ? 1 : 0;
               } catch (Throwable e) {
                  throw e;
               }
               switch (flag) {
                  case 0:
                     break body;
                  default:
                     break;
               }
               break;
            }
            default:
               // Both arms of the outer switch run the same emptiness test. A result of 0 means
               // empty input and leaves the block.
               switch (StringChecks.isNotEmpty(value) ? 1 : 0) {
                  case 0:
                     break body;
                  default:
                     break;
               }
               break;
         }
         int next = branchSeed + 119;
         branchStep = next % 128;
         if (next % 2 == 0) {}
         try {
            // The output of process is turned into a String with toString. An exception here is
            // logged and then control falls out of the block to the tail.
            return TransportCrypto.process(value, config).toString();
         } catch (Exception e) {
            if (Logger.isLoggable(LogLevel.ERROR)) {
               LogLevel level = LogLevel.ERROR;
               long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
               Object[] tag;
               // A positive CPU time gives a shift of 6.
               decode((byte) (5 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), "",
                     17 + (ViewConfiguration.getWindowTouchSlop() >> 8), tag = new Object[1]);
               String tagText = ((String) tag[0]).intern();
               Object[] message;
               decode((byte) (77 - MotionEvent.axisFromString("")), "",
                     29 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), message = new Object[1]);
               Logger.log(level, tagText, ((String) message[0]).intern(), e);
               int after = branchSeed + 9;
               branchStep = after % 128;
               if (after % 2 == 0) {
                  int pad = 2 / 2;
               } else {
                  int pad = 2 % 2;
               }
            }
         }
      }
      // This tail is reached both for empty input and after a caught processing exception.
      int last = branchStep + 23;
      branchSeed = last % 128;
      if (last % 2 != 0) {
         try {
            int trap = 45 / 0;
            return "";
         } catch (Throwable e) {
            throw e;
         }
      }
      return "";
   }

   /**
    * Stores nothing on the instance. It returns whatever applyCipher produces for value under this
    * instance's config.
    */
   public final String setServerDomain(String value) {
      int unused = 2 % 2;
      int step = branchSeed + 107;
      branchStep = step % 128;
      if (step % 2 == 0) {}
      String result = applyCipher(value, this.config);
      int next = branchSeed + 63;
      branchStep = next % 128;
      if (next % 2 == 0) {}
      return result;
   }

   /**
    * Wraps value in a TransportCrypto.Input and runs getServerDomain with the given config. It
    * returns an empty string for empty input or for any exception the call throws.
    */
   private static String applyCipher(String value, TransportCrypto.ICConfig cipherConfig) {
      int unused = 2 % 2;
      int step = branchSeed + 93;
      branchStep = step % 128;
      if (step % 2 == 0) {}
      if (StringChecks.isNotEmpty(value)) {
         String result;
         try {
            result = TransportCrypto.getServerDomain(new TransportCrypto.Input(value), cipherConfig);
         } catch (Exception e) {
            if (Logger.isLoggable(LogLevel.ERROR)) {
               LogLevel level = LogLevel.ERROR;
               long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
               long uptimeMillis = SystemClock.uptimeMillis();
               Object[] tag;
               // On a running device both clocks are positive, so the shift is 7 - 1 = 6 and the
               // length is 16 + 1 = 17.
               decode((byte) (7 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)), "",
                     16 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), tag = new Object[1]);
               String tagText = ((String) tag[0]).intern();
               Object[] message;
               decode((byte) (40 + TextUtils.lastIndexOf("", '0', 0, 0)), "",
                     29 - (ViewConfiguration.getEdgeSlop() >> 16), message = new Object[1]);
               Logger.log(level, tagText, ((String) message[0]).intern(), e);
            }
            return "";
         }
         int next = branchStep + 117;
         branchSeed = next % 128;
         switch (next % 2 != 0 ? 44 : 11) {
            case 11:
               return result;
            default:
               try {
                  int length = ((Object[]) null).length;
                  return result;
               } catch (Throwable e) {
                  throw e;
               }
         }
      }
      return "";
   }

   /**
    * Reads a Settings.Secure string whose key name comes from decode. The lint suppression matches
    * reading a device identifier. The result may be empty, and deriveKey handles that case.
    */
   @SuppressLint("HardwareIds")
   private static String getAndroidId(Context context) {
      int unused = 2 % 2;
      int step = branchStep + 11;
      branchSeed = step % 128;
      if (step % 2 != 0) {}
      ContentResolver resolver = context.getContentResolver();
      Object[] settingName;
      decode((byte) (107 - (android.os.Process.myTid() >> 22)), "",
            10 + (ViewConfiguration.getLongPressTimeout() >> 16), settingName = new Object[1]);
      String androidId = Settings.Secure.getString(resolver, ((String) settingName[0]).intern());
      int next = branchSeed + 103;
      branchStep = next % 128;
      switch (next % 2 == 0 ? 77 : 55) {
         case 55:
            return androidId;
         default:
            try {
               int trap = 81 / 0;
               return androidId;
            } catch (Throwable e) {
               throw e;
            }
      }
   }

   /**
    * Produces the 8-byte key passed to createConfig. The seed is the device setting value when it
    * is non-empty and a decoded fallback otherwise.
    */
   private byte[] deriveKey() {
      int unused = 2 % 2;
      String seed;
      // The seed is assigned inside the switch condition, so the fallback branch overwrites the
      // same variable.
      switch (StringChecks.isEmpty(seed = getAndroidId(this.context)) ? 1 : 0) {
         case 0:
            break;
         default: {
            Object[] fallback;
            decode((byte) (53 - Gravity.getAbsoluteGravity(0, 0)), "",
                  20 + (android.os.Process.myTid() >> 22), fallback = new Object[1]);
            // In this case the key comes from a decoded constant rather than from a per-device
            // value.
            seed = ((String) fallback[0]).intern();
            int step = branchStep + 91;
            branchSeed = step % 128;
            switch (step % 2 != 0 ? 75 : 67) {
               case 67: {
                  int pad = 2 % 2;
                  break;
               }
               default: {
                  int pad = 5 * 5;
                  break;
               }
            }
            break;
         }
      }
      // Arrays.copyOf truncates a longer result to 8 bytes and pads a shorter one with zero bytes,
      // so the key length is always 8.
      byte[] key = Arrays.copyOf(KeyBytes.getServerDomain(seed), 8);
      int next = branchStep + 65;
      branchSeed = next % 128;
      if (next % 2 != 0) {
         try {
            int length = ((Object[]) null).length;
            return key;
         } catch (Throwable e) {
            throw e;
         }
      }
      return key;
   }

   /**
    * Called once from the static initializer. decode's table lookups index into the array assigned
    * here, and its row width comes from the char set here.
    */
   static void initCipherTable() {
      tableWidth = '\ud1fb';
      cipherTable = new char[]{};
   }

   // Decodes an obfuscated string through the digraph table and an XOR mask; the result goes to out[0]
   private static void decode(byte shift, String input, int length, Object[] out) {
      // A null input leaves source null, so encoded is null too.
      Object source = input;
      int unused = 2 % 2;
      if (source != null) {
         source = ((String) source).toCharArray();
      }
      char[] encoded = (char[]) source;
      DecodeState state = new DecodeState();
      char[] table = cipherTable;
      // The table is mapped into a fresh array through CharMapper.map, which leaves the static
      // cipherTable unchanged between calls.
      switch (table != null ? 0 : 1) {
         case 1:
            break;
         default: {
            int step = decodeSeed + 101;
            decodeStep = step % 128;
            if (step % 2 == 0) {}
            int tableLength = table.length;
            char[] mapped = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
               mapped[i] = CharMapper.map(table[i]);
            }
            table = mapped;
            break;
         }
      }
      int count = length;
      char width = CharMapper.map(tableWidth);
      char[] decoded = new char[count];
      // An odd length decodes its last char by subtracting the shift alone and drops count by one,
      // so the pair loop sees an even count. For a length of 7, decoded[6] is handled here and the
      // pairs start at 0, 2 and 4.
      if (count % 2 != 0) {
         int step = decodeSeed + 17;
         decodeStep = step % 128;
         if (step % 2 == 0) {}
         count--;
         decoded[count] = (char) (encoded[count] - shift);
      }
      switch (count > 1 ? 98 : 42) {
         case 98:
            state.index = 0;
            while (state.index < count) {
               state.first = encoded[state.index];
               state.second = encoded[state.index + 1];
               // A pair of identical chars skips the table. Each char is only shifted down.
               if (state.first == state.second) {
                  decoded[state.index] = (char) (state.first - shift);
                  decoded[state.index + 1] = (char) (state.second - shift);
               } else {
                  // locatePair receives the shared state and the width. Its return value compared
                  // with state.secondColumn picks the branch, and the row and column fields read
                  // afterwards are the ones it leaves in state.
                  switch (ICMessageSynchronizer.locatePair(state, state, width, state, state, width, state, state, width,
                        state, state, width, state) == state.secondColumn ? 34 : 1) {
                     case 1: {
                        // When both chars share a row, each column moves one step left with
                        // wraparound. Adding width - 1 modulo width does this, so with a width of
                        // 5, column 0 becomes 4 and column 3 becomes 2.
                        if (state.firstRow == state.secondRow) {
                           int step = decodeStep + 75;
                           decodeSeed = step % 128;
                           if (step % 2 != 0) {}
                           state.firstColumn = (state.firstColumn + width - 1) % width;
                           state.secondColumn = (state.secondColumn + width - 1) % width;
                           int firstIndex = state.firstRow * width + state.firstColumn;
                           int secondIndex = state.secondRow * width + state.secondColumn;
                           decoded[state.index] = table[firstIndex];
                           decoded[state.index + 1] = table[secondIndex];
                           int after = decodeStep + 119;
                           decodeSeed = after % 128;
                           if (after % 2 != 0) {}
                           int pad = 2 % 2;
                           break;
                        }
                        // When the rows and columns both differ, each char takes the other's
                        // column within its own row.
                        int firstIndex = state.firstRow * width + state.secondColumn;
                        int secondIndex = state.secondRow * width + state.firstColumn;
                        decoded[state.index] = table[firstIndex];
                        decoded[state.index + 1] = table[secondIndex];
                        break;
                     }
                     default: {
                        // PairIndex.sameColumnIndex computes the first index. The second index is
                        // computed directly from the stored row and column.
                        int firstIndex = PairIndex.sameColumnIndex(state, state, width, width, state, state, width,
                              width, state, width, state);
                        int secondIndex = state.secondRow * width + state.secondColumn;
                        decoded[state.index] = table[firstIndex];
                        decoded[state.index + 1] = table[secondIndex];
                        break;
                     }
                  }
               }
               state.index += 2;
            }
            break;
         default:
            break;
      }
      int position = 0;
      while (position < decoded.length) {
         int step = decodeStep + 79;
         decodeSeed = step % 128;
         if (step % 2 != 0) {}
         // The XOR runs last and covers every position: the odd tail, shifted pairs and table
         // lookups alike.
         decoded[position] ^= 0x359a;
         position++;
         int pad = 2 % 2;
      }
      // The result goes back through out[0], because callers pass a one-element array and read it
      // after the call.
      out[0] = new String(decoded);
   }
}
