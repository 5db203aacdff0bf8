/*
 * Turns a url into a file name, then into a File within the given context, delegating both steps;
 * no caching or existence check happens here.
 */
package com.galbevel.connect.core.internal.filemanager.cache.disk;

import android.content.Context;

import com.galbevel.connect.core.internal.filemanager.files.ICFileNameResolver;

import java.io.File;

public final class FileResolver {

    private Context context;

    public FileResolver(Context context) {
        super();
        this.context = context;
    }

    public File resolveFile(String url) {
        String fileName = ICFileNameResolver.resolve(url, null);
        return com.galbevel.connect.core.internal.filemanager.naming.FileResolver.getFile(this.context, fileName);
    }
}
