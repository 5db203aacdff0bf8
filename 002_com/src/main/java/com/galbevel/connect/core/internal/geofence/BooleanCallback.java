package com.galbevel.connect.core.internal.geofence;

/**
 * A {@link allowUnencryptedDatabaseFallback.setServerDomain} that requests the location from the owner on
 * {@code true}, or forwards {@code false} to the callback otherwise.
 */
final class BooleanCallback implements allowUnencryptedDatabaseFallback.setServerDomain {
    final allowUnencryptedDatabaseFallback.setServerDomain callback;
    final allowUnencryptedDatabaseFallback owner;

    /**
     * Constructor
     *
     * @param owner the {@link allowUnencryptedDatabaseFallback} parent
     * @param callback the {@link allowUnencryptedDatabaseFallback.setServerDomain} callback for the result
     */
    BooleanCallback(allowUnencryptedDatabaseFallback owner, allowUnencryptedDatabaseFallback.setServerDomain callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void values(boolean hasLocation) {
        if (hasLocation) {
            allowUnencryptedDatabaseFallback.access$300(owner, new LocationCallback(this));
        } else if (callback != null) {
            callback.values(false);
        }
    }
}
