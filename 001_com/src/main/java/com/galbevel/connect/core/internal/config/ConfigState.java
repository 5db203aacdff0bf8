/*
 * Rejects starting work while earlier work is still in progress. One process-wide ProcessingState
 * starts as IDLE and is read and written under LOCK. Callers change it through setState.
 * checkState only reads it and throws ICException with code AlreadyProcessing when it finds
 * PROCESSING or FINISHING, each case with its own message built by decode.
 */
package com.galbevel.connect.core.internal.config;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.decoder.state.IndexStepper;
import com.decoder.state.IndexHolder;
import com.codec.runtime.CharWidener;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;

public final class ConfigState {

  /**
   * Guards every read and write of state; volatile also makes each write visible to threads that
   * read it.
   */
  private static final Object LOCK;
  private static volatile ProcessingState state;
  private static char[] encodedChars;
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
    LOCK = new Object();
    state = ProcessingState.IDLE;
    int i = flowMirror + 115;
    flowCounter = i % 128;
    if (i % 2 != 0) {}
  }

  /**
   * Reads the state under LOCK; checkState calls this again for each comparison rather than
   * reusing one value.
   */
  private static ProcessingState currentState() {
    ProcessingState current;
    synchronized (LOCK) {
      current = ConfigState.state;
    }
    return current;
  }

  public static void setState(ProcessingState state) {
    synchronized (LOCK) {
      ConfigState.state = state;
    }
  }

  public static void checkState() throws ICException {
    int i = 2 % 2;
    int i1 = flowCounter + 61;
    flowMirror = i1 % 128;
    check: {
      // Both arms test for PROCESSING: a plain break leaves the switch and reaches the throw
      // below, while break check skips it.
      switch (i1 % 2 == 0 ? 5 : 42) {
        case 5:
          {
            ProcessingState current = currentState();
            ProcessingState processing = ProcessingState.PROCESSING;
            try {
              int length = ((Object[]) null).length;
              if (current == processing) {
                break;
              }
              break check;
            } catch (Throwable e) {
              throw e;
            }
          }
        default:
          if (currentState() == ProcessingState.PROCESSING) {
            break;
          }
          break check;
      }
      Object[] messageOut;
      // Color.red(0) is 0, so the length is 80; the shifted delay is 0 for any delay under 65536.
      decode((char) (1 + MotionEvent.axisFromString("")),
          ViewConfiguration.getScrollDefaultDelay() >> 16, 80 + Color.red(0), messageOut = new Object[1]);
      throw new ICException(ICErrorCode.AlreadyProcessing, ((String) messageOut[0]).intern());
    }
    // Reached only when the state was not PROCESSING; FINISHING gets the same error code but a
    // different message.
    if (currentState() == ProcessingState.FINISHING) {
      // Color.rgb(0, 0, 0) is 0xFF000000, or -16777216 as an int, so the seed is 510.
      char seed = (char) (16777726 + Color.rgb(0, 0, 0));
      int offset = 80 + (ViewConfiguration.getFadingEdgeLength() >> 16);
      long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
      Object[] messageOut;
      // The length is 77 minus the sign of elapsedRealtimeNanos, so a positive clock reading gives
      // 76 chars.
      decode(seed, offset, 77 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
          messageOut = new Object[1]);
      throw new ICException(ICErrorCode.AlreadyProcessing, ((String) messageOut[0]).intern());
    }
    int i2 = flowMirror + 23;
    flowCounter = i2 % 128;
    if (i2 % 2 != 0) {}
  }

  static void initKey() {
    // Sets the table and key that decode reads; it runs from the static initializer before LOCK is
    // assigned.
    encodedChars = new char[]{};
    cipherKey = 8284096869054615923L;
  }

  /**
   * Decodes {@code length} characters starting at {@code offset} and stores the result in {@code out[0]}.
   */
  private static void decode(char seed, int offset, int length, Object[] out) {
    Object[] result = out;
    int i2 = 2 % 2;
    char c1 = seed;
    int i3 = offset;
    int i4 = length;
    IndexHolder counter = new IndexHolder();
    long[] values = new long[i4];
    counter.index = 0;
    // First pass: each char at offset + index is widened and scrambled with its index, cipherKey
    // and seed into a long.
    while (counter.index < i4) {
      int i5 = cipherMirror + 9;
      cipherCounter = i5 % 128;
      if (i5 % 2 != 0) {}
      values[counter.index] = FileDownloadJobService.scramble(CharWidener.Converter.widen(encodedChars[i3
          + counter.index]), counter.index, cipherKey, c1);
      // The loop ends only when advance raises counter.index to length.
      IndexStepper.advance(counter, counter);
    }
    char[] chars = new char[values.length];
    counter.index = 0;
    int i5 = 2 % 2;
    while (true) {
      switch (counter.index < i4 ? 98 : 96) {
        case 96:
          // Runs once counter.index reaches length; a length of 0 gives an empty string.
          result[0] = new String(chars);
          return;
        default:
          {
            // Narrowing keeps the low 16 bits, so a value of 0x10041 becomes 0x0041.
            chars[counter.index] = (char) (int) values[counter.index];
            IndexStepper.advance(counter, counter);
            int i6 = cipherCounter + 83;
            cipherMirror = i6 % 128;
            switch (i6 % 2 == 0 ? 0 : 1) {
              case 0:
                {
                  int i7 = 3 >> 2;
                  continue;
                }
              default:
                {
                  int i7 = 2 % 2;
                  continue;
                }
            }
          }
      }
    }
  }

}
