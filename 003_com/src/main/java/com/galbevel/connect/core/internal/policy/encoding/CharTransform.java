package com.galbevel.connect.core.internal.policy.encoding;

public final class CharTransform {
}
