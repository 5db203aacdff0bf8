package com.runtime.cipher;

public final class KeyMixer {
}
