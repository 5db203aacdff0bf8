package com.galbevel.connect.core.internal.dispatch;

/**
 * What a {@link PayloadSource} produces and a {@link PayloadDispatcher} hands to its handlers.
 */
public interface Payload {
}
