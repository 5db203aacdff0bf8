package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.enums.ICConnectionStatus;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.messaging.ICMessage;

/**
 * Interface for receiving messages and the changes of the connection status.
 */
public interface ICMessagingListener {
    /**
     * Called when a message is received.
     * @param message The message received.
     */
    void onMessageReceived(ICMessage message);

    /**
     * Called when the status of the real-time connection changes.
     * @param status The new status.
     * @param exception The exception that caused the change, or null.
     */
    void onConnectionStatusChanged(ICConnectionStatus status, ICException exception);
}
