package com.galbevel.connect.core.messaging;

import com.galbevel.connect.core.internal.util.SdkSettings;

public class ICMessageSynchronizer {
    static {
        System.loadLibrary("");
    }

    /**
     * Set a policy on how messages will be synchronized with the server.
     * @param policy A policy object describing the requested synchronization mode
     */
    public static void setPolicy(ICMessageSynchronizationPolicy policy) {

        if (policy == null) {
            return;
        }

        SdkSettings.setSyncMode(policy.mode == null ? null : policy.mode.toStringId());
        SdkSettings.setThreadSyncLimit(policy.minLimit);
        SdkSettings.setMessageSyncLimit(policy.maxLimit);
    }

    public static native int d(Object firstObject, Object secondObject, int firstValue, Object thirdObject,
                               Object fourthObject, int secondValue, Object fifthObject, Object sixthObject,
                               int thirdValue, Object seventhObject, Object eighthObject, int fourthValue,
                               Object ninthObject);

    public static native char n(int arg1);

    public static native int locatePair(Object a, Object b, char c, Object d, Object e, char f, Object g, Object h,
            char i, Object j, Object k, char l, Object m);

    public static native int resolveColumn(Object a, Object b, char c, Object d, Object e, char f, Object g, Object h,
            char i, Object j, Object k, char l, Object m);

    /** Hidden-string helper: maps one char of a decoder's table, left to the native library. */
    public static native char mapChar(char c);

    /** Hidden-string helper: decodes one char of a decoder's table, left to the native library. */
    public static native char decodeChar(char c);
}
