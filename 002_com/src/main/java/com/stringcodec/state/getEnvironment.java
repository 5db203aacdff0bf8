package com.stringcodec.state;

/**
 * Holder of a string decoder's position, current char and rotation.
 */
public final class getEnvironment {
    public int values;
    public char valueOf;
    public int ICConfig;
}
