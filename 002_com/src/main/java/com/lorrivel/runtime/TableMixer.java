package com.lorrivel.runtime;

public final class TableMixer {

  public int first, second, third;

  public static void reverse(int[] a) {
    for (int i = 0; i < a.length / 2; i++) {
      final int t = a[i];
      a[i] = a[a.length - i - 1];
      a[a.length - i - 1] = t;
    }
  }


  /** Round function over the four 256-entry substitution tables: ((S0 + S1) ^ S2) + S3. */
  public static int mix(final int v) {
    final SBoxes cfg = SBoxes.instance;
    final int[][] a = cfg.tables;
    int t = (a[0][(v >>> 24) & 0xff] + a[1][(v >>> 16) & 0xff] ^
            a[2][(v >>> 8) & 0xff]) + a[3][v & 0xff];
    return t;
  }

}
