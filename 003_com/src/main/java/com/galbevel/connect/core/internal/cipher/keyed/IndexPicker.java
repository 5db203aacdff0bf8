package com.galbevel.connect.core.internal.cipher.keyed;

public final class IndexPicker {
}
