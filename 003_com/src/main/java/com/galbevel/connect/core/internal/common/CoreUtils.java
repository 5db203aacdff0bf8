package com.galbevel.connect.core.internal.common;

import com.galbevel.connect.core.internal.event.ClientEvent;
import com.galbevel.connect.core.internal.monitoring.TrackingOption;

import java.util.List;

/**
 * Checks on the monitoring manager's tracking options.
 */
public final class CoreUtils {

    private CoreUtils() {
    }

    /** Whether one of the options switches the given event on. */
    public static boolean isFeatureEnabled(List<TrackingOption> options, ClientEvent event) {
        if (options != null) {
            for (TrackingOption option : options) {
                if (option != null && option.getEvent() == event) {
                    return true;
                }
            }
        }
        return false;
    }
}
