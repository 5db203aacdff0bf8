package com.galbevel.connect.core.internal.storage;

public final class CipherStep {
}
