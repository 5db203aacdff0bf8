package com.galbevel.connect.core.internal.policy.tables;

public final class TableCodec {
}
