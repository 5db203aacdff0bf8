package com.galbevel.connect.core.internal.policy.model.features.monitoring;

public final class MonitoringPolicy {
}
