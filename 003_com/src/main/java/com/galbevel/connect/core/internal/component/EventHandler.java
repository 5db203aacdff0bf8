package com.galbevel.connect.core.internal.component;

/**
 * Receives the events that a {@link ConnectComponent} dispatches.
 */
public interface EventHandler {

    void onEvent(ComponentEvent event);

    void onEventWithValue(ComponentEvent event, int value);
}
