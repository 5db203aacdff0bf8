/*
 * Callback with no arguments, invoked once an action has finished.
 */
package com.galbevel.connect.core.internal.callback;

public interface ActionCallback {

    void onDone();
}
