/*
 * Applies an ICMessage's priority, action buttons and tap intent to a notification builder. extend
 * reads the message's extras and builds a PendingIntent for each action bundle with buildIntent.
 * It asks the subclass for each button icon through getActionIconId, and adds a RemoteInput when
 * the action matches the reply action name. The extras keys are not literals: decodeXor or
 * decodeBytes produces each key at call time and hands it back in a one-element array. Most
 * methods also advance the shared static counters, and every value they store is reduced modulo
 * 128.
 */
package com.galbevel.connect.core.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.lorrivel.index.ICConstants;
import com.d.a.ICDeviceProfile;
import com.lorrivel.state.PairState;
import com.galbevel.connect.core.R;
import com.galbevel.connect.core.internal.actions.ActionMapper;
import com.galbevel.connect.core.internal.activities.NotificationActionProxyActivity;
import com.galbevel.connect.core.internal.cipher.KeyIndexes;
import com.galbevel.connect.core.internal.filemanager.crypto.key.mix.KeyMixer;
import com.galbevel.connect.core.internal.filemanager.download.crypto.KeyStep;
import com.galbevel.connect.core.internal.permission.MatrixIndex;
import com.galbevel.connect.core.internal.policy.CharCipher;
import com.galbevel.connect.core.internal.keystore.IntentFactory;
import com.galbevel.connect.core.internal.keystore.MessageText;
import com.galbevel.connect.core.internal.keystore.NotificationIntents;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICThread;

import org.eclipse.paho.client.mqttv3.getAppId;
import org.json.JSONException;

/**
 * This class is responsible to handles ICMessage buttons/actions or any type of user interaction by user.
 */
public abstract class ActionNotificationExtender implements NotificationCompat.Extender {


    /**
     * Used for the package name, the inline reply label resource and creating each PendingIntent.
     */
    private Context context;
    /**
     * Put into every intent built by buildIntent as an int extra.
     */
    private int notificationId;
    /**
     * Source of the priority, extras, category, thread and message text read by extend and
     * buildIntent.
     */
    private ICMessage message;

    /**
     * Instantiates a new ActionNotificationExtender
     *
     * @param context        the app context
     * @param notificationId the notification id
     * @param message        the ICMessage to display.
     */
    public ActionNotificationExtender(Context context, int notificationId, ICMessage message) {
        this.context = context;
        this.notificationId = notificationId;
        this.message = message;
    }


    /**
     * Applies the message priority, its actions and its content intent to the builder.
     *
     * @param builder NotificatioBuilder provided by the context
     * @return the same builder
     */
    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {


        // when receiving a notification is corresponding to a priority level exposed
        applyPriority(message.getPriority(), builder);

        // When extras is null, only the priority is applied and the builder is returned unchanged
        // otherwise.
        Bundle extras = message.getExtras();

        if (extras != null) {
            // The parity of this counter value picks one of two decodeXor argument sets. Either
            // set fills actionsKey[0], the key of the action bundle array.
            int step = counterStateA + 57;
            counterStateB = step % 128;

            // verify if exists bundle actions
            Object[] actionsKey = new Object[1];
            if (step % 2 == 0) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                float complexToFloat = TypedValue.complexToFloat(0);
                // decodeXor returns nothing, so the decoded key string arrives through
                // actionsKey[0] and is cast back to String below.
                decodeXor((char) (-1 >> (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)), "\0\0\0\0",
                        "",
                        1738998 >> (complexToFloat > 1.0F ? 1 : complexToFloat == 1.0F ? 0 : -1),
                        "", actionsKey);
            } else {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                float complexToFloat = TypedValue.complexToFloat(0);
                decodeXor((char) (-1 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)), "\0\0\0\0",
                        "",
                        1738998 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        "", actionsKey);
            }

            // A missing or null array skips the whole button loop, but the content intent below is
            // still built.
            Bundle[] actionBundles = (Bundle[]) extras.getParcelableArray(((String) actionsKey[0]).intern());
            if (actionBundles != null) {

                // Each bundle becomes one notification button, added in array order.
                for (Bundle actionBundle : actionBundles) {
                    int loopStep = counterStateA + 69;
                    counterStateB = loopStep % 128;

                    float length = PointF.length(0.0F, 0.0F);
                    Object[] titleKey = new Object[1];
                    decodeXor((char) KeyEvent.keyCodeFromString(""), "\0\0\0\0", "",
                            length > 0.0F ? 1 : length == 0.0F ? 0 : -1,
                            "", titleKey);
                    // getString yields null for an absent key. The null title, action or data is
                    // passed on, and buildIntent leaves that extra out.
                    String title = actionBundle.getString(((String) titleKey[0]).intern());

                    char actionSeed = (char) (20339 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Object[] actionKey = new Object[1];
                    decodeXor(actionSeed, "\0\0\0\0", "",
                            -1 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            "", actionKey);
                    // The action name drives the icon choice, the reply test below and, in
                    // buildIntent, the flags and target component.
                    String action = actionBundle.getString(((String) actionKey[0]).intern());

                    Object[] dataKey = new Object[1];
                    decodeBytes((byte) (30 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                            6 + TextUtils.lastIndexOf("", '0', 0, 0), "",
                            dataKey);
                    // The data string travels as an extra and is not interpreted here.
                    String data = actionBundle.getString(((String) dataKey[0]).intern());
                    // Each button gets its own PendingIntent, with a request code from
                    // NotificationIntents.nextRequestCode.
                    PendingIntent pendingIntent = buildIntent(title, action, data);

                    // retrieve the number icon based on action type
                    builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                    // The icon comes from the subclass. Public visibility is set inside this loop,
                    // so it happens only when at least one action bundle exists.
                    int iconId = getActionIconId(action, title, message);

                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Object[] replyActionKey = new Object[1];
                    decodeXor((char) (40517 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                            "\0\0\0\0", "", 1112961975 - View.MeasureSpec.getMode(0),
                            "", replyActionKey);
                    // equalsIgnoreCase returns false for a null action, so such a bundle takes the
                    // plain addAction branch. Inline reply also needs API 24 or higher; below
                    // that, a reply action becomes an ordinary button.
                    if (((String) replyActionKey[0]).intern().equalsIgnoreCase(action) &&
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        // inline reply for Android N and greater than Android N
                        Object[] remoteInputKey = new Object[1];
                        decodeXor((char) TextUtils.indexOf("", "", 0, 0), "\0\0\0\0", "",
                                Color.blue(0),
                                "", remoteInputKey);
                        // The RemoteInput result key is decoded at call time. Its label comes from
                        // the app's inline_reply_label string resource.
                        RemoteInput remoteInput = new RemoteInput.Builder(((String) remoteInputKey[0]).intern())
                                .setLabel(context.getString(R.string.inline_reply_label))
                                .build();


                        // The RemoteInput is attached to the same PendingIntent that buildIntent
                        // made mutable for the reply action on API 31 and higher, so the system
                        // can add the typed text.
                        NotificationCompat.Action.Builder inlineReplyActionBuilder = new NotificationCompat.Action.Builder(iconId, title, pendingIntent)
                                .addRemoteInput(remoteInput);

                        // Only the reply branch builds a NotificationCompat.Action; the other
                        // branch uses the icon, title and intent overload.
                        builder.addAction(inlineReplyActionBuilder.build());
                    } else {
                        // normal action for older android version
                        builder.addAction(iconId, title, pendingIntent);
                        int actionStep = counterStateA + 123;
                        counterStateB = actionStep % 128;
                    }
                }
            }


            // build the displayMessage intent when the user clicks on it.
            Object[] messageExtrasKey = new Object[1];
            decodeBytes((byte) (28 - TextUtils.indexOf("", "")), 19 + TextUtils.lastIndexOf("", '0', 0, 0),
                    "",
                    messageExtrasKey);
            // A nested bundle describes what a tap on the notification body does. If it is absent,
            // no content intent is set.
            Bundle messageExtras = extras.getBundle(((String) messageExtrasKey[0]).intern());
            if (messageExtras != null) {
                int contentStep = counterStateA + 23;
                counterStateB = contentStep % 128;

                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] actionKey = new Object[1];
                decodeXor((char) (20338 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                        "\0\0\0\0", "", Color.red(0),
                        "", actionKey);
                // The same decodeXor path as for button actions produces this key, but the
                // arguments differ.
                String action = messageExtras.getString(((String) actionKey[0]).intern());

                Object[] dataKey = new Object[1];
                decodeBytes((byte) (30 - Color.red(0)), 4 - TextUtils.lastIndexOf("", '0', 0),
                        "", dataKey);
                // A null title means the content intent carries no title extra; the action and
                // data are read from the nested bundle.
                PendingIntent contentPendingIntent = buildIntent(null, action, messageExtras.getString(((String) dataKey[0]).intern()));

                builder.setContentIntent(contentPendingIntent);

            }
        }


        // The same builder instance is returned so calls can be chained.
        return builder;
    }

    /**
     * Returns the Action Icon Id that will be display with each Action.
     *
     * @param action  the action type
     * @param title   the label of the action
     * @param message the ICMessage being displayed.
     * @return int with the Icon Resource value.
     */
    public abstract int getActionIconId(String action, String title, ICMessage message);


    /**
     * Configures the notification's displayMessage priority.
     *
     * @param priority the priority level as an int
     * @param builder  NotificationCompat.Builder instance
     */
    private static void applyPriority(int priority, NotificationCompat.Builder builder) {

        // Values 1 to 5 map in order onto PRIORITY_MIN up to PRIORITY_MAX; any other value falls
        // back to PRIORITY_DEFAULT. For example, 4 gives PRIORITY_HIGH, and 0 or 6 gives
        // PRIORITY_DEFAULT.
        int step = counterStateA + 81;
        counterStateB = step % 128;

        switch (priority) {
            case 1:
                builder.setPriority(NotificationCompat.PRIORITY_MIN);
                break;
            case 2:
                builder.setPriority(NotificationCompat.PRIORITY_LOW);
                break;
            case 3:
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                int nextStep = counterStateB + 111;
                counterStateA = nextStep % 128;
                if (nextStep % 2 != 0) {
                    // always throws ArithmeticException
                    int trap = 21 / 0;
                }
                break;
            case 4:
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                break;
            case 5:
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
                break;
            default:
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                break;
        }


    }

    /**
     * Construct a PendingIntent for the provided ICMessage carrying the action details as extras.
     *
     * @param title  the title of the button we are creating the intent for.
     * @param action the action which will be executed if the user click.
     * @param data   the data attached to the action.
     * @return a PendingIntent setup.
     */
    private PendingIntent buildIntent(String title, String action, String data) {


        // build the intent based on the message received.
        Intent wakeAppIntent = IntentFactory.fromMessage(message);

        // IntentFactory.fromMessage supplies the base intent. Each optional extra below is added
        // only when its value is non-null.
        if (action != null) {
            char actionSeed = (char) (20339 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
            float length = PointF.length(0.0F, 0.0F);
            Object[] actionKey = new Object[1];
            decodeXor(actionSeed, "\0\0\0\0", "", length > 0.0F ? 1 : length == 0.0F ? 0 : -1,
                    "", actionKey);
            wakeAppIntent.putExtra(((String) actionKey[0]).intern(), action);
            int step = counterStateB + 51;
            counterStateA = step % 128;
        }


        // A null title is passed for the content intent, so the title extra appears only on button
        // intents.
        if (title != null) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] titleKey = new Object[1];
            decodeXor((char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                    "\0\0\0\0", "",
                    -1 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                    "", titleKey);
            wakeAppIntent.putExtra(((String) titleKey[0]).intern(), title);
        }


        // The parity of the counter picks one of two decodeBytes argument sets for the data key.
        if (data != null) {
            int step = counterStateB + 115;
            counterStateA = step % 128;
            Object[] dataKey = new Object[1];
            if (step % 2 != 0) {
                byte shift = (byte) (125 << ImageFormat.getBitsPerPixel(0));
                float length = PointF.length(1.0F, 0.0F);
                decodeBytes(shift, 5 - (length > 2.0F ? 1 : length == 2.0F ? 0 : -1),
                        "", dataKey);
            } else {
                byte shift = (byte) (29 - ImageFormat.getBitsPerPixel(0));
                float length = PointF.length(0.0F, 0.0F);
                decodeBytes(shift, 5 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                        "", dataKey);
            }
            wakeAppIntent.putExtra(((String) dataKey[0]).intern(), data);
        }


        // The message category is copied into the intent only when the message has one.
        String category = message.getCategory();
        if (category != null) {
            int step = counterStateB + 99;
            counterStateA = step % 128;
            byte shift = (byte) (111 - View.resolveSizeAndState(0, 0, 0));
            float complexToFloat = TypedValue.complexToFloat(0);
            Object[] categoryKey = new Object[1];
            decodeBytes(shift, 8 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    "", categoryKey);
            wakeAppIntent.putExtra(((String) categoryKey[0]).intern(), category);
        }


        // restrict the intent to the app's own package
        String packageName = this.context.getPackageName();

        // set the package name

        wakeAppIntent.setPackage(packageName);


        // get the thread messaging
        ICThread thread;
        // The thread is sent as JSON text. If toJSON throws JSONException, the trace is printed,
        // the thread extra is omitted and the intent is still built.
        if (
                (thread = message.getThread()) != null) {


            try {

                String threadJSON = thread.toJSON().toString();


                // An empty JSON string is not added.
                if (!TextUtils.isEmpty(threadJSON)) {
                    Object[] threadKey = new Object[1];
                    decodeXor((char) (15178 - Process.getGidForName("")), "\0\0\0\0",
                            "", -1 - MotionEvent.axisFromString(""),
                            "", threadKey);
                    wakeAppIntent.putExtra(((String) threadKey[0]).intern(), threadJSON);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // The notification id is always added, whatever the action.
        Object[] notificationIdKey = new Object[1];
        decodeBytes((byte) (125 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                40 - Process.getGidForName(""),
                "",
                notificationIdKey);
        wakeAppIntent.putExtra(((String) notificationIdKey[0]).intern(), notificationId);
        Object[] messageKey = new Object[1];
        decodeXor((char) Color.alpha(0), "\0\0\0\0", "",
                -1516454841 - (Process.myPid() >> 22), "",
                messageKey);
        // MessageText.serialize turns the message body into the value stored under the decoded
        // message key.
        wakeAppIntent.putExtra(((String) messageKey[0]).intern(), MessageText.serialize(message.getMessage()));


        // the P.I flags are passed in this var
        int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;


        // From API 31 a PendingIntent must declare FLAG_MUTABLE or FLAG_IMMUTABLE. Below that
        // level only FLAG_UPDATE_CURRENT is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            Object[] replyActionKey = new Object[1];
            decodeXor((char) (40516 + (ViewConfiguration.getWindowTouchSlop() >> 8)), "\0\0\0\0",
                    "", 1112961975 - (ViewConfiguration.getScrollBarSize() >> 8),
                    "",
                    replyActionKey);
            // The reply action always gets a mutable intent so a RemoteInput can fill it. A null
            // action fails this equality test and so enters this branch.
            if (!((String) replyActionKey[0]).intern().equalsIgnoreCase(action)) {
                int step = counterStateA + 1;
                counterStateB = step % 128;
                Object[] mutableActionKey = new Object[1];
                decodeBytes((byte) (69 + (ViewConfiguration.getWindowTouchSlop() >> 8)),
                        15 - View.combineMeasuredStates(0, 0),
                        "", mutableActionKey);
                // A second decoded action name is the only other case that gets a mutable intent.
                // Every other action, null included, gets FLAG_IMMUTABLE.
                if (((String) mutableActionKey[0]).intern().equalsIgnoreCase(action)) {

                    pendingIntentFlags = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
                } else {

                    pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
                }
            } else {

                pendingIntentFlags = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            }

        }


        PendingIntent pendingIntent;
        // ActionMapper.shouldInvokeActivity decides whether the intent is sent as a broadcast or
        // starts an activity.
        if (!ActionMapper.shouldInvokeActivity(action)) {


            pendingIntent = PendingIntent.getBroadcast(this.context,
                    NotificationIntents.nextRequestCode(),
                    wakeAppIntent,
                    pendingIntentFlags);

        } else {


            // setClass routes the activity case through NotificationActionProxyActivity, in the
            // package restricted above.
            wakeAppIntent.setClass(this.context, NotificationActionProxyActivity.class);

            pendingIntent =
                    PendingIntent.getActivity(context,
                            NotificationIntents.nextRequestCode(), wakeAppIntent, pendingIntentFlags);

        }


        return pendingIntent;


    }

    /**
     * decodeXor XORs this constant, xorInt and xorChar each with the same 64-bit mask. The values
     * never change, so they add the same mask to every output char.
     */
    private static long xorLong = 4917290226722684186L;

    private static int xorInt = -2058470118;

    private static char xorChar = '\u00e2';

    /**
     * The character matrix that decodeBytes indexes. It is never written; decodeBytes transforms a
     * copy of its entries through CharCipher.transform before use.
     */
    private static char[] keyTable = new char[]{};

    /**
     * decodeBytes passes this through CharCipher.transform to get the side length of the key table
     * matrix.
     */
    private static char salt = '\uaabf';

    /**
     * Shared by extend, applyPriority and buildIntent. Each update keeps the value in the range 0
     * to 127.
     */
    private static int counterStateA = 0;
    private static int counterStateB = 1;

    /**
     * Shared by decodeXor and decodeBytes, and updated the same way modulo 128.
     */
    private static int stateIndex = 0;
    private static int stateIndexNext = 1;


    /**
     * Decodes cypherText with a rolling key built from A and B and stores the result in out[0].
     */
    private static void decodeXor(
            char cipher,
            String B,
            String A,
            int offset,
            String cypherText,
            Object[] out) {

        // Builds a rolling key from copies of A and B, perturbed by cipher and offset. Each
        // cypherText char is then XORed with the current key char and the fixed constants. The
        // output length always equals the cypherText length.
        int step = stateIndexNext + 87;
        stateIndex = step % 128;


        char[] cypherTextChars = cypherText != null ? cypherText.toCharArray() : null;


        char[] keyAChars = null;
        if (A != null) {
            int keyStep = stateIndexNext + 43;
            stateIndex = keyStep % 128;
            keyAChars = A.toCharArray();
            if (keyStep % 2 != 0) {
                // always throws ArithmeticException
                int trap = 51 / 0;
            }
        }


        char[] keyBChars = null;
        if (B != null) {
            int keyStep = stateIndex + 29;
            stateIndexNext = keyStep % 128;
            keyBChars = B.toCharArray();
        }

        // The profile holds the loop position and the key value that KeyMixer.mix leaves in
        // profile.key.
        ICDeviceProfile profile = new ICDeviceProfile();

        char[] keyAState = new char[keyAChars.length];
        char[] keyBState = new char[keyBChars.length];
        // The key arrays are copied, so the caller's strings are never altered.
        System.arraycopy(keyAChars, 0, keyAState, 0, keyAState.length);
        System.arraycopy(keyBChars, 0, keyBState, 0, keyBState.length);
        keyAState[0] ^= cipher;
        // Only the third char of B is shifted by offset, so B must be at least three chars long;
        // the callers pass four.
        keyBState[2] += (char) offset;
        int buffLength = cypherTextChars.length;
        char[] result = new char[buffLength];


        for (profile.position = 0; profile.position < buffLength; profile.position++) {
            // ICConstants.sourceIndex and KeyIndexes.target pick which key slots are read and
            // rewritten at this position, both from the profile.
            int sourceIndex = ICConstants.sourceIndex(profile);
            int targetIndex = KeyIndexes.target.next(profile);
            // keyAState is read at position modulo 4, so its key chars repeat in a cycle of four.
            KeyMixer.mix(profile, keyAState[profile.position % 4] * 32718, keyBState[sourceIndex]);
            keyBState[targetIndex] = KeyStep.next(keyAState[targetIndex] * 32718, keyBState[sourceIndex]);
            // The target slot of A takes the mixed key; the XOR on the next line reads it back
            // from that slot.
            keyAState[targetIndex] = profile.key;
            result[profile.position] = (char) (int) (cypherTextChars[profile.position] ^ keyAState[targetIndex]
                    ^ (xorLong ^ 0x443db968854e3d1aL) ^ (int) (xorInt ^ 0x443db968854e3d1aL)
                    ^ (char) (int) (xorChar ^ 0x443db968854e3d1aL));
        }

        // The decoded string is handed back through the caller's array.
        out[0] = new String(result);


    }


    /**
     * Decodes the first count chars of cipher pairwise through the key table and stores the result in output[0].
     */
    private static void decodeBytes(
            byte shift,
            int count,
            String cipher,
            Object[] output) {

        char[] cipherChars = null;

        if (cipher != null) {
            int step = stateIndexNext + 9;
            stateIndex = step % 128;
            cipherChars = cipher.toCharArray();
        }

        // The cipher is decoded two chars at a time. Each pair is either shifted, or replaced by
        // entries of a square table of side size whose cells sit at row * size + column.
        PairState state = new PairState();

        char[] table = keyTable;
        if (table != null) {
            // Each table entry is transformed into a new array, so keyTable itself stays untouched
            // between calls.
            char[] decodedTable = new char[table.length];
            int index = 0;
            while (index < table.length) {
                int step = stateIndexNext + 45;
                stateIndex = step % 128;
                decodedTable[index] = CharCipher.transform(table[index]);
                if (step % 2 == 0) {
                    index++;
                }
            }
            table = decodedTable;
        }

        // side length of the key table matrix
        char size = CharCipher.transform(salt);

        // The output always has count chars, so cipherChars must hold at least count chars.
        char[] decoded = new char[count];
        int length = count;


        // an odd trailing char is only shifted

        if (length % 2 != 0) {
            length -= 1;
            // An odd count leaves one char with no partner. It is only shifted, and the pair loop
            // runs over the even prefix.
            decoded[length] = (char) (cipherChars[length] - shift);
        }


        if (length > 1) {

            state.position = 0;

            while (state.position < length) {

                state.first = cipherChars[state.position];

                state.second = cipherChars[state.position + 1];


                // Two identical chars cannot be placed as a pair in the table, so both are shifted
                // instead.
                if (state.first == state.second) {

                    int step = stateIndex + 107;
                    stateIndexNext = step % 128;

                    decoded[state.position] = (char) (state.first - shift);
                    decoded[state.position + 1] = (char) (state.second - shift);

                } else if (getAppId.q(state, state, size, state, state, size, state, state, size, state, state,
                        size, state) == state.secondColumn) {

                    int x = MatrixIndex.firstIndex(state, state, size, size, state, state, size, size, state, size,
                            state);
                    // Cells are flattened row-major. With size 5, row 2 and column 3 give index 2
                    // * 5 + 3 = 13.
                    int y = state.secondRow * size + state.secondColumn;

                    decoded[state.position] = table[x];
                    decoded[state.position + 1] = table[y];

                } else if (state.firstRow == state.secondRow) {

                    // Adding size - 1 before the modulo moves each column one step left and wraps.
                    // With size 5, column 0 becomes 4 and column 3 becomes 2.
                    state.firstColumn = (state.firstColumn + size - 1) % size;
                    state.secondColumn = (state.secondColumn + size - 1) % size;

                    int i6 = state.firstRow * size + state.firstColumn;
                    int i7 = state.secondRow * size + state.secondColumn;

                    decoded[state.position] = table[i6];
                    decoded[state.position + 1] = table[i7];

                } else {

                    // Each char keeps its own row and takes the other's column. With size 5, first
                    // at (1,0) and second at (3,4) give table[9] and table[15].
                    int xMatrixY = state.firstRow * size + state.secondColumn;
                    int yMatrixX = state.secondRow * size + state.firstColumn;

                    decoded[state.position] = table[xMatrixY];
                    decoded[state.position + 1] = table[yMatrixX];

                }

                // The position moves by two per pair, which is why length was made even first.
                state.position += 2;
            }
        }


        // The final XOR with 0x359A is applied to every char, the shifted ones included.
        for (int i = 0; i < decoded.length; i++) {
            decoded[i] ^= 0x359A;
            int step = stateIndex + 61;
            stateIndexNext = step % 128;
        }


        output[0] = new String(decoded);
    }


}
