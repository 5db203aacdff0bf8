package com.codec.runtime;

public final class StateStep {
}
