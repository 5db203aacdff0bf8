/*
 * A bare signal callback: call takes no arguments and returns nothing.
 */
package com.galbevel.connect.core.internal.notification;

public interface Callback {

    void call();
}
