package com.scrub.wipe;

public final class Wiper {
}
