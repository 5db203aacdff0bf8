/*
 * Checked exception that carries an ICErrorCode along with the usual message or cause, so callers
 * can branch on the code.
 */
package com.galbevel.connect.core.exception;

import com.galbevel.connect.core.enums.ICErrorCode;

public class ICException extends Exception {

    /**
     * The no-argument constructor leaves this null, so getErrorCode can return null.
     */
    private ICErrorCode errorCode;

    protected ICException() {
        super();
    }
    protected ICException(ICErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public ICException(ICErrorCode errorCode, Throwable e) {
        super(e);
        this.errorCode = errorCode;
    }

    public ICException(ICErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
    /**
     * @return A value from {@link ICErrorCode}
     */
    public ICErrorCode getErrorCode() {
        return errorCode;
    }
}
