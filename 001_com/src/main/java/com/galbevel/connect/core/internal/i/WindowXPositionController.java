/*
 * Points the superclass's position hooks at the horizontal offset of a notification window, so
 * reading a position gives the layout x and writing one moves the window. Both overrides share the
 * layoutParams given at construction, and each write is pushed through the window manager for the
 * bound content view.
 */
package com.galbevel.connect.core.internal.i;

import android.view.View;
import android.view.WindowManager;

import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinder;
import com.galbevel.connect.core.internal.g.SwipeDismissTouchListener;
import com.galbevel.connect.core.internal.g.SwipeOverlay;

final class WindowXPositionController extends SwipeDismissTouchListener {
    private SwipeOverlay owner;
    private ICInAppNotificationViewBinder viewBinder;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    WindowXPositionController(SwipeOverlay owner, View view, Object token, SwipeDismissTouchListener.DismissCallback callback, WindowManager.LayoutParams layoutParams, WindowManager windowManager, ICInAppNotificationViewBinder viewBinder) {
        super(view, token, callback);
        this.owner = owner;
        this.layoutParams = layoutParams;
        this.windowManager = windowManager;
        this.viewBinder = viewBinder;
    }

    @Override
    protected final float getViewPosition() {
        return this.layoutParams.x;
    }

    @Override
    protected final void setViewPosition(float position) {
        // The float is truncated toward zero because layout x is an int; the updateViewLayout call
        // that follows is what makes the new x take effect on screen.
        this.layoutParams.x = (int) position;
        this.windowManager.updateViewLayout(this.viewBinder.getContentView(), this.layoutParams);
    }
}
