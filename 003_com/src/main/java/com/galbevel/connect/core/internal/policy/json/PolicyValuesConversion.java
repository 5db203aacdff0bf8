package com.galbevel.connect.core.internal.policy.json;

public final class PolicyValuesConversion {
}
