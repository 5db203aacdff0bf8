package com.galbevel.connect.core.internal.status;

/**
 * What a status report tells the server of: an intent that the app received, or a message. Each is sent to its
 * own server path, which no first-commit file shows yet (null).
 */
public enum StatusType {
    INTENT(null),
    MESSAGE(null);

    private final String path;

    StatusType(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
