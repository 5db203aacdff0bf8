package com.galbevel.connect.core.internal.monitoring;

import com.galbevel.connect.core.internal.event.ClientEvent;

/**
 * A tracking option of the monitoring manager: the event or profile field that it switches on.
 */
public final class TrackingOption {

    private final ClientEvent event;

    public TrackingOption(ClientEvent event) {
        this.event = event;
    }

    public ClientEvent getEvent() {
        return event;
    }
}
