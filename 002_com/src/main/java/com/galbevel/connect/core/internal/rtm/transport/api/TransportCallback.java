package com.galbevel.connect.core.internal.rtm.transport.api;

public final class TransportCallback {
}
