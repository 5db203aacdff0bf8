package com.galbevel.connect.core.internal.notificationpermission;

import androidx.core.app.NotificationManagerCompat;

import com.galbevel.connect.core.internal.context.ContextHolder;

// Whether the app may already post notifications, so no request is needed
final class NotificationPermissionStatus {

    static boolean isGranted() {
        return NotificationManagerCompat.from(ContextHolder.getContext()).areNotificationsEnabled();
    }
}
