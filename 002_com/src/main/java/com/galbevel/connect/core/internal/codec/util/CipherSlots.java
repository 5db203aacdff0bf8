package com.galbevel.connect.core.internal.codec.util;

public final class CipherSlots {
}
