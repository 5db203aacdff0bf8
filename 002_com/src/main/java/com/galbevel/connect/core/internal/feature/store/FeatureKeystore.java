package com.galbevel.connect.core.internal.feature.store;

import android.content.Context;

import com.galbevel.connect.core.internal.storage.Keystore;
import com.galbevel.connect.core.internal.storage.encryption.EncryptionProvider;

/**
 * The keystore of the features.
 */
public final class FeatureKeystore extends Keystore {

    public FeatureKeystore(Context context, EncryptionProvider encryptionProvider) {
        super(context, encryptionProvider);
    }
}
