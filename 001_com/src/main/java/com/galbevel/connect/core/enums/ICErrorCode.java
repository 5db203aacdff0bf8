package com.galbevel.connect.core.enums;

/**
 * Error codes carried by {@link com.galbevel.connect.core.exception.ICException}.
 */
public enum ICErrorCode {
    Unknown,
    NotInitialized,
    NotRegistered,
    NotConnected,
    AlreadyProcessing,
    InvalidParameterValue,
    PushRegistrationFailed,
    RestFailure
}
