package com.galbevel.connect.core.internal.policy.support;

public final class JsonValues {
}
