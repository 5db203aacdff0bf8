package com.galbevel.connect.core.internal.policy.support.env;

public final class Environment {
}
