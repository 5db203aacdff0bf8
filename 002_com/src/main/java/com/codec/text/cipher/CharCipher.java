package com.codec.text.cipher;

public final class CharCipher {
}
