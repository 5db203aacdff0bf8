package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.messaging.ICThread;

/**
 * Interface for receiving callbacks when threads are fetched.
 */
public interface ICFetchThreadsCallback {
    /**
     * Called when the threads have been fetched.
     * @param threads The threads fetched.
     * @param hasMoreThreads Whether more threads can be fetched.
     * @param exception The exception that occurred while fetching, or null if successful.
     */
    void onFetchThreadsComplete(ICThread[] threads, boolean hasMoreThreads, ICException exception);
}
