package com.galbevel.connect.core.internal.filemanager.blocks.engine.rounds;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class RoundFunction {

    private RoundFunction() {
    }
}
