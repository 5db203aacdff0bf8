package com.galbevel.connect.core.enums;

/**
 * How much the SDK logs: nothing, production logs, or debug logs.
 */
public enum ICLogType {
    None,
    Production,
    Debug
}
