package com.galbevel.connect.core.internal.storage.cipher;

public final class CharMixer {
}
