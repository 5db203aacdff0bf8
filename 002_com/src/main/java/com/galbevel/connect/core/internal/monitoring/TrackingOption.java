package com.galbevel.connect.core.internal.monitoring;

import com.galbevel.connect.core.internal.event.ClientEvent;

/**
 * A tracking option of the monitoring manager: the event or profile field that it switches on, and the value that
 * the policy's monitoring domains (MonitoringDomainManager) keep with it.
 */
public final class TrackingOption {

    private final ClientEvent event;
    private final int value;

    public TrackingOption(ClientEvent event) {
        this(event, 0);
    }

    public TrackingOption(ClientEvent event, int value) {
        this.event = event;
        this.value = value;
    }

    public ClientEvent getEvent() {
        return event;
    }

    public int getValue() {
        return value;
    }
}
