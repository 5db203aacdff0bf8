/*
 * Maps a download URL and its disposition string to a target File.
 */
package com.galbevel.connect.core.internal.filemanager.download.callback;

import java.io.File;

public interface FileResolver {
    File resolve(String url, String contentDisposition);
}
