package com.galbevel.connect.core.internal.processing;

/**
 * The state of a process that {@link ProcessingGuard} keeps from being started twice.
 */
public enum ProcessingState {
    INITIAL,
    PENDING,
    ACTIVE
}
