package com.galbevel.connect.core.internal.filemanager.transfer.packet.dispatch;

import com.galbevel.connect.core.internal.filemanager.transfer.body.PacketBody;
import com.galbevel.connect.core.internal.filemanager.transfer.channel.Channel;
import com.galbevel.connect.core.internal.filemanager.transfer.packet.model.Packet;
import com.galbevel.connect.core.internal.filemanager.transfer.packet.transport.PacketTransport;
import com.galbevel.connect.core.internal.filemanager.transfer.type.PacketType;

public final class Dispatcher { private PacketTransport transport;

    private Packet packet;

    static {
        System.loadLibrary("");
    }

    /** Creates a dispatcher that sends its packet through the given transport.
     *
     * @param transport The transport channel.
     * @param body      The body of the packet.
     */
    public Dispatcher(PacketTransport transport, PacketBody body) {
        this.transport = transport;
        packet = new Packet();
        packet.setBody(body);
    }

    /**
     * Send a timed packet, after its body refreshes.
     *
     * @param timestamp The timestamp of the packet.
     */
    public final void sendTimed(long timestamp) {
        packet.setTimestamp(timestamp);
        packet.setHeader(PacketType.TIMED);
        packet.getBody().refresh();
        transport.send(packet);
    }

    /**
     * Send a setup packet.
     */
    public final void sendSetup() {
        packet.setHeader(PacketType.SETUP);
        transport.send(packet);
    }

    /**
     * Send a query packet.
     */
    public final void sendQuery() {
        packet.setHeader(PacketType.QUERY);
        transport.send(packet);
    }

    public static native void c(Object object, int position, int count);

    /**
     * Send a packet with the given payload length and flags.
     *
     * @param payloadLength The payload length to set.
     * @param flags         The flags to set.
     */
    public final void sendTimedWithFlags(long payloadLength, int flags) {
        packet.setPayloadLength(payloadLength);
        packet.setFlags(flags);
        packet.setHeader(PacketType.TIMED_WITH_FLAGS);
        transport.send(packet);
    }

    /**
     * Send a packet on a specific topic, using the timestamp as payload length.
     *
     * @param topic The topic to push the packet on.
     */
    public final void sendWithTopic(String topic) {
        packet.setPayloadLength(packet.getTimestamp());
        packet.setFlags(100);
        packet.setHeader(PacketType.TOPIC);
        packet.setTopic(topic);
        transport.send(packet);
    }

    /**
     * Send the application id packet.
     */
    public final void sendAppId() {
        packet.setHeader(PacketType.APP_ID);
        transport.send(packet);
    }

    /**
     * Send the environment packet.
     */
    public final void sendEnvironment() {
        packet.setHeader(PacketType.ENVIRONMENT);
        transport.send(packet);
    }

    /**
     * Send the channel packet.
     */
    public final void sendChannel(Channel channel) {
        packet.setChannel(channel);
        packet.setHeader(PacketType.CHANNEL);
        transport.send(packet);
    }
}
