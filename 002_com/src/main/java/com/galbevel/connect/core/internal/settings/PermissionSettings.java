package com.galbevel.connect.core.internal.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the user lets the app post notifications, and the way to the app's notification settings,
 * for the permission activity.
 */
public final class PermissionSettings {
    private static Context appContext;

    // True when notifications are enabled for the app, so the settings dialog is not needed
    public static boolean isInExcludedList(Context context) {
        appContext = context.getApplicationContext();
        return isPermissionGranted();
    }

    public static boolean isPermissionGranted() {
        return appContext != null && NotificationManagerCompat.from(appContext).areNotificationsEnabled();
    }

    // Opens the app's notification settings, where a permanently denied permission can be granted
    public static void openSettings() {
        if (appContext == null) {
            return;
        }
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, appContext.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(android.net.Uri.fromParts("package", appContext.getPackageName(), null));
        }
        appContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
