/*
 * ICException whose error code is always RestFailure, with an optional numeric response code that
 * only the int-and-message constructor sets.
 */
package com.galbevel.connect.core.exception;

import com.galbevel.connect.core.enums.ICErrorCode;

public class ICRestException extends ICException {
    /**
     * Stays 0 when built from a cause or with no arguments, so 0 means no response code was given.
     */
    private int responseCode = 0;

    protected ICRestException() {
        super(ICErrorCode.RestFailure);
    }

    public ICRestException(Throwable e) {
        super(ICErrorCode.RestFailure, e);
    }

    public ICRestException(int responseCode, String message) {
        super(ICErrorCode.RestFailure, message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
