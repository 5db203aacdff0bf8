package com.galbevel.connect.core.internal.policy.config;

public final class ConfigValues {
}
