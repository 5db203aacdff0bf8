package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;

/**
 * Interface for receiving callbacks when a message is deleted.
 */

public interface ICDeleteMessageCallback
{
    /**
     * Called when ICConnect has completed deleting a message.
     *
     * @param messageId The ID of the message that was deleted.
     * @param exception The exception that occurred while deleting the message, or null if successful.
     */
    public void onDeleteMessageComplete(String messageId, ICException exception);
}
