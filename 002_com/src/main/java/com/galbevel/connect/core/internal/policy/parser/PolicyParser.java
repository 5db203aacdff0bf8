package com.galbevel.connect.core.internal.policy.parser;

public final class PolicyParser {
}
