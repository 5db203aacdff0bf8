package com.galbevel.connect.core.internal.playservices;

import android.content.Context;

import com.galbevel.connect.core.internal.context.ContextHolder;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * The play services status that {@link PlayServicesDialogs} checks, keeps and reports: the availability code that
 * {@link GoogleApiAvailability} gives for the device's Google Play services.
 */
final class PlayServicesStatus {

    // The code collected last; none is collected before the first check
    private static int status = ConnectionResult.SUCCESS;

    private PlayServicesStatus() {
    }

    /**
     * Whether the installed Google Play services are older than the SDK needs. No file tells what the flag and the
     * object handed in with the context stand for; they are not read.
     */
    static boolean needsUpdate(Context context, boolean flag, Object extra) {
        return PlayServicesAvailability.getAvailability(context) == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
    }

    /** Collects the status anew. */
    static void collect() {
        status = PlayServicesAvailability.getAvailability(ContextHolder.getContext());
    }

    /** The text of the status collected last. */
    static String getStatus() {
        return GoogleApiAvailability.getInstance().getErrorString(status);
    }

    /** Reports the availability to the listeners of {@link PlayServicesAvailability}. */
    static void report() {
        PlayServicesAvailability.notifyListeners(ContextHolder.getContext());
    }
}
