/*
 * Reports a failed REST call as an ICException whose error code is always RestFailure, optionally
 * carrying the response code passed in.
 */
package com.galbevel.connect.core.exception;

import com.galbevel.connect.core.enums.ICErrorCode;

public class ICRestException extends ICException
{
    /**
     * Stays 0 unless the (int, String) constructor sets it, so 0 means no code was given.
     */
    private int responseCode = 0;

    protected ICRestException()
    {
        super(ICErrorCode.RestFailure);
    }

    public ICRestException(Throwable exception)
    {
        super(ICErrorCode.RestFailure, exception);
    }

    public ICRestException(int responseCode, String reason)
    {
        super(ICErrorCode.RestFailure, reason);
        this.responseCode = responseCode;
    }

    public int getResponseCode()
    {
        return responseCode;
    }
}
