package com.galbevel.connect.core.callbacks;

import android.os.Bundle;

import com.galbevel.connect.core.exception.ICException;

/**
 * Interface for receiving callbacks when an event is published
 */

public interface ICPublishEventCallback {
    /**
     * Called when publishing an event is complete.
     *
     * @param result The result bundle.
     * @param exception The exception that occurred while publishing the event, or null if successful.
     */
    public void onPublishEventComplete(Bundle result, ICException exception);
}
