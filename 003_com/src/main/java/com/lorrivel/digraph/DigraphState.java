package com.lorrivel.digraph;

public final class DigraphState {
}
