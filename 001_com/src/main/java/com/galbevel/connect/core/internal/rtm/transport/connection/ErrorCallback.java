/*
 * Single-method callback through which a connection attempt hands back an ICException on failure.
 */
package com.galbevel.connect.core.internal.rtm.transport.connection;

import com.galbevel.connect.core.exception.ICException;

public interface ErrorCallback {
	void onError(ICException exc);
}
