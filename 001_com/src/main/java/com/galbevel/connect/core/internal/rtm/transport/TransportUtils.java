package com.galbevel.connect.core.internal.rtm.transport;

public final class TransportUtils {
}
