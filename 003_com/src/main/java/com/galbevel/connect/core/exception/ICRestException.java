/*
 * ICException subtype for REST failures: every constructor tags it with ICErrorCode.RestFailure,
 * and an int response code is kept alongside it when the caller supplies one.
 */
package com.galbevel.connect.core.exception;

import com.galbevel.connect.core.enums.ICErrorCode;

public class ICRestException extends ICException
{
    private int responseCode = 0;

    protected ICRestException()
    {
        super(ICErrorCode.RestFailure);
    }

    /**
     * Wraps a cause only; responseCode stays 0 here, as it does in the no-argument constructor.
     */
    public ICRestException(Throwable throwable)
    {
        super(ICErrorCode.RestFailure, throwable);
    }

    public ICRestException(int responseCode, String message)
    {
        super(ICErrorCode.RestFailure, message);

        this.responseCode = responseCode;
    }

    public int getResponseCode()
    {
        return this.responseCode;
    }
}
