/*
 * Finds where a file URL is stored on disk by turning the URL into an encoded file name and
 * resolving that name against the app Context.
 */
package com.galbevel.connect.core.internal.filemanager.cache.disk;

import android.content.Context;

import com.galbevel.connect.core.internal.filemanager.files.ICFileNameResolver;
import com.galbevel.connect.core.internal.filemanager.naming.FileResolver;

import java.io.File;

public final class FileStore {
    public FileStore(Context context) {
        this.context = context;
    }

    private Context context;

    public final File fileFor(String fileUrl) {
        String encodedFileName = ICFileNameResolver.resolve(fileUrl, null);
        return FileResolver.getFile(context, encodedFileName);
    }
}
