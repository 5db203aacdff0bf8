package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;
import android.os.Bundle;

/**
 * Interface for receiving callbacks when an update of profile data is complete.
 */
public interface ICUpdateProfileDataCallback {
    /**
     * Called when the update is complete.
     * @param bundle The data the server returned for the update.
     * @param exception The exception that occurred while updating, or null if successful.
     */
    void onUpdateComplete(Bundle bundle, ICException exception);
}
