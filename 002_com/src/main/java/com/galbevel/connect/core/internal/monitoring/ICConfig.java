package com.galbevel.connect.core.internal.monitoring;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.galbevel.connect.core.internal.monitoring.receiver.IdleScreenReceiver;
import com.galbevel.connect.core.internal.monitoring.receiver.LanguageReceiver;
import com.galbevel.connect.core.internal.monitoring.receiver.MonitorReceiver;
import com.galbevel.connect.core.internal.monitoring.receiver.TimeZoneReceiver;

import java.util.EnumMap;
import java.util.Map;

/**
 * Registers the receiver of each monitored device value that the monitoring manager switches on, and unregisters
 * them when it is switched off or monitoring stops. A type that no receiver watches (SETTING) registers nothing.
 */
public final class ICConfig {

    private static final Map<MonitorReceiver.Type, Registered> registered = new EnumMap<>(MonitorReceiver.Type.class);

    private final Context context;
    private final MonitorReceiver.Listener listener;

    public ICConfig(Context context, MonitorReceiver.Listener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /** Registers the receiver of the given type unless it is registered already. */
    public final void register(MonitorReceiver.Type type) {
        synchronized (registered) {
            if (registered.containsKey(type)) {
                return;
            }
            MonitorReceiver receiver;
            IntentFilter filter = new IntentFilter();
            switch (type) {
                case LANGUAGE:
                    receiver = new LanguageReceiver(context, listener);
                    filter.addAction(Intent.ACTION_LOCALE_CHANGED);
                    break;
                case TIME_ZONE:
                    receiver = new TimeZoneReceiver(context, listener);
                    filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
                    break;
                case IDLE_SCREEN:
                    receiver = new IdleScreenReceiver(context, listener);
                    filter.addAction(Intent.ACTION_SCREEN_ON);
                    filter.addAction(Intent.ACTION_SCREEN_OFF);
                    break;
                default:
                    return;
            }
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            registered.put(type, new Registered(context, receiver));
        }
    }

    /** Unregisters the receiver of the given type, if one is registered. */
    public static void unregister(MonitorReceiver.Type type) {
        synchronized (registered) {
            Registered entry = registered.remove(type);
            if (entry != null) {
                entry.context.unregisterReceiver(entry.receiver);
            }
        }
    }

    /** Unregisters every receiver. */
    public static void stopAll() {
        synchronized (registered) {
            for (Registered entry : registered.values()) {
                entry.context.unregisterReceiver(entry.receiver);
            }
            registered.clear();
        }
    }

    private static final class Registered {
        final Context context;
        final MonitorReceiver receiver;

        Registered(Context context, MonitorReceiver receiver) {
            this.context = context;
            this.receiver = receiver;
        }
    }
}
