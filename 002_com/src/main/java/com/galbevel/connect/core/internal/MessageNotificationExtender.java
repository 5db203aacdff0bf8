/*
 * Decorates a notification for one incoming message with a priority, action buttons and an
 * optional tap target. extend first maps the message priority through applyPriority, then turns
 * each bundle in an action array from the message extras into a button whose PendingIntent comes
 * from createPendingIntent; one action id gets an inline-reply RemoteInput on API 24 and later. A
 * separate header bundle, when present, supplies the content intent. Every intent extra key and
 * action id is built at run time by decodeInto or decodeKeyed from static character tables. The
 * static counters are shared by all instances and change on nearly every call.
 */
package com.galbevel.connect.core.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.charset.core.CharUnmasker;
import com.decoder.support.DecodeCursor;
import com.encoding.core.MaskedCharLinker;
import com.codec.state.PairCursor;
import com.galbevel.connect.core.R;
import com.galbevel.connect.core.internal.actions.ActionMapper;
import com.galbevel.connect.core.internal.activities.NotificationActionProxyActivity;
import com.galbevel.connect.core.internal.chars.CharCombiner;
import com.galbevel.connect.core.internal.filemanager.download.codec.PairIndexer;
import com.galbevel.connect.core.internal.logging.CursorStepper;
import com.galbevel.connect.core.internal.keystore.IntentFactory;
import com.galbevel.connect.core.internal.keystore.MessageText;
import com.galbevel.connect.core.internal.keystore.NotificationIntents;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;
import com.galbevel.connect.core.messaging.ICThread;

import org.json.JSONException;

/**
 * Subclasses supply only the icon for each action; all intent building and priority mapping happen
 * here. One instance serves one message and one notification id, and extend may be run on any
 * builder.
 */
public abstract class MessageNotificationExtender implements NotificationCompat.Extender {
    /**
     * Read by extend for priority and extras, and by createPendingIntent for category, thread and
     * text, so it must be non-null before extend is called.
     */
    private ICMessage message;
    /**
     * Used for the package name, the reply label string and creating every PendingIntent.
     */
    private Context context;
    /**
     * Written into every intent this class builds, under a decoded key, so the receiving component
     * can tell which notification fired.
     */
    private int notificationId;
    /**
     * Source characters for decodeInto; each call unmasks a full local copy before slicing, so
     * this array itself is never rewritten.
     */
    private static char[] maskedTable;
    /**
     * Character grid for decodeKeyed, read as row * width + column after each call unmasks a local
     * copy.
     */
    private static char[] pairTable;
    /**
     * Unmasked on every decodeKeyed call to give the grid width used for all row and column
     * arithmetic.
     */
    private static char pairGridKey;
    /**
     * These four counters are updated modulo 128 from one another plus a constant. Their parity
     * picks between branches, and in createPendingIntent it picks which decode arguments produce
     * the title, data and category keys, so the branch taken depends on how many calls ran before.
     */
    private static int branchSeed;
    private static int branchState;
    private static int decodeState = 0;
    private static int decodeSeed = 1;

    static {
        // Fixed once at class load; nothing in this class reassigns the tables or the grid key
        // afterwards.
        branchSeed = 0;
        branchState = 1;
        maskedTable = new char[]{};
        pairGridKey = '\ud1fa';
        pairTable = new char[]{};
    }
    
    /**
     * Stores the three arguments as given, with no null checks.
     */
    public MessageNotificationExtender(Context context, int notificationId, ICMessage message) {
        
        this.context = context;
        this.notificationId = notificationId;
        this.message = message;
    }
    
    /**
     * Sets priority first, then reads the extras; when the message has no extras only the priority
     * is applied. Returns the same builder it received so the call can be chained.
     */
    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        int padding = 2 % 2;
        applyPriority(message.getPriority(), builder);
        Bundle extras;
        if ((extras = message.getExtras()) != null) {
            Object[] actionsKey;
            // Decodes the extras key under which the action bundles are stored as a Parcelable
            // array.
            decodeInto(false, new int[]{}, "", actionsKey = new Object[1]);
            Bundle[] actions;
            // A missing array selects case 32, which only breaks, so no buttons are added but the
            // header is still examined.
            switch ((actions = (Bundle[]) extras.getParcelableArray(((String) actionsKey[0]).intern())) != null ? 56
                    : 32) {
                case 56:
                    {
                        int index = 0;
                        int step = branchSeed + 11;
                        branchState = step % 128;
                        // Both arms only break; the counter update above is their sole effect.
                        switch (step % 2 == 0 ? 4 : 57) {
                            case 4:
                                {
                                    int filler = 2 % 4;
                                    break;
                                }
                            default:
                                {
                                    int filler = 2 % 2;
                                    break;
                                }
                        }
                        // Bundles are handled in array order, so the buttons appear in the same
                        // order as the bundles.
                        for (; index < actions.length; index++) {
                            int loopStep = branchSeed + 105;
                            branchState = loopStep % 128;
                            if (loopStep % 2 == 0) {}
                            Bundle action = actions[index];
                            Object[] titleKey;
                            // Title, id and data keys are each decoded with their own shift and
                            // length arguments; a missing entry makes getString return null, which
                            // createPendingIntent treats as absent.
                            decodeKeyed("",
                                    (byte) (44 - TextUtils.getOffsetBefore("", 0)),
                                    10 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), titleKey = new Object[1]);
                            String title = action.getString(((String) titleKey[0]).intern());
                            Object[] idKey;
                            decodeKeyed("",
                                    (byte) (28 + (ViewConfiguration.getEdgeSlop() >> 16)),
                                    7 + ImageFormat.getBitsPerPixel(0), idKey = new Object[1]);
                            String id = action.getString(((String) idKey[0]).intern());
                            Object[] dataKey;
                            decodeKeyed("", (byte) (39 + Color.green(0)),
                                    5 + (ViewConfiguration.getEdgeSlop() >> 16), dataKey = new Object[1]);
                            PendingIntent pendingIntent = createPendingIntent(title, id,
                                    action.getString(((String) dataKey[0]).intern()));
                            // Set inside the loop, so public visibility is applied only when at
                            // least one action exists; repeating it per action has the same effect
                            // as once.
                            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                            // The subclass picks the icon from the id, title and message.
                            int iconResId = getActionIconId(id, title, message);
                            // This decode yields the reply action id compared below;
                            // equalsIgnoreCase with a null id is false, so an action without an id
                            // always becomes a plain button.
                            byte replyShift = (byte) (96 + (ViewConfiguration.getScrollDefaultDelay() >> 16));
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Object[] replyActionId;
                            decodeKeyed("", replyShift,
                                    13 - (degrees > 0.0 ? 1
                                    : degrees == 0.0 ? 0 : -1), replyActionId = new Object[1]);
                            switch (((String) replyActionId[0]).intern().equalsIgnoreCase(id) ? 75 : 63) {
                                case 75:
                                    {
                                        int replyStep = branchSeed + 61;
                                        branchState = replyStep % 128;
                                        if (replyStep % 2 == 0) {}
                                        // RemoteInput and inline reply need API 24, so on older
                                        // systems control falls out of this block into the plain
                                        // action below.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            Object[] replyKey;
                                            decodeKeyed("",
                                                    (byte) (49 + TextUtils.indexOf("", '0', 0, 0)),
                                                    22 - ExpandableListView.getPackedPositionGroup(0L),
                                                    replyKey = new Object[1]);
                                            // The decoded key names the result the system attaches
                                            // when the user types a reply; the label comes from
                                            // app resources.
                                            RemoteInput remoteInput = new RemoteInput.Builder(((String) replyKey[0]).intern())
                                                    .setLabel(context.getString(R.string.inline_reply_label)).build();
                                            builder.addAction((new NotificationCompat.Action.Builder(iconResId, title, pendingIntent)).addRemoteInput(remoteInput).build());
                                            break;
                                        }
                                    }
                                    // below API 24 the reply action falls back to a plain action
                                default:
                                    {
                                        // Plain button with no text input; reached for every
                                        // non-reply action and for the reply action below API 24.
                                        builder.addAction(iconResId, title, pendingIntent);
                                        break;
                                    }
                            }
                        }
                        break;
                    }
                default:
                    break;
            }
            // The sign of this packed position only shifts the argument passed to decodeKeyed for
            // the header key.
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            Object[] headerKey;
            decodeKeyed("",
                    (byte) (46 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                    18 + View.MeasureSpec.getMode(0), headerKey = new Object[1]);
            Bundle header;
            // The header bundle is optional; without it no content intent is set and tapping the
            // notification body uses whatever the builder already had.
            switch ((header = extras.getBundle(((String) headerKey[0]).intern())) != null ? 34 : 56) {
                case 34:
                    {
                        int headerStep = branchSeed + 87;
                        branchState = headerStep % 128;
                        if (headerStep % 2 == 0) {}
                        byte headerShift = (byte) (28 - Color.green(0));
                        float maxVolume = AudioTrack.getMaxVolume();
                        Object[] headerIdKey;
                        decodeKeyed("", headerShift,
                                5 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), headerIdKey = new Object[1]);
                        String headerId = header.getString(((String) headerIdKey[0]).intern());
                        Object[] headerDataKey;
                        decodeKeyed("", (byte) (40 + ImageFormat.getBitsPerPixel(0)),
                                6 + TextUtils.indexOf("", '0'), headerDataKey = new Object[1]);
                        // Title is passed as null, so createPendingIntent leaves out the title
                        // extra for the content intent.
                        builder.setContentIntent(createPendingIntent(null, headerId, header.getString(((String) headerDataKey[0]).intern())));
                        break;
                    }
                default:
                    break;
            }
        }
        
        // Same builder instance as the argument, now carrying priority, actions and possibly a
        // content intent.
        return builder;
    }
    
    /**
     * Called once per action bundle, with the raw id and title read from that bundle.
     */
    public abstract int getActionIconId(String actionId, String title, ICMessage message);
    
    /**
     * Maps priority 1 to 5 onto MIN, LOW, DEFAULT, HIGH and MAX; any other value gets DEFAULT.
     * Each break to a label resumes right after that labelled block, so breaking out of a deeper
     * block lands on a higher priority.
     */
    private static void applyPriority(int priority, NotificationCompat.Builder builder) {
        int padding = 2 % 2;
        int step = branchSeed + 39;
        branchState = step % 128;
        // Nesting order matters: priorityMin is outermost, so break priorityMin skips every inner
        // setPriority and reaches the MIN call at the end. For priority 4, break priorityHigh
        // resumes after that block and sets HIGH, then returns.
        priorityMin: {
            priorityLow: {
                priorityDefault: {
                    priorityHigh: {
                        priorityMax: {
                            switch (step % 2 == 0 ? 40 : 41) {
                                case 40:
                                    try {
                                        int trap = 2 / 0;
                                        switch (priority) {
                                            case 1:
                                                break priorityMin;
                                            case 2:
                                                break priorityLow;
                                            case 3:
                                                break priorityDefault;
                                            case 4:
                                                break priorityHigh;
                                            case 5:
                                                break priorityMax;
                                            default:
                                                break;
                                        }
                                        break;
                                    } catch (Throwable throwable) {
                                        throw throwable;
                                    }
                                default:
                                    // For priority 0 or 6 no label is broken, the switch exits
                                    // normally, and control reaches the DEFAULT call just after
                                    // it.
                                    switch (priority) {
                                        case 1:
                                            break priorityMin;
                                        case 2:
                                            break priorityLow;
                                        case 3:
                                            break priorityDefault;
                                        case 4:
                                            break priorityHigh;
                                        case 5:
                                            break priorityMax;
                                        default:
                                            break;
                                    }
                                    break;
                            }
                            // Reached only by values outside 1 to 5.
                            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                            int defaultStep = branchSeed + 23;
                            branchState = defaultStep % 128;
                            if (defaultStep % 2 == 0) {
                                try {
                                    int trap = 56 / 0;
                                    return;
                                } catch (Throwable throwable) {
                                    throw throwable;
                                }
                            }
                            return;
                        }
                        // Landing point for priority 5.
                        builder.setPriority(NotificationCompat.PRIORITY_MAX);
                        return;
                    }
                    // Landing point for priority 4; unlike the other exits it writes branchSeed
                    // from branchState.
                    builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                    int highStep = branchState + 3;
                    branchSeed = highStep % 128;
                    if (highStep % 2 != 0) {}
                    return;
                }
                // Landing point for priority 3, giving the same result as an unmatched value.
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                return;
            }
            // Landing point for priority 2.
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
            int lowStep = branchSeed + 101;
            branchState = lowStep % 128;
            switch (lowStep % 2 == 0 ? 0 : 1) {
                case 1:
                    return;
                default:
                    try {
                        int trap = 84 / 0;
                        return;
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
            }
        }
        // Landing point for priority 1, reached after breaking the outermost block.
        builder.setPriority(NotificationCompat.PRIORITY_MIN);
    }
    
    /**
     * Builds the intent from IntentFactory.fromMessage, adds action id, title, data, category and
     * thread JSON only when present, then always adds the package, notification id and serialized
     * message text. Mutability flags are chosen on API 31 and later, and
     * ActionMapper.shouldInvokeActivity chooses a broadcast or an activity. Each PendingIntent
     * takes a request code from NotificationIntents.nextRequestCode.
     */
    private PendingIntent createPendingIntent(String title, String actionId, String actionData) {
        int padding = 2 % 2;
        int step = branchSeed + 17;
        branchState = step % 128;
        if (step % 2 == 0) {}
        Intent intent = IntentFactory.fromMessage(message);
        // A null id, as for the header content intent, leaves the id extra out.
        switch (actionId != null ? 0 : 1) {
            case 0:
                {
                    int idStep = branchSeed + 29;
                    branchState = idStep % 128;
                    if (idStep % 2 == 0) {}
                    Object[] idKey;
                    decodeKeyed("", (byte) (28 + Color.green(0)),
                            6 - View.combineMeasuredStates(0, 0), idKey = new Object[1]);
                    intent.putExtra(((String) idKey[0]).intern(), actionId);
                    break;
                }
            default:
                
                break;
        }
        // The counter parity picks one of two decode argument sets for the title key.
        if (title != null) {
            int titleStep = branchState + 101;
            branchSeed = titleStep % 128;
            if (titleStep % 2 != 0) {
                byte shift = (byte) (77 % TextUtils.getTrimmedLength(""));
                float length = PointF.length(1.0F, 1.0F);
                Object[] titleKey;
                decodeKeyed("", shift,
                        6 >>> (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), titleKey = new Object[1]);
                intent.putExtra(((String) titleKey[0]).intern(), title);
            } else {
                byte shift = (byte) (44 + TextUtils.getTrimmedLength(""));
                float length = PointF.length(0.0F, 0.0F);
                Object[] titleKey;
                decodeKeyed("", shift,
                        10 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), titleKey = new Object[1]);
                intent.putExtra(((String) titleKey[0]).intern(), title);
            }
        }
        // Data may be null when the bundle had no data entry; the key again comes from one of two
        // argument sets chosen by parity.
        if (actionData != null) {
            int dataStep = branchState + 13;
            branchSeed = dataStep % 128;
            if (dataStep % 2 != 0) {
                Object[] dataKey;
                decodeKeyed("", (byte) (33 << View.MeasureSpec.getMode(0)),
                        2 % TextUtils.indexOf("", "", 0, 1), dataKey = new Object[1]);
                intent.putExtra(((String) dataKey[0]).intern(), actionData);
            } else {
                Object[] dataKey;
                decodeKeyed("", (byte) (39 - View.MeasureSpec.getMode(0)),
                        5 + TextUtils.indexOf("", "", 0, 0), dataKey = new Object[1]);
                intent.putExtra(((String) dataKey[0]).intern(), actionData);
            }
            int filler = 2 % 2;
        }
        String category;
        // Category comes from the message, not the action bundle, so every action of one message
        // carries the same category.
        if ((category = message.getCategory()) != null) {
            int categoryStep = branchSeed + 77;
            branchState = categoryStep % 128;
            if (categoryStep % 2 == 0) {
                Object[] categoryKey;
                decodeKeyed("", (byte) (64 - View.resolveSize(1, 1)),
                        20 >> Color.argb(1, 1, 1, 1), categoryKey = new Object[1]);
                intent.putExtra(((String) categoryKey[0]).intern(), category);
            } else {
                Object[] categoryKey;
                decodeKeyed("", (byte) (46 + View.resolveSize(0, 0)),
                        8 + Color.argb(0, 0, 0, 0), categoryKey = new Object[1]);
                intent.putExtra(((String) categoryKey[0]).intern(), category);
            }
            int filler = 2 % 2;
        }
        // Setting the package limits delivery of the broadcast to components of this app.
        intent.setPackage(context.getPackageName());
        ICThread thread = message.getThread();
        // A JSONException only prints a stack trace; the thread extra is then omitted and the
        // intent is still built and returned.
        if (null != thread) {
            try {
                String threadJson = thread.toJSON().toString();
                // An empty JSON string skips the thread extra.
                switch ((TextUtils.isEmpty(threadJson)) ? 0 : 1) {
                    case 0:
                        
                        break;
                    default:
                        {
                            int threadStep = branchSeed + 97;
                            branchState = threadStep % 128;
                            if (threadStep % 2 == 0) {}
                            Object[] threadKey;
                            decodeKeyed("",
                                    (byte) (43 + TextUtils.getCapsMode("", 0, 0)),
                                    6 - View.resolveSizeAndState(0, 0, 0), threadKey = new Object[1]);
                            intent.putExtra(((String) threadKey[0]).intern(), threadJson);
                            break;
                        }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                
            }
            
        }
        Object[] notificationIdKey;
        // The notification id is added even for the header intent, so any receiver can act on the
        // notification itself.
        decodeInto(false, new int[]{},
                "",
                notificationIdKey = new Object[1]);
        intent.putExtra(((String) notificationIdKey[0]).intern(), notificationId);
        Object[] messageKey;
        decodeKeyed("", (byte) (118 - KeyEvent.normalizeMetaState(0)),
                7 - (KeyEvent.getMaxKeyCode() >> 16), messageKey = new Object[1]);
        // The message text goes into the intent in the form MessageText.serialize returns.
        intent.putExtra(((String) messageKey[0]).intern(), MessageText.serialize(message.getMessage()));
        // FLAG_UPDATE_CURRENT, combined with FLAG_IMMUTABLE or FLAG_MUTABLE on Android 12 and later
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From API 31 every PendingIntent must state mutability. The reply action must be mutable
        // because the system writes the RemoteInput result into its intent; one more decoded id is
        // also made mutable and all other ids immutable. With a null id, as for the header, both
        // comparisons are false and the flags become UPDATE_CURRENT with IMMUTABLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!replyAction().equalsIgnoreCase(actionId)) {
                Object[] mutableActionId;
                decodeInto(true, new int[]{},
                        "", mutableActionId = new Object[1]);
                switch (((String) mutableActionId[0]).intern().equalsIgnoreCase(actionId) ? 1 : 0) {
                    case 0:
                        flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                        break;
                    default:
                        flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
                        break;
                }
            } else {
                flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
            }
        }
        // On the activity route setClass targets the proxy activity explicitly; otherwise the
        // intent is sent as a broadcast restricted to this package.
        switch ((ActionMapper.shouldInvokeActivity(actionId)) ? 54 : 2) {
            case 2:
                return PendingIntent.getBroadcast(context, NotificationIntents.nextRequestCode(), intent, flags);
            default:
                {
                    intent.setClass(context, NotificationActionProxyActivity.class);
                    return PendingIntent.getActivity(context, NotificationIntents.nextRequestCode(), intent, flags);
                }
        }
    }
    
    // The id of the reply action, as extend and createPendingIntent name it.
    public static String replyAction() {
        // Nothing is cached: each call decodes again and interns the result, so equal ids share
        // one String instance.
        Object[] replyActionId;
        decodeKeyed("",
                (byte) (96 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                13 + (ViewConfiguration.getKeyRepeatDelay() >> 16), replyActionId = new Object[1]);
        return ((String) replyActionId[0]).intern();
    }
    
    // Decodes a slice of the masked table: chains it through the mask bytes, then rotates,
    // optionally reverses and shifts the characters.
    private static void decodeInto(boolean reverse, int[] spec, String mask, Object[] out) {
        // spec holds offset, length, shift and rotation in its first four slots. Steps run in a
        // fixed order: unmask the table, slice it, chain it through the mask bytes, rotate,
        // optionally reverse, then subtract the shift; changing the order changes the output.
        try {
            Object maskSource = mask;
            int padding = 2 % 2;
            int step = decodeSeed + 101;
            decodeState = step % 128;
            maskReady: {
                if (step % 2 != 0) {
                    try {
                        int trap = 75 / 0;
                        if (maskSource == null) {
                            break maskReady;
                        }
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                    maskSource = ((String) maskSource).getBytes("");
                } else {
                    switch (maskSource != null ? 78 : 39) {
                        case 78:
                            maskSource = ((String) maskSource).getBytes("");
                            break;
                        default:
                            break;
                    }
                }
            }
            // A null mask leaves maskBytes null, which skips the chaining step below.
            byte[] maskBytes = (byte[]) maskSource;
            DecodeCursor cursor = new DecodeCursor();
            int offset = spec[0];
            int length = spec[1];
            int shift = spec[2];
            int rotation = spec[3];
            // Unmasks the whole table into a fresh array, one character at a time through the
            // single-letter call, before any slice is taken.
            char[] table = maskedTable;
            tableReady: switch (table != null ? 94 : 29) {
                case 29:
                    break;
                default:
                    {
                        int tableStep = decodeSeed + 81;
                        decodeState = tableStep % 128;
                        if (tableStep % 2 != 0) {}
                        char[] source = table;
                        int tableLength = source.length;
                        char[] unmasked = new char[tableLength];
                        int position = 0;
                        while (true) {
                            switch (position < tableLength ? 0 : 1) {
                                case 1:
                                    table = unmasked;
                                    break tableReady;
                                default:
                                    {
                                        unmasked[position] = org.eclipse.paho.client.mqttv3.values.C(source[position]);
                                        position++;
                                        int filler = 2 % 2;
                                        continue;
                                    }
                            }
                        }
                    }
            }
            // Copies length characters starting at offset; offset + length must not exceed the
            // table length or arraycopy throws.
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            // Each output character is derived from its input character and the previous output
            // character, starting from '\0', so every character depends on all earlier ones. The
            // mask byte at the same position picks between MaskedCharLinker.link and
            // CharCombiner.combine, and the counter parity decides whether byte value 0 or 1
            // selects combine. The mask must be at least length bytes long.
            if (null != maskBytes) {
                char[] linked = new char[length];
                char previous = '\0';
                cursor.position = 0;
                while (cursor.position < length) {
                    int linkStep = decodeSeed + 115;
                    decodeState = linkStep % 128;
                    if (linkStep % 2 != 0) {
                        switch (maskBytes[cursor.position] == 0 ? 0 : 1) {
                            case 1:
                                linked[cursor.position] = MaskedCharLinker.link(chars[cursor.position], previous);
                                break;
                            default:
                                linked[cursor.position] = CharCombiner.combine(chars[cursor.position], previous);
                                break;
                        }
                    } else {
                        switch (maskBytes[cursor.position] == 1 ? 0 : 1) {
                            case 1:
                                linked[cursor.position] = MaskedCharLinker.link(chars[cursor.position], previous);
                                break;
                            default:
                                linked[cursor.position] = CharCombiner.combine(chars[cursor.position], previous);
                                break;
                        }
                    }
                    previous = linked[cursor.position];
                    // The loop ends only if this call moves cursor.position forward.
                    CursorStepper.advance(cursor, cursor);
                    int loopStep = decodeSeed + 25;
                    decodeState = loopStep % 128;
                    if (loopStep % 2 != 0) {
                        int filler = 2 >>> 4;
                        continue;
                    }
                    int filler = 2 % 2;
                }
                chars = linked;
            }
            // Rotates left by rotation places, which must lie in 1 to length. For "abcde" with
            // rotation 2, the first two characters move to the end, giving "cdeab".
            switch (rotation > 0 ? 96 : 83) {
                case 83:
                    break;
                default:
                    {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        System.arraycopy(copy, 0, chars, length - rotation, rotation);
                        System.arraycopy(copy, rotation, chars, 0, length - rotation);
                        break;
                    }
            }
            // Reverses the whole array; "cdeab" becomes "baedc".
            if (reverse) {
                int reverseStep = decodeState + 99;
                decodeSeed = reverseStep % 128;
                if (reverseStep % 2 == 0) {}
                char[] reversed = new char[length];
                cursor.position = 0;
                while (true) {
                    switch (cursor.position < length ? 71 : 56) {
                        case 71:
                            {
                                reversed[cursor.position] = chars[length - cursor.position - 1];
                                cursor.position++;
                                int loopStep = decodeState + 99;
                                decodeSeed = loopStep % 128;
                                if (loopStep % 2 == 0) {
                                    int filler = 2 - 4;
                                    continue;
                                }
                                int filler = 2 % 2;
                                continue;
                            }
                        default:
                            chars = reversed;
                            break;
                    }
                    break;
                }
            }
            // Subtracts spec[2] from every character when it is positive; 'd' with shift 3 becomes
            // 'a'.
            shifted: switch (shift > 0 ? 1 : 0) {
                case 1:
                    {
                        int shiftStep = decodeSeed + 121;
                        decodeState = shiftStep % 128;
                        if (shiftStep % 2 != 0) {
                            cursor.position = 0;
                        } else {
                            cursor.position = 0;
                        }
                        int filler = 2 % 2;
                        while (true) {
                            switch (cursor.position < length ? 0 : 1) {
                                case 0:
                                    chars[cursor.position] = (char) (chars[cursor.position] - spec[2]);
                                    cursor.position++;
                                    continue;
                                default:
                                    break shifted;
                            }
                        }
                    }
                default:
                    break;
            }
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            // Checked exceptions such as the one from getBytes leave this method unchanged and
            // undeclared.
            throw rethrowUnchecked(thrown);
        }
    }
    
    // Decodes character pairs through the key grid, then xors every character.
    private static void decodeKeyed(String encoded, byte shift, int length, Object[] out) {
        // Decodes length characters from encoded, taken two at a time against the unmasked grid,
        // then xors every result with a fixed constant. encoded must hold at least length
        // characters.
        Object source = encoded;
        int padding = 2 % 2;
        int step = decodeSeed + 79;
        decodeState = step % 128;
        if (step % 2 != 0) {}
        if (source != null) {
            int charsStep = decodeSeed + 17;
            decodeState = charsStep % 128;
            if (charsStep % 2 != 0) {
                source = ((String) source).toCharArray();
                try {
                    int trap = 43 / 0;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            } else {
                source = ((String) source).toCharArray();
            }
        }
        char[] input = (char[]) source;
        PairCursor state = new PairCursor();
        // Unmasks the grid into a local array so pairTable stays as loaded.
        char[] table = pairTable;
        if (table != null) {
            char[] raw = table;
            int tableLength = raw.length;
            char[] unmasked = new char[tableLength];
            int position = 0;
            int tableStep = decodeState + 41;
            decodeSeed = tableStep % 128;
            if (tableStep % 2 == 0) {}
            int filler = 2 % 2;
            while (position < tableLength) {
                unmasked[position] = CharUnmasker.unmask(raw[position]);
                position++;
                int loopFiller = 2 % 2;
            }
            table = unmasked;
        }
        int count = length;
        // The unmasked key is used as the grid width for every row * width + column index below.
        char width = CharUnmasker.unmask(pairGridKey);
        char[] decoded = new char[count];
        // With an odd length the last character has no partner, so it is only shifted; count drops
        // by one so the pair loop stops before it.
        if (count % 2 != 0) {
            count--;
            decoded[count] = (char) (input[count] - shift);
        }
        
        if (count > 1) {
            state.index = 0;
            while (true) {
                switch (state.index < count ? 0 : 1) {
                    case 0:
                        state.first = input[state.index];
                        state.second = input[state.index + 1];
                        // Two equal characters are not looked up in the grid; each is only
                        // shifted.
                        if (state.first == state.second) {
                            int pairStep = decodeSeed + 103;
                            decodeState = pairStep % 128;
                            if (pairStep % 2 != 0) {}
                            decoded[state.index] = (char) (state.first - shift);
                            decoded[state.index + 1] = (char) (state.second - shift);
                        } else if (ICMessageSynchronizer.locatePair(state, state, width, state, state, width, state, state,
                                width, state, state, width, state) == state.secondColumn) {
                            int firstIndex = PairIndexer.sameColumnIndex(state,
                                    state, width, width, state, state, width, width, state, width, state);
                            int secondIndex = state.secondRow * width + state.secondColumn;
                            decoded[state.index] = table[firstIndex];
                            decoded[state.index + 1] = table[secondIndex];
                        } else {
                            // When the rows differ, each character takes the other's column in its
                            // own row. With width 5, a pair at row 1 column 2 and row 3 column 4
                            // reads indices 1*5+4 = 9 and 3*5+2 = 17.
                            switch (state.firstRow == state.secondRow ? 68 : 99) {
                                case 99:
                                    {
                                        int firstIndex = state.firstRow * width + state.secondColumn;
                                        int secondIndex = state.secondRow * width + state.firstColumn;
                                        decoded[state.index] = table[firstIndex];
                                        decoded[state.index + 1] = table[secondIndex];
                                        break;
                                    }
                                default:
                                    {
                                        // In a shared row each column moves one place left with
                                        // wrap-around; adding width - 1 before the modulo keeps
                                        // the value non-negative, so column 0 of width 5 becomes
                                        // 4.
                                        state.firstColumn = (state.firstColumn + width - 1) % width;
                                        state.secondColumn = (state.secondColumn
                                                + width - 1) % width;
                                        int firstIndex = state.firstRow * width + state.firstColumn;
                                        int secondIndex = state.secondRow * width + state.secondColumn;
                                        decoded[state.index] = table[firstIndex];
                                        decoded[state.index + 1] = table[secondIndex];
                                        break;
                                    }
                            }
                        }
                        state.index += 2;
                        continue;
                    default:
                        break;
                }
                break;
            }
        }
        int position = 0;
        int xorStep = decodeSeed + 25;
        decodeState = xorStep % 128;
        switch (xorStep % 2 != 0 ? 89 : 7) {
            case 7:
                {
                    int filler = 2 % 2;
                    break;
                }
            default:
                {
                    int filler = 5 >> 5;
                    break;
                }
        }
        // The xor covers every position, including the lone trailing character and equal pairs.
        for (; position < decoded.length; position++) {
            decoded[position] ^= 0x359a;
        }
        out[0] = new String(decoded);
        
    }
    
    /**
     * The unchecked cast to T is erased, so the throwable is rethrown as it is with no wrapping.
     * The declared return type lets callers write throw so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
