package com.galbevel.connect.core.internal.index.component;

import android.content.Context;

import com.galbevel.connect.core.internal.base.Component;
import com.galbevel.connect.core.internal.base.ModuleHost;

/**
 * The component of {@link com.galbevel.connect.core.internal.modules.ComponentSet} for the module's index.
 */
public final class IndexComponent extends Component {

    public IndexComponent(Context context, ModuleHost.Dependencies dependencies) {
        super(context, dependencies);
    }
}
