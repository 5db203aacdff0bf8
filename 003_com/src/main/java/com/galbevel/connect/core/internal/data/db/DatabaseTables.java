package com.galbevel.connect.core.internal.data.db;

import android.content.Context;

import com.galbevel.connect.core.internal.database.DatabaseSchema;
import com.galbevel.connect.core.internal.database.DatabaseTable;
import com.galbevel.connect.core.internal.database.RowTable;
import com.galbevel.connect.core.internal.database.SchemaEvent;

/**
 * The schema of the encrypted database: its primary and secondary tables.
 */
public final class DatabaseTables extends DatabaseSchema {

    private final RowTable primaryTable;
    private final RowTable secondaryTable;

    public DatabaseTables(Context context) {
        super(context);
        primaryTable = new RowTable(context, this);
        secondaryTable = new RowTable(context, this);
    }

    @Override
    protected DatabaseTable[] handlers() {
        return new DatabaseTable[]{primaryTable, secondaryTable};
    }

    @Override
    protected void handle(SchemaEvent.Type type) {
    }

    public RowTable getPrimaryTable() {
        return primaryTable;
    }

    public RowTable getSecondaryTable() {
        return secondaryTable;
    }

    /** The encrypted database decoder's byte step, in native code like the other decoder natives. */
    public static native byte mapByte(byte value);
}
