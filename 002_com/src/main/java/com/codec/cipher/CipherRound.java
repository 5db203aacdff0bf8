package com.codec.cipher;

public final class CipherRound {
}
