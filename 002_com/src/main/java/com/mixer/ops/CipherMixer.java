package com.mixer.ops;

public final class CipherMixer {
}
