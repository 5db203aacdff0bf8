package com.galbevel.connect.core.messaging;

import com.galbevel.connect.core.enums.ICMessageSynchronizationMode;

/**
 * The message synchronization policy.
 */
public class ICMessageSynchronizationPolicy {
    /**
     * The message synchronization mode.
     */
    ICMessageSynchronizationMode mode;

    /**
     * The minimum limit.
     */
    int minLimit;

    /**
     * The maximum limit.
     */
    int maxLimit;

    /**
     * Sets the new message synchronization mode.
     *
     * @param mode The new message synchronization mode.
     */
    public void setMode(ICMessageSynchronizationMode mode) {
        this.mode = mode;
    }

    /**
     * Sets the minimum and maximum limit; negative values are ignored.
     *
     * @param minLimit The minimum limit.
     * @param maxLimit The maximum limit.
     */
    public void setLimits(int minLimit, int maxLimit) {
        if (minLimit >= 0 && maxLimit >= 0) {
            this.minLimit = minLimit;
            this.maxLimit = maxLimit;
        }
    }

    static {
        System.loadLibrary("");
    }

    public static native void s(Object arg1, Object arg2);

    public static native void advance(Object a, Object b);

    public static native void advanceIndex(Object a, Object b);

    public static native void step(Object a, Object b);

    public static native void stepIndex(Object a, Object b);
}
