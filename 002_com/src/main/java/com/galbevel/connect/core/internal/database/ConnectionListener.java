package com.galbevel.connect.core.internal.database;

/**
 * Receives a {@link DatabaseManager}'s database when it is created or upgraded.
 */
public interface ConnectionListener {

    void attach(DatabaseManager.OwnerProvider owner);

    void onCreate(DatabaseAccess database);

    void onUpgrade(DatabaseAccess database, String name, int oldVersion);
}
