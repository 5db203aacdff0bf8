package com.galbevel.connect.core.internal.policy.model.environment.data;

public final class EnvironmentPolicy {
}
