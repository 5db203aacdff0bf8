/*
 * Mutable box holding one int value, with no methods.
 */
package com.alvilin.cipher;

public final class Holder {

    public int value;
}
