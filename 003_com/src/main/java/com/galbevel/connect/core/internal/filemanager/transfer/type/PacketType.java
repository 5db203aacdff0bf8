package com.galbevel.connect.core.internal.filemanager.transfer.type;

/**
 * The kind of a packet, set by the dispatcher before it is sent.
 */
public enum PacketType {
    TIMED,
    SETUP,
    QUERY,
    TIMED_WITH_FLAGS,
    TOPIC,
    APP_ID,
    ENVIRONMENT,
    CHANNEL
}
