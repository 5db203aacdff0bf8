package com.galbevel.connect.core.internal.geofence;

import android.content.Context;

import com.galbevel.connect.core.internal.base.Component;
import com.galbevel.connect.core.internal.base.ModuleHost;

/**
 * The component of {@link com.galbevel.connect.core.internal.modules.ComponentSet} for the geofences' state.
 */
public final class GeofenceStateComponent extends Component {

    public GeofenceStateComponent(Context context, ModuleHost.Dependencies dependencies) {
        super(context, dependencies);
    }
}
