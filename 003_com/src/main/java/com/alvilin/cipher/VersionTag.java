/*
 * Plain mutable holder of an int version and a char tag.
 */
package com.alvilin.cipher;

public final class VersionTag {

    public int version;
    public char tag;
}
