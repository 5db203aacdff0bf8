package com.galbevel.connect.core.internal.filemanager.transfer.body;

/**
 * The body a packet carries; it refreshes itself when the packet is marked as timed.
 */
public interface PacketBody {

    void refresh();
}
