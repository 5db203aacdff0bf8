package com.galbevel.connect.core.internal.filemanager.transfer.packet.transport;

import com.galbevel.connect.core.internal.filemanager.transfer.packet.model.Packet;

/**
 * Sends the dispatcher's packets.
 */
public interface PacketTransport {

    void send(Packet packet);
}
