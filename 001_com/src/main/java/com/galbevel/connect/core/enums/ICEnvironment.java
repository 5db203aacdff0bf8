package com.galbevel.connect.core.enums;

/**
 * The server environment (region) the SDK connects to.
 */
public enum ICEnvironment {
    UK,
    US,
    TC,
    IN,
    CA,
    LDN,
    SYDNEY,
    AZURE_US
}
