/*
 * Checked exception that pairs a failure with an ICErrorCode, which callers read through
 * getErrorCode; the optional message or cause is passed to Exception as usual.
 */
package com.galbevel.connect.core.exception;

import com.galbevel.connect.core.enums.ICErrorCode;

public class ICException extends Exception
{
    private ICErrorCode errorCode;

    /**
     * Leaves errorCode null, so getErrorCode returns null for exceptions built this way.
     */
    protected ICException()
    {
        super();
    }

    protected ICException(ICErrorCode errorCode)
    {
        super();

        this.errorCode = errorCode;
    }

    public ICException(ICErrorCode errorCode, Throwable throwable)
    {
        super(throwable);

        this.errorCode = errorCode;
    }

    public ICException(ICErrorCode errorCode, String message)
    {
        super(message);

        this.errorCode = errorCode;
    }

    public ICErrorCode getErrorCode()
    {
        return this.errorCode;
    }
}
