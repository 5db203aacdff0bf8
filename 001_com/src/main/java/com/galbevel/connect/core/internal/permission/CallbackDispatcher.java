/*
 * Collects completion listeners in a weak-reference list without duplicates, then hands one
 * Outcome to each non-null listener it holds when dispatch runs.
 */
package com.galbevel.connect.core.internal.permission;

import com.galbevel.connect.core.internal.util.WeakReferenceList;

public final class CallbackDispatcher {

    private WeakReferenceList<CompletionListener> callbacks = new WeakReferenceList<>();

    public final void register(CompletionListener listener) {
        // The contains check stops a listener that is registered twice from being called twice for
        // one dispatch.
        if (!callbacks.contains(listener)) {
            callbacks.add(listener);
        }
    }

    public final void dispatch(Outcome outcome) {
        if (callbacks.size() > 0) {
            for (CompletionListener callback : callbacks) {
                // Null entries are skipped rather than called.
                if (callback != null) {
                    callback.onComplete(outcome);
                }
            }
        }
    }

    static {
        System.loadLibrary("");
    }

    public static native Object l(Object arg0, int arg1, int arg2, Object arg3);
}
