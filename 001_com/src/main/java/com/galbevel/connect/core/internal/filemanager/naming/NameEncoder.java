package com.galbevel.connect.core.internal.filemanager.naming;

import android.net.Uri;

/**
 * Encodes a URL into one file name: every reserved char, path separators included, is escaped.
 */
final class NameEncoder {

    private NameEncoder() {
    }

    static String encode(String value) {
        return Uri.encode(value);
    }
}
