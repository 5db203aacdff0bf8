package com.shared.util;

public final class IndexHolder {

    public int index;
}
