package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.messaging.ICMessage;

/**
 * Interface for receiving callbacks when messages are fetched.
 */
public interface ICFetchMessagesCallback {
    /**
     * Called when the messages have been fetched.
     * @param messages The messages fetched.
     * @param hasMoreMessages Whether more messages can be fetched.
     * @param exception The exception that occurred while fetching, or null if successful.
     */
    void onFetchMessagesComplete(ICMessage[] messages, boolean hasMoreMessages, ICException exception);
}
