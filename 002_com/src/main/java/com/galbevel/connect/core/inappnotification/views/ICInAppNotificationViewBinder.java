/*
 * Base for objects that wrap an inflated notification root view and fill it from an ICMessage.
 * Subclasses bind the message, expose the content view, and report whether swipe-to-dismiss
 * applies. The style and callback setters do nothing unless a subclass overrides them.
 */
package com.galbevel.connect.core.inappnotification.views;

import android.view.View;

import com.galbevel.connect.core.callbacks.ICInAppNotificationCallback;
import com.galbevel.connect.core.inappnotification.ICInAppNotificationViewStyle;
import com.galbevel.connect.core.messaging.ICMessage;

public abstract class ICInAppNotificationViewBinder {

    private View rootView;

    /**
     * Nothing in this class assigns it, so it stays null unless a subclass sets it.
     */
    protected ICMessage message;

    public ICInAppNotificationViewBinder(View rootView) {
        this.rootView = rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public void setViewStyle(ICInAppNotificationViewStyle viewStyle) {

    }

    public void setCallback(ICInAppNotificationCallback callback) {

    }

    public abstract void bindMessage(ICMessage message);

    public abstract View getContentView();

    public abstract boolean canSwipeToDismiss();

    /**
     * @return the callback of this notification view
     */
    public abstract ICInAppNotificationCallback getCallback();

}
