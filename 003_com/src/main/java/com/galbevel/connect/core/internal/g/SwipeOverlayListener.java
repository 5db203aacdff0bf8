package com.galbevel.connect.core.internal.g;

import android.view.View;

import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinder;

/**
 * Listener for of SwipeOverlay helper
 * 
 */

final class SwipeOverlayListener extends SwipeDismissTouchListener {

    private SwipeOverlay overlay;
    private android.view.WindowManager.LayoutParams params;
    private android.view.WindowManager windowManager;
    private ICInAppNotificationViewBinder binder;

    SwipeOverlayListener(SwipeOverlay overlay, View view, Object token,
                         SwipeDismissTouchListener.DismissCallback callback,
                         android.view.WindowManager.LayoutParams params,
                         android.view.WindowManager manager,
                         ICInAppNotificationViewBinder binder) {
        super(view, token, callback);
        this.overlay = overlay;
        this.params = params;
        windowManager = manager;
        this.binder = binder;
    }

    /**
     * Method that gets the current position of saved notification view.
     *  @return returns a float value
     */
    @Override
    protected final float getViewPosition() {
        return params.x;
    }

    /**
     * Method used to set the position of saved notification view.
     *
     * @param position position
     */
    @Override
    protected final void setViewPosition(float position) {
        params.x = (int) position;
        windowManager.updateViewLayout(binder.getContentView(), params);
    }
}
