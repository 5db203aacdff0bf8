package com.galbevel.connect.core.internal.monitoring.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Base of the receivers that notice a change of a monitored device value (language, time zone,
 * setting, idle screen) and hand the new value to their listener.
 */
public abstract class MonitorReceiver extends BroadcastReceiver {

    /**
     * The monitored values.
     */
    public enum Type { NONE, LANGUAGE, SETTING, TIME_ZONE, IDLE_SCREEN }

    /**
     * Gets each new value of a monitored type.
     */
    public interface Listener {
        void onValueChanged(Type type, String value);

        default void dispatch(Type type, String value) {
            onValueChanged(type, value);
        }
    }

    protected final Listener listener;
    protected String tag;

    protected MonitorReceiver(Context context, Listener listener) {
        this.listener = listener;
    }
}
