package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.messaging.ICThread;

/**
 * Callback invoked when fetching a thread has completed.
 */
public interface ICFetchThreadCallback {

    /**
     * Called once per fetch with both the resulting thread and any exception; check the exception
     * first.
     */
    void onFetchThreadComplete(ICThread icThread, ICException exception);
}
