/*
 * Plain mutable record: two chars, a count and four ints.
 */
package com.lorrivel.runtime;

public final class Slots {

  public char ch1, ch2;
  public int count,
          n1, n2, n3, n4;
}
