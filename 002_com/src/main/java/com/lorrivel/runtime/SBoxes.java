package com.lorrivel.runtime;

public final class SBoxes {

    public int[][] tables;

    public static final SBoxes instance = new SBoxes();
}
