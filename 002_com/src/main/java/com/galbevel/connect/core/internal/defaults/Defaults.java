package com.galbevel.connect.core.internal.defaults;

public final class Defaults {
}
