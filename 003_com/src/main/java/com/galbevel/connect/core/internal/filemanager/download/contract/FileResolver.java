/*
 * Contract that turns a root path plus a relative path into a File.
 */
package com.galbevel.connect.core.internal.filemanager.download.contract;

import java.io.File;

public interface FileResolver {
    File resolve(String rootPath, String relativePath);
}
