/*
 * Mutable wrapper around a single int value, with no methods.
 */
package com.alvilin.cipher;

public final class Counter {

    public int value;
}
