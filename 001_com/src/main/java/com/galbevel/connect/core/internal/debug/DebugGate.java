package com.galbevel.connect.core.internal.debug;

public final class DebugGate {
}
