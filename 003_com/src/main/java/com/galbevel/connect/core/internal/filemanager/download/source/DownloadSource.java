package com.galbevel.connect.core.internal.filemanager.download.source;

/**
 * Where a download's bytes come from, as a download's state holds it.
 */
public interface DownloadSource {
}
