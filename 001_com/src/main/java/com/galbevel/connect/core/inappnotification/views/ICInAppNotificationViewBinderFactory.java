package com.galbevel.connect.core.inappnotification.views;

import android.content.Context;
import android.view.LayoutInflater;

import com.galbevel.connect.core.enums.ICInAppNotificationType;

/**
 * ICInAppNotificationViewBinderFactory is abstract class to be extended for creating notification views for in-app notifications
 */
public abstract class ICInAppNotificationViewBinderFactory {

    private LayoutInflater inflater;

    protected LayoutInflater getLayoutInflater(Context context) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return inflater;
    }

    /**
     * Create notification view with context, the class can use it to create
     * a view to be used for display and later be binded with a message object
     *
     * @param context
     * @return view with notification elements( to be binded )
     */
    public abstract ICInAppNotificationViewBinder createNotificationView(Context context);

    public abstract ICInAppNotificationType getNotificationType();
}
