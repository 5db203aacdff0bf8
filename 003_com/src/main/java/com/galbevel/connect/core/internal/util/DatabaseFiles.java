package com.galbevel.connect.core.internal.util;

import android.content.Context;

/**
 * The files of the SDK's databases.
 */
public final class DatabaseFiles {

    private DatabaseFiles() {
    }

    /**
     * Deletes the named database with its journal files, as when the key that opened it is lost.
     *
     * @return whether it was deleted
     */
    public static boolean deleteDatabase(Context context, String name) {
        return context.deleteDatabase(name);
    }
}
