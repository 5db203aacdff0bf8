package com.galbevel.connect.core.internal.domain;

import com.galbevel.connect.core.internal.environment.EnvironmentResolver;

/**
 * The source of the server domain: the one the app's configuration or its environment gives.
 */
public final class DomainSource {

    private DomainSource() {
    }

    public static String fetch() {
        return EnvironmentResolver.getCachedDomain();
    }
}
