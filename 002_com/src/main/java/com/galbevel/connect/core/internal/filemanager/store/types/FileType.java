package com.galbevel.connect.core.internal.filemanager.store.types;

/**
 * The type of a stored file.
 */
public final class FileType {
}
