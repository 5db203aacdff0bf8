package com.lorrivel.state;

public final class Scrambler {
}
