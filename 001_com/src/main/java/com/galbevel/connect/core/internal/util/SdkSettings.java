package com.galbevel.connect.core.internal.util;

/**
 * The SDK's settings for message synchronisation, as set by the synchronisation policy, and for the databases.
 */
public final class SdkSettings {

    private static volatile String syncMode;
    private static volatile int threadSyncLimit;
    private static volatile int messageSyncLimit;
    private static volatile boolean syncDisabled;
    private static volatile boolean lastSyncSuccessful;
    private static volatile boolean allowUnencryptedDatabaseFallback;

    private SdkSettings() {
    }

    public static void setSyncMode(String modeId) {
        syncMode = modeId;
    }

    /**
     * @return the string id of the message synchronisation mode
     */
    public static String getSyncMode() {
        return syncMode;
    }

    public static void setThreadSyncLimit(int limit) {
        threadSyncLimit = limit;
    }

    public static int getThreadSyncLimit() {
        return threadSyncLimit;
    }

    public static void setMessageSyncLimit(int limit) {
        messageSyncLimit = limit;
    }

    public static int getMessageSyncLimit() {
        return messageSyncLimit;
    }

    /**
     * @return whether the message store is filled by paging alone, so that no synchronisation is started
     */
    public static boolean isSyncDisabled() {
        return syncDisabled;
    }

    public static void setLastSyncSuccessful(boolean successful) {
        lastSyncSuccessful = successful;
    }

    /**
     * Set by start-up from its {@code ICConfig}.
     */
    public static void setAllowUnencryptedDatabaseFallback(boolean allow) {
        allowUnencryptedDatabaseFallback = allow;
    }

    /**
     * @return whether a database may be opened without encryption when an encrypted one can't be, as the SDK's
     * configuration at start-up allows
     */
    public static boolean allowUnencryptedDatabaseFallback() {
        return allowUnencryptedDatabaseFallback;
    }
}
