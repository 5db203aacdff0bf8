package com.galbevel.connect.core.internal.filemanager.download.handler;

/**
 * The handler that a download's settings hold.
 */
public final class DownloadHandler {
}
