package com.codec.state;

public final class CharState {
}
