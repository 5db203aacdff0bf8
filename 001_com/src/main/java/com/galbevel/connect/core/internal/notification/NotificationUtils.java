/*
 * Static helpers that post and cancel Android notifications, hand out notification ids, pick a
 * title or the app's label, pick a small icon by API level, and build an Intent carrying a
 * message's channel, transaction id and custom tags. Service names, extra keys and log text are
 * not written as literals: each is built at call time by decodeByTable or decodeByRange, which put
 * the string in a one-element Object array that the caller casts and interns. Both decoders read
 * static tables that initDecodeTables fills from the static initializer, so the tables are set
 * before any method runs. The int fields branchSeed, branchState, stateIndexA and stateIndexB are
 * rewritten modulo 128 on most calls, and their parity picks between branches. They are shared by
 * all callers without synchronization.
 */
package com.galbevel.connect.core.internal.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.state.IndexState;
import com.codec.state.Counter;
import com.galbevel.connect.core.R;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.codec.CharMapper;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.settings.Level;
import com.galbevel.connect.core.internal.rtm.transport.PositionStepper;
import com.galbevel.connect.core.internal.util.StringCodec;
import com.galbevel.connect.core.internal.util.TextChecks;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.store.ICDefaultMessageStore;
import com.text.ops.CharOps;

/**
 * Holds only static state and static methods. Every public method reads or rewrites the shared
 * branch counters.
 */
public final class NotificationUtils {
    /**
     * Character table that decodeByTable maps through CharMapper and then indexes with each input
     * code plus or minus the offset.
     */
    private static char[] indexTable;
    /**
     * Passed through ICInAppBannerNotificationViewBinder.deriveKey to get the value subtracted
     * from every character decodeByTable looks up.
     */
    private static int tableKey;
    /**
     * Checked only when useByteInput is false. It then chooses the String input over the int[]
     * input in decodeByTable.
     */
    private static boolean useCharInput;
    /**
     * When true, decodeByTable decodes the bytes of its string argument and ignores the other two
     * inputs.
     */
    private static boolean useByteInput;
    /**
     * Source characters that decodeByRange slices by start and length after mapping each one.
     */
    private static char[] rangeTable;
    /**
     * Branch counter kept in 0..127 by every "% 128" update. Its sum with a constant is written
     * into branchState, or the reverse.
     */
    private static int branchSeed;
    private static int branchState;
    /**
     * Counters used by the two decoders in the same way as branchSeed and branchState. They are
     * also kept in 0..127.
     */
    private static int stateIndexA = 0;
    private static int stateIndexB = 1;

    static {
        // The counters are reset before the tables are filled. The first public call then starts
        // from known values.
        branchSeed = 0;
        branchState = 1;
        // Must run before any decode, because both decoders read indexTable, rangeTable, tableKey
        // and the input flags.
        initDecodeTables();
        // Framework calls whose return values are thrown away.
        ExpandableListView.getPackedPositionChild(0L);
        TextUtils.getOffsetBefore("", 0);
        Color.red(0);
        // With branchState at 1 the step is 124, so branchSeed becomes 124. The even step picks
        // case 0, and the block ends normally.
        int step = branchState + 123;
        branchSeed = step % 128;
        switch (step % 2 != 0 ? 1 : 0) {
            case 0:
                break;
            default:
                try {
                    int quotient = 58 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Returns the next id from IdCounter while advancing branchState. Ids are unique only within
     * one process, because the counter is static.
     */
    public static int nextNotificationId() {
        int unused = 2 % 2;
        // Rewrites branchState from branchSeed. The empty parity test has no further effect, so
        // only the stored value reaches later calls.
        int step = branchSeed + 123;
        branchState = step % 128;
        if (step % 2 == 0) {}
        // The first call in a process gets 1.
        int id = IdCounter.next();
        int nextStep = branchSeed + 57;
        branchState = nextStep % 128;
        if (nextStep % 2 == 0) {}
        return id;
    }

    /**
     * Posts the notification under the given id through the NotificationManager service. By
     * platform behavior, posting again with an id that is still shown replaces that notification.
     */
    public static void showNotification(Context context, int id, Notification notification) {
        int unused = 2 % 2;
        int step = branchSeed + 11;
        branchState = step % 128;
        if (step % 2 == 0) {}
        Object[] result;
        // Decodes the system service name used on the next line. The offset is 128 adjusted by the
        // result of a TextUtils lookup.
        decodeByTable(null, 128 + TextUtils.lastIndexOf("", '0', 0, 0), null,
                "", result = new Object[1]);
        ((NotificationManager) context.getSystemService(((String) result[0]).intern())).notify(id, notification);
        // Advances branchSeed from branchState. The parity of this step decides how the method
        // leaves.
        int nextStep = branchState + 29;
        branchSeed = nextStep % 128;
        switch (nextStep % 2 != 0 ? 1 : 0) {
            case 1:
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Returns true once cancel has been issued for a nonzero id. It returns false, and logs at
     * DEBUG when that level is enabled, if the manager cannot be got or the id is 0. True does not
     * show that such a notification was showing, since NotificationManager.cancel reports nothing.
     */
    public static boolean cancelNotification(Context context, int id) {
        int unused = 2 % 2;
        // The parity of branchState + 1 chooses which of two lookups runs. Each decodes a service
        // name with its own offset expression and fetches the manager.
        int step = branchState + 1;
        branchSeed = step % 128;
        managerLookup: {
            NotificationManager notificationManager;
            if (step % 2 != 0) {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Object[] result;
                // The offset is 1919 times the sign of comparing the boot-relative clock with 1. A
                // reading above 1 gives an offset of 1919.
                decodeByTable(null, 1919 * (elapsedRealtimeNanos < 1L ? -1 : elapsedRealtimeNanos == 1L ? 0 : 1), null,
                        "", result = new Object[1]);
                // A null manager leaves the labeled block and goes straight to the logging path.
                if ((notificationManager = (NotificationManager) context.getSystemService(((String) result[0]).intern())) == null) {
                    break managerLookup;
                }
            } else {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Object[] result;
                // The offset is 128 minus the sign of the clock reading. A positive reading gives
                // 127.
                decodeByTable(null, 128 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), null,
                        "", result = new Object[1]);
                // Case 80 is taken only when getSystemService returned null.
                switch ((notificationManager = (NotificationManager) context.getSystemService(((String) result[0]).intern()))
                        != null ? 79 : 80) {
                    case 80:
                        break managerLookup;
                    default:
                        break;
                }
            }
            int cancelStep = branchState + 73;
            branchSeed = cancelStep % 128;
            if (cancelStep % 2 != 0) {}
            // Id 0 is never cancelled. It skips the cancel and falls through to the same logging
            // and false result as a missing manager.
            if (id != 0) {
                int idStep = branchState + 109;
                branchSeed = idStep % 128;
                if (idStep % 2 != 0) {}
                notificationManager.cancel(id);
                return true;
            }
        }
        // Tag and message are decoded only when DEBUG logging is enabled, so the decoding costs
        // nothing otherwise.
        if (Logger.isEnabled(Level.DEBUG, true)) {
            int logStep = branchSeed + 71;
            branchState = logStep % 128;
            // Each branch decodes a tag and a message with different offset expressions and logs
            // them at DEBUG.
            switch (logStep % 2 == 0 ? 41 : 87) {
                case 41:
                    {
                        Level level = Level.DEBUG;
                        Object[] tagResult;
                        // Shift distances on an int use only the low five bits, so ">>> 49" shifts
                        // by 17 and ">>> 58" by 26. For any edge slop below 65536, every shift in
                        // this switch yields 0. That leaves offsets 17 and 124 here, and 127 for
                        // both strings in the other case.
                        decodeByTable(null, 17 << (ViewConfiguration.getEdgeSlop() >>> 49), null,
                                "", tagResult = new Object[1]);
                        String tag = ((String) tagResult[0]).intern();
                        Object[] messageResult;
                        decodeByTable(null, 124 + (ViewConfiguration.getEdgeSlop() >>> 58), null,
                                "",
                                messageResult = new Object[1]);
                        Logger.log(level, tag,
                                ((String) messageResult[0]).intern());
                        break;
                    }
                default:
                    {
                        Level level = Level.DEBUG;
                        Object[] tagResult;
                        decodeByTable(null, 127 - (ViewConfiguration.getEdgeSlop() >> 16), null,
                                "", tagResult = new Object[1]);
                        String tag = ((String) tagResult[0]).intern();
                        Object[] messageResult;
                        decodeByTable(null, 127 + (ViewConfiguration.getEdgeSlop() >> 16), null,
                                "",
                                messageResult = new Object[1]);
                        Logger.log(level, tag,
                                ((String) messageResult[0]).intern());
                        break;
                    }
            }
            // Advances branchState after logging. Both cases only compute a throwaway local.
            int endStep = branchSeed + 85;
            branchState = endStep % 128;
            switch (endStep % 2 == 0 ? 0 : 1) {
                case 0:
                    {
                        int shifted = 2 >> 4;
                        break;
                    }
                default:
                    {
                        int remainder = 2 % 2;
                        break;
                    }
            }
        }
        // Reached when the manager is null or the id is 0.
        return false;
    }

    /**
     * Returns the given title when TextChecks.isNotEmpty accepts it. Otherwise it returns the
     * string resource named by the application's labelRes.
     */
    public static String getTitleOrAppName(Context context, String title) {
        int unused = 2 % 2;
        int step = branchState + 55;
        branchSeed = step % 128;
        // The parity of branchState + 55 chooses between two paths that test the title in opposite
        // switch orders.
        if (step % 2 != 0) {
            boolean hasTitle = TextChecks.isNotEmpty(title);
            int selector;
            try {
                ((Object) null).hashCode();
                selector = hasTitle ? 1 : 0;
            } catch (Throwable e) {
                throw e;
            }
            switch (selector) {
                case 0:
                    return context.getString(context.getApplicationInfo().labelRes);
                default:
                    break;
            }
        } else {
            // Case 1 (title present) falls out to return the title. Any other result returns the
            // app label.
            switch (TextChecks.isNotEmpty(title) ? 1 : 0) {
                case 1:
                    break;
                default:
                    return context.getString(context.getApplicationInfo().labelRes);
            }
        }
        // The counter update happens only on the path that returns the title.
        int endStep = branchSeed + 51;
        branchState = endStep % 128;
        if (endStep % 2 == 0) {}
        return title;
    }

    /**
     * Returns a drawable resource id chosen by the running platform's SDK level.
     */
    public static int getSmallIconResId() {
        int unused = 2 % 2;
        int step = branchState + 45;
        branchSeed = step % 128;
        if (step % 2 != 0) {}
        int isLollipopOrNewer;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            isLollipopOrNewer = 1;
            // Counter update whose two cases only compute throwaway values. The icon choice
            // depends only on isLollipopOrNewer.
            int branchStep = branchSeed + 65;
            branchState = branchStep % 128;
            switch (branchStep % 2 == 0 ? 81 : 77) {
                case 81:
                    {
                        int product = 2 * 4;
                        break;
                    }
                default:
                    {
                        int remainder = 2 % 2;
                        break;
                    }
            }
        } else {
            isLollipopOrNewer = 0;
            int remainder = 2 % 2;
        }
        switch (isLollipopOrNewer != 0 ? 1 : 0) {
            case 0:
                return R.drawable.ic_launcher;
            default:
                return R.drawable.ic_imiconnect;
        }
    }

    /**
     * Builds an Intent whose action and extra keys are decoded at call time. It fills the extras
     * from the message's channel id, transaction id and, when present, its custom tags Bundle.
     */
    public static Intent createMessageIntent(ICMessage message) {
        int unused = 2 % 2;
        Object[] actionResult;
        // Decodes the Intent action string. The offset is 127 adjusted by a TextUtils lookup.
        decodeByTable(null, 127 - TextUtils.indexOf("", "", 0), null,
                "",
                actionResult = new Object[1]);
        Intent intent = new Intent(((String) actionResult[0]).intern());
        Object[] channelKeyResult;
        // Decodes the extra key under which the channel's toStringId value is stored.
        decodeByTable(null, 126 - TextUtils.indexOf("", '0', 0, 0), null, "",
                channelKeyResult = new Object[1]);
        intent.putExtra(((String) channelKeyResult[0]).intern(), message.getChannel().toStringId());
        Object[] transactionKeyResult;
        // The transaction-id key comes from decodeByRange. The value is passed through
        // StringCodec.validOrEmpty first.
        decodeByRange(false, "", new int[]{}, transactionKeyResult = new Object[1]);
        intent.putExtra(((String) transactionKeyResult[0]).intern(), StringCodec.validOrEmpty(message.getTransactionId()));
        Bundle customTags;
        // The tags extra is added only when getCustomTags is non-null. Receivers must allow for
        // the key being absent.
        switch ((customTags = message.getCustomTags()) != null ? 1 : 0) {
            case 1:
                {
                    int step = branchState + 27;
                    branchSeed = step % 128;
                    if (step % 2 != 0) {}
                    Object[] tagsKeyResult;
                    // Decodes the extra key for the custom tags Bundle.
                    decodeByRange(false, "", new int[]{},
                            tagsKeyResult = new Object[1]);
                    intent.putExtra(((String) tagsKeyResult[0]).intern(), customTags);
                    int nextStep = branchSeed + 39;
                    branchState = nextStep % 128;
                    if (nextStep % 2 == 0) {}
                    int remainder = 2 % 2;
                    break;
                }
            default:
                break;
        }
        // Advances branchSeed before returning the built Intent.
        int endStep = branchState + 103;
        branchSeed = endStep % 128;
        if (endStep % 2 != 0) {}
        return intent;
    }

    /**
     * Fills the key, flags and tables the decoders read. With useByteInput true, decodeByTable
     * takes its byte-input path and useCharInput is never consulted.
     */
    static void initDecodeTables() {
        tableKey = -1821860576;
        useCharInput = true;
        indexTable = new char[]{};
        useByteInput = true;
        rangeTable = new char[]{};
    }

    // Decodes a string by looking each code up in the index table; the result is stored in out[0].
    private static void decodeByTable(String charSource, int offset, int[] codeSource, String byteSource, Object[] out) {
        // Any Throwable, including checked ones such as UnsupportedEncodingException from
        // getBytes, is rethrown unchanged through sneakyThrow. The method needs no throws clause.
        try {
            Object byteData = byteSource;
            Object charData = charSource;
            Object[] results = out;
            int unused = 2 % 2;
            if (byteData != null) {
                // The string is encoded with the charset named by the literal argument. A null
                // byteSource leaves bytes null, and the byte path would then fail on input.length.
                byteData = ((String) byteData).getBytes("");
                int step = stateIndexA + 81;
                stateIndexB = step % 128;
                if (step % 2 == 0) {}
                int remainder = 2 % 2;
            }
            byte[] bytes = (byte[]) byteData;
            if (charData != null) {
                charData = ((String) charData).toCharArray();
            }
            char[] chars = (char[]) charData;
            int shift = offset;
            int[] codes = codeSource;
            byte[] byteCodes = bytes;
            // IndexState carries the loop length and position. The loops pass it to
            // ICDefaultMessageStore.incrementIndex.
            IndexState state = new IndexState();
            char[] table = NotificationUtils.indexTable;
            // Each table character is mapped through CharMapper.map into a new array, so the
            // static table itself is never changed. A null table is used as it is.
            switch (table != null ? 73 : 68) {
                case 73:
                    {
                        char[] source = table;
                        int length = source.length;
                        char[] mapped = new char[length];
                        for (int index = 0; index < length; index++) {
                            mapped[index] = CharMapper.map(source[index]);
                        }
                        table = mapped;
                        break;
                    }
                default:
                    break;
            }
            char[] lookup = table;
            // One key is derived per call and subtracted from every looked-up character.
            int key = ICInAppBannerNotificationViewBinder.deriveKey(tableKey);
            switch (useByteInput ? 1 : 0) {
                case 1:
                    {
                        int step = stateIndexA + 119;
                        stateIndexB = step % 128;
                        if (step % 2 == 0) {}
                        byte[] input = byteCodes;
                        state.length = input.length;
                        char[] decoded = new char[state.length];
                        state.index = 0;
                        while (true) {
                            switch (state.index < state.length ? 1 : 0) {
                                case 1:
                                    {
                                        // Output position i reads input[length - 1 - i], so the
                                        // input is consumed back to front. With length 3,
                                        // decoded[0] comes from input[2]. The signed byte plus
                                        // shift must land inside lookup, or the index exception is
                                        // rethrown.
                                        decoded[state.index] = (char) (lookup[input[state.length - 1 - state.index] + shift] - key);
                                        // The loop exits only once state.index reaches
                                        // state.length, which on this path depends on
                                        // incrementIndex changing it.
                                        ICDefaultMessageStore.incrementIndex(state, state);
                                        int loopStep = stateIndexA + 51;
                                        stateIndexB = loopStep % 128;
                                        if (loopStep % 2 == 0) {}
                                        int remainder = 2 % 2;
                                        continue;
                                    }
                                default:
                                    results[0] = new String(decoded);
                                    return;
                            }
                        }
                    }
                default:
                    {
                        // Char input is also read back to front, but here the shift is subtracted
                        // from each code.
                        if (useCharInput) {
                            char[] input = chars;
                            state.length = input.length;
                            char[] decoded = new char[state.length];
                            state.index = 0;
                            int step = stateIndexA + 93;
                            stateIndexB = step % 128;
                            if (step % 2 == 0) {}
                            int remainder = 2 % 2;
                            while (true) {
                                switch (state.index < state.length ? 1 : 0) {
                                    case 0:
                                        results[0] = new String(decoded);
                                        return;
                                    default:
                                        decoded[state.index] = (char) (lookup[input[state.length - 1 - state.index] - shift] - key);
                                        ICDefaultMessageStore.incrementIndex(state, state);
                                        continue;
                                }
                            }
                        }
                        // Int-array path used when both flags are false. It subtracts the shift
                        // and advances the index directly.
                        int[] input = codes;
                        state.length = input.length;
                        char[] decoded = new char[state.length];
                        state.index = 0;
                        while (true) {
                            switch (state.index < state.length ? 59 : 22) {
                                case 59:
                                    {
                                        decoded[state.index] = (char) (lookup[input[state.length - 1 - state.index] - shift] - key);
                                        state.index++;
                                        int remainder = 2 % 2;
                                        continue;
                                    }
                                default:
                                    results[0] = new String(decoded);
                                    return;
                            }
                        }
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a slice of the range table (start, length, shift, rotation); the result is stored in out[0].
    private static void decodeByRange(boolean reverse, String flagSource, int[] params, Object[] out) {
        // Failures are rethrown through sneakyThrow, as in decodeByTable.
        try {
            Object flagData = flagSource;
            Object[] results = out;
            int unused = 2 % 2;
            if (flagData != null) {
                flagData = ((String) flagData).getBytes("");
            }
            byte[] flags = (byte[]) flagData;
            boolean reversed = reverse;
            byte[] flagBytes = flags;
            int[] ranges = params;
            Counter position = new Counter();
            // params must hold at least four values: start, length, shift and rotation. Fewer
            // values make these reads throw.
            int start = ranges[0];
            int length = ranges[1];
            int shift = ranges[2];
            int rotation = ranges[3];
            char[] table = NotificationUtils.rangeTable;
            // Each rangeTable character is passed through a per-character mapping call into a
            // fresh array before slicing.
            if (table != null) {
                char[] source = table;
                int tableLength = source.length;
                char[] mapped = new char[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    int step = stateIndexB + 67;
                    stateIndexA = step % 128;
                    if (step % 2 != 0) {}
                    mapped[index] = org.eclipse.paho.client.mqttv3.getClientKey.y(source[index]);
                }
                table = mapped;
            }
            char[] lookup = table;
            char[] decoded = new char[length];
            // Copies length characters from the mapped table starting at start. start + length
            // must not pass the table's end.
            System.arraycopy(lookup, start, decoded, 0, length);
            // With a non-null flag array, every character is combined with the previous output
            // character. That makes each result depend on all before it. The flags must be at
            // least length long.
            switch (null != flagBytes ? 1 : 0) {
                case 0:
                    break;
                default:
                    {
                        char[] chained = new char[length];
                        char previous = '\0';
                        position.value = 0;
                        while (position.value < length) {
                            int step = stateIndexB + 57;
                            stateIndexA = step % 128;
                            charStep: {
                                if (step % 2 != 0) {
                                    // On both parity paths, a flag byte other than 1 uses
                                    // startup.C and skips the rest of the block. A flag of 1 falls
                                    // through to CharOps.combine.
                                    switch (flagBytes[position.value] == 1 ? 0 : 1) {
                                        case 1:
                                            chained[position.value] = org.eclipse.paho.client.mqttv3.internal.b.startup.C(decoded[position.value],
                                                    previous);
                                            break charStep;
                                        default:
                                            break;
                                    }
                                } else {
                                    switch (flagBytes[position.value] == 1 ? 10 : 91) {
                                        case 10:
                                            break;
                                        default:
                                            chained[position.value] = org.eclipse.paho.client.mqttv3.internal.b.startup.C(decoded[position.value],
                                                    previous);
                                            break charStep;
                                    }
                                }
                                // Reached only for a flag byte of 1. The combined character is
                                // stored at the same position.
                                int flagStep = stateIndexB + 23;
                                stateIndexA = flagStep % 128;
                                if (flagStep % 2 != 0) {
                                    chained[position.value] = CharOps.combine(decoded[position.value], previous);
                                    try {
                                        int nullLength = ((Object[]) null).length;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                } else {
                                    chained[position.value] = CharOps.combine(decoded[position.value], previous);
                                }
                                int afterStep = stateIndexB + 27;
                                stateIndexA = afterStep % 128;
                                if (afterStep % 2 != 0) {}
                                int remainder = 2 % 2;
                            }
                            // The chain value is the output character, not the input one. It
                            // starts at '\0' for position 0.
                            previous = chained[position.value];
                            // The loop ends only once position.value reaches length, which depends
                            // on PositionStepper.advance changing it.
                            PositionStepper.advance(position, position);
                            int loopStep = stateIndexB + 57;
                            stateIndexA = loopStep % 128;
                            if (loopStep % 2 != 0) {
                                int shifted = 5 >> 3;
                                continue;
                            }
                            int remainder = 2 % 2;
                        }
                        decoded = chained;
                        break;
                    }
            }
            // Rotates left by rotation. With "abcde" and rotation 2, the last two slots get "ab"
            // and the first three get "cde", giving "cdeab". rotation must not exceed length.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - rotation, rotation);
                System.arraycopy(copy, rotation, decoded, 0, length - rotation);
                int step = stateIndexB + 109;
                stateIndexA = step % 128;
                if (step % 2 != 0) {}
                int remainder = 2 % 2;
            }
            // Reverses the whole slice after any rotation. The order of these steps changes the
            // result.
            if (reversed) {
                char[] reversedChars = new char[length];
                position.value = 0;
                int remainder = 2 % 2;
                while (true) {
                    switch (position.value < length ? 1 : 0) {
                        case 0:
                            decoded = reversedChars;
                            break;
                        default:
                            reversedChars[position.value] = decoded[length - position.value - 1];
                            position.value++;
                            continue;
                    }
                    break;
                }
            }
            // Subtracts the shift (ranges[2]) from every character. This is the last transform
            // before the string is built.
            if (shift > 0) {
                int step = stateIndexA + 45;
                stateIndexB = step % 128;
                if (step % 2 == 0) {
                    position.value = 0;
                } else {
                    position.value = 0;
                }
                while (position.value < length) {
                    int loopStep = stateIndexB + 113;
                    stateIndexA = loopStep % 128;
                    if (loopStep % 2 != 0) {}
                    decoded[position.value] = (char) (decoded[position.value] - ranges[2]);
                    position.value++;
                }
            }
            // The decoded string is returned through out[0]. Callers read and cast that slot.
            results[0] = new String(decoded);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable without wrapping. The unchecked cast to the type variable is erased,
     * and T is inferred as RuntimeException at the call sites. The RuntimeException return type
     * only lets callers write "throw sneakyThrow(...)" so the compiler sees the block end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Process-wide source of notification ids used by nextNotificationId.
     */
    static final class IdCounter {
        /**
         * Starts at 0, so the first id handed out is 1. After Integer.MAX_VALUE the increment
         * overflows to Integer.MIN_VALUE.
         */
        private static volatile int lastId = 0;

        /**
         * Pre-increments and returns the new value. Each call yields one more than the last value
         * stored.
         */
        public static int next() {
            return ++lastId;
        }
    }
}
