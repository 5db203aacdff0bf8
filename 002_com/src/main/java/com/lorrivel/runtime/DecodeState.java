package com.lorrivel.runtime;

public final class DecodeState {

  public int index, length;

  static {
    System.loadLibrary("");
  }

  /** Advances the decoding position of the given state. */
  public static native void q(Object target, Object source);

}
