package com.galbevel.connect.core.internal.geofence;

import android.content.Context;

import com.galbevel.connect.core.internal.storage.Keystore;
import com.galbevel.connect.core.internal.storage.encryption.EncryptionProvider;

/**
 * The keystore of the geofences.
 */
public final class GeofenceKeystore extends Keystore {

    public GeofenceKeystore(Context context, EncryptionProvider encryptionProvider) {
        super(context, encryptionProvider);
    }
}
