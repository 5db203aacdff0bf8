package com.lorrivel.runtime;

public final class BitPermuter {

  public int first, second;

  /**
   * Reorders the characters: up to four whose mask bit equals {@code rightOrLeft} go to the
   * front, the rest fill from index 4 onward, and any overflow goes back to the front slots.
   */
  public static char[] permute(final long mask, final char[] dataChars, final int rightOrLeft) {
    final char[] out = new char[dataChars.length];
    int i = 0;
    int o = 0 + 4;
    for (int r = 0; r < dataChars.length; r++) {
      if (((mask >>> r) & 1L) == rightOrLeft && i < 4) {
        out[i++] = dataChars[r];
      }
      else if (o < out.length) {
        out[o++] = dataChars[r];
      }
      else {
        out[i++] = dataChars[r];
      }
    }
    return out;
  }


}
