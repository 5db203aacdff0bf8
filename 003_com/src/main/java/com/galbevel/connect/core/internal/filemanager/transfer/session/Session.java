/*
 * Lifecycle contract for a transfer: start begins it, cancel ends it, and isActive reports whether
 * it is still in progress.
 */
package com.galbevel.connect.core.internal.filemanager.transfer.session;

public abstract interface Session {
    public abstract boolean isActive();

    public abstract void cancel();

    public abstract void start();
}
