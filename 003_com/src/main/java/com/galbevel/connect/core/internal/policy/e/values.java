package com.galbevel.connect.core.internal.policy.e;

public final class values {
}
