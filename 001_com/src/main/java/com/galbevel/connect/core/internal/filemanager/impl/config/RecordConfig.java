package com.galbevel.connect.core.internal.filemanager.impl.config;

/**
 * The settings of a file record.
 */
public final class RecordConfig {
}
