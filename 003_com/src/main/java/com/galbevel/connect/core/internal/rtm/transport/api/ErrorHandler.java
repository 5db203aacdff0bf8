package com.galbevel.connect.core.internal.rtm.transport.api;

import com.galbevel.connect.core.exception.ICException;

/**
 *  * @brief 
 *      *	Interface for reporting errors.
 *
 */
public interface ErrorHandler
{
    /**
     *  @brief	reporting the exception to handle in the surrounding components.
     */
    void onError( ICException sException );
}
