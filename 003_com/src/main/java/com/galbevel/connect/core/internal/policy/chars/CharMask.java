package com.galbevel.connect.core.internal.policy.chars;

public final class CharMask {
}
