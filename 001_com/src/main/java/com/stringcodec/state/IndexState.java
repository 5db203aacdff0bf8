package com.stringcodec.state;

public final class IndexState {
}
