package com.a.e;

public final class ICDeviceProfile {

    public int index;
    public char output;
}
