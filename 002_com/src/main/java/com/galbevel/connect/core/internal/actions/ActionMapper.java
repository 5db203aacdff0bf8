package com.galbevel.connect.core.internal.actions;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Hands a notification's action to the host app: the app's activity that declares the action, or else the
 * app's launch activity, with the notification's extras.
 */
public final class ActionMapper {

    // A named action opens an activity; a notification without one is only reported by broadcast
    public static boolean shouldInvokeActivity(String action) {
        return !TextUtils.isEmpty(action);
    }

    public static void mapAction(Context context, String action, Intent intent) {
        Intent target = new Intent(intent).setComponent(null).setAction(action).setPackage(context.getPackageName());
        if (action == null || context.getPackageManager().resolveActivity(target, 0) == null) {
            target = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (target == null) {
                return;
            }
            if (intent.getExtras() != null) {
                target.putExtras(intent.getExtras());
            }
        }
        context.startActivity(target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
