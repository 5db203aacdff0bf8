package com.galbevel.connect.core.internal.permission;

/**
 * The result of a permission request; {@link Outcome} is the one the requesters hand back.
 */
public interface PermissionResult {

    boolean isGranted();
}
