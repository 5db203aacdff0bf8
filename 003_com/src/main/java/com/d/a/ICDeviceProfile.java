package com.d.a;

public final class ICDeviceProfile {

    public int index;
    public char key;
    public int position;
    public char value;
}
