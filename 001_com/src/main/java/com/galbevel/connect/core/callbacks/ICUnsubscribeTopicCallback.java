package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;

/**
 * Interface for receiving callbacks when a topic unsubscription is complete.
 */
public interface ICUnsubscribeTopicCallback {
    /**
     * Called when the unsubscription is complete.
     * @param topic The topic unsubscribed from.
     * @param exception The exception that occurred while unsubscribing, or null if successful.
     */
    void onUnsubscribeTopicComplete(String topic, ICException exception);
}
