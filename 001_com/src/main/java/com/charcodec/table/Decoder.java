package com.charcodec.table;

public final class Decoder {
}
