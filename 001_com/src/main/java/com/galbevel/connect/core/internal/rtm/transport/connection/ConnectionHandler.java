/*
 * Contract for a transport link: connect to a target with an error callback, disconnect, and
 * report status.
 */
package com.galbevel.connect.core.internal.rtm.transport.connection;

import com.galbevel.connect.core.enums.ICConnectionStatus;

public interface ConnectionHandler {
	void connect(String target, ErrorCallback errorCallback);

	void disconnect();

	ICConnectionStatus getStatus();

	boolean isConnected();

	void setConnected(boolean connected);
}
