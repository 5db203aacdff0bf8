/*
 * Builds the modal form of an in-app notification: it inflates the modal layout without attaching
 * it to a parent, wraps it in a modal binder, and reports the Modal type for this factory.
 */
package com.galbevel.connect.core.inappnotification.views;

import android.content.Context;
import android.view.View;

import com.galbevel.connect.core.R;
import com.galbevel.connect.core.enums.ICInAppNotificationType;

public class ICInAppModalNotificationViewBinderFactory extends ICInAppNotificationViewBinderFactory {

    @Override
    public ICInAppNotificationViewBinder createNotificationView(Context context) {
        View view = getLayoutInflater(context).inflate(R.layout.modal, null, false);

        return new ICInAppModalNotificationViewBinder(view);
    }

    @Override
    public ICInAppNotificationType getNotificationType() {
        return ICInAppNotificationType.Modal;
    }
}
