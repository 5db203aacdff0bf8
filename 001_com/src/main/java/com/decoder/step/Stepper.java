package com.decoder.step;

public final class Stepper {
}
