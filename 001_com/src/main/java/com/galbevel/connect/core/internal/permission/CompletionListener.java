/*
 * Receives the Outcome that CallbackDispatcher.dispatch passes to each registered listener.
 */
package com.galbevel.connect.core.internal.permission;

public interface CompletionListener {

    void onComplete(Outcome result);

}
