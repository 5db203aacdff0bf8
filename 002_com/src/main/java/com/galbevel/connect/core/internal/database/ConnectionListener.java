package com.galbevel.connect.core.internal.database;

/**
 * Receives a {@link DatabaseManager}'s database when it is created or upgraded.
 */
public interface ConnectionListener {

    void attach(DatabaseManager.OwnerProvider owner);

    void onCreate(Database database);

    void onUpgrade(Database database, String name, int oldVersion);
}
