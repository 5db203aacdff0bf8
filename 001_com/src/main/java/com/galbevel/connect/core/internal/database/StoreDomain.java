package com.galbevel.connect.core.internal.database;

/**
 * The tables of a {@link DatabaseStoreManager}'s store, created and upgraded with it.
 */
public interface StoreDomain {

    void setManagerProvider(DatabaseStoreManager.ManagerProvider provider);

    void onCreate(Database database);

    void onUpgrade(Database database, String name, int oldVersion);
}
