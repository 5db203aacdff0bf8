package com.shared.state;

public final class IndexState {

    public int position;
}
