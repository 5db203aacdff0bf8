package com.galbevel.connect.core.internal.feature.config;

import android.content.Context;

import com.galbevel.connect.core.internal.module.Component;
import com.galbevel.connect.core.internal.module.ModuleCallbacks;

/** The server config part of {@link ConfigModule}. */
public final class ICConfig implements Component {
    private final Context context;
    private final ModuleCallbacks.Listener listener;

    public ICConfig(Context context, ModuleCallbacks.Listener listener) {
        this.context = context;
        this.listener = listener;
    }
}
