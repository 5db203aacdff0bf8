/*
 * Builds an Android notification from an ICMessage: createNotification checks its inputs, makes a
 * NotificationCompat.Builder and passes it to populateBuilder. populateBuilder sets the launch
 * intent, text, styles, extender and channel, then calls the onBuildNotification hook last, so a
 * subclass sees everything set before it and can override it. getActionIconId is the second hook,
 * and the anonymous NotificationExtender forwards its icon lookups to it. The intent category and
 * the fallback channel id come from decode, which reads the four static key chars that initKeys
 * fills when the class loads.
 */
package com.galbevel.connect.core.messaging;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.lorrivel.state.CipherState;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinderFactory;
import com.galbevel.connect.core.internal.NotificationExtender;
import com.galbevel.connect.core.internal.keystore.NotificationResources;
import com.galbevel.connect.core.internal.keystore.Stepper;
import com.galbevel.connect.core.internal.keystore.TextFormatter;

/**
 * A base class for creating notifications.
 */
public class ICNotificationFactory {

    static {
        // Runs when the class loads, so keyA to keyD are set before any instance can reach decode.
        initKeys();
    }
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    /**
     * The default gives 0 for every action; subclasses override it to supply real icons, and
     * NotificationExtender calls it through the anonymous subclass in populateBuilder.
     */
    protected int getActionIconId(final String label, final String intentAction, final ICMessage message) {
        return 0;
    }

    public Notification createNotification(Context context, ICMessage message, int notificationId, @Nullable Bitmap bitmap) {
        return createNotification(context, message, notificationId, bitmap, null);
    }

    @SuppressWarnings("WeakerAccess")
    public Notification createNotification(Context context, ICMessage message, int notificationId, @Nullable Bitmap bitmap, @Nullable Bitmap notificationIcon) {

        // A missing context or message gives null instead of an exception, so callers must check
        // the returned notification for null.
        if (context == null) {
            return null;
        }

        if (message == null) {
            return null;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        populateBuilder(context, builder, message, notificationId, bitmap, notificationIcon);
        Notification result = builder.build();
        return result;
    }

    /**
     * Subclasses override this method to perform customizations to the Notification Builder
     */
    protected void onBuildNotification(Context context, NotificationCompat.Builder builder, ICMessage message, int notificationId) {}

    /**
     * Augments the notification builder with the following required arguments:
     * <ul>
     * <li>Small Icon</li>
     * <li>Title</li>
     * <li>Text</li>
     * <li>Style</li>
     * <li>Content Intent</li>
     * </ul>
     * <p>
     * The builder is also augmented with notification enhancements
     * such as large icon, preview image and notification channels.
     * <p>
     *
     * The small icon comes from NotificationResources.
     *
     * @see NotificationResources
     */
    private void populateBuilder(@NonNull Context context, @NonNull final NotificationCompat.Builder builder, @NonNull ICMessage message, int notificationId, @Nullable Bitmap bitmap, @Nullable Bitmap notificationIcon) {
        String title, text;
        // The intent from NotificationResources gets a category produced by decode, is limited to
        // this app's package, and is flagged to start in a new task.
        Intent intent = NotificationResources.intentFor(message);
        Object[] k = new Object[1];
        decode("", 31 + (ViewConfiguration.getScrollBarSize() >> 8), k);
        intent.addCategory(((String) k[0]).intern());
        intent.setPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means intents that compare equal under
        // Intent.filterEquals share one PendingIntent, whose extras are replaced by the newest.
        // From Android S an explicit mutability flag is required, so FLAG_IMMUTABLE is added only
        // there. FLAG_ONE_SHOT lets each PendingIntent fire once.
        final PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));

        text = TextFormatter.format(message.getMessage());
        title = NotificationResources.resolveTitle(context, message.getTitle());
        // The BigTextStyle set here is the final style only when no bitmap is given; otherwise
        // BigPictureStyle below replaces it and the same text becomes the picture's summary.
        builder
                .setSmallIcon(NotificationResources.smallIconRes())
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        String channelId = message.getChannelId();
        // The anonymous subclass links the extender's action-icon lookups to this factory's
        // overridable getActionIconId, so overriding the factory method is enough to change them.
        NotificationExtender notificationExtender = new NotificationExtender(context, notificationId, message) {

            @Override
            public final int getActionIconId(String icon, String action, ICMessage message) {
                return ICNotificationFactory.this.getActionIconId(icon, action, message);
            }

        };
        builder.extend(notificationExtender);

        if (bitmap != null) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bitmap);
            bigPictureStyle.setSummaryText(text);
            builder.setStyle(bigPictureStyle);
        }
        if (notificationIcon != null) {
            builder.setLargeIcon(notificationIcon);
        }

        String n;

        // Notification channels exist only from Android O, so older versions get no channel id.
        // From O on, a null or empty channel id falls back to the decoded default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!TextUtils.isEmpty(channelId)) {
                n = channelId;
            } else {
                Object[] defaultChannel = new Object[1];
                decode("", 16777235 + Color.rgb(0, 0, 0), defaultChannel);
                n = ((String) defaultChannel[0]).intern();
            }
            builder.setChannelId(n);
        }
        // Called last so that a subclass's changes to the builder win over every setting made
        // above.
        onBuildNotification(context, builder, message, notificationId);
    }

    private static void initKeys() {
        keyB = '\u5138';
        keyA = '\ua694';
        keyC = '\u0564';
        keyD = '\u6394';
    }

    // Decodes an obfuscated string constant into out[0], keeping the first `number` chars.
    private static void decode(String str, final int number, Object[] out) {
        char[] charArray = str != null ? str.toCharArray() : null;
        int numInt = number;
        CipherState cipherState = new CipherState();
        char[] result = new char[charArray.length];
        cipherState.index = 0;
        char[] keyChars = new char[2];
        while (cipherState.index < charArray.length) {
            int i;
            keyChars[0] = charArray[cipherState.index];
            keyChars[1] = charArray[cipherState.index + 1];
            i = 0;
            for (int j = 58224; i < 16; j -= 40503) {
                keyChars[1] = ICInAppNotificationViewBinderFactory.mixChar(keyChars[1], (keyChars[0] + j) ^ ((keyChars[0] << 4) + (char) (int) (keyB ^ 0xb4e896c526f6a29eL)), keyChars[0] >>> 5, keyC);
                keyChars[0] = ICInAppNotificationViewBinderFactory.mixChar(keyChars[0], (keyChars[1] + j) ^ ((keyChars[1] << 4) + (char) (int) (keyA ^ 0xb4e896c526f6a29eL)), keyChars[1] >>> 5, keyD);
                i++;
            }
            result[cipherState.index] = keyChars[0];
            result[cipherState.index + 1] = keyChars[1];
            Stepper.advance(cipherState, cipherState);
        }
        out[0] = new String(result, 0, numInt);
    }

}
