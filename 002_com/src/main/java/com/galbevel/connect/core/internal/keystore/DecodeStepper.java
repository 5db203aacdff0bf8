package com.galbevel.connect.core.internal.keystore;

public final class DecodeStepper {
}
