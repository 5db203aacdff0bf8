package com.galbevel.connect.core.internal.filemanager.store.handles;

/**
 * The handle of a stored file.
 */
public final class FileHandle {
}
