package com.galbevel.connect.core.internal.k;

import java.util.UUID;

/**
 * Makes the keys under which the answers of log requests are kept.
 */
final class RequestKeys {

    private RequestKeys() {
    }

    static String nextKey() {
        return UUID.randomUUID().toString();
    }
}
