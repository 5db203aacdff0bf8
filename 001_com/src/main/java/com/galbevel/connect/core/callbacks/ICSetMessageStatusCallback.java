package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;

/**
 * Interface for receiving callbacks when status of a message is set.
 */

public interface ICSetMessageStatusCallback
{
    /**
     * Called when ICConnect has completed setting message status.
     *
     * @param messageIds The IDs of the messages whose status was set.
     * @param exception  The exception that occurred while setting the message status, or null if successful.
     */
    public void onSetMessageStatusComplete(String[] messageIds, ICException exception);
}
