package com.galbevel.connect.core.internal.sync;

/**
 * The state that {@link ProcessingGuard} holds.
 */
public enum Mode {
    UNSET,
    ENABLED,
    DISABLED
}
