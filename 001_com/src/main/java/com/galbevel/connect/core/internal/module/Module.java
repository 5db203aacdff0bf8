package com.galbevel.connect.core.internal.module;

import android.content.Context;

/** A feature module: its name, the app's context, and the components it creates on initialize. */
public abstract class Module {
    protected final Context appContext;
    protected String tag;

    protected Module(Context context) {
        appContext = context.getApplicationContext();
    }

    public abstract void initialize(ModuleCallbacks.Listener listener);

    public abstract Component[] getComponents();
}
