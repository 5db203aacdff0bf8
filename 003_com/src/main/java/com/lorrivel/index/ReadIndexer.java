package com.lorrivel.index;

public final class ReadIndexer {
}
