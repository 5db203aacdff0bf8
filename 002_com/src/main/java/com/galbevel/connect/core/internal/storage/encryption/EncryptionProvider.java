package com.galbevel.connect.core.internal.storage.encryption;

/**
 * What encrypts the values of the keystores that a {@code BaseKeystoreProvider} prepares.
 */
public interface EncryptionProvider {
}
