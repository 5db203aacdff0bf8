/*
 * Serves as the shared parent of the in-app notification views: every constructor ends by calling
 * the overridable initView hook, which subclasses use to inflate and style themselves. It keeps
 * the current style object and routes key events through an optional back-key handler, built from
 * a click listener, before normal dispatch.
 */
package com.galbevel.connect.core.internal.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.galbevel.connect.core.inappnotification.ICInAppNotificationViewStyle;

public class ICBaseNotificationView extends FrameLayout {
    private ICInAppNotificationViewStyle notificationStyle;
    private com.galbevel.connect.core.internal.i.BackKeyHandler dismissHandler;

    public ICBaseNotificationView(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    public ICBaseNotificationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public ICBaseNotificationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    /**
     * Empty here; it runs before subclass field initializers, so overrides must not depend on
     * subclass fields.
     */
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    public void setNotificationStyle(ICInAppNotificationViewStyle notificationStyle) {
        this.notificationStyle = notificationStyle;
    }

    public final ICInAppNotificationViewStyle getNotificationStyle() {
        return notificationStyle;
    }

    /**
     * Set the dismiss listener.
     *
     * @param listener Listener to invoke for dismiss.
     */
    public void setDismissListener(View.OnClickListener listener) {
        // Each call replaces the previous handler; this view is passed to it together with the
        // listener.
        dismissHandler = new com.galbevel.connect.core.internal.i.BackKeyHandler(this, listener);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A null result means the handler made no decision, so dispatch falls through to
        // FrameLayout; otherwise the handler's true or false is returned as is.
        final Boolean eventDispatch = dismissHandler == null ? null : dismissHandler.handleKeyEvent(event);
        if (eventDispatch != null) {
            return eventDispatch;
        }
        return super.dispatchKeyEvent(event);
    }
}
