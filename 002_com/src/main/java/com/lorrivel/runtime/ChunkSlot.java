/*
 * Mutable holder pairing one public char with one public int.
 */
package com.lorrivel.runtime;

public final class ChunkSlot {

  public char ch;
  public int first;

  public ChunkSlot() {}
}
