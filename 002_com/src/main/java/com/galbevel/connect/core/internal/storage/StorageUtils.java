package com.galbevel.connect.core.internal.storage;

import android.text.TextUtils;

import com.galbevel.connect.core.internal.event.ClientEvent;
import com.galbevel.connect.core.internal.monitoring.TrackingOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracking options kept in the preferences, which the monitoring manager applies again when its service or
 * worker runs: the names of the enabled events, separated by commas.
 */
public final class StorageUtils {

    static final String TRACKING_OPTIONS = "trackingOptions";

    private StorageUtils() {
    }

    public static List<TrackingOption> loadTrackingOptions() {
        List<TrackingOption> options = new ArrayList<>();
        String stored = PreferenceStore.getString(TRACKING_OPTIONS);
        if (!TextUtils.isEmpty(stored)) {
            for (String name : stored.split(",")) {
                options.add(new TrackingOption(ClientEvent.valueOf(name)));
            }
        }
        return options;
    }
}
