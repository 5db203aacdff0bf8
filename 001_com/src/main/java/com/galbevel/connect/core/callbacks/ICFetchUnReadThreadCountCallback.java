package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;

/**
 * Interface for receiving callbacks when a unread thread count operation is complete.
 */

public interface ICFetchUnReadThreadCountCallback
{
    /**
     * Called when the ICFetchUnReadThreadCount call is complete.
     * @param unReadCount total number of un read threads
     * @param exception The exception that occurred while un read threads count, or null if successful.
     */
    void onFetchUnReadThreadCountComplete(int unReadCount, ICException exception);
}
