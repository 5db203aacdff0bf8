package com.d.a;

public final class ICConstants {

    public int index;
    public int key;
}
