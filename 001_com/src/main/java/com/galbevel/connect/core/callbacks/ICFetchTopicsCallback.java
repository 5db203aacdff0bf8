package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.messaging.ICTopic;

/**
 * Interface for receiving callbacks when topics are fetched.
 */

public interface ICFetchTopicsCallback
{
    /**
     * Called when the ICFetchTopics call is complete.
     *
     * @param topics The topics retrieved
     * @param hasMore True if there are more topics to load
     * @param exception The exception that occurred while fetching topics, or null if successful.
     */
    public void onFetchTopicsComplete(ICTopic[] topics, boolean hasMore, ICException exception);
}
