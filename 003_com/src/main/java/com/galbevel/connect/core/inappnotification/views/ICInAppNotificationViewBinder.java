/*
 * Base class for a view that shows one in-app message. It keeps the root view it is constructed
 * with, and subclasses supply the content view, bind an ICMessage, expose their callback and say
 * whether a swipe may dismiss them.
 */
package com.galbevel.connect.core.inappnotification.views;

import android.view.View;

import com.galbevel.connect.core.callbacks.ICInAppNotificationCallback;
import com.galbevel.connect.core.inappnotification.ICInAppNotificationViewStyle;
import com.galbevel.connect.core.messaging.ICMessage;

public abstract class ICInAppNotificationViewBinder {

    protected ICMessage message;
    private View rootView;

    public ICInAppNotificationViewBinder(View view) {
        this.rootView = view;
    }

    public View getRootView() {
        return rootView;
    }

    public abstract View getContentView();
    public abstract void bindMessage(ICMessage message);
    public abstract ICInAppNotificationCallback getCallback();
    /**
     * Both setters do nothing here, so a subclass that needs the callback or the style must
     * override them.
     */
    public void setCallback(ICInAppNotificationCallback callback) { }
    public void setViewStyle(ICInAppNotificationViewStyle viewStyle) { }
    public abstract boolean canSwipeToDismiss();

}
