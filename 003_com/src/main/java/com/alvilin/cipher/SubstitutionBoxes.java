package com.alvilin.cipher;

public final class SubstitutionBoxes {

    public int[][] boxes;

    public static final SubstitutionBoxes shared = new SubstitutionBoxes();
}
