package com.galbevel.connect.core.internal.config;

/** Where a config fetch stands: checkState refuses a new one while it is processing or finishing. */
public enum ProcessingState {
    IDLE,
    PROCESSING,
    FINISHING
}
