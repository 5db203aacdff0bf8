package com.galbevel.connect.core.internal.logging.config;

public enum LogSettingsHolder {
    DEFAULT
}
