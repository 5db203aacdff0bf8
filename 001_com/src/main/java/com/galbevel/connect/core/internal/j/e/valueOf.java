/*
 * Stores ICMessage records as rows of a database table and reads them back. Public methods use the
 * inherited insert, update, exists, findOne, query, count, countDistinct and delete helpers, and
 * convert between messages and rows with toContentValues and parseMessage. Every SQL statement,
 * selection, column name and log text is a string built at run time by decodeTable, decodeKeyed or
 * valueOf_2.decodeString. Most reads, counts and deletes pass their selection through valueOf_2,
 * which adds the registered app user's id when there is one. All methods share static counters
 * that they rewrite on every call.
 */
package com.galbevel.connect.core.internal.j.e;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.enums.ICMessageStatus;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.util.Checks;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.filemanager.codec.mix.CharMixer;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICThread;
import com.galbevel.connect.core.messaging.store.ICDefaultMessageStore;
import com.shared.step.Stepper;
import com.support.decode.DecodeState;
import com.support.decode.KeyedBuffer;
import com.decoder.state.CharDecodeState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class valueOf extends com.galbevel.connect.core.internal.database.DatabaseTable<ICMessage> {
    /**
     * Set by initKeys; decodeTable maps each entry through the native valueOf_2.e before using the
     * result as its lookup table.
     */
    private static char[] charTable;
    private static int tableKey;
    private static boolean useCharInput;
    private static boolean useByteInput;
    private static long cipherKey;
    /**
     * flowState and flowStep are shared by every instance and method. Each update adds a constant
     * to one of them and reduces the sum mod 128, and the parity of that sum picks between
     * branches. There is no synchronization.
     */
    private static int flowState;
    private static int flowStep;
    /**
     * counterA and counterB are separate from flowState and flowStep. Only the static decode
     * helpers update them.
     */
    private static int counterA = 0;
    private static int counterB = 1;

    static {
        flowState = 0;
        flowStep = 1;
        // initKeys has to run before anything calls decodeTable or decodeKeyed, because both read
        // the keys and the table that it sets.
        initKeys();
        ViewConfiguration.getWindowTouchSlop();
        AudioTrack.getMinVolume();
        ExpandableListView.getPackedPositionForChild(0, 0);
        ViewConfiguration.getKeyRepeatTimeout();
        TextUtils.lastIndexOf("", '0', 0, 0);
        Color.red(0);
        ViewConfiguration.getZoomControlsTimeout();
        TextUtils.indexOf("", "", 0);
        int step = flowStep + 37;
        flowState = step % 128;
        switch (step % 2 != 0 ? 0 : 1) {
            case 1:
                break;
            default:
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    public valueOf(Context context, com.galbevel.connect.core.internal.database.DatabaseManager.OwnerProvider managerFactory) {
        // The second superclass argument is a decodeTable string. KeyEvent.normalizeMetaState(0)
        // returns 0 for an empty meta state, so the decodeTable call below gets offset 127.
        super(context, decodedName(127 + (ViewConfiguration.getScrollBarFadeDuration() >> 16)), managerFactory);
        Object[] decoded = new Object[1];
        decodeTable(null, 127 + KeyEvent.normalizeMetaState(0), null, "", decoded);
        // The interned string becomes the tag that parseMessage and toContentValues pass to Logger
        // on errors.
        this.tag = ((String) decoded[0]).intern();
    }

    // Decodes a table-encoded string so it can be passed to the super constructor.
    private static String decodedName(int offset) {
        Object[] decoded = new Object[1];
        decodeTable(null, offset, null, "", decoded);
        return ((String) decoded[0]).intern();
    }

    @Override
    public final void onCreate(com.galbevel.connect.core.internal.database.Database databaseBuilder) {
        int pad = 2 % 2;
        int step = flowStep + 51;
        flowState = step % 128;
        if (step % 2 != 0) {
        }
        Object[] decoded = new Object[1];
        decodeTable(null, 128 + ExpandableListView.getPackedPositionChild(0L), null, "", decoded);
        // getPackedPositionChild(0L) returns -1 because packed position 0 is a group, so 128 - 1
        // gives offset 127. The decoded text is run as one SQL statement.
        databaseBuilder.execSQL(((String) decoded[0]).intern());
        int exitStep = flowStep + 13;
        flowState = exitStep % 128;
        switch (exitStep % 2 != 0 ? 33 : 62) {
            case 62:
                return;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    @Override
    public final void onUpgrade(com.galbevel.connect.core.internal.database.Database databaseBuilder, int version) {
        int pad = 2 % 2;
        int step = flowStep + 55;
        flowState = step % 128;
        if (step % 2 != 0) {
        }
        // Only version 1 runs a statement. For any other version onUpgrade changes nothing.
        // getOffsetBefore("", 0) returns 0, so the offset is 1 - 0 = 1.
        switch (version) {
            case 1: {
                Object[] decoded = new Object[1];
                decodeKeyed("", 1 - TextUtils.getOffsetBefore("", 0), decoded);
                databaseBuilder.execSQL(((String) decoded[0]).intern());
                break;
            }
            default:
                break;
        }
        int exitStep = flowState + 85;
        flowStep = exitStep % 128;
        switch (exitStep % 2 == 0 ? 0 : 1) {
            case 0:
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

    public final boolean saveMessage(ICMessage message) {
        int pad = 2 % 2;
        // A null message, or one whose transaction id Checks.isNotEmpty rejects, writes nothing
        // and falls through to return false.
        if (message != null) {
            switch (Checks.isNotEmpty(message.getTransactionId()) ? 33 : 63) {
                case 33: {
                    int step = flowState + 7;
                    flowStep = step % 128;
                    ContentValues contentValues;
                    Object[] decoded;
                    if (step % 2 == 0) {
                        Object[] decodedQuery = new Object[1];
                        decodeKeyed("", 1 << android.os.Process.myTid() - 126, decodedQuery);
                        String selection = ((String) decodedQuery[0]).intern();
                        String[] selectionArgs = new String[0];
                        selectionArgs[1] = message.getTransactionId();
                        switch (exists(selection, selectionArgs) ? 16 : 14) {
                            case 14:
                                break;
                            default:
                                contentValues = toContentValues(message);
                                decoded = new Object[1];
                                decodeKeyed("", 1 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), decoded);
                                return update(contentValues, ((String) decoded[0]).intern(),
                                        new String[]{message.getTransactionId()});
                        }
                    } else {
                        // Process.myTid() shifted right by 22 is 0 for thread ids below 2^22,
                        // which gives offset 1. If a row already matches the transaction id, the
                        // row is updated in place and the result of update is returned. The same
                        // transaction id is then the only selection argument for the update.
                        Object[] decodedQuery = new Object[1];
                        decodeKeyed("", 1 + (android.os.Process.myTid() >> 22), decodedQuery);
                        if (exists(((String) decodedQuery[0]).intern(), new String[]{message.getTransactionId()})) {
                            contentValues = toContentValues(message);
                            decoded = new Object[1];
                            decodeKeyed("", 1 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), decoded);
                            return update(contentValues, ((String) decoded[0]).intern(),
                                    new String[]{message.getTransactionId()});
                        }
                    }
                    // When no matching row exists, the message is inserted. A row id above 0
                    // counts as success, so an insert that returns -1 or 0 gives false.
                    switch (insert(toContentValues(message)) > 0L ? 87 : 62) {
                        case 87: {
                            int resultStep = flowStep + 71;
                            flowState = resultStep % 128;
                            if (resultStep % 2 != 0) {
                                return false;
                            }
                            return true;
                        }
                        default:
                            return false;
                    }
                }
                default:
                    break;
            }
        }
        int exitStep = flowStep + 13;
        flowState = exitStep % 128;
        if (exitStep % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
                return false;
            } catch (Throwable e) {
                throw e;
            }
        }
        return false;
    }

    public final boolean saveMessages(List<ICMessage> messages) {
        int pad = 2 % 2;
        int step = flowState + 101;
        flowStep = step % 128;
        if (step % 2 == 0) {
        }
        // Returns false for a null or empty list. Otherwise it starts at true and clears the flag
        // on any failure, without stopping the loop.
        boolean allSaved = false;
        if (Checks.isNotEmptyList(messages)) {
            int listStep = flowState + 43;
            flowStep = listStep % 128;
            if (listStep % 2 == 0) {
            }
            allSaved = true;
            Iterator<ICMessage> iterator = messages.iterator();
            while (true) {
                switch (iterator.hasNext() ? 0 : 1) {
                    case 1:
                        return allSaved;
                    default: {
                        // Example: with three messages where the second save fails, all three are
                        // still attempted and the method returns false.
                        if (!saveMessage(iterator.next())) {
                            int failStep = flowStep + 107;
                            flowState = failStep % 128;
                            switch (failStep % 2 != 0 ? 22 : 75) {
                                case 22:
                                    allSaved = false;
                                    break;
                                default:
                                    allSaved = false;
                                    break;
                            }
                        }
                        int loopStep = flowState + 93;
                        flowStep = loopStep % 128;
                        if (loopStep % 2 == 0) {
                        }
                        int loopPad = 2 % 2;
                        continue;
                    }
                }
            }
        }
        return allSaved;
    }

    public final ICMessage getMessage(String transactionId) {
        int pad = 2 % 2;
        int step = flowStep + 5;
        flowState = step % 128;
        if (step % 2 != 0) {
        }
        Object[] decoded = new Object[1];
        decodeKeyed("", 1 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), decoded);
        // Looks up one row by transaction id with a selection from decodeKeyed at offset 1
        // (getMaximumFlingVelocity() >> 16 is 0 for values below 65536). findOne is handed null as
        // its third argument.
        ICMessage message = (ICMessage) findOne(((String) decoded[0]).intern(), new String[]{transactionId}, null);
        int exitStep = flowState + 35;
        flowStep = exitStep % 128;
        if (exitStep % 2 == 0) {
        }
        return message;
    }

    public final List<ICMessage> getMessages(String threadId, Date lastInteractionTime, int limit) {
        int pad = 2 % 2;
        int step = flowState + 73;
        flowStep = step % 128;
        if (step % 2 == 0) {
        }
        // Passing null as the upper date leaves only the lower bound, so this overload covers
        // messages from lastInteractionTime onward.
        List<ICMessage> messages = getMessages(threadId, lastInteractionTime, null, limit);
        int exitStep = flowState + 65;
        flowStep = exitStep % 128;
        switch (exitStep % 2 == 0 ? 1 : 0) {
            case 0:
                return messages;
            default:
                try {
                    int div = 8 / 0;
                    return messages;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    public final List<ICMessage> getMessages(String threadId, Date gteDate, Date lteDate, int limit) {
        int pad = 2 % 2;
        // toMillis converts both dates. A result of 0 or less counts as no bound, and the checks
        // below pick one of four selections by which bounds are positive.
        long lteMillis = toMillis(lteDate);
        long gteMillis = toMillis(gteDate);
        // With both bounds present, the selection arguments go in the order thread id, lower
        // millis, upper millis. Gravity.getAbsoluteGravity(0, 0) is 0, so the offset is 1.
        if (lteMillis > 0L && gteMillis > 0L) {
            int step = flowState + 97;
            flowStep = step % 128;
            if (step % 2 == 0) {
            }
            Object[] decoded = new Object[1];
            decodeKeyed("", 1 + Gravity.getAbsoluteGravity(0, 0), decoded);
            return queryMessages(((String) decoded[0]).intern(),
                    new String[]{threadId, String.valueOf(gteMillis), String.valueOf(lteMillis)}, limit);
        }
        // With only an upper bound, the arguments are thread id and upper millis. Example: gteDate
        // null and lteDate at 5000 ms gives {threadId, "5000"}, provided toMillis(null) is not
        // positive.
        if (lteMillis > 0L) {
            Object[] decoded = new Object[1];
            decodeKeyed("", 1 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), decoded);
            return queryMessages(((String) decoded[0]).intern(), new String[]{threadId, String.valueOf(lteMillis)}, limit);
        }
        // With only a lower bound, the selection comes from decodeTable instead of decodeKeyed.
        // The arguments are thread id and lower millis.
        switch (gteMillis > 0L ? 1 : 0) {
            case 1: {
                Object[] decoded = new Object[1];
                decodeTable(null, 127 - (ViewConfiguration.getKeyRepeatDelay() >> 16), null, "", decoded);
                List<ICMessage> messages = queryMessages(((String) decoded[0]).intern(),
                        new String[]{threadId, String.valueOf(gteMillis)}, limit);
                int step = flowStep + 51;
                flowState = step % 128;
                switch (step % 2 != 0 ? 88 : 49) {
                    case 49:
                        return messages;
                    default:
                        try {
                            int length = ((Object[]) null).length;
                            return messages;
                        } catch (Throwable e) {
                            throw e;
                        }
                }
            }
            // With neither bound, the thread id is the only argument. getOffsetBefore("", 0) is 0,
            // so the offset is 127.
            default: {
                Object[] decoded = new Object[1];
                decodeTable(null, 127 + TextUtils.getOffsetBefore("", 0), null, "", decoded);
                return queryMessages(((String) decoded[0]).intern(), new String[]{threadId}, limit);
            }
        }
    }

    public final boolean deleteMessages(String threadId) {
        int pad = 2 % 2;
        int step = flowState + 89;
        flowStep = step % 128;
        if (step % 2 == 0) {
        }
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] decoded = new Object[1];
        // SystemClock.uptimeMillis() is positive once the device is running, so the ternary gives
        // 1. The selection is therefore the decodeKeyed string at offset 1, and the thread id is
        // its only argument.
        decodeKeyed("", uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1, decoded);
        boolean deleted = delete(((String) decoded[0]).intern(), new String[]{threadId});
        int exitStep = flowState + 19;
        flowStep = exitStep % 128;
        if (exitStep % 2 == 0) {
        }
        return deleted;
    }

    public final int countMessages(String id) {
        int pad = 2 % 2;
        int step = flowState + 83;
        flowStep = step % 128;
        if (step % 2 == 0) {
        }
        // When no app user is registered, the method skips the query and returns 0. Otherwise
        // valueOf_2 adds the user id to the arguments, giving {id, userId}.
        if (valueOf_2.hasUser()) {
            Object[] decoded = new Object[1];
            decodeTable(null, 127 - Color.alpha(0), null, "", decoded);
            valueOf_2 filter = new valueOf_2(((String) decoded[0]).intern(), new String[]{id});
            return count(filter.selection, filter.selectionArgs);
        }
        int exitStep = flowStep + 13;
        flowState = exitStep % 128;
        switch (exitStep % 2 != 0 ? 1 : 0) {
            case 0:
                return 0;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return 0;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    public final int countByReadStatus(String id) {
        int pad = 2 % 2;
        int step = flowState + 19;
        flowStep = step % 128;
        if (step % 2 == 0) {
        }
        if (valueOf_2.hasUser()) {
            Object[] decoded = new Object[1];
            decodeTable(null, 127 + (ViewConfiguration.getDoubleTapTimeout() >> 16), null, "", decoded);
            // The arguments passed to valueOf_2 are the id, an empty string and the integer code
            // of ICMessageStatus.Read. valueOf_2 then appends the user id as a fourth argument.
            valueOf_2 filter = new valueOf_2(((String) decoded[0]).intern(),
                    new String[]{id, "", String.valueOf(ICMessageStatus.Read.getInt())});
            return count(filter.selection, filter.selectionArgs);
        }
        int exitStep = flowStep + 115;
        flowState = exitStep % 128;
        switch (exitStep % 2 != 0 ? 0 : 1) {
            case 0:
                try {
                    int length = ((Object[]) null).length;
                    return 0;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return 0;
        }
    }

    public final int countThreadsByReadStatus() {
        int pad = 2 % 2;
        int step = flowState + 85;
        flowStep = step % 128;
        if (step % 2 == 0) {
        }
        if (valueOf_2.hasUser()) {
            Object[] decoded = new Object[1];
            decodeTable(null, 127 + Color.blue(0), null, "", decoded);
            valueOf_2 filter = new valueOf_2(((String) decoded[0]).intern(),
                    new String[]{"", String.valueOf(ICMessageStatus.Read.getInt())});
            String selection = filter.selection;
            String[] selectionArgs = filter.selectionArgs;
            Object[] decodedColumn = new Object[1];
            decodeTable(null, 127 - View.getDefaultSize(0, 0), null, "", decodedColumn);
            // Counts distinct values of a decodeTable column (View.getDefaultSize(0, 0) is 0, so
            // offset 127) over the rows that match the read-status filter for this user.
            int threadCount = countDistinct(selection, selectionArgs, ((String) decodedColumn[0]).intern());
            int exitStep = flowState + 121;
            flowStep = exitStep % 128;
            switch (exitStep % 2 == 0 ? 1 : 0) {
                case 1:
                    try {
                        ((Object) null).hashCode();
                        return threadCount;
                    } catch (Throwable e) {
                        throw e;
                    }
                default:
                    return threadCount;
            }
        }
        return 0;
    }

    public final List<ICThread> getThreadsByReadStatus(int limit) {
        int pad = 2 % 2;
        if (valueOf_2.hasUser()) {
            Object[] decoded = new Object[1];
            decodeTable(null, 127 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), null, "", decoded);
            valueOf_2 filter = new valueOf_2(((String) decoded[0]).intern(),
                    new String[]{"", String.valueOf(ICMessageStatus.Read.getInt())});
            String selection = filter.selection;
            String[] selectionArgs = filter.selectionArgs;
            Object[] decodedColumn = new Object[1];
            decodeKeyed("", 1 + (KeyEvent.getMaxKeyCode() >> 16), decodedColumn);
            // The third query argument is a decodeKeyed string at offset 1, because
            // getMaxKeyCode() >> 16 is 0. limit is passed through unchanged.
            List messages = query(selection, selectionArgs, ((String) decodedColumn[0]).intern(), limit);
            List<ICThread> threads = new ArrayList<>();
            Iterator iterator = messages.iterator();
            int step = flowState + 115;
            flowStep = step % 128;
            switch (step % 2 == 0 ? 93 : 16) {
                case 93: {
                    int skip = 4 % 3;
                    break;
                }
                default: {
                    int skip = 2 % 2;
                    break;
                }
            }
            while (iterator.hasNext()) {
                int loopStep = flowStep + 33;
                flowState = loopStep % 128;
                switch (loopStep % 2 != 0 ? 1 : 0) {
                    case 0: {
                        // Adds the thread of each returned message in query order. Threads are not
                        // de-duplicated, so two messages from one thread add that thread twice.
                        threads.add(((ICMessage) iterator.next()).getThread());
                        break;
                    }
                    default: {
                        threads.add(((ICMessage) iterator.next()).getThread());
                        try {
                            int length = ((Object[]) null).length;
                            break;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }
                int loopPad = 2 % 2;
            }
            return threads;
        }
        return new ArrayList<>();
    }

    public final List<ICMessage> getAllMessages() {
        int pad = 2 % 2;
        int step = flowState + 83;
        flowStep = step % 128;
        List messages;
        switch (step % 2 == 0 ? 47 : 5) {
            case 47:
                // A null selection, null arguments and a limit of 0 return every row. This is the
                // only read that does not go through the valueOf_2 user filter.
                messages = query(null, null, null, 0);
                break;
            default:
                messages = query(null, null, null, 0);
                break;
        }
        int exitStep = flowState + 35;
        flowStep = exitStep % 128;
        if (exitStep % 2 == 0) {
        }
        return messages;
    }

    public final boolean deleteAllMessages() {
        int pad = 2 % 2;
        // valueOf_2 with null input deletes only the current user's rows when a user is
        // registered. Without a user, null selection and arguments reach delete.
        valueOf_2 filter = new valueOf_2(null, null);
        boolean deleted = delete(filter.selection, filter.selectionArgs);
        int exitStep = flowStep + 25;
        flowState = exitStep % 128;
        switch (exitStep % 2 != 0 ? 1 : 0) {
            case 0:
                return deleted;
            default:
                try {
                    ((Object) null).hashCode();
                    return deleted;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Builds a message from the JSON text stored in one column. getOffsetAfter("", 0) is 0, so the
     * column name comes from offset 127.
     */
    private ICMessage parseMessage(Cursor cursor) {
        int pad = 2 % 2;
        ICMessage message = null;
        try {
            Object[] decoded = new Object[1];
            decodeTable(null, 127 - TextUtils.getOffsetAfter("", 0), null, "", decoded);
            String json = cursor.getString(cursor.getColumnIndexOrThrow(((String) decoded[0]).intern()));
            // message is assigned only after fromJSON returns. Any failure before that leaves it
            // null.
            message = ICMessage.fromJSON(new JSONObject(json));
        } catch (Exception e) {
            // Parse, JSON and missing-column failures are logged at ERROR with the decoded message
            // text, and the method returns null instead of throwing.
            if (Logger.isLoggable(LogLevel.ERROR, true)) {
                LogLevel level = LogLevel.ERROR;
                String tag = this.tag;
                Object[] decodedMessage = new Object[1];
                decodeKeyed("", 1 - Color.blue(0), decodedMessage);
                Logger.log(level, tag, ((String) decodedMessage[0]).intern(), e);
            }
            return message;
        }
        int exitStep = flowState + 57;
        flowStep = exitStep % 128;
        switch (exitStep % 2 == 0 ? 17 : 67) {
            case 67: {
                int skip = 2 % 2;
                break;
            }
            default: {
                int skip = 5 - 3;
                break;
            }
        }
        return message;
    }

    /**
     * Shared by the getMessages overloads. It returns an empty list when no app user is
     * registered, so signed-out callers never query the table.
     */
    private List<ICMessage> queryMessages(String selection, String[] selectionArgs, int limit) {
        int pad = 2 % 2;
        int step = flowState + 47;
        flowStep = step % 128;
        checked: {
            switch (step % 2 == 0 ? 91 : 11) {
                case 11:
                    if (valueOf_2.hasUser()) {
                        break;
                    }
                    break checked;
                default: {
                    boolean hasUser = valueOf_2.hasUser();
                    try {
                        int length = ((Object[]) null).length;
                        if (hasUser) {
                            break;
                        }
                        break checked;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            // Adds the user condition to the caller's selection and puts the user id after the
            // caller's arguments. Example: {threadId, "1000"} becomes {threadId, "1000", userId}.
            valueOf_2 filter = new valueOf_2(selection, selectionArgs);
            String filterSelection = filter.selection;
            String[] filterArgs = filter.selectionArgs;
            Object[] decoded = new Object[1];
            // makeMeasureSpec(0, 0) is 0, so the third query argument comes from decodeKeyed at
            // offset 1.
            decodeKeyed("", 1 - View.MeasureSpec.makeMeasureSpec(0, 0), decoded);
            List messages = query(filterSelection, filterArgs, ((String) decoded[0]).intern(), limit);
            int exitStep = flowStep + 63;
            flowState = exitStep % 128;
            switch (exitStep % 2 != 0 ? 60 : 84) {
                case 60:
                    try {
                        int div = 81 / 0;
                        return messages;
                    } catch (Throwable e) {
                        throw e;
                    }
                default:
                    return messages;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Maps a message to one row: user id, thread id, the full JSON, transaction id, a time in
     * millis, a 0/1 outgoing flag and the status code. Each column name is decoded on every call.
     */
    private ContentValues toContentValues(ICMessage message) {
        int pad = 2 % 2;
        ContentValues contentValues = new ContentValues();
        built: {
            Exception failure;
            failed: {
                String timeColumn;
                Date createdAt;
                chosen: {
                    try {
                        Object[] userColumn = new Object[1];
                        decodeKeyed("", -(byte) KeyEvent.getModifierMetaStateMask(), userColumn);
                        contentValues.put(((String) userColumn[0]).intern(), message.getUserId());
                        Object[] threadColumn = new Object[1];
                        decodeTable(null, 128 + TextUtils.indexOf("", '0', 0, 0), null, "", threadColumn);
                        // message.getThread().getId() requires a thread. If getThread() returns
                        // null, the NullPointerException is caught below, and the row keeps only
                        // the values put so far.
                        contentValues.put(((String) threadColumn[0]).intern(), message.getThread().getId());
                        float length = PointF.length(0.0F, 0.0F);
                        Object[] jsonColumn = new Object[1];
                        decodeTable(null, 127 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), null, "", jsonColumn);
                        contentValues.put(((String) jsonColumn[0]).intern(), message.toJSON().toString());
                        Object[] transactionColumn = new Object[1];
                        decodeTable(null, 127 + TextUtils.getCapsMode("", 0, 0), null, "", transactionColumn);
                        contentValues.put(((String) transactionColumn[0]).intern(), message.getTransactionId());
                        Date submittedAt = message.getSubmittedAt();
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Object[] timeColumnName = new Object[1];
                        decodeTable(null, 127 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), null, "",
                                timeColumnName);
                        timeColumn = ((String) timeColumnName[0]).intern();
                        // The time column takes the submitted date when it is set and otherwise
                        // falls back to the created date. Example: submittedAt null and createdAt
                        // set stores createdAt's millis.
                        switch (submittedAt != null ? 19 : 65) {
                            case 65:
                                createdAt = message.getCreatedAt();
                                break;
                            default:
                                createdAt = submittedAt;
                                break chosen;
                        }
                    } catch (Exception e) {
                        failure = e;
                        break failed;
                    }
                    int step = flowStep + 53;
                    flowState = step % 128;
                    if (step % 2 != 0) {
                    }
                    int stepPad = 2 % 2;
                }
                String outgoingColumn;
                int outgoing;
                try {
                    // getPackedPositionForGroup(0) is 0, so the column name that follows comes
                    // from decodeKeyed at offset 1.
                    contentValues.put(timeColumn, Long.valueOf(toMillis(createdAt)));
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Object[] outgoingColumnName = new Object[1];
                    decodeKeyed("", 1 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            outgoingColumnName);
                    outgoingColumn = ((String) outgoingColumnName[0]).intern();
                    // isOutgoing is stored as 1 for true and 0 for false, because ContentValues
                    // has no boolean column type here.
                    outgoing = message.isOutgoing() ? 1 : 0;
                } catch (Exception e) {
                    failure = e;
                    break failed;
                }
                int outgoingValue;
                switch (outgoing) {
                    case 0:
                        try {
                            outgoingValue = 0;
                            break;
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        }
                    default: {
                        int step = flowState + 29;
                        flowStep = step % 128;
                        switch (step % 2 == 0 ? 1 : 0) {
                            case 0:
                                try {
                                    outgoingValue = 1;
                                    break;
                                } catch (Exception e) {
                                    failure = e;
                                    break failed;
                                }
                            default:
                                try {
                                    outgoingValue = 1;
                                    break;
                                } catch (Exception e) {
                                    failure = e;
                                    break failed;
                                }
                        }
                        break;
                    }
                }
                try {
                    contentValues.put(outgoingColumn, Integer.valueOf(outgoingValue));
                    Object[] statusColumn = new Object[1];
                    decodeTable(null, 127 + ExpandableListView.getPackedPositionType(0L), null, "", statusColumn);
                    // Stores the status as its integer code, the same getInt form that the
                    // read-status queries compare against.
                    contentValues.put(((String) statusColumn[0]).intern(), Integer.valueOf(message.getStatus().getInt()));
                } catch (Exception e) {
                    failure = e;
                    break failed;
                }
                int endPad = 2 % 2;
                break built;
            }
            // Any exception while building the row lands here. The partially filled ContentValues
            // is still returned rather than null, so callers insert or update with whatever
            // columns were set. getMirror('0') returns '0', which is 48, so the offset is 175 - 48
            // = 127.
            if (Logger.isLoggable(LogLevel.ERROR, true)) {
                LogLevel level = LogLevel.ERROR;
                String tag = this.tag;
                Object[] decodedMessage = new Object[1];
                decodeTable(null, 175 - AndroidCharacter.getMirror('0'), null, "", decodedMessage);
                Logger.log(level, tag, ((String) decodedMessage[0]).intern(), failure);
                int logStep = flowState + 7;
                flowStep = logStep % 128;
                switch (logStep % 2 == 0 ? 10 : 6) {
                    case 10: {
                        int skip = 2 - 2;
                        break;
                    }
                    default: {
                        int skip = 2 % 2;
                        break;
                    }
                }
            }
        }
        int exitStep = flowState + 61;
        flowStep = exitStep % 128;
        if (exitStep % 2 == 0) {
        }
        return contentValues;
    }

    /**
     * Row mapper for the superclass queries. Each cursor row becomes a message through
     * parseMessage, so an unparsable row gives null.
     */
    @Override
    public final Object fromCursor(Cursor cursor) {
        int pad = 2 % 2;
        int step = flowStep + 91;
        flowState = step % 128;
        if (step % 2 != 0) {
        }
        ICMessage message = parseMessage(cursor);
        int exitStep = flowStep + 77;
        flowState = exitStep % 128;
        if (exitStep % 2 != 0) {
        }
        return message;
    }

    /**
     * Sets the table key, the input-mode flags, the lookup table and the cipher key that
     * decodeTable and decodeKeyed read. It is called once from the static initializer.
     */
    static void initKeys() {
        tableKey = -1821860390;
        useCharInput = true;
        charTable = new char[]{};
        useByteInput = true;
        cipherKey = 4907970637803996426L;
    }

    // Decodes an obfuscated string through the character table and stores it in out[0].
    private static void decodeTable(int[] codes, int offset, String chars, String bytes, Object[] out) {
        try {
            Object byteSource = bytes;
            Object charSource = chars;
            Object[] result = out;
            int pad = 2 % 2;
            // A non-null bytes argument is converted to a byte array, and a non-null chars
            // argument to a char array. Only the input form picked by the flags below is decoded.
            if (byteSource != null) {
                int step = counterA + 5;
                counterB = step % 128;
                if (step % 2 == 0) {
                }
                byteSource = ((String) byteSource).getBytes("");
            }
            byte[] byteInput = (byte[]) byteSource;
            if (charSource != null) {
                charSource = ((String) charSource).toCharArray();
                int step = counterA + 55;
                counterB = step % 128;
                if (step % 2 == 0) {
                    int bits = 2 << 3;
                } else {
                    int bits = 2 % 2;
                }
            }
            char[] charInput = (char[]) charSource;
            int[] codeInput = codes;
            int shift = offset;
            DecodeState state = new DecodeState();
            char[] table = charTable;
            switch (table != null ? 25 : 5) {
                case 5:
                    break;
                default: {
                    char[] source = table;
                    int length = source.length;
                    char[] mapped = new char[length];
                    // Builds a fresh mapped copy of charTable on every call through the native e,
                    // so charTable itself is never modified.
                    for (int index = 0; index < length; index++) {
                        mapped[index] = valueOf_2.e(source[index]);
                    }
                    table = mapped;
                    break;
                }
            }
            char[] lookup = table;
            // key is subtracted from every looked-up character. It comes from
            // ICInAppBannerNotificationViewBinder.tableOffset applied to tableKey.
            int key = ICInAppBannerNotificationViewBinder.tableOffset(tableKey);
            // useByteInput wins over useCharInput. The int array codes is decoded only when both
            // flags are false.
            switch (useByteInput ? 0 : 1) {
                case 0: {
                    int step = counterB + 99;
                    counterA = step % 128;
                    byte[] input;
                    char[] output;
                    if (step % 2 != 0) {
                        input = byteInput;
                        state.length = input.length;
                        output = new char[state.length];
                        state.index = 1;
                    } else {
                        input = byteInput;
                        state.length = input.length;
                        output = new char[state.length];
                        state.index = 0;
                    }
                    while (true) {
                        switch (state.index < state.length ? 0 : 1) {
                            case 0: {
                                // Output is written front to back from input read back to front.
                                // Each input value plus shift is an index into lookup, and key is
                                // subtracted from the result. Example: for length 3, output[0]
                                // comes from input[2].
                                output[state.index] = (char) (lookup[input[state.length - 1 - state.index] + shift] - key);
                                ICDefaultMessageStore.stepIndex(state, state);
                                int loopPad = 2 % 2;
                                continue;
                            }
                            default:
                                result[0] = new String(output);
                                return;
                        }
                    }
                }
                default: {
                    if (useCharInput) {
                        char[] input = charInput;
                        state.length = input.length;
                        char[] output = new char[state.length];
                        state.index = 0;
                        int loopPad = 2 % 2;
                        while (true) {
                            switch (state.index < state.length ? 62 : 25) {
                                case 62:
                                    // The char and int paths subtract shift from the index, while
                                    // the byte path adds it.
                                    output[state.index] = (char) (lookup[input[state.length - 1 - state.index] - shift] - key);
                                    ICDefaultMessageStore.stepIndex(state, state);
                                    continue;
                                default: {
                                    String decoded = new String(output);
                                    int step = counterA + 9;
                                    counterB = step % 128;
                                    if (step % 2 == 0) {
                                    }
                                    result[0] = decoded;
                                    return;
                                }
                            }
                        }
                    }
                    int[] input = codeInput;
                    state.length = input.length;
                    char[] output = new char[state.length];
                    state.index = 0;
                    while (state.index < state.length) {
                        output[state.index] = (char) (lookup[input[state.length - 1 - state.index] - shift] - key);
                        state.index++;
                    }
                    result[0] = new String(output);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any failure, including a checked exception such as UnsupportedEncodingException, is
            // rethrown unchanged through sneakyThrow without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an obfuscated string with the cipher key and stores it in out[0].
    private static void decodeKeyed(String chars, int offset, Object[] out) {
        Object source = chars;
        Object[] result = out;
        int pad = 2 % 2;
        int step = counterA + 113;
        counterB = step % 128;
        if (step % 2 == 0) {
        }
        switch (source != null ? 49 : 30) {
            case 49: {
                int charStep = counterA + 79;
                counterB = charStep % 128;
                switch (charStep % 2 == 0 ? 0 : 1) {
                    case 0:
                        source = ((String) source).toCharArray();
                        try {
                            ((Object) null).hashCode();
                            break;
                        } catch (Throwable e) {
                            throw e;
                        }
                    default:
                        source = ((String) source).toCharArray();
                        break;
                }
                break;
            }
            default:
                break;
        }
        char[] input = (char[]) source;
        int shift = offset;
        KeyedBuffer buffer = new KeyedBuffer();
        // KeyedBuffer.expand builds a working array from the key, the input and offset. Its first
        // four chars are key material, and they are never part of the result.
        char[] output = KeyedBuffer.expand(cipherKey ^ 0x4998eac91acce98fL, input, shift);
        buffer.index = 4;
        while (true) {
            switch (buffer.index < output.length ? 78 : 28) {
                case 78: {
                    int loopStep = counterB + 81;
                    counterA = loopStep % 128;
                    if (loopStep % 2 != 0) {
                    }
                    // Each char from index 4 on is XORed with one of the first four chars, chosen
                    // by index mod 4, and then transformed with its position counted from 0.
                    // Example: index 9 uses output[1] and position 5.
                    buffer.offset = buffer.index - 4;
                    output[buffer.index] = DecodeState.transform(output[buffer.index] ^ output[buffer.index % 4],
                            buffer.offset, cipherKey);
                    Stepper.advance(buffer, buffer);
                    int loopPad = 2 % 2;
                    continue;
                }
                default:
                    // The returned string drops the four leading chars. An expansion of length n
                    // yields a string of n - 4 chars.
                    result[0] = new String(output, 4, output.length - 4);
                    return;
            }
        }
    }

    /**
     * Generic erasure lets the unchecked cast rethrow any Throwable, checked or not. The
     * RuntimeException return type only allows callers to write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Restricts a selection to the registered app user.
    public static final class valueOf_2 {
        /**
         * Set once by the constructor. They are either the caller's input unchanged, or that input
         * extended with the user condition and the user id.
         */
        public String selection;
        public String[] selectionArgs;
        private static long decodeKey;
        private static int userFlowState;
        private static int userFlowStep;
        private static int counterA = 0;
        private static int counterB = 1;

        static {
            System.loadLibrary("");
            userFlowState = 0;
            userFlowStep = 1;
            decodeKey = 4362211289629760444L;
        }

        /**
         * When a user id exists and where is empty, selection is a single decoded condition.
         * Otherwise it is where followed by three decoded fragments joined in order. Those
         * fragments do not enclose where in parentheses.
         */
        public valueOf_2(String where, String[] whereArgs) {
            String userId;
            if (Checks.isNotEmpty(userId = getUserId())) {
                if (Checks.isEmpty(where)) {
                    Object[] decoded = new Object[1];
                    decodeString("", 50033 + TextUtils.indexOf("", ""), decoded);
                    selection = ((String) decoded[0]).intern();
                } else {
                    StringBuilder builder = new StringBuilder().append(where);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Object[] decoded = new Object[1];
                    decodeString("",
                            62773 + (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            decoded);
                    StringBuilder joined = builder.append(((String) decoded[0]).intern());
                    Object[] decoded1 = new Object[1];
                    decodeString("", 6216 - TextUtils.indexOf("", '0', 0, 0), decoded1);
                    StringBuilder extended = joined.append(((String) decoded1[0]).intern());
                    Object[] decoded2 = new Object[1];
                    decodeString("", 41617 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), decoded2);
                    selection = extended.append(((String) decoded2[0]).intern()).toString();
                }
                // The user id always goes last, after the caller's arguments. Example: {"t1"}
                // becomes {"t1", userId}, and null or an empty array becomes {userId}.
                if (Checks.isEmptyArray(whereArgs)) {
                    this.selectionArgs = new String[]{userId};
                    return;
                }
                // Arrays.copyOf makes the array one element longer, so the caller's array is left
                // untouched.
                this.selectionArgs = Arrays.copyOf(whereArgs, whereArgs.length + 1);
                this.selectionArgs[whereArgs.length] = userId;
                return;
            }
            // Without a registered user, the selection and arguments are passed through unchanged.
            // Callers test hasUser first when they need the user restriction.
            selection = where;
            this.selectionArgs = whereArgs;
        }

        /**
         * True exactly when getUserId returns a value that Checks.isNotEmpty accepts. That means a
         * registered SDK with a non-empty app user id.
         */
        public static boolean hasUser() {
            int pad = 2 % 2;
            int step = userFlowState + 47;
            userFlowStep = step % 128;
            if (step % 2 == 0) {
            }
            boolean present = Checks.isNotEmpty(getUserId());
            int exitStep = userFlowState + 85;
            userFlowStep = exitStep % 128;
            switch (exitStep % 2 == 0 ? 1 : 0) {
                case 0:
                    return present;
                default:
                    try {
                        int length = ((Object[]) null).length;
                        return present;
                    } catch (Throwable e) {
                        throw e;
                    }
            }
        }

        public static final String getUserId() {
            int pad = 2 % 2;
            int step = userFlowState + 95;
            userFlowStep = step % 128;
            if (step % 2 == 0) {
                boolean registered = IMIconnect.isRegistered();
                int branch;
                try {
                    int div = 72 / 0;
                    branch = registered ? 10 : 84;
                } catch (Throwable e) {
                    throw e;
                }
                switch (branch) {
                    case 84:
                        break;
                    default:
                        return IMIconnect.getDeviceProfile().getAppUserId();
                }
            } else {
                // The app user id is read from the device profile only after IMIconnect reports
                // registration. An unregistered SDK yields an empty string.
                switch (IMIconnect.isRegistered() ? 22 : 62) {
                    case 62:
                        break;
                    default:
                        return IMIconnect.getDeviceProfile().getAppUserId();
                }
            }
            int exitStep = userFlowStep + 51;
            userFlowState = exitStep % 128;
            if (exitStep % 2 != 0) {
                try {
                    int length = ((Object[]) null).length;
                    return "";
                } catch (Throwable e) {
                    throw e;
                }
            }
            return "";
        }

        /**
         * Native mapping from an int to a char. decodeTable applies it to each entry of the outer
         * class's charTable.
         */
        public static native char e(int value);

        // Decodes an obfuscated string seeded by the given value and stores it in out[0].
        private static void decodeString(String chars, int seed, Object[] out) {
            Object source = chars;
            Object[] result = out;
            int pad = 2 % 2;
            switch (source != null ? 70 : 65) {
                case 65:
                    break;
                default:
                    source = ((String) source).toCharArray();
                    break;
            }
            char[] input = (char[]) source;
            int start = seed;
            CharDecodeState state = new CharDecodeState();
            state.seed = start;
            // The first pass mixes every input char with CharMixer.mix, using the seed state, and
            // XORs the result with decodeKey after it has been XORed with a constant. The second
            // pass narrows each long to a char.
            long[] mixed = new long[input.length];
            state.index = 0;
            while (state.index < input.length) {
                int step = counterB + 107;
                counterA = step % 128;
                if (step % 2 != 0) {
                }
                mixed[state.index] = CharMixer.mix(input[state.index], state, state) ^ (decodeKey ^ 0x7805477e4b2c75faL);
                ICPreferences.nextIndex(state, state);
            }
            char[] output = new char[mixed.length];
            state.index = 0;
            int step = counterB + 67;
            counterA = step % 128;
            if (step % 2 != 0) {
                int bits = 2 / 3;
            } else {
                int bits = 2 % 2;
            }
            while (true) {
                switch (state.index < input.length ? 0 : 1) {
                    case 0: {
                        // Casting to int and then to char keeps only the low 16 bits of each mixed
                        // value, so the output string has exactly as many chars as the input.
                        output[state.index] = (char) (int) mixed[state.index];
                        ICPreferences.nextIndex(state, state);
                        int loopStep = counterA + 15;
                        counterB = loopStep % 128;
                        if (loopStep % 2 == 0) {
                        }
                        int loopPad = 2 % 2;
                        continue;
                    }
                    default:
                        result[0] = new String(output);
                        return;
                }
            }
        }
    }
}
