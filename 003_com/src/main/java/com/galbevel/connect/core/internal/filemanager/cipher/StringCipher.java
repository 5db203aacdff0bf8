/*
 * Cleans up an input string and then condenses it into two hash codes. decode passes its input to
 * decodeInner. When the input passes StringChecks.isValid and contains a separator, decodeInner
 * removes two key/value entries from the part after that separator. splitPairs parses those
 * entries. decode then runs the result through RouteAdapter.transform and, if it is longer than
 * one character, returns the concatenated hash codes of its two halves. Every separator, prefix
 * and key is built at runtime by decrypt from the static key table. The static counter pairs are
 * shared by all methods and are only reached through the synchronized decode.
 */
package com.galbevel.connect.core.internal.filemanager.cipher;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.state.DecoderState;
import com.galbevel.connect.core.internal.codec.bytes.ByteDecoder;
import com.galbevel.connect.core.internal.helpers.IntMixer;
import com.galbevel.connect.core.internal.helpers.RouteAdapter;
import com.galbevel.connect.core.internal.util.StringChecks;

import java.util.HashMap;
import java.util.Map;
import com.galbevel.connect.core.internal.permission.CallbackDispatcher;

public final class StringCipher {
  /**
   * Mixed by IntMixer.mix with index codes before indexing the key table.
   */
  private static int indexKey = -208240993;
  /**
   * Mixed with each call's length code to get the number of characters to produce.
   */
  private static int lengthKey = -677015428;
  /**
   * Passed with each call's seed to CallbackDispatcher.l when the first character is produced.
   */
  private static int seedKey = -1433908381;
  /**
   * Table that decrypt reads characters from, walking backward from a computed start index.
   */
  private static byte[] keyBytes = new byte[]{-123, -72, -27, -48, 59, -121, -46, 57, -72, 15, 45, 32, -121, -65, -78, -123, -123};
  /**
   * Read only on the branches of decrypt where the byte table is null.
   */
  private static short[] keyShorts;
  /**
   * Each method adds a constant to the other counter of its pair and stores the sum modulo 128
   * here, so the value stays in 0..127 and its parity picks the branch taken next.
   */
  private static int flowState = 0;
  private static int flowStep = 1;
  private static int decryptFlowState = 0;
  private static int decryptFlowStep = 1;

  /**
   * Strips the encoded entries from the input, transforms it and, when longer than one character,
   * replaces it with the hash codes of its two halves.
   */
  public static synchronized String decode(String input) {
    int parity = 2 % 2;
    String transformed;
    // Example: if transform yields "abcd", half is 2, "ab".hashCode() is 3105 and "cd".hashCode()
    // is 3169, so the result is "31053169". For odd lengths the second half gets the extra
    // character.
    if ((transformed = RouteAdapter.transform(decodeInner(input))).length() > 1) {
      int half = transformed.length() / 2;
      String firstHash = String.valueOf(transformed.substring(0, half).hashCode());
      String combined = new StringBuilder().append(firstHash)
          .append(String.valueOf(transformed.substring(half).hashCode())).toString();
      int step = flowStep + 93;
      flowState = step % 128;
      switch (step % 2 != 0 ? 17 : 7) {
        case 17:
          try {
            int trap = 82 / 0;
            return combined;
          } catch (Throwable e) {
            throw e;
          }
        default:
          return combined;
      }
    }
    // The counter still advances on the short path; the empty if has no effect. Strings of length
    // zero or one are returned exactly as transform produced them.
    int step = flowStep + 25;
    flowState = step % 128;
    if (step % 2 != 0) {}
    return transformed;
  }

  /** Splits at an encoded separator and removes two mapped entries from the part after it. */
  private static String decodeInner(String value) {
    int parity = 2 % 2;
    int step = flowStep + 1;
    flowState = step % 128;
    String result;
    process: {
      // On either branch result starts as the input, so input failing isValid is returned
      // unchanged.
      switch (step % 2 != 0 ? 34 : 91) {
        case 91:
          result = value;
          switch (StringChecks.isValid(value) ? 1 : 0) {
            case 0:
              break process;
            default:
              break;
          }
          break;
        default:
          {
            result = value;
            boolean applicable = StringChecks.isValid(value);
            try {
              int trap = 96 / 0;
              if (applicable) {
                break;
              }
              break process;
            } catch (Throwable e) {
              throw e;
            }
          }
      }
      int next = flowState + 47;
      flowStep = next % 128;
      if (next % 2 == 0) {}
      // The decrypt arguments are constants adjusted by sign tests and shifts of platform values;
      // they select which string is rebuilt, here the separator.
      short separatorShift = (short) View.resolveSizeAndState(0, 0, 0);
      float scrollFriction = ViewConfiguration.getScrollFriction();
      float scrollFriction1 = ViewConfiguration.getScrollFriction();
      Object[] separatorOut;
      decrypt(separatorShift, -2100157243 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
          -102 + (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1),
          (byte) (105 + ImageFormat.getBitsPerPixel(0)),
          -607383175 - (android.os.Process.getThreadPriority(0) + 20 >> 6), separatorOut = new Object[1]);
      int separatorIndex;
      // Without the separator the input goes straight to the exit unchanged.
      if ((separatorIndex = value.indexOf(((String) separatorOut[0]).intern())) >= 0) {
        int branch = flowState + 59;
        flowStep = branch % 128;
        String head;
        String tail;
        strip: {
          Map<String, String> pairs;
          if (branch % 2 == 0) {
            head = value.substring(1, separatorIndex << 1);
            switch ((pairs = splitPairs(tail = value.substring(separatorIndex / 0))) != null ? 1 : 0) {
              case 1:
                break;
              default:
                break strip;
            }
          } else {
            // head keeps the separator itself; for a separator at index 3, head is characters 0..3
            // and tail starts at 4.
            head = value.substring(0, separatorIndex + 1);
            // A null map means the tail was empty, so stripping is skipped and head plus tail
            // rebuild the input.
            if ((pairs = splitPairs(tail = value.substring(separatorIndex + 1))) == null) {
              break strip;
            }
          }
          int sizeBranch = flowState + 53;
          flowStep = sizeBranch % 128;
          if (sizeBranch % 2 == 0) {
            int size = pairs.size();
            try {
              int trap = ((Object[]) null).length;
              if (size <= 0) {
                break strip;
              }
            } catch (Throwable e) {
              throw e;
            }
          } else if (pairs.size() <= 0) {
            break strip;
          }
          // The first entry to remove is a decrypted prefix followed by the value mapped to a
          // decrypted key. If the key is absent, get returns null and StringBuilder appends the
          // text "null".
          StringBuilder firstBuilder = new StringBuilder();
          long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
          short firstShift = (short) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
          int firstSeed = -2100157206 + (android.os.Process.myTid() >> 22);
          double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
          Object[] firstPrefixOut;
          decrypt(firstShift, firstSeed,
              -101 + (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1),
              (byte) (48 - (ViewConfiguration.getTapTimeout() >> 16)),
              -607383174 + ExpandableListView.getPackedPositionType(0L), firstPrefixOut = new Object[1]);
          StringBuilder firstEntry = firstBuilder.append(((String) firstPrefixOut[0]).intern());
          Object[] firstKeyOut;
          decrypt((short) (-1 - MotionEvent.axisFromString("")),
              -2100157206 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
              -101 + KeyEvent.normalizeMetaState(0), (byte) (51 + TextUtils.lastIndexOf("", '0')),
              -607383170 - TextUtils.indexOf("", "", 0), firstKeyOut = new Object[1]);
          // String.replace removes every literal occurrence, not just the first.
          String withoutFirst = tail.replace(firstEntry.append(pairs.get(((String) firstKeyOut[0]).intern()))
              .toString(), "");
          // The second removal is built the same way and is applied to the tail that is already
          // missing the first entry.
          StringBuilder secondBuilder = new StringBuilder();
          short secondShift = (short) (ViewConfiguration.getTapTimeout() >> 16);
          int secondSeed = -2100157191 + TextUtils.indexOf("", '0', 0, 0);
          long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
          Object[] secondPrefixOut;
          decrypt(secondShift, secondSeed,
              -102 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
              (byte) (-50 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
              -607383167 + (ViewConfiguration.getFadingEdgeLength() >> 16), secondPrefixOut = new Object[1]);
          StringBuilder secondEntry = secondBuilder.append(((String) secondPrefixOut[0]).intern());
          short keyShift = (short) TextUtils.getCapsMode("", 0, 0);
          int keySeed = -2100157192 - Drawable.resolveOpacity(0, 0);
          long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
          long uptimeMillis = SystemClock.uptimeMillis();
          Object[] secondKeyOut;
          decrypt(keyShift, keySeed, -102 + (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1),
              (byte) (93 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
              -607383163 + KeyEvent.getDeadChar(0, 0), secondKeyOut = new Object[1]);
          tail = withoutFirst.replace(secondEntry.append(pairs.get(((String) secondKeyOut[0]).intern())).toString(),
              "");
          int stripParity = 2 % 2;
        }
        // When stripping was skipped, tail is still the text after the separator, so the input is
        // rebuilt unchanged.
        result = new StringBuilder().append(head).append(tail).toString();
        int joinParity = 2 % 2;
      }
    }
    String output = result;
    // Advances the counter and returns the same output whichever parity is taken.
    int exitStep = flowStep + 55;
    flowState = exitStep % 128;
    switch (exitStep % 2 != 0 ? 80 : 30) {
      case 30:
        return output;
      default:
        try {
          int trap = 56 / 0;
          return output;
        } catch (Throwable e) {
          throw e;
        }
    }
  }

  /** Splits the text into entries and each entry into a key and a value; null for empty text. */
  private static Map<String, String> splitPairs(String text) {
    int parity = 2 % 2;
    int step = flowState + 13;
    flowStep = step % 128;
    if (step % 2 == 0) {}
    // TextUtils.isEmpty is true for null as well as "", so both give null.
    switch (TextUtils.isEmpty(text) ? 1 : 0) {
      case 0:
        {
          Map<String, String> pairs = new HashMap<>();
          long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
          short entryShift = (short) (-1 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
          int entrySeed = -2100157269 - (KeyEvent.getMaxKeyCode() >> 16);
          int entryLength = -16777317 - Color.rgb(0, 0, 0);
          byte entryMask = (byte) (26 + TextUtils.indexOf("", '0', 0, 0));
          double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
          Object[] entrySeparatorOut;
          decrypt(entryShift, entrySeed, entryLength, entryMask,
              -607383160 - (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1),
              entrySeparatorOut = new Object[1]);
          String[] entries;
          // String.split treats the decrypted separator as a regular expression, and trailing
          // empty entries are dropped.
          int count = (entries = text.split(((String) entrySeparatorOut[0]).intern())).length;
          int index = 0;
          while (true) {
            switch (index < count ? 72 : 15) {
              case 15:
                return pairs;
              default:
                {
                  String entry;
                  // entry and entryCopy are the same reference.
                  String entryCopy = entry = entries[index];
                  Object[] keySeparatorOut;
                  decrypt((short) (-1 - android.os.Process.getGidForName("")),
                      -2100157246 - KeyEvent.getDeadChar(0, 0),
                      -101 + (ViewConfiguration.getEdgeSlop() >> 16),
                      (byte) (-24 - TextUtils.getOffsetAfter("", 0)),
                      -590605943 + Color.rgb(0, 0, 0), keySeparatorOut = new Object[1]);
                  // The key is the part before the first key-separator match.
                  String key = entryCopy.split(((String) keySeparatorOut[0]).intern())[0];
                  Object[] valueSeparatorOut;
                  decrypt((short) View.combineMeasuredStates(0, 0),
                      -2100157246 + Gravity.getAbsoluteGravity(0, 0),
                      -101 + (ViewConfiguration.getLongPressTimeout() >> 16),
                      (byte) (-24 + TextUtils.indexOf("", "", 0, 0)),
                      -607383159 + TextUtils.indexOf("", ""), valueSeparatorOut = new Object[1]);
                  // The value is the second piece of the split. An entry without a value-separator
                  // match splits into one piece, so index 1 throws ArrayIndexOutOfBoundsException.
                  // A repeated key keeps the value of its last entry.
                  pairs.put(key, entry.split(((String) valueSeparatorOut[0]).intern())[1]);
                  index++;
                  int loopParity = 2 % 2;
                  continue;
                }
            }
          }
        }
      default:
        {
          int emptyStep = flowState + 87;
          flowStep = emptyStep % 128;
          if (emptyStep % 2 == 0) {}
          return null;
        }
    }
  }

  /** Decodes a string from the key table and stores it in out[0]. */
  private static void decrypt(short shift, int seed, int lengthCode, byte mask, int offsetCode, Object[] out) {
    int parity = 2 % 2;
    DecoderState state = new DecoderState();
    StringBuilder builder = new StringBuilder();
    // A mixed length of -1 means the length is read from the table instead of supplied.
    int length = IntMixer.mix(lengthCode, lengthKey);
    int lengthUnset = length == -1 ? 1 : 0;
    if (lengthUnset != 0) {
      // The ByteDecoder-mapped copy only decides which branch runs; the length read below uses
      // keyBytes itself.
      byte[] mappedKey = keyBytes;
      if (mappedKey != null) {
        byte[] source = mappedKey;
        int count = source.length;
        byte[] mapped = new byte[count];
        int index = 0;
        while (index < count) {
          mapped[index] = ByteDecoder.decode(source[index]);
          index++;
          int loopParity = 2 % 2;
        }
        mappedKey = mapped;
      }
      if (mappedKey != null) {
        // The byte cast keeps the read length in -128..127.
        length = (byte) ((byte) (int) (keyBytes[IntMixer.mix(offsetCode, indexKey)] ^ 0x4725f261d7a59018L)
            + (int) (lengthKey ^ 0x4725f261d7a59018L));
        int lengthStep = decryptFlowState + 33;
        decryptFlowStep = lengthStep % 128;
        switch (lengthStep % 2 == 0 ? 24 : 35) {
          case 35:
            {
              int branchParity = 2 % 2;
              break;
            }
          default:
            {
              int branchValue = 3 * 4;
              break;
            }
        }
      } else {
        length = (short) ((short) (int) (keyShorts[offsetCode + (int) (indexKey ^ 0x4725f261d7a59018L)]
            ^ 0x4725f261d7a59018L) + (int) (lengthKey ^ 0x4725f261d7a59018L));
      }
    }
    // A length of zero or less produces no characters, and out[0] becomes "".
    if (length > 0) {
      int startStep = decryptFlowStep + 51;
      decryptFlowState = startStep % 128;
      DecoderState target;
      int start;
      int adjust;
      // Counter parity chooses one of two start-index formulas. adjust adds one when the length
      // came from the table.
      if (startStep % 2 != 0) {
        target = state;
        start = offsetCode >>> length >> 3 << (int) (indexKey - 5126770252874879000L);
        adjust = lengthUnset == 0 ? 0 : 1;
      } else {
        target = state;
        start = offsetCode + length - 2 + (int) (indexKey ^ 0x4725f261d7a59018L);
        adjust = lengthUnset == 0 ? 0 : 1;
      }
      target.index = start + adjust;
      byte xorMask = mask;
      ((StringBuilder) CallbackDispatcher.l(state, seed, seedKey, builder)).append(state.current);
      state.previous = state.current;
      // As above, this XOR copy only serves as the null test that sets useBytes; the loop reads
      // keyBytes directly.
      byte[] decodedKey = keyBytes;
      if (decodedKey != null) {
        byte[] source = decodedKey;
        int count = source.length;
        byte[] decoded = new byte[count];
        int index = 0;
        while (index < count) {
          decoded[index] = (byte) (int) (source[index] ^ 0x4725f261d7a59018L);
          index++;
          int loopStep = decryptFlowState + 43;
          decryptFlowStep = loopStep % 128;
          if (loopStep % 2 == 0) {
            int loopValue = 4 / 3;
            continue;
          }
          int loopParity = 2 % 2;
        }
        decodedKey = decoded;
      }
      int useBytes = decodedKey != null ? 1 : 0;
      // count starts at 1 because the first character is already in place, so the loop adds length
      // minus one more.
      state.count = 1;
      while (state.count < length) {
        int charStep = decryptFlowState + 25;
        decryptFlowStep = charStep % 128;
        if (charStep % 2 == 0) {}
        if (useBytes != 0) {
          // The index is read and then decremented, so the table is walked backward.
          byte keyByte = (byte) (int) (keyBytes[state.index--] ^ 0x4725f261d7a59018L);
          // Each character is the previous one plus the shifted, masked key value. For example,
          // previous 'a' (97) with key plus shift 5 and mask 2 gives 97 + 7 = 104, 'h'; the char
          // cast wraps results outside 0..65535.
          state.current = (char) (state.previous + ((byte) (keyByte + shift) ^ xorMask));
        } else {
          short keyShort = (short) (int) (keyShorts[state.index--] ^ 0x4725f261d7a59018L);
          state.current = (char) (state.previous + ((short) (keyShort + shift) ^ xorMask));
        }
        builder.append(state.current);
        state.previous = state.current;
        state.count++;
      }
    }
    // out[0] is always set, to "" when nothing was decoded.
    out[0] = builder.toString();
  }
}
