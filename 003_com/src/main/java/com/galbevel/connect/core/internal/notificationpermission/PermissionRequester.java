/*
 * Asks PermissionManager for the notification permission only when NotificationHelper reports that
 * notifications are disabled, and passes the outcome to an optional callback. The permission name
 * sent with the request is a constant built by decodeString. decodeString maps the shared static
 * table through ICMessageSynchronizer.mapChar, derives a key from the static seed with
 * KeyMixer.mix, and reads one of three inputs from back to front. The class is reached through the
 * single INSTANCE.
 */
package com.galbevel.connect.core.internal.notificationpermission;

import android.content.Context;
import android.view.ViewConfiguration;

import com.flow.state.Cursor;
import com.galbevel.connect.core.callbacks.ICNotificationPermissionCallBack;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.monitoring.KeyMixer;
import com.galbevel.connect.core.internal.notification.NotificationHelper;
import com.galbevel.connect.core.internal.permission.PermissionManager;
import com.galbevel.connect.core.internal.permission.CompletionListener;
import com.galbevel.connect.core.internal.permission.Outcome;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;

import org.eclipse.paho.client.mqttv3.getEnvironment;

import java.nio.charset.StandardCharsets;

public final class PermissionRequester {
    // Lookup table and settings for the encoded string constants
    private static char[] cipherTable = new char[]{};
    private static int cipherSeed = -1409166333;
    /**
     * These flags choose the input that decodeString reads: bytes are checked first, then chars,
     * and the int codes are used otherwise.
     */
    private static boolean useCharInput = true;
    private static boolean useByteInput = true;

    public static final PermissionRequester INSTANCE = new PermissionRequester();

    private PermissionRequester() {
    }

    /**
     * A null callback is skipped, so callers that need no result may pass null.
     */
    private static void notifyCallback(boolean granted, ICNotificationPermissionCallBack callback) {
        if (callback != null) {
            callback.onComplete(granted);
        }
    }

    /**
     * When notifications are already enabled, the callback gets true at once and no request is
     * made; hasBackgroundPermission is only passed on to PermissionManager.
     */
    public final void requestPermission(boolean hasBackgroundPermission, ICNotificationPermissionCallBack callback) {
        if (!NotificationHelper.areNotificationsEnabled()) {
            Context context = ContextHolder.getContext();
            Object[] objArr = new Object[1];
            decodeString(127 + (ViewConfiguration.getJumpTapTimeout() >> 16), null, null, "", objArr);
            PermissionManager.requestNotificationPermissions(context, new String[]{((String) objArr[0]).intern()}, hasBackgroundPermission, new CompletionListener() {
                @Override
                public final void onComplete(Outcome result) {
                    // The callback receives whatever Outcome.isAllZero returns for this result.
                    notifyCallback(result.isAllZero(), callback);
                }
            });
        } else {
            notifyCallback(true, callback);
        }
    }

    // Decodes an encoded string constant; the input is read backwards and mapped through the lookup table
    private static void decodeString(int offset, int[] codes, String chars, String bytes, Object[] result) {
        // Bytes are taken as ISO-8859-1, so each char below 256 becomes one byte of the same
        // value; null inputs stay null.
        byte[] byteInput = bytes != null ? bytes.getBytes(StandardCharsets.ISO_8859_1) : null;
        char[] charInput = chars != null ? chars.toCharArray() : null;
        Cursor cursor = new Cursor();
        char[] table = cipherTable;
        // Mapping fills a new array, so cipherTable itself keeps its values.
        if (table != null) {
            char[] mapped = new char[table.length];
            for (int i = 0; i < table.length; i++) {
                mapped[i] = ICMessageSynchronizer.mapChar(table[i]);
            }
            table = mapped;
        }
        int key = KeyMixer.mix(cipherSeed);
        if (useByteInput) {
            cursor.length = byteInput.length;
            char[] decoded = new char[cursor.length];
            cursor.position = 0;
            while (cursor.position < cursor.length) {
                // The input is read from last to first: with length 3, position 0 reads index 2
                // and position 2 reads index 0. The byte plus offset indexes the table, and then
                // the mixed key is subtracted.
                decoded[cursor.position] = (char) (table[byteInput[cursor.length - 1 - cursor.position] + offset] - key);
                getEnvironment.o(cursor, cursor);
            }
            result[0] = new String(decoded);
        } else if (useCharInput) {
            cursor.length = charInput.length;
            char[] decoded = new char[cursor.length];
            cursor.position = 0;
            while (cursor.position < cursor.length) {
                // Unlike the byte path, this path and the code path subtract offset from the input
                // value before indexing the table.
                decoded[cursor.position] = (char) (table[charInput[cursor.length - 1 - cursor.position] - offset] - key);
                getEnvironment.o(cursor, cursor);
            }
            result[0] = new String(decoded);
        } else {
            cursor.length = codes.length;
            char[] decoded = new char[cursor.length];
            cursor.position = 0;
            while (cursor.position < cursor.length) {
                decoded[cursor.position] = (char) (table[codes[cursor.length - 1 - cursor.position] - offset] - key);
                cursor.position++;
            }
            result[0] = new String(decoded);
        }
    }
}
