/*
 * Declares a single no-argument refresh callback for implementers to supply.
 */
package com.galbevel.connect.core.internal.setup;

public interface Refresher {
    void refresh();
}
