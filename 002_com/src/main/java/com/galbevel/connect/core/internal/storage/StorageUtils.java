package com.galbevel.connect.core.internal.storage;

import com.galbevel.connect.core.internal.monitoring.TrackingOption;
import com.galbevel.connect.core.internal.support.MonitoringDomainManager;

import java.util.List;

/**
 * The tracking options kept in the preferences, which the monitoring manager applies again when its service or
 * worker runs: the domains that the policy enabled, as the monitoring domain manager stored them.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    public static List<TrackingOption> loadTrackingOptions() {
        return MonitoringDomainManager.parseDomains();
    }
}
