package com.lorrivel.index;

public final class SourceIndex {
}
