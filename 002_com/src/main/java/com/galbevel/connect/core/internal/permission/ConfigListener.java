package com.galbevel.connect.core.internal.permission;

/**
 * An interface for a class that wishes to be notified with an {@link ICConfig} result
 */
public interface ConfigListener {
    void onComplete(ICConfig config);
}
