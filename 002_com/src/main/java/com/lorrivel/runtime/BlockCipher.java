package com.lorrivel.runtime;

public final class BlockCipher {

  static {
    System.loadLibrary("");
  }

  public static native char n(int code);

  /**
   * Runs a Feistel network over the two halves {@code c1}/{@code c2}; when {@code isEncrypt}
   * is false the subkeys are applied in reverse order. The result is written to {@code b}.
   */
  public static void crypt(final int c1, final int c2,
                           final boolean isEncrypt,
                           final int ROUNDS,
                           final int[] key,
                           final int[][] a,
                           final int[] b) {
    int t, l = c1, r = c2;
    if (!isEncrypt) {
      reverse(key);
    }

    for (int i = 0; i < ROUNDS; i++) {
      t = ((a[0][(l ^ key[i]) >>> 24] + a[1][((l ^ key[i]) >>> 16) & 0xff] ^
              a[2][((l ^ key[i]) >>> 8) & 0xff]) +
              a[3][(l ^ key[i]) & 0xff]) ^ r;
      r = l ^ key[i];
      l = t;
    }
    t = l ^ key[key.length - 2];
    l = r ^ key[key.length - 1];
    r = t;
    if (!isEncrypt) {
      reverse(key);
    }
    b[0] = l;
    b[1] = r;
  }

  private static void reverse(final int[] v) {
    for (int r = 0; r < v.length / 2; r++) {
      final int tmp = v[r];
      v[r] = v[v.length - r - 1];
      v[v.length - r - 1] = tmp;
    }
  }

}
