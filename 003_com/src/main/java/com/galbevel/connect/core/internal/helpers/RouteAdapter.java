package com.galbevel.connect.core.internal.helpers;

import android.net.Uri;

/**
 * URL-encodes a route, so that a key made from it holds no path separators or reserved chars.
 */
public final class RouteAdapter {

    private RouteAdapter() {
    }

    public static String transform(String route) {
        return Uri.encode(route);
    }
}
