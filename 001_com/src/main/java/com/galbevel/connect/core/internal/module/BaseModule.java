package com.galbevel.connect.core.internal.module;

import android.content.Context;

/** A feature module: its name, the app's context, and the components it creates on initialize. */
public abstract class BaseModule {
    protected final Context appContext;
    protected String name;

    static {
        System.loadLibrary("");
    }

    protected BaseModule(Context context) {
        appContext = context.getApplicationContext();
    }

    public abstract void initialize(ModuleRegistry.Listener listener);

    public abstract ModuleComponent[] getComponents();

    // Round step of the modules' string decoders, implemented in native code like the other decoder natives
    public static native char cipherStep(char value, int mixed, int shifted, char key);
}
