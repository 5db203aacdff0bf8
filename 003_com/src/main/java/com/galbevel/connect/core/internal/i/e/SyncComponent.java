package com.galbevel.connect.core.internal.i.e;

import android.content.Context;

import com.galbevel.connect.core.internal.base.Component;
import com.galbevel.connect.core.internal.base.ModuleHost;

/**
 * A component of the module {@link ICConfig}.
 */
public final class SyncComponent extends Component {

    public SyncComponent(Context context, ModuleHost.Dependencies dependencies) {
        super(context, dependencies);
    }
}
