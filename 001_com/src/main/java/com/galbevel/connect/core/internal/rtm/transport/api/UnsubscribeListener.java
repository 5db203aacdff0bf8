package com.galbevel.connect.core.internal.rtm.transport.api;

import com.galbevel.connect.core.exception.ICException;

/**
 * Told when an unsubscribe request ends; the reason is null when it succeeded.
 */
public interface UnsubscribeListener {

    void onComplete(ICException reason);
}
