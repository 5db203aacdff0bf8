package com.galbevel.connect.core.internal.monitoring;

public final class MonitoredDomain {
}
