package com.galbevel.connect.core.internal.policy.settings;

public final class ConfigValues {
}
