/*
 * Declares a transport contract: connect using an ErrorHandler, reconnect, read an
 * ICConnectionStatus or a boolean connected flag, and set that flag directly.
 */
package com.galbevel.connect.core.internal.rtm.transport.api;

import com.galbevel.connect.core.enums.ICConnectionStatus;

public interface RtmTransport {
    void connect(String str, ErrorHandler errorHandler);

    ICConnectionStatus getStatus();

    boolean isConnected();

    void reconnect();

    void setConnected(boolean connected);
}
