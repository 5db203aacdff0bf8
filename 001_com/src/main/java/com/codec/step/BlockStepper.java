package com.codec.step;

public final class BlockStepper {
}
