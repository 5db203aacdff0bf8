package com.galbevel.connect.core.internal.storage;

import android.content.Context;

import com.galbevel.connect.core.internal.database.DatabaseSchema;
import com.galbevel.connect.core.internal.database.DatabaseTable;
import com.galbevel.connect.core.internal.database.SchemaEvent;

/**
 * The schema of a database whose holder creates and upgrades its tables itself.
 */
public final class StorageDelegate extends DatabaseSchema {

    public StorageDelegate(Context context) {
        super(context);
    }

    @Override
    protected DatabaseTable[] handlers() {
        return new DatabaseTable[0];
    }

    @Override
    protected void handle(SchemaEvent.Type type) {
    }
}
