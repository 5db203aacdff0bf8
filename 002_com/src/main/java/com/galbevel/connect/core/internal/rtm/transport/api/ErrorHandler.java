/*
 * Callback contract whose single method, onError, receives an ICException.
 */
package com.galbevel.connect.core.internal.rtm.transport.api;

import com.galbevel.connect.core.exception.ICException;

public interface ErrorHandler {
    void onError(ICException exception);
}
