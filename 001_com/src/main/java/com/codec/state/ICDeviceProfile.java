package com.codec.state;

public final class ICDeviceProfile {

    public int index;
    public char carry;
}
