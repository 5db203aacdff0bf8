package com.galbevel.connect.core.internal.geofence;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * A {@link OnCompleteListener} listener that resets state on the owner once the task completes and then
 * reports the task's outcome to the callback.
 */
final class VoidCompleteListener implements OnCompleteListener<Void> {
    private LocationCallback parent;

    /**
     * Constructor
     *
     * @param parent the {@link LocationCallback} parent object
     */
    VoidCompleteListener(LocationCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        GeofenceManager.access$100(parent.parent.owner, null);
        if (parent.parent.callback != null) {
            parent.parent.callback.onResult(task.isSuccessful());
        }
    }
}
