package com.charops.step;

public final class Advancer {
}
