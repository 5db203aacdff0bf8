package com.galbevel.connect.core.internal.rtm.transport.api;

import com.galbevel.connect.core.enums.ICConnectionStatus;
import com.galbevel.connect.core.internal.rtm.transport.connection.ConnectionHandler;

/**
*  * @brief 
*  *	Interface for connection related operations.
 *
 */

public interface Transport extends ConnectionHandler
{

    /**
     * @brief	registering the error handler.
     */
    void register( String sId,  ErrorHandler sErrorHandler );
    /**
     * @brief 	setting for the auto connection, if connection lost.
     */
    void setAutoReconnect( boolean bAutoReconnect );
    /**
     * @brief	connection manager to open the connection. 
     */
    void connect();
    /**
     * @brief	connection manager for checking whether the connection is open.
     */
    boolean isConnected();
    /**
     * @brief	connection manager for getting the status.
     */
    ICConnectionStatus getStatus();
    /**
     * @brief	unsubscribing from a topic; the listener is told when it ends.
     */
    void unsubscribe( String topic, UnsubscribeListener listener );
    /**
     * @brief	subscribing to a topic; the listener is told when it ends.
     */
    void subscribe( String topic, UnsubscribeListener listener );
    /**
     * @brief	publishing a payload to a topic; the listener is told when it ends.
     */
    void publish( String topic, String payload, UnsubscribeListener listener );
}
