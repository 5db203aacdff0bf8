package com.galbevel.connect.core.internal.request;

public final class ConfigRequestFactory {
}
