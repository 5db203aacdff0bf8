package com.galbevel.connect.core.internal.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The registered callbacks, each once, in the order of registration. Iteration runs over a copy, so a callback may remove itself while it is called.
 */
public final class CallbackSet<T> implements Iterable<T> {

    private final Set<T> callbacks = new LinkedHashSet<>();

    public void add(T callback) {
        callbacks.add(callback);
    }

    public void remove(T callback) {
        callbacks.remove(callback);
    }

    @Override
    public Iterator<T> iterator() {
        return new ArrayList<>(callbacks).iterator();
    }
}
