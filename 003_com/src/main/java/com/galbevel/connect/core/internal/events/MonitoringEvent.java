package com.galbevel.connect.core.internal.events;

/**
 * The kind of event that a phone signal monitor reports with a value.
 */
public enum MonitoringEvent {
}
