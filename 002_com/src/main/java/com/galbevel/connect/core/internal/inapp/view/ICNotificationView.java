/*
 * Base FrameLayout for in-app notifications. Each constructor calls the overridable init hook,
 * which subclasses use to inflate their layout and build a style. The view keeps that style, plus
 * an optional back-key handler that can claim key events before normal dispatch.
 */
package com.galbevel.connect.core.internal.inapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.galbevel.connect.core.inappnotification.ICInAppNotificationViewStyle;
import com.galbevel.connect.core.internal.i.BackKeyHandler;

/**
 * In-app Notification base View class.
 */
public class ICNotificationView extends FrameLayout {
    private BackKeyHandler keyHandler;
    private ICInAppNotificationViewStyle notificationStyle;

    public ICNotificationView(Context context) {
        super(context);
        // init runs during construction, before any subclass constructor body; defStyleRes is
        // always 0 here.
        init(context, null, 0, 0);
    }

    public ICNotificationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ICNotificationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    public void setNotificationStyle(ICInAppNotificationViewStyle notificationStyle) {
        this.notificationStyle = notificationStyle;
    }

    public final ICInAppNotificationViewStyle getNotificationStyle() {
        return notificationStyle;
    }

    /**
     * Replaces any earlier handler with a new one built from this view and the listener.
     */
    public void setDismissListener(OnClickListener dismissListener) {
        keyHandler = new BackKeyHandler(this, dismissListener);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With no handler, or a null answer from it, the event falls through to normal FrameLayout
        // dispatch; any non-null result is returned as is.
        Boolean result = keyHandler == null ? null : keyHandler.handleKeyEvent(event);

        if (result != null) {
            return result;
        }

        return super.dispatchKeyEvent(event);
    }
}
