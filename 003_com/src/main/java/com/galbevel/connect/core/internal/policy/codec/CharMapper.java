package com.galbevel.connect.core.internal.policy.codec;

public final class CharMapper {
}
