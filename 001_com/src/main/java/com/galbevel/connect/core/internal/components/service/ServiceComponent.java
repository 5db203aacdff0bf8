package com.galbevel.connect.core.internal.components.service;

import android.content.Context;

import com.galbevel.connect.core.internal.module.ModuleComponent;
import com.galbevel.connect.core.internal.module.ModuleRegistry;

/** The component of the service module {@link com.galbevel.connect.core.internal.util.ServiceHolder}. */
public final class ServiceComponent implements ModuleComponent {
    private final Context context;
    private final ModuleRegistry.Listener listener;

    public ServiceComponent(Context context, ModuleRegistry.Listener listener) {
        this.context = context;
        this.listener = listener;
    }
}
