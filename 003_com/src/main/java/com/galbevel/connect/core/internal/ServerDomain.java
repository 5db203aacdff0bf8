package com.galbevel.connect.core.internal;

/**
 * The server domains that the SDK can be pointed at: the default one, and the alternate one that
 * it changes to.
 */
public enum ServerDomain {
    DEFAULT, ALTERNATE
}
