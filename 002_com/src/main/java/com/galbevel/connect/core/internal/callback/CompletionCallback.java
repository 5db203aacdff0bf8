/*
 * Declares onComplete, a single method with no arguments or result, for signalling that work has
 * finished.
 */
package com.galbevel.connect.core.internal.callback;

public interface CompletionCallback {
    void onComplete();
}
