package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.messaging.ICMessage;

/**
 * Interface for receiving messages.
 */
public interface ICMessagingListener {
    /**
     * Called when a message is received.
     * @param message The message received.
     */
    void onMessageReceived(ICMessage message);
}
