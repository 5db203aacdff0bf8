package com.galbevel.connect.core.internal.monitoring;

import android.content.Context;
import android.location.Location;

import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.internal.event.ClientEvent;

import java.util.HashMap;

/**
 * Builds the monitoring manager's events, each value under the name of its event (with the location when one is
 * set), and sends them as profile data through {@link ProfileValues}.
 */
public final class EventDispatcher {

    private static Location location;

    private EventDispatcher() {
    }

    /** The location sent with the events that follow; null for none. */
    public static void setLocation(Location location) {
        EventDispatcher.location = location;
    }

    /** Adds the event to the params (a new map when null); the description, empty from the manager, is not sent. */
    public static HashMap<String, String> buildEvent(Context context, ClientEvent event, String value,
                                                     String description, HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(event.toString(), value);
        if (location != null) {
            params.put(ClientEvent.LOCATION.toString(), ProfileValues.locationToString(location));
        }
        return params;
    }

    public static void send(Context context, HashMap<String, String> tags, String category,
                            ICUpdateProfileDataCallback callback) {
        ProfileValues.sendMap(context, tags, category, callback);
    }
}
