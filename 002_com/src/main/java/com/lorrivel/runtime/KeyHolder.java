/*
 * Single public int field in a mutable box, no logic.
 */
package com.lorrivel.runtime;

public final class KeyHolder {

  public int value;

  public KeyHolder() {}
}
