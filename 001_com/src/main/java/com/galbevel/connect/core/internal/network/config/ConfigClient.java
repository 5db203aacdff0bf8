package com.galbevel.connect.core.internal.network.config;

public final class ConfigClient {
}
