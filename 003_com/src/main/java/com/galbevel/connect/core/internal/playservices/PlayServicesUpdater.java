package com.galbevel.connect.core.internal.playservices;

import com.galbevel.connect.core.internal.context.ContextHolder;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Starts the update of Google Play services that {@link PlayServicesStatus#needsUpdate} finds needed: Play services'
 * own notification, which leads the user to the update.
 */
final class PlayServicesUpdater {

    private PlayServicesUpdater() {
    }

    // No file tells what the object handed in stands for; it is not read
    static void start(Object extra) {
        GoogleApiAvailability.getInstance().showErrorNotification(ContextHolder.getContext(),
                ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED);
    }
}
