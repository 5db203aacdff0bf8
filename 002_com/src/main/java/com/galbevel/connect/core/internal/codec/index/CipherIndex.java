package com.galbevel.connect.core.internal.codec.index;

public final class CipherIndex {
}
