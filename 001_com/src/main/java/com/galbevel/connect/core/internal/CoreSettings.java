package com.galbevel.connect.core.internal;

/**
 * The start type under a settings key. No file of the SDK sets one, so every key reads
 * {@link StartType#DEFAULT} and the start-up flag is honoured.
 */
public final class CoreSettings {

    public static final String startTypeKey = "startType";

    private CoreSettings() {
    }

    public static StartType getStartType(String key) {
        return StartType.DEFAULT;
    }
}
