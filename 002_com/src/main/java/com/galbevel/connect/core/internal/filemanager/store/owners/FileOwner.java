package com.galbevel.connect.core.internal.filemanager.store.owners;

/**
 * The owner of a stored file.
 */
public final class FileOwner {
}
