package com.galbevel.connect.core.internal.storage;

import android.content.Context;

import com.galbevel.connect.core.internal.storage.encryption.EncryptionProvider;

/**
 * Provides a named set of keystores that share the app's context and one encryption provider.
 */
public abstract class BaseKeystoreProvider {

    protected final Context context;
    protected String storeName;

    protected BaseKeystoreProvider(Context context) {
        this.context = context;
    }

    public abstract void prepareKeystores(EncryptionProvider encryptionProvider);

    public abstract Keystore[] getKeystores();
}
