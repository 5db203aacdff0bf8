package com.galbevel.connect.core.internal.component;

/**
 * An event that a {@link ConnectComponent} dispatches to its {@link EventHandler}s.
 */
public class ComponentEvent {
}
