package com.galbevel.connect.core.internal.callback;

import com.galbevel.connect.core.exception.ICException;

/**
 * Told the push token that a registration fetched, or the error that it ended in.
 */
public interface TokenCallback {

    void onToken(String token, ICException exception);
}
