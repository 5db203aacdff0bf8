package com.galbevel.connect.core.messaging;

import com.galbevel.connect.core.enums.ICMessageSynchronizationMode;

/**
 * <p>
 * Class to handle how SDK pulls messages from datastore after startup.
 * </p>
 */
public class ICMessageSynchronizationPolicy {
    ICMessageSynchronizationMode mode;
    int threadLimit;
    int messageLimit;

    /**
     * Sets the mode of message synchronization.
     *
     * @param mode mode of message synchronization.
     */
    public void setMode(ICMessageSynchronizationMode mode) {
        this.mode = mode;
    }

    /**
     * Sets both limits; negative values leave the limits unchanged.
     *
     * @param threadLimit : number of threads to synchronize from datastore.
     * @param messageLimit : number of messages per thread to synchronize from datastore.
     */
    public void setLimits(int threadLimit, int messageLimit) {
        if (threadLimit < 0 || messageLimit < 0) {
            return;
        }
        this.threadLimit = threadLimit;
        this.messageLimit = messageLimit;
    }
}
