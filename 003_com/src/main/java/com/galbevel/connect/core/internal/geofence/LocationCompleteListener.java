/*
 * Finishes the geofence chain: when the manager's task completes, it passes null to the manager
 * through access$100 and reports task success to the original callback, if there is one.
 */
package com.galbevel.connect.core.internal.geofence;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class LocationCompleteListener implements OnCompleteListener<Void> {

    private LocationCallbackWrapper callbackWrapper;

    LocationCompleteListener(LocationCallbackWrapper callbackWrapper) {
        this.callbackWrapper = callbackWrapper;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        // Done before reporting, so the callback runs after the manager has received the null.
        GeofenceManager.access$100(callbackWrapper.geofence.manager, null);
        if (callbackWrapper.geofence.delegate != null) {
            callbackWrapper.geofence.delegate.onResult(task.isSuccessful());
        }
    }
}
