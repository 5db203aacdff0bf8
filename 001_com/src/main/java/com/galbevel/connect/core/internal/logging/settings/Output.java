package com.galbevel.connect.core.internal.logging.settings;

public enum Output {
    CONSOLE, FILE
}
