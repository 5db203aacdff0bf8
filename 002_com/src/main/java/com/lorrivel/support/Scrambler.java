package com.lorrivel.support;

public final class Scrambler {
}
