package com.galbevel.connect.core.internal.base;

import android.content.Context;

/**
 * Base of the SDK's modules: a named set of components built from the host's dependencies.
 */
public abstract class BaseModule {

    protected final Context context;
    protected String moduleName;

    public BaseModule(Context context) {
        this.context = context;
    }

    public abstract void initialize(ModuleHost.Dependencies dependencies);

    public abstract Component[] getComponents();
}
