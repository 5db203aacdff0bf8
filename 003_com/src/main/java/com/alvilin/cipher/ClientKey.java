/*
 * Plain holder of two chars, lo and hi, and two ints, seed and count.
 */
package com.alvilin.cipher;

public final class ClientKey {

    public char lo;
    public char hi;
    public int seed;
    public int count;
}
