package com.galbevel.connect.core.internal.cipher.table;

public final class Slots {
}
