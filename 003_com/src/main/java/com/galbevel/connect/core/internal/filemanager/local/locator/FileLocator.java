/*
 * Maps an app id to a local File: ICFileNameResolver first turns the id into a folder-safe name,
 * and FileResolver then resolves that name against the stored Context.
 */
package com.galbevel.connect.core.internal.filemanager.local.locator;

import android.content.Context;

import com.galbevel.connect.core.internal.filemanager.files.ICFileNameResolver;
import com.galbevel.connect.core.internal.filemanager.naming.FileResolver;

import java.io.File;

public final class FileLocator {

    private Context context;


    public FileLocator(Context context) {
        this.context = context;
    }

    /**
     * The second argument to the name resolver is passed as null.
     */
    public final File resolve(String appId) {

        String sanitizedAppIdForFolderPath = ICFileNameResolver.resolve(appId, null);

        return FileResolver.getFile(context, sanitizedAppIdForFolderPath);
    }
}
