/*
 * Declares a single action that takes no arguments and returns nothing.
 */
package com.galbevel.connect.core.internal.notificationpermission;

public interface Task {
    void run();
}
