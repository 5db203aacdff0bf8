package com.galbevel.connect.core.internal.policy.rules;

/**
 * Turns a policy value into the flag that the policy stores.
 */
public final class Wrapper {

    private Wrapper() {
    }

    public static boolean wrap(Object value) {
        return value != null && Boolean.parseBoolean(value.toString());
    }
}
