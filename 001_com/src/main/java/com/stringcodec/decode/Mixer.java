package com.stringcodec.decode;

public final class Mixer {
}
