package com.galbevel.connect.core.internal.policy;

public final class PolicyFlags {
}
