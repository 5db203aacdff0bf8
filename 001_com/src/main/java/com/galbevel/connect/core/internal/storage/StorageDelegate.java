package com.galbevel.connect.core.internal.storage;

import android.content.Context;

import com.galbevel.connect.core.internal.database.DatabaseSchema;
import com.galbevel.connect.core.internal.database.DatabaseTable;
import com.galbevel.connect.core.internal.database.SchemaEvent;
import com.galbevel.connect.core.internal.geofence.GeofenceDao;

/**
 * The schema of the SDK's shared database ({@link ConnectClient}): its holder creates and upgrades its own tables,
 * and the schema those of its table pieces, the geofence table.
 */
public final class StorageDelegate extends DatabaseSchema {

    private final GeofenceDao geofenceTable;

    public StorageDelegate(Context context) {
        super(context);
        geofenceTable = new GeofenceDao(context, this);
    }

    @Override
    protected DatabaseTable[] handlers() {
        return new DatabaseTable[]{geofenceTable};
    }

    @Override
    protected void handle(SchemaEvent.Type type) {
    }

    public GeofenceDao getGeofenceTable() {
        return geofenceTable;
    }
}
