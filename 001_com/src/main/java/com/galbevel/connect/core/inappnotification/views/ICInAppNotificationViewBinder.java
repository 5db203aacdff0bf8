package com.galbevel.connect.core.inappnotification.views;

import android.view.View;

import com.galbevel.connect.core.callbacks.ICInAppNotificationCallback;
import com.galbevel.connect.core.inappnotification.ICInAppNotificationViewStyle;
import com.galbevel.connect.core.messaging.ICMessage;

/**
 * ICInAppNotificationViewBinder binds data to inApp notification
 */
public abstract class ICInAppNotificationViewBinder {
    protected ICMessage message;
    private View rootView;

    public ICInAppNotificationViewBinder(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Bind with a message object to get view ready for display
     *
     * @param message
     */
    public abstract void bindMessage(ICMessage message);

    /**
     * Set view style
     *
     * @param style
     */
    public void setViewStyle(ICInAppNotificationViewStyle style) {

    }

    /**
     * Set callback for element (CTA) selection events
     *
     * @param callback
     */
    public void setCallback(ICInAppNotificationCallback callback) {

    }

    /**
     * Get callback
     *
     * @return callback
     */
    public abstract ICInAppNotificationCallback getCallback();

    /**
     * Returns whether notification is swipeable
     *
     * @return swipeable
     */
    public abstract boolean canSwipeToDismiss();


    /**
     * @return view for content in this binder item
     */
    public abstract View getContentView();

    /**
     * Return root view, binder is mapped to this view
     *
     * @return View
     */
    public View getRootView() {
        return this.rootView;
    }
}
