package com.lorrivel.core;

public final class IndexStepper {
}
