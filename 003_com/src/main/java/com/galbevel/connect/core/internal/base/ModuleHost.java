package com.galbevel.connect.core.internal.base;

/**
 * Hosts the SDK's modules and hands each the dependencies that its components are built with.
 */
public final class ModuleHost {

    private ModuleHost() {
    }

    /** What a module's components depend on, handed in by the host. */
    public interface Dependencies {
    }
}
