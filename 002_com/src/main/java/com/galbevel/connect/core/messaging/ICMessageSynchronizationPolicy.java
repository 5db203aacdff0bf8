package com.galbevel.connect.core.messaging;

import com.galbevel.connect.core.enums.ICMessageSynchronizationMode;

/**
 * An object representing a policy for synchronizing messages.
 */
public class ICMessageSynchronizationPolicy {
    ICMessageSynchronizationMode mode;
    int limitOne;
    int limitTwo;

    /**
     * Set the synchronization mode.
     * @param mode ICMessageSynchronizationMode to use
     */
    public void setMode(ICMessageSynchronizationMode mode) {
        this.mode = mode;
    }

    /**
     * Set limits to synchronize. Negative limits are ignored.
     * @param limitOne first limit.
     * @param limitTwo second limit.
     */
    public void setLimits(int limitOne, int limitTwo) {

        if (limitOne < 0 || limitTwo < 0) {
            return;
        }

        this.limitOne = limitOne;
        this.limitTwo = limitTwo;
    }

}
