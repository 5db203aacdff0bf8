package com.galbevel.connect.core.enums;

/**
 * The status of the real-time connection.
 */
public enum ICConnectionStatus {
    None,
    Connecting,
    Connected,
    Refused
}
