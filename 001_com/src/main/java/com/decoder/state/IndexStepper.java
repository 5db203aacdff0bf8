package com.decoder.state;

public final class IndexStepper {
}
