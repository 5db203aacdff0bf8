package com.galbevel.connect.core.internal.messaging.storage;

import android.content.Context;

import com.galbevel.connect.core.internal.database.DatabaseSchema;
import com.galbevel.connect.core.internal.database.DatabaseTable;
import com.galbevel.connect.core.internal.database.RowTable;
import com.galbevel.connect.core.internal.database.SchemaEvent;

/**
 * The schema of the offline storage: its entries and its records.
 */
public final class StorageHelper extends DatabaseSchema {

    private final RowTable entryTable;
    private final RowTable recordTable;

    public StorageHelper(Context context) {
        super(context);
        entryTable = new RowTable(context, this);
        recordTable = new RowTable(context, this);
    }

    @Override
    protected DatabaseTable[] handlers() {
        return new DatabaseTable[]{entryTable, recordTable};
    }

    @Override
    protected void handle(SchemaEvent.Type type) {
    }

    public RowTable getEntryTable() {
        return entryTable;
    }

    public RowTable getRecordTable() {
        return recordTable;
    }

    /** The offline storage decoder's char step, in native code like the other decoder natives. */
    public static native char transformChar(char value, int key);
}
