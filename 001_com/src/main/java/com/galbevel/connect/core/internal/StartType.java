package com.galbevel.connect.core.internal;

/**
 * How the SDK is started: by its own stored start-up flag, or bypassing it.
 */
public enum StartType {
    DEFAULT, BYPASS
}
