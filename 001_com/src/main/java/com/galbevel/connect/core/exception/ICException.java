package com.galbevel.connect.core.exception;

import com.galbevel.connect.core.enums.ICErrorCode;

/**
 * Exception object returned when an error happens.
 * <p/>
 * Contains a string message and optional error code from {@link ICErrorCode}.
 */

public class ICException extends Exception
{
    /**
     * Stays null only when built through the protected no-argument constructor; every other
     * constructor sets it from its argument.
     */
    private ICErrorCode errorCode;

    protected ICException()
    {
        super();
    }

    protected ICException(ICErrorCode code)
    {
        super();
        this.errorCode = code;
    }

    public ICException(ICErrorCode code, Throwable exception)
    {
        super(exception);
        this.errorCode = code;
    }

    public ICException(ICErrorCode code, String reason)
    {
        super(reason);
        this.errorCode = code;
    }

    public ICErrorCode getErrorCode()
    {
        return errorCode;
    }
}
