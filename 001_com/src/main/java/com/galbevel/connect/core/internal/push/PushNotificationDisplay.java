package com.galbevel.connect.core.internal.push;

import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.ResultReceiver;

import com.galbevel.connect.core.internal.notification.NotificationUtils;
import com.galbevel.connect.core.internal.services.ImageLoaderJobService;
import com.galbevel.connect.core.internal.util.ICMessageParser;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICNotificationFactory;

import java.util.Map;

/**
 * Shows the message that push data carries as a notification: the image job gets the push data as
 * its extras, reads the image URLs from them and answers the receiver given in its start intent;
 * the factory then builds the notification with the images, and it is shown under a new id.
 */
public final class PushNotificationDisplay {

    /**
     * The push data's key of the message, hidden in the first commit (see the README): it stays
     * null, and the display ends there. The image job names its own extras and keys.
     */
    static final String MESSAGE_KEY = null;

    /**
     * The image job's own JobScheduler id, apart from the notification ids and from the ids that
     * WorkManager gives its jobs from 0 upward (as the download jobs' request codes and the monitor
     * job's id are).
     */
    static final int JOB_ID = 1002;

    private PushNotificationDisplay() {
    }

    public static void show(Context context, Map<String, String> data) {
        ICMessage message = ICMessageParser.parse(data.get(known(MESSAGE_KEY)));
        if (message == null) {
            return;
        }
        int id = NotificationUtils.nextNotificationId();
        context.startService(new Intent(context, ImageLoaderJobService.class)
                .putExtra(ImageLoaderJobService.receiverExtra(), new ImageReceiver(context, message, id))
                .putExtra(ImageLoaderJobService.requestIdExtra(), id));
        PersistableBundle extras = new PersistableBundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, ImageLoaderJobService.class))
                .setExtras(extras).setOverrideDeadline(0L).build();
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job);
    }

    static String known(String name) {
        if (name == null) {
            throw new UnsupportedOperationException("push extra or key not known yet");
        }
        return name;
    }

    /** Hears the image job's answer and shows the notification with its images. */
    private static final class ImageReceiver extends ResultReceiver {
        private final Context context;
        private final ICMessage message;
        private final int id;

        ImageReceiver(Context context, ICMessage message, int id) {
            super(new Handler(Looper.getMainLooper()));
            this.context = context;
            this.message = message;
            this.id = id;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            Bitmap image = resultData.getParcelable(ImageLoaderJobService.imageKey());
            Bitmap avatar = resultData.getParcelable(ImageLoaderJobService.avatarKey());
            Notification notification = new ICNotificationFactory().createNotification(context, message, id, image, avatar);
            if (notification != null) {
                NotificationUtils.showNotification(context, id, notification);
            }
        }
    }
}
