package com.galbevel.connect.core.internal.policy.cipher;

public final class KeyCharDecoder {
}
