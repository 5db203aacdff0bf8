package com.lorrivel.ops;

public final class KeyIndex {
}
