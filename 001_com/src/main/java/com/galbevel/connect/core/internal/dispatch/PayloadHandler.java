package com.galbevel.connect.core.internal.dispatch;

/**
 * Handles the payloads that a {@link PayloadDispatcher} dispatches.
 */
public interface PayloadHandler {

    void handle(Payload payload) throws Exception;

    void handleUpdate(Payload payload, int count) throws Exception;
}
