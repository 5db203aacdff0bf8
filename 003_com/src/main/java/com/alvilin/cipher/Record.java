/*
 * Plain mutable holder of two chars and five int fields.
 */
package com.alvilin.cipher;

public final class Record {

    public char low;
    public int total;
    public int id;
    public int count;
    public int size;
    public char high;
    public int offset;
}
