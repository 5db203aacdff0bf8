/*
 * Plain mutable pair of public int fields, no behavior.
 */
package com.lorrivel.runtime;

public final class Counters {

  public int first, second;

  public Counters() {}
}
