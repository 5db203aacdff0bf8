package com.galbevel.connect.core.internal.filemanager.download.key;

/**
 * The client key settings that a download's settings hold.
 */
public final class ClientKeyConfig {
}
