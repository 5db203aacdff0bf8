package com.galbevel.connect.core.internal.base;

import android.content.Context;

/**
 * A part of a {@link BaseModule}, built from the context and the host's dependencies; modules
 * hand their components out through {@link BaseModule#getComponents()}.
 */
public abstract class Component {

    protected final Context context;
    protected final ModuleHost.Dependencies dependencies;

    protected Component(Context context, ModuleHost.Dependencies dependencies) {
        this.context = context;
        this.dependencies = dependencies;
    }
}
