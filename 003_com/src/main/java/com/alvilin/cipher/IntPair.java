/*
 * Mutable pair of two int fields, with no methods.
 */
package com.alvilin.cipher;

public final class IntPair {

    public int first;
    public int second;
}
