/*
 * Plain mutable record of two public ints and two chars.
 */
package com.lorrivel.runtime;

public final class Pair {

  public int first, second;
  public char ch1, ch2;
}
