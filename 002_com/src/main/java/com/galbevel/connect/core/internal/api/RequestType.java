package com.galbevel.connect.core.internal.api;

/**
 * The requests that send the SDK's logs to the server. No file of the first commit names their
 * server paths, so each stays null here, the one place to fill; {@code RequestClient} refuses a
 * request whose path is not known before it sends anything.
 */
public enum RequestType {
    INTENT_LOG(null), MESSAGE_LOG(null);

    public final String path;

    RequestType(String path) {
        this.path = path;
    }
}
