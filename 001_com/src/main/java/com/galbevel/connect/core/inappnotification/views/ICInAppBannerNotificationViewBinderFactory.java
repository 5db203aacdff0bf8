/*
 * Builds the banner form of an in-app notification: it inflates the banner layout without
 * attaching it to a parent, wraps it in a banner binder, and reports the Banner type for this
 * factory.
 */
package com.galbevel.connect.core.inappnotification.views;

import android.content.Context;
import android.view.View;

import com.galbevel.connect.core.R;
import com.galbevel.connect.core.enums.ICInAppNotificationType;

public class ICInAppBannerNotificationViewBinderFactory extends ICInAppNotificationViewBinderFactory {

    @Override
    public ICInAppNotificationViewBinder createNotificationView(Context context) {
        View view = getLayoutInflater(context).inflate(R.layout.banner, null, false);

        return new ICInAppBannerNotificationViewBinder(view);
    }

    @Override
    public ICInAppNotificationType getNotificationType() {
        return ICInAppNotificationType.Banner;
    }
}
