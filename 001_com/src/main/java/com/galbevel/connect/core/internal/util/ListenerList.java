package com.galbevel.connect.core.internal.util;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of listeners that can be walked while listeners are added or removed.
 */
public class ListenerList<T> extends CopyOnWriteArrayList<T> {

    public ListenerList() {
    }

    public ListenerList(Collection<? extends T> listeners) {
        super(listeners);
    }
}
