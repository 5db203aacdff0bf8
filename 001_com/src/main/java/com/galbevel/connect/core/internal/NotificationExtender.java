/*
 * Adds actions and a tap target to a NotificationCompat.Builder from one ICMessage, after first
 * setting the builder's priority from the message. Action bundles are read as an array from the
 * message extras and each becomes a notification action, with an inline reply RemoteInput when its
 * name matches a decoded name on Android 7.0 and later; a separate bundle from the extras becomes
 * the content intent. Every action and the content intent share createPendingIntent, which copies
 * the label, name, uri, category, thread, notification id and text into one Intent. Bundle keys
 * and extra names come at run time from the static decrypt and encrypt helpers. Subclasses supply
 * only the action icon.
 */
package com.galbevel.connect.core.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.decoder.state.IndexHolder;
import com.lorrivel.state.KeyState;
import com.codec.chars.CharMixer;
import com.galbevel.connect.core.R;
import com.galbevel.connect.core.internal.actions.ActionMapper;
import com.galbevel.connect.core.internal.activities.NotificationActionProxyActivity;
import com.galbevel.connect.core.internal.keystore.IntentFactory;
import com.galbevel.connect.core.internal.keystore.MessageText;
import com.galbevel.connect.core.internal.keystore.NotificationIntents;
import com.galbevel.connect.core.internal.DateConverter.ICPreferences;
import com.galbevel.connect.core.internal.filemanager.stream.keys.KeyMixer;
import com.galbevel.connect.core.internal.rtm.transport.IndexStepper;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICThread;

import org.eclipse.paho.client.mqttv3.getClientKey;
import org.eclipse.paho.client.mqttv3.internal.b.startup;
import org.json.JSONException;

/**
 * Subclasses implement getActionIconId, which extend calls once for each action bundle, before
 * that action is added.
 */
public abstract class NotificationExtender implements NotificationCompat.Extender {

    /**
     * decrypt maps this table's characters through getClientKey.y and then copies a slice of
     * params[1] characters starting at params[0], so those values must fall inside the table.
     */
    private static char[] keyChars = new char[]{};
    /**
     * encrypt XORs this mask with a fixed constant and XORs the result into every mixed character.
     */
    private static long keyMask = -6537647049235591990L;

    /**
     * Supplies the package name, the inline reply label resource and the owner of every
     * PendingIntent.
     */
    private Context context;
    /**
     * Stored as an extra in every intent, so the receiver can tell which notification fired.
     */
    private int notificationId;
    /**
     * Source of the priority, extras, category, thread and text; extend dereferences it at once,
     * so it must not be null.
     */
    private ICMessage message;

    public NotificationExtender(Context context, int id, ICMessage message) {
        this.context = context;
        this.notificationId = id;
        this.message = message;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {

        // Priority is set even when the message has no extras; extend then returns the builder
        // with only this change.
        applyPriority(message.getPriority(), builder);

        Bundle notificationActions = message.getExtras();
        if (notificationActions != null) {
            Object[] objArr = new Object[1];
            decrypt(null, new int[]{}, true, objArr);
            // The parcelable array is cast to Bundle[]; when the key is absent it is null and no
            // actions are added.
            Bundle[] actionsBundle = (Bundle[]) notificationActions.getParcelableArray(((String) objArr[0]).intern());

            if (actionsBundle != null) {
                // Actions are added in array order, one for each bundle.
                for (int i = 0; i < actionsBundle.length; i++) {
                    Bundle actionBundle = actionsBundle[i];
                    Object[] objArr2 = new Object[1];
                    decrypt("", new int[]{}, true, objArr2);
                    String actionLabel = actionBundle.getString(((String) objArr2[0]).intern());
                    Object[] objArr3 = new Object[1];
                    decrypt("", new int[]{}, false, objArr3);
                    String actionName = actionBundle.getString(((String) objArr3[0]).intern());
                    Object[] objArr4 = new Object[1];
                    decrypt("", new int[]{}, false, objArr4);
                    // The third string read from the bundle travels as the uri argument.
                    PendingIntent actionPendingIntent = createPendingIntent(actionLabel, actionName, actionBundle.getString(((String) objArr4[0]).intern()));
                    // Set on every pass, so public visibility applies only when at least one
                    // action bundle exists.
                    builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

                    int iconId = getActionIconId(actionName, actionLabel, message);

                    Object[] objArr5 = new Object[1];
                    decrypt("", new int[]{}, false, objArr5);
                    // equalsIgnoreCase returns false for a null actionName, so an action bundle
                    // without a name gets a plain action.
                    if (((String) objArr5[0]).intern().equalsIgnoreCase(actionName) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        Object[] objArr6 = new Object[1];
                        // With a requested mode of 0, getCapsMode returns 0, so the seed is the
                        // literal.
                        encrypt("", 56671 - TextUtils.getCapsMode("", 0, 0), objArr6);
                        RemoteInput.Builder inputBuilder = new RemoteInput.Builder(((String) objArr6[0]).intern());
                        RemoteInput remoteInput = inputBuilder.setLabel(context.getString(R.string.inline_reply_label)).build();
                        // The RemoteInput's key names the reply text in the results that Android
                        // attaches to the fired intent.
                        NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(iconId, actionLabel, actionPendingIntent).addRemoteInput(remoteInput);
                        builder.addAction(actionBuilder.build());

                    } else {
                        builder.addAction(iconId, actionLabel, actionPendingIntent);
                    }
                }
            }
            Object[] objArr7 = new Object[1];
            decrypt("", new int[]{}, true, objArr7);
            // A missing bundle leaves the builder without a content intent.
            Bundle notNotificationAction = notificationActions.getBundle(((String) objArr7[0]).intern());

            if (notNotificationAction != null) {
                Object[] objArr8 = new Object[1];
                decrypt("", new int[]{}, false, objArr8);
                String actionLabel = notNotificationAction.getString(((String) objArr8[0]).intern());
                Object[] objArr9 = new Object[1];
                decrypt("", new int[]{}, false, objArr9);
                // The label is passed as null, so no label extra is added; the first string read
                // here travels as the name argument.
                builder.setContentIntent(createPendingIntent(null, actionLabel, notNotificationAction.getString(((String) objArr9[0]).intern())));
            }
        }
        return builder;
    }

    /**
     * Get icon for action , name can be used to set
     * different icons for different actions, label,extras etc
     * can be also used to set different icons
     * icon is needed in case notification supports actionLabel
     *
     * @param actionName
     * @param actionLabel
     * @param message
     * @return icon resource id
     */

    public abstract int getActionIconId(String actionName, String actionLabel, ICMessage message);

    /**
     * Set notification priority
     *
     * @param priority
     */
    private static void applyPriority(int priority, NotificationCompat.Builder builder) {
        // Maps 1 to 5 onto MIN through MAX, so 4 gives PRIORITY_HIGH; 0, negative and values above
        // 5 fall back to PRIORITY_DEFAULT.
        switch (priority) {
            case 5:
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
                return;
            case 4:
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                return;
            case 3:
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                return;
            case 2:
                builder.setPriority(NotificationCompat.PRIORITY_LOW);
                return;
            case 1:
                builder.setPriority(NotificationCompat.PRIORITY_MIN);
                return;
            default:
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                return;
        }
    }

    /**
     * The Intent from IntentFactory is the base, and each optional extra is added only when its
     * value is non-null.
     */
    private PendingIntent createPendingIntent(String label, String name, String uri) {
        Intent actionIntent = IntentFactory.fromMessage(this.message);
        if (name != null) {
            Object[] objArr = new Object[1];
            decrypt("", new int[]{}, false, objArr);
            actionIntent.putExtra(((String) objArr[0]).intern(), name);
        }
        if (label != null) {
            Object[] objArr2 = new Object[1];
            decrypt("", new int[]{}, true, objArr2);
            actionIntent.putExtra(((String) objArr2[0]).intern(), label);
        }
        if (uri != null) {
            Object[] objArr3 = new Object[1];
            decrypt("", new int[]{}, false, objArr3);
            actionIntent.putExtra(((String) objArr3[0]).intern(), uri);
        }
        String category = this.message.getCategory();
        if (category != null) {
            Object[] objArr4 = new Object[1];
            decrypt("", new int[]{}, true, objArr4);
            actionIntent.putExtra(((String) objArr4[0]).intern(), category);
        }
        // Limits the intent to this app's package, so a broadcast reaches only its own receivers.
        actionIntent.setPackage(this.context.getPackageName());
        ICThread thread = this.message.getThread();
        if (thread != null) {
            try {
                // If serializing the thread throws JSONException, the trace is printed and only
                // the thread extra is skipped; the intent is still built.
                String jsonString = thread.toJSON().toString();
                if (!TextUtils.isEmpty(jsonString)) {
                    Object[] objArr5 = new Object[1];
                    decrypt(null, new int[]{}, true, objArr5);
                    actionIntent.putExtra(((String) objArr5[0]).intern(), jsonString);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Object[] objArr6 = new Object[1];
        encrypt("", 63629 - TextUtils.getTrimmedLength(""), objArr6);
        // The notification id is added every time, whether or not the other values are null.
        actionIntent.putExtra(((String) objArr6[0]).intern(), this.notificationId);
        Object[] objArr7 = new Object[1];
        decrypt("", new int[]{}, true, objArr7);
        // The message text is stored in the form MessageText.serialize produces, so the receiving
        // side must read it back the same way.
        actionIntent.putExtra(((String) objArr7[0]).intern(), MessageText.serialize(this.message.getMessage()));

        // Before Android 12 only FLAG_UPDATE_CURRENT is used, which replaces the extras of an
        // existing matching PendingIntent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;

        // Android 12 and later require a mutability flag: two matching names get FLAG_MUTABLE,
        // which lets the system add results such as reply text, and any other name, including
        // null, gets FLAG_IMMUTABLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Object[] objArr8 = new Object[1];
            decrypt("", new int[]{}, false, objArr8);
            if (((String) objArr8[0]).intern().equalsIgnoreCase(name)) {
                flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
            } else {
                Object[] objArr9 = new Object[1];
                decrypt("", new int[]{}, false, objArr9);
                if (((String) objArr9[0]).intern().equalsIgnoreCase(name)) {
                    flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
                } else {
                    flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                }
            }
        }

        // ActionMapper chooses the route: names it maps to an activity go through
        // NotificationActionProxyActivity, the rest go out as a broadcast.
        if (ActionMapper.shouldInvokeActivity(name)) {
            actionIntent.setClass(this.context, NotificationActionProxyActivity.class);
            // Each call takes a new request code from NotificationIntents, so as long as codes
            // differ one action's extras are not overwritten by another's under
            // FLAG_UPDATE_CURRENT.
            return PendingIntent.getActivity(this.context, NotificationIntents.nextRequestCode(), actionIntent, flags);
        }

        return PendingIntent.getBroadcast(this.context, NotificationIntents.nextRequestCode(), actionIntent, flags);
    }

    /**
     * Decodes an obfuscated string constant from the shared key table.
     */
    private static void decrypt(String encoded, int[] params, boolean reverse, Object[] result) {
        // params holds the start index, length, subtracted seed and rotation count, in that order;
        // the steps run as table mapping, slice, optional chaining, rotation, reversal and seed
        // subtraction.
        try {
            byte[] bytes = encoded == null ? null : encoded.getBytes("");
            IndexHolder counter = new IndexHolder();
            int startIndex = params[0];
            int length = params[1];
            int seed = params[2];
            int rotationLength = params[3];
            char[] keys = keyChars;
            // The mapped characters go into a new array, so keyChars itself stays unchanged.
            if (keys != null) {
                int keysLength = keys.length;
                char[] transformedKeys = new char[keysLength];
                for (int i = 0; i < keysLength; i++) {
                    transformedKeys[i] = getClientKey.y(keys[i]);
                }
                keys = transformedKeys;
            }
            char[] substr = new char[length];
            System.arraycopy(keys, startIndex, substr, 0, length);
            // With a null encoded string the chaining step is skipped and the slice is used as
            // copied.
            if (null != bytes) {
                char[] decoded = new char[length];
                char prev = '\0';
                counter.index = 0;
                while (counter.index < length) {
                    // A byte of 1 selects CharMixer.combine and any other byte selects startup.C;
                    // both take the previous decoded character, so each output depends on the one
                    // before it.
                    if (bytes[counter.index] == 1) {
                        decoded[counter.index] = CharMixer.combine(substr[counter.index], prev);
                    } else {
                        decoded[counter.index] = startup.C(substr[counter.index], prev);
                    }
                    prev = decoded[counter.index];
                    IndexStepper.advance(counter, counter);
                }
                substr = decoded;
            }
            // Rotates left by rotationLength; for example "abcde" with a rotation of 2 becomes
            // "cdeab".
            if (rotationLength > 0) {
                char[] rotated = new char[length];
                System.arraycopy(substr, 0, rotated, 0, length);
                System.arraycopy(rotated, 0, substr, length - rotationLength, rotationLength);
                System.arraycopy(rotated, rotationLength, substr, 0, length - rotationLength);
            }
            // Reverses the array in place of the original, so "cdeab" becomes "baedc".
            if (reverse) {
                char[] reversed = new char[length];
                counter.index = 0;
                while (counter.index < length) {
                    reversed[counter.index] = substr[length - counter.index - 1];
                    counter.index++;
                }
                substr = reversed;
            }
            // Subtracts params[2] from every character; a seed of 1 turns "baedc" into "a`dcb".
            if (seed > 0) {
                counter.index = 0;
                while (counter.index < length) {
                    substr[counter.index] = (char) (substr[counter.index] - params[2]);
                    counter.index++;
                }
            }
            result[0] = new String(substr);
        } catch (Throwable thrown) {
            // Any failure, including checked exceptions from getBytes, escapes unchecked through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes an obfuscated string constant from a numeric seed.
     */
    private static void encrypt(String plaintext, int seed, Object[] result) {
        // The KeyState carries both the seed and the loop index, and KeyMixer.mix receives it for
        // each character.
        char[] chars = plaintext == null ? null : plaintext.toCharArray();
        KeyState shift = new KeyState();
        shift.seed = seed;
        long[] encrypted = new long[chars.length];
        shift.index = 0;
        while (shift.index < chars.length) {
            // Each character is mixed as a long and then XORed with the combined mask.
            encrypted[shift.index] = KeyMixer.mix(chars[shift.index], shift, shift) ^ (keyMask ^ 0x7805477e4b2c75faL);
            ICPreferences.advance(shift, shift);
        }
        char[] encrypted2 = new char[encrypted.length];
        shift.index = 0;
        while (shift.index < chars.length) {
            // The cast through int keeps only the low 16 bits of each long as the output
            // character.
            encrypted2[shift.index] = (char) (int) encrypted[shift.index];
            ICPreferences.advance(shift, shift);
        }
        result[0] = new String(encrypted2);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked, so the original throwable is rethrown
        // unchanged; callers write throw sneakyThrow(t) so their method still ends in a throw.
        throw (T) thrown;
    }
}
