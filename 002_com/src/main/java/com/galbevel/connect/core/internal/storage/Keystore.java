package com.galbevel.connect.core.internal.storage;

import android.content.Context;

import com.galbevel.connect.core.internal.storage.encryption.EncryptionProvider;

/**
 * A store of the app's context whose values its encryption provider encrypts.
 */
public abstract class Keystore {

    protected final Context context;
    protected final EncryptionProvider encryptionProvider;

    protected Keystore(Context context, EncryptionProvider encryptionProvider) {
        this.context = context;
        this.encryptionProvider = encryptionProvider;
    }
}
