package com.galbevel.connect.core.internal.math.decode.stream;

public final class KeyStream {
}
