/*
 * Mutable box with one public int and an empty constructor.
 */
package com.lorrivel.runtime;

public final class Slot {

  public int value;

  public Slot() {}
}
