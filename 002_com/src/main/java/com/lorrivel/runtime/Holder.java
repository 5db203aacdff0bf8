/*
 * Mutable box around a single public int value.
 */
package com.lorrivel.runtime;

public final class Holder {

  public int value;

  public Holder() {}
}
