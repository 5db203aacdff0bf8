package com.galbevel.connect.core.internal.i;

import android.view.View;
import android.view.WindowManager;

import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinder;
import com.galbevel.connect.core.internal.g.SwipeDismissTouchListener;
import com.galbevel.connect.core.internal.g.SwipeOverlay;

/**
 * Swipe-to-dismiss that moves the whole window through LayoutParams.x instead of translating the
 * view inside it.
 */
final class WindowXPositionController extends SwipeDismissTouchListener {
    private SwipeOverlay owner;
    private ICInAppNotificationViewBinder viewBinder;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    WindowXPositionController(SwipeOverlay notificationWindow, View view, Object obj, SwipeDismissTouchListener.DismissCallback callbacks, WindowManager.LayoutParams layoutParams, WindowManager windowManager, ICInAppNotificationViewBinder iCInAppNotificationViewBinder) {
        super(view, obj, callbacks);
        this.owner = notificationWindow;
        this.layoutParams = layoutParams;
        this.windowManager = windowManager;
        this.viewBinder = iCInAppNotificationViewBinder;
    }

    @Override
    protected final float getViewPosition() {
        return this.layoutParams.x;
    }

    /**
     * The float offset is truncated to whole pixels. updateViewLayout needs the content view to be
     * attached to this windowManager, or it throws.
     */
    @Override
    protected final void setViewPosition(float f) {
        this.layoutParams.x = (int) f;
        this.windowManager.updateViewLayout(this.viewBinder.getContentView(), this.layoutParams);
    }
}
