/*
 * Declares a callback that receives a String result together with an ICException error.
 */
package com.galbevel.connect.core.internal.callback;

import com.galbevel.connect.core.exception.ICException;

public interface StringCallback {
    void onStringComplete(String result, ICException error);
}
