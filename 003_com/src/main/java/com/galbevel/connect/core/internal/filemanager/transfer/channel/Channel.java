package com.galbevel.connect.core.internal.filemanager.transfer.channel;

/**
 * The channel a packet is sent on.
 */
public interface Channel {
}
