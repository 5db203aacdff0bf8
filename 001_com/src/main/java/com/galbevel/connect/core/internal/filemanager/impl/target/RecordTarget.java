package com.galbevel.connect.core.internal.filemanager.impl.target;

/**
 * The target of a file record.
 */
public final class RecordTarget {
}
