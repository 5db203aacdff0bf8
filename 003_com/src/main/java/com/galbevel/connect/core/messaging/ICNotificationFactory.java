/*
 * Turns an ICMessage into an Android Notification. The public entry points reject a null context
 * or message, then create a builder and let fillNotificationData set the tap intent, the texts,
 * the styles, the action extender and, on API 26 and later, a channel. Subclasses can change the
 * result through two hooks: getActionIconId is reached through the extender, and
 * onBuildNotification runs last. The intent category and the default channel id are produced at
 * run time by decrypt, which reads the static key fields that initKeys sets when the class loads.
 */
package com.galbevel.connect.core.messaging;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.codec.state.PairCursor;
import com.galbevel.connect.core.internal.MessageNotificationExtender;
import com.galbevel.connect.core.internal.notification.NotificationUtils;
import com.galbevel.connect.core.internal.util.StringUtils;
import com.galbevel.connect.core.internal.permission.SubstitutionIndex;
import com.galbevel.connect.core.internal.policy.CharCipher;

import org.eclipse.paho.client.mqttv3.getAppId;

public class ICNotificationFactory {

    /**
     * Same as the five-argument overload with no large icon.
     */
    public Notification createNotification(
            Context context,
            ICMessage message, int notificationId, final Bitmap bigPictureBitmap) {
        Notification notification = createNotification(context, message, notificationId, bigPictureBitmap, null);
        return notification;
    }

    public Notification createNotification(
            Context context,
            ICMessage message, int notificationId, final Bitmap bigPictureBitmap,
            final Bitmap largeIconBitmap) {
        // Returns null instead of throwing, so callers must check the result before posting it.
        if (context == null || message == null) {
            return null;
        }

        // The builder is created without a channel; the channel is set later in
        // fillNotificationData on API 26 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        fillNotificationData(context, builder, message, notificationId, bigPictureBitmap, largeIconBitmap);

        Notification notification = builder.build();

        return notification;
    }

    /**
     * Called when the {@link NotificationCompat.Builder} has been fully built and prepared for use.<br>
     * Only use this method if the existing generation of the {@link Notification} is <b>NOT</b> sufficient.
     */
    protected void onBuildNotification(Context context, NotificationCompat.Builder builder, ICMessage message, int notificationId) {
    }

    /**
     * Called by the notification's action extender for each {@link NotificationCompat.Action}.<br>
     * Overriding this method will allow you to supply the icon resource id associated with the {@link NotificationCompat.Action}.
     */
    protected int getActionIconId(String action, String title, ICMessage message) {
        return 0;
    }

    private void fillNotificationData(@NonNull final Context context, @NonNull final NotificationCompat.Builder builder,
                                      @NonNull final ICMessage message, final int notificationId,
                                      @Nullable final Bitmap bigPictureBitmap, @Nullable final Bitmap largeIconBitmap) {
        Intent intent = NotificationUtils.createMessageIntent(message);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] category = new Object[1];
        // decrypt writes the category into the one-element array; the length passed is 30 plus the
        // sign (-1, 0 or 1) of the zoom timeout, so 29, 30 or 31.
        decrypt(30 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                (byte) (60 - ImageFormat.getBitsPerPixel(0)),
                "",
                category);
        // The cast needs decrypt to have filled slot 0; intern returns the canonical instance of
        // the string.
        intent.addCategory(((String) category[0]).intern());
        intent.setPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every PendingIntent built here uses request code 0, so with FLAG_UPDATE_CURRENT a
        // matching earlier intent gets its extras replaced by the newest message's extras.
        final int requestCode = 0;
        final int flags;
        // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
        // only there; FLAG_ONE_SHOT lets the intent be sent only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags);

        String message_str = StringUtils.nullToEmpty(message.getMessage());
        String title_str = NotificationUtils.getTitleOrAppName(context, message.getTitle());
        // BigTextStyle lets the expanded view show the whole message; it is replaced below when a
        // big picture is given.
        builder.setSmallIcon(NotificationUtils.getSmallIconResId())
                .setContentTitle(title_str)
                .setContentText(message_str)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message_str))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        String channelId = message.getChannelId();
        // The anonymous extender forwards action icon lookups to this factory, so a subclass
        // override of getActionIconId reaches the actions the extender builds.
        NotificationCompat.Extender extender = new MessageNotificationExtender(context, notificationId, message) {
            @Override
            public final int getActionIconId(String action, String title, ICMessage message) {
                return ICNotificationFactory.this.getActionIconId(action, title, message);
            }
        };

        builder.extend(extender);
        // setStyle replaces the big text style, and the summary text keeps the message visible
        // under the picture.
        if (bigPictureBitmap != null) {
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle().bigPicture(bigPictureBitmap);
            style.setSummaryText(message_str);
            builder.setStyle(style);
        }
        if (largeIconBitmap != null) {

            builder.setLargeIcon(largeIconBitmap);
        }
        // Notification channels exist only from API 26, so older versions get no channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String notificationChannelId;
            // TextUtils.isEmpty treats null and "" alike, so both fall back to the default
            // channel.
            if (!TextUtils.isEmpty(channelId)) {
                notificationChannelId = channelId;
            } else {
                // No channel on the message: fall back to the default channel id
                Object[] defaultChannel = new Object[1];
                decrypt(19 - View.resolveSizeAndState(0, 0, 0),
                        (byte) (41 - TextUtils.getOffsetBefore("", 0)),
                        "",
                        defaultChannel);
                notificationChannelId = ((String) defaultChannel[0]).intern();
            }
            builder.setChannelId(notificationChannelId);
        }
        // The hook runs after all other settings, so a subclass sees them and can override any of
        // them before build() is called.
        onBuildNotification(context, builder, message, notificationId);
    }
    static {
        // Runs before any decrypt call, because decrypt reads keyChar and keyChars.
        initKeys();
    }
    static void initKeys() {
        keyChar = (char) 43708;
        keyChars = new char[]{};
    }

    /**
     * Decodes an obfuscated string with a digram substitution table and stores the result in {@code dest[0]}.
     */
    private static void decrypt(int length, byte offset, String src, Object[] dest) {
        char[] source = null;
        if (src != null) {
            source = src.toCharArray();
        }
        // The cursor holds the pair position, the two characters and the row and column fields
        // that the branches below read and change.
        PairCursor jumbledSubstitutionData = new PairCursor();
        char[] table = keyChars;
        // Each call decodes a fresh copy of the table through CharCipher, leaving keyChars itself
        // unchanged.
        if (table != null) {
            char[] decodedTable = new char[table.length];
            for (int i = 0; i < table.length; i++) {
                decodedTable[i] = CharCipher.decode(table[i]);
            }
            table = decodedTable;
        }
        // size is the width of the grid, used as the row length in row * size + column.
        char size = CharCipher.decode(keyChar);
        char[] result = new char[length];
        int pairLength = length;
        // With an odd length the last character is handled alone by subtracting the offset, and
        // the pair loop stops before it.
        if (pairLength % 2 != 0) {
            pairLength--;
            result[pairLength] = (char) (source[pairLength] - offset);
        }
        if (pairLength > 1) {
            jumbledSubstitutionData.index = 0;
            while (jumbledSubstitutionData.index < pairLength) {
                jumbledSubstitutionData.first = source[jumbledSubstitutionData.index];
                jumbledSubstitutionData.second = source[jumbledSubstitutionData.index + 1];
                // Two identical characters are not looked up in the table; each is only shifted by
                // the offset.
                if (jumbledSubstitutionData.first == jumbledSubstitutionData.second) {
                    result[jumbledSubstitutionData.index] = (char) (jumbledSubstitutionData.first - offset);
                    result[jumbledSubstitutionData.index + 1] = (char) (jumbledSubstitutionData.second - offset);
                } else if (getAppId.q(jumbledSubstitutionData, jumbledSubstitutionData, size, jumbledSubstitutionData, jumbledSubstitutionData, size, jumbledSubstitutionData, jumbledSubstitutionData, size, jumbledSubstitutionData, jumbledSubstitutionData, size, jumbledSubstitutionData) == jumbledSubstitutionData.secondColumn) {
                    int firstIndex = SubstitutionIndex.sameColumnIndex(jumbledSubstitutionData, jumbledSubstitutionData, size, size, jumbledSubstitutionData, jumbledSubstitutionData, size, size, jumbledSubstitutionData, size, jumbledSubstitutionData);
                    int secondIndex = jumbledSubstitutionData.secondRow * size + jumbledSubstitutionData.secondColumn;
                    result[jumbledSubstitutionData.index] = table[firstIndex];
                    result[jumbledSubstitutionData.index + 1] = table[secondIndex];
                } else if (jumbledSubstitutionData.firstRow == jumbledSubstitutionData.secondRow) {
                    // In the same row, each column moves one place left and wraps around; with
                    // size 5, column 0 becomes (0 + 5 - 1) % 5 = 4.
                    jumbledSubstitutionData.firstColumn = (jumbledSubstitutionData.firstColumn + size - 1) % size;
                    jumbledSubstitutionData.secondColumn = (jumbledSubstitutionData.secondColumn + size - 1) % size;
                    int firstIndex = jumbledSubstitutionData.firstRow * size + jumbledSubstitutionData.firstColumn;
                    int secondIndex = jumbledSubstitutionData.secondRow * size + jumbledSubstitutionData.secondColumn;
                    result[jumbledSubstitutionData.index] = table[firstIndex];
                    result[jumbledSubstitutionData.index + 1] = table[secondIndex];
                } else {
                    // In different rows and columns, each character keeps its row and takes the
                    // other character's column.
                    int firstIndex = jumbledSubstitutionData.firstRow * size + jumbledSubstitutionData.secondColumn;
                    int secondIndex = jumbledSubstitutionData.secondRow * size + jumbledSubstitutionData.firstColumn;
                    result[jumbledSubstitutionData.index] = table[firstIndex];
                    result[jumbledSubstitutionData.index + 1] = table[secondIndex];
                }
                jumbledSubstitutionData.index += 2;
            }
        }
        // Every output character is XORed with the same constant, including the odd last one and
        // the identical pairs.
        for (int j = 0; j < result.length; j++) {
            result[j] ^= 0x359a;
        }
        // The method returns nothing, so the caller reads the string from dest[0].
        dest[0] = new String(result);
    }

    /**
     * Set only by initKeys; decrypt decodes it through CharCipher to get the grid width.
     */
    private static char keyChar;
    /**
     * Set only by initKeys; decrypt decodes it through CharCipher to get the substitution table.
     */
    private static char[] keyChars;

}
