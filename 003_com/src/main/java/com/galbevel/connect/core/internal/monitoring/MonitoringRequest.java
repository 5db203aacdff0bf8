/*
 * Holds an ICConfig together with a long value, which stays 0 when the one-argument constructor is
 * used; both are read back through final getters.
 */
package com.galbevel.connect.core.internal.monitoring;

import com.galbevel.connect.core.internal.model.ICConfig;

public final class MonitoringRequest {
    private ICConfig config;

    private long value = 0L;

    static {
        System.loadLibrary("");
    }

    public MonitoringRequest(ICConfig config) {
        this.config = config;
    }

    public MonitoringRequest(ICConfig config, long value) {
        this.config = config;
        this.value = value;
    }

    public final ICConfig getConfig() {
        return this.config;
    }

    public final long getValue() {
        return this.value;
    }

    public static native int l(int input);
}
