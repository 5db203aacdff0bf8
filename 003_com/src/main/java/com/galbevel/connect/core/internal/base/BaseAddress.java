package com.galbevel.connect.core.internal.base;

import com.galbevel.connect.core.internal.environment.EnvironmentResolver;

/**
 * The addresses that the SDK's paths start with: the server domain resolved for the selected
 * environment, and the resolver's second cached value.
 */
public final class BaseAddress {

    private BaseAddress() {
    }

    public static String primary() {
        return EnvironmentResolver.getCachedDomain();
    }

    public static String secondary() {
        return EnvironmentResolver.getCachedValue();
    }
}
