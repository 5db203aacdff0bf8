package com.galbevel.connect.core.internal.strings;

/**
 * The kind of item that the string decoder's holder keeps.
 */
public final class HolderItem {
}
