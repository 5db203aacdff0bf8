package com.lorrivel.core.chars;

public final class CharCipher {
}
