package com.codec.step;

public final class IndexStepper {
}
