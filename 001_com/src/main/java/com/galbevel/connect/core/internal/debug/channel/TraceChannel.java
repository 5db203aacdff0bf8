package com.galbevel.connect.core.internal.debug.channel;

public final class TraceChannel {

    public static final TraceChannel INSTANCE = new TraceChannel();
}
