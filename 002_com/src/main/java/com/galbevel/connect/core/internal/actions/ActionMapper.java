package com.galbevel.connect.core.internal.actions;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.galbevel.connect.core.internal.MessageNotificationExtender;
import com.galbevel.connect.core.internal.activities.ReplyActivity;
import com.galbevel.connect.core.internal.activities.WebViewActivity;

/**
 * Hands a notification's action to the host app: the app's activity that declares the action; else the SDK's
 * own activity for its reply action (below API 24, where the notification has no inline reply) and its link
 * action; else the app's launch activity, with the notification's extras.
 */
public final class ActionMapper {

    /**
     * The name of the link action, hidden in NotificationExtender: no file of the first commit shows it, so
     * it stays null (see the README) and a named action that the app declares no activity for ends in
     * {@link #known}'s exception. The reply action's name is MessageNotificationExtender's.
     */
    static final String LINK_ACTION = null;

    // A named action opens an activity; a notification without one is only reported by broadcast
    public static boolean shouldInvokeActivity(String action) {
        return !TextUtils.isEmpty(action);
    }

    public static void mapAction(Context context, String action, Intent intent) {
        Intent target = new Intent(intent).setComponent(null).setAction(action).setPackage(context.getPackageName());
        if (action == null || context.getPackageManager().resolveActivity(target, 0) == null) {
            Class<?> own = ownActivity(action);
            if (own != null) {
                target = new Intent(intent).setClass(context, own);
            } else {
                target = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (target == null) {
                    return;
                }
                if (intent.getExtras() != null) {
                    target.putExtras(intent.getExtras());
                }
            }
        }
        context.startActivity(target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static Class<?> ownActivity(String action) {
        if (!shouldInvokeActivity(action)) {
            return null;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && action.equalsIgnoreCase(MessageNotificationExtender.replyAction())) {
            return ReplyActivity.class;
        }
        return action.equalsIgnoreCase(known(LINK_ACTION)) ? WebViewActivity.class : null;
    }

    static String known(String name) {
        if (name == null) {
            throw new UnsupportedOperationException("action name not known yet");
        }
        return name;
    }
}
