package com.galbevel.connect.core.internal.logging.tags;

public final class Tag {
}
