package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;

/**
 * Interface for receiving callbacks when a topic subscription is complete.
 */
public interface ICSubscribeTopicCallback {
    /**
     * Called when the subscription is complete.
     * @param topic The topic subscribed to.
     * @param exception The exception that occurred while subscribing, or null if successful.
     */
    void onSubscribeTopicComplete(String topic, ICException exception);
}
