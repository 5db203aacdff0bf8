package com.galbevel.connect.core.internal.filemanager.impl.content;

/**
 * The content of a file record.
 */
public final class RecordContent {
}
