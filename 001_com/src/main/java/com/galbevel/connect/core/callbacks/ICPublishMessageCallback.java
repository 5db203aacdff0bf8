package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.messaging.ICMessage;

/**
 * Interface for receiving callbacks when a message is published.
 */
public interface ICPublishMessageCallback {
    /**
     * Called when the message has been published.
     * @param message The message published.
     * @param exception The exception that occurred while publishing, or null if successful.
     */
    void onPublishMessageComplete(ICMessage message, ICException exception);
}
