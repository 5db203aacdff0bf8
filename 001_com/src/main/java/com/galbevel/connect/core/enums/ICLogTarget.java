package com.galbevel.connect.core.enums;

/**
 * Where the SDK's logs go: the console (logcat) or a file.
 */
public enum ICLogTarget {
    Console,
    File
}
