package com.galbevel.connect.core.internal.server;

public final class ServerSettings {
}
