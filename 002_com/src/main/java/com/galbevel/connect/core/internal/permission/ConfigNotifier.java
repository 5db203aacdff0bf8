package com.galbevel.connect.core.internal.permission;

import com.galbevel.connect.core.internal.k.ICPreferences;

/**
 * Notifies registered listeners with {@link ICConfig} results
 */
public final class ConfigNotifier {

    private ICPreferences<ConfigListener> listeners;

    public ConfigNotifier() {
        listeners = new ICPreferences<>();
    }

    /**
     * Add a listener for config change notification
     * @param listener listener to register
     */
    public final void add(ConfigListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Notify registered listeners about changed values
     * @param info new config record
     */
    public final void dispatch(ICConfig info) {
        // Nothing to dispatch
        if (listeners.size() <= 0) {
            return;
        }

        // Loop through all listeners
        for (ConfigListener listener : listeners) {
            // Send notification
            if (listener != null) {
                listener.onComplete(info);
            }
        }
    }

}
