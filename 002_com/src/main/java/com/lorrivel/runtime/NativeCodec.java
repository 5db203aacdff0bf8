/*
 * Loads a native library and declares native B, mapping code and mask to a char.
 */
package com.lorrivel.runtime;

public final class NativeCodec {

  public int first, second, third;

  static {
    System.loadLibrary("");
  }

  public static native char B(int code, int mask);

}
