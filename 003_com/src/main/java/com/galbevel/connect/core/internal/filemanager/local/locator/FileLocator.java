package com.galbevel.connect.core.internal.filemanager.local.locator;

import android.content.Context;

import com.galbevel.connect.core.internal.filemanager.storage.FolderProvider;
import com.galbevel.connect.core.internal.filemanager.storage.PathSanitizer;

import java.io.File;

public final class FileLocator {

    private Context context;


    public FileLocator(Context context) {
        this.context = context;
    }

    public final File resolve(String appId) {

        String sanitizedAppIdForFolderPath = PathSanitizer.sanitize(appId, null);

        return FolderProvider.getFolder(context, sanitizedAppIdForFolderPath);
    }
}
