package com.galbevel.connect.core.internal.utils;

import java.util.ArrayList;
import java.util.List;

/** Keeps the items of a list request once the server has taken them without an error. */
public final class ItemStore {

    private static final List<Object> SAVED = new ArrayList<>();

    private ItemStore() {
    }

    public static synchronized void save(List items) {
        SAVED.addAll(items);
    }
}
