package com.galbevel.connect.core.internal.module;

public interface ModuleRegistry {

    /** What a module hands on to the components it creates. */
    interface Listener {
    }
}
