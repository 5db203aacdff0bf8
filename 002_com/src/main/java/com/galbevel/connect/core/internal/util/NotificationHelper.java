/*
 * Posts and cancels notifications through NotificationManager, picks a small icon by platform
 * level, falls back to the application label, and builds an Intent carrying a message's channel
 * id, transaction id and custom tags. Every string handed to the platform, such as the system
 * service name, the log tag and message, the intent action and the extra keys, is produced at run
 * time by decodeChars or decodeString from the static tables filled by initData. Those tables must
 * be filled before any method runs, which the static initializer ensures. Each public method also
 * advances the shared stateA/stateB pair, and the two decoders advance counterA/counterB, all kept
 * as sums modulo 128.
 */
package com.galbevel.connect.core.internal.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.util.CharCodec;
import com.lorrivel.util.keys.KeyStream;
import com.decoder.state.IndexHolder;
import com.codec.state.PairState;
import com.galbevel.connect.core.R;
import com.galbevel.connect.core.internal.codec.CursorOps;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.filemanager.download.table.PairIndex;
import com.galbevel.connect.core.internal.keystore.StringUtils;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.levels.LogLevel;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;

public final class NotificationHelper {
    /**
     * Source of notification ids; value starts at 0 and is pre-incremented, so the first call to
     * next returns 1, then 2, and so on for the life of the loaded class.
     */
    static final class Counter {
        private static volatile int value = 0;

        public static int next() {
            return ++value;
        }
    }

    /**
     * Returns the next Counter id and, on the way, updates stateA from stateB twice.
     */
    public static int nextId() {
        int zero = 2 % 2;
        int step = stateB + 35;
        // stateA keeps step % 128, so it stays in 0..127 for these non-negative sums; for example
        // stateB = 1 gives step 36 and stateA 36.
        stateA = step % 128;
        if (step % 2 != 0) {
        }
        int id = Counter.next();
        int step2 = stateB + 59;
        stateA = step2 % 128;
        if (step2 % 2 == 0) {
            return id;
        }
        int length = ((Object[]) null).length;
        return id;
    }

    /**
     * Gets the NotificationManager from context by a decoded service name and posts notification
     * under id; per NotificationManager.notify, posting again with an id that is still showing
     * replaces that notification.
     */
    public static void postNotification(Context context, int id, Notification notification) {
        int zero = 2 % 2;
        int step = stateA + 73;
        stateB = step % 128;
        // The two branches differ only in how the length and offset for decodeChars are computed
        // from myPid, indexOf and getMinVolume; both then call notify the same way.
        if (step % 2 == 0) {
            int length = 2 + (android.os.Process.myPid() - 114);
            int offset = TextUtils.indexOf("", "", 1, 1);
            float minVolume = AudioTrack.getMinVolume();
            Object[] serviceName = new Object[1];
            // The filler argument is the sign of AudioTrack.getMinVolume() mapped to 1, 0 or -1
            // and cast to char, so -1 becomes 0xFFFF; decodeChars leaves the resulting String in
            // serviceName[0].
            decodeChars(length, offset, (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), serviceName);
            ((NotificationManager) context.getSystemService(((String) serviceName[0]).intern())).notify(id, notification);
        } else {
            int length = 12 - (android.os.Process.myPid() >> 22);
            int offset = TextUtils.indexOf("", "", 0, 0);
            float minVolume = AudioTrack.getMinVolume();
            Object[] serviceName = new Object[1];
            decodeChars(length, offset, (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), serviceName);
            ((NotificationManager) context.getSystemService(((String) serviceName[0]).intern())).notify(id, notification);
        }
        int step2 = stateB + 27;
        stateA = step2 % 128;
        if (step2 % 2 != 0) {
        }
    }
    /**
     * Encoded source characters that decodeChars reads at positions mOff through mOff + len - 1.
     */
    private static char[] dataA;
    /**
     * stateA and stateB are running values that the public methods rewrite as (other + constant) %
     * 128; the static initializer resets them to 0 and 1.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * Running values rewritten inside decodeChars and decodeString the same way, kept apart from
     * stateA/stateB.
     */
    private static int counterA = 0;
    private static int counterB = 1;

    /**
     * Returns true only when a NotificationManager is obtained and id is nonzero, after cancelling
     * that id; id 0 is never cancelled, and every other path logs at ERROR when that level is
     * loggable and returns false.
     */
    public static boolean cancelNotification(Context context, int id) {
        int zero = 2 % 2;
        Object[] serviceName = new Object[1];
        // Length is 12 minus an indexOf result on empty strings, and the offset is the key-repeat
        // timeout shifted right by 16 bits.
        decodeChars(12 - TextUtils.indexOf("", "", 0), ViewConfiguration.getKeyRepeatTimeout() >> 16,
                (char) (1 + MotionEvent.axisFromString("")), serviceName);
        NotificationManager mgr = (NotificationManager) context.getSystemService(((String) serviceName[0]).intern());

        if (mgr != null) {
            if (id != 0) {
                int step = stateB + 29;
                stateA = step % 128;
                mgr.cancel(id);
                return true;
            }
        }

        // The tag and message are decoded only inside this branch, so no decoding happens when
        // ERROR logging is off.
        if (Logger.isLoggable(LogLevel.ERROR, true)) {
            int step = stateA + 25;
            stateB = step % 128;
            if (step % 2 == 0) {
            }
            LogLevel level = LogLevel.ERROR;
            int tagLength = 10 + TextUtils.indexOf("", "", 0, 0);
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            float minVolume = AudioTrack.getMinVolume();
            Object[] tagHolder = new Object[1];
            // The offset is 12 plus the sign (-1, 0 or 1) of a complexToFraction result, and the
            // length is 10 plus an indexOf result.
            decodeChars(tagLength, 12 + (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                    (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), tagHolder);
            String tag = ((String) tagHolder[0]).intern();
            byte mask = (byte) (114 + View.MeasureSpec.getMode(0));
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Object[] messageHolder = new Object[1];
            // decodeString gets empty input, a mask of 114 plus a MeasureSpec mode, and an output
            // length of 44 minus the sign of the scroll friction.
            decodeString("", mask, 44 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), messageHolder);
            Logger.log(level, tag, ((String) messageHolder[0]).intern());
        }

        return false;
    }

    /**
     * Returns appLabel when StringUtils.hasText accepts it, otherwise the string resource named by
     * the application's labelRes.
     */
    public static String resolveAppLabel(Context context, String appLabel) {
        int zero = 2 % 2;
        int step = stateA + 37;
        stateB = step % 128;
        if (step % 2 == 0) {
        }
        if (!StringUtils.hasText(appLabel)) {
            return context.getString(context.getApplicationInfo().labelRes);
        }
        int step2 = stateB + 113;
        stateA = step2 % 128;
        if (step2 % 2 != 0) {
        }
        return appLabel;
    }

    /**
     * Chooses ic_imiconnect on API 21 (LOLLIPOP) and later and ic_launcher on older platforms; the
     * int flag carries the version check to the final ternary.
     */
    public static int resolveSmallIcon() {
        int zero = 2 % 2;
        int step = stateA + 123;
        stateB = step % 128;
        if (step % 2 == 0) {
        }
        int lollipopOrLater;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int step2 = stateA + 3;
            stateB = step2 % 128;
            if (step2 % 2 == 0) {
            }
            lollipopOrLater = 1;
        } else {
            lollipopOrLater = 0;
        }
        return lollipopOrLater != 0 ? R.drawable.ic_imiconnect : R.drawable.ic_launcher;
    }

    /**
     * Builds an Intent whose action and extra keys are decoded strings, adding the channel's
     * string id, the transaction id passed through StringUtils.orEmpty, and the custom tags Bundle
     * only when it is non-null; no component is set, so only the action identifies the target.
     */
    public static Intent buildIntent(ICMessage message) {
        int zero = 2 % 2;
        // The sign of getPackedPositionForChild(0, 0) moves the action length by -1, 0 or 1 around
        // 46.
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] action = new Object[1];
        decodeChars(46 + (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                22 - (ViewConfiguration.getEdgeSlop() >> 16),
                (char) (47630 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), action);
        Intent intent = new Intent(((String) action[0]).intern());
        Object[] channelKey = new Object[1];
        decodeChars(7 + (ViewConfiguration.getTouchSlop() >> 8), 68 + TextUtils.indexOf("", '0', 0),
                (char) (ViewConfiguration.getFadingEdgeLength() >> 16), channelKey);
        // toStringId is called on getChannel() directly, so the message must carry a non-null
        // channel.
        intent.putExtra(((String) channelKey[0]).intern(), message.getChannel().toStringId());
        byte transactionMask = (byte) (83 + Drawable.resolveOpacity(0, 0));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] transactionKey = new Object[1];
        decodeString("", transactionMask, 4 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                transactionKey);
        intent.putExtra(((String) transactionKey[0]).intern(), StringUtils.orEmpty(message.getTransactionId()));

        // Custom tags are optional; a null Bundle leaves that extra out instead of storing a null
        // value.
        Bundle customTags = message.getCustomTags();
        if (customTags != null) {
            int step = stateA + 57;
            stateB = step % 128;
            if (step % 2 == 0) {
            }
            long threadTime = SystemClock.currentThreadTimeMillis();
            Object[] tagsKey = new Object[1];
            // The length is 9 plus the sign of the thread time compared against -1, not against 0.
            decodeChars(9 + (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                    74 + View.combineMeasuredStates(0, 0),
                    (char) (16878 + (ViewConfiguration.getPressedStateDuration() >> 16)), tagsKey);
            intent.putExtra(((String) tagsKey[0]).intern(), customTags);
            int step2 = stateA + 3;
            stateB = step2 % 128;
            if (step2 % 2 == 0) {
                int sum = 2 + 3;
            } else {
                int remainder = 2 % 2;
            }
        }

        int step3 = stateB + 125;
        stateA = step3 % 128;
        if (step3 % 2 != 0) {
        }
        return intent;
    }

    static {
        // Resets the state pair and fills the decoding tables before any method can reach
        // decodeChars or decodeString; the platform queries that follow discard their results.
        stateA = 0;
        stateB = 1;
        initData();
        ViewConfiguration.getJumpTapTimeout();
        ViewConfiguration.getMaximumDrawingCacheSize();
        ViewConfiguration.getScrollFriction();
        KeyEvent.normalizeMetaState(0);
        KeyEvent.keyCodeFromString("");
        ViewConfiguration.getScrollBarFadeDuration();
        ExpandableListView.getPackedPositionForChild(0, 0);
        ViewConfiguration.getZoomControlsTimeout();
        TextUtils.getOffsetAfter("", 0);
        TextUtils.indexOf("", '0', 0);
        SystemClock.elapsedRealtimeNanos();
        KeyEvent.getDeadChar(0, 0);
        ExpandableListView.getPackedPositionGroup(0L);
        TextUtils.indexOf("", "");
        ViewConfiguration.getKeyRepeatDelay();
        TextUtils.lastIndexOf("", '0', 0, 0);
        TextUtils.getOffsetAfter("", 0);
        ViewConfiguration.getZoomControlsTimeout();
        View.MeasureSpec.getMode(0);
        View.MeasureSpec.getMode(0);
        View.MeasureSpec.getMode(0);
        ExpandableListView.getPackedPositionChild(0L);
        android.os.Process.myPid();
        ViewConfiguration.getFadingEdgeLength();
        ViewConfiguration.getScrollBarFadeDuration();
        ViewConfiguration.getScrollBarSize();
        SystemClock.currentThreadTimeMillis();
        int i = stateA + 17;
        stateB = i % 128;
        if (i % 2 == 0) {
        }
    }

    /**
     * Key passed to KeyStream.mix for every character decodeChars produces.
     */
    private static long keyLong;
    /**
     * Unmasked by CharCodec.unmask in decodeString to give the row width of the dataB grid.
     */
    private static char pad;
    /**
     * Masked character table that decodeString unmasks into a grid read row by row with width
     * columns.
     */
    private static char[] dataB;

    /**
     * Replaces all four table and key fields each time it runs, so a second call restores the
     * starting values.
     */
    static void initData() {
        dataA = new char[]{};
        keyLong = -6971555276084215185L;
        pad = '\ud1f9';
        dataB = new char[]{};
    }

    // Decodes len characters of dataA starting at mOff into out[0].
    private static void decodeChars(int len, int mOff, char mFiller, Object[] out) {
        int zero = 2 % 2;
        // IndexHolder serves as a mutable loop cursor shared by both passes; CursorOps.advance
        // updates it at the end of each pass through a loop.
        IndexHolder cursor = new IndexHolder();
        long[] decoded = new long[len];
        cursor.index = 0;
        int step = counterB + 107;
        counterA = step % 128;
        if (step % 2 != 0) {
            int shifted = 5 << 2;
        } else {
            int remainder = 2 % 2;
        }
        while (cursor.index < len) {
            int step2 = counterA + 77;
            counterB = step2 % 128;
            if (step2 % 2 == 0) {
            }
            // Each value comes from FileDownloadJobService.encodeChar of one source char, combined
            // by KeyStream.mix with the char's position, keyLong and mFiller.
            decoded[cursor.index] = KeyStream.mix(FileDownloadJobService.encodeChar(dataA[mOff + cursor.index]),
                    cursor.index, keyLong, mFiller);
            CursorOps.advance(cursor, cursor);
            int remainder = 2 % 2;
        }
        // A second pass narrows each long to a char; decoded has len slots, so chars has one slot
        // per decoded value.
        char[] chars = new char[decoded.length];
        cursor.index = 0;
        while (cursor.index < len) {
            chars[cursor.index] = (char) (int) decoded[cursor.index];
            CursorOps.advance(cursor, cursor);
        }
        out[0] = new String(chars);
    }

    // Decodes str pairwise against the dataB table and stores the result in out[0].
    private static void decodeString(String str, byte b, int i, Object[] out) {
        int zero = 2 % 2;
        char[] input = str != null ? str.toCharArray() : null;
        // The output length comes from i, not from str, so the caller fixes how many characters
        // are produced.
        int length = i;
        PairState state = new PairState();
        char[] table = dataB;
        // The table is unmasked into a fresh copy on each call, so dataB itself stays masked.
        if (table != null) {
            char[] original = table;
            int tableLength = original.length;
            char[] unmasked = new char[tableLength];
            for (int index = 0; index < tableLength; index++) {
                int step = counterA + 41;
                counterB = step % 128;
                if (step % 2 == 0) {
                }
                unmasked[index] = CharCodec.unmask(original[index]);
            }
            table = unmasked;
        }
        char width = CharCodec.unmask(pad);
        char[] output = new char[length];
        // An odd length leaves the last char without a partner; it is decoded alone by subtracting
        // b and the pair loop covers only the even prefix, so i = 5 gives output[4] = input[4] - b
        // and pairs (0,1) and (2,3).
        if (length % 2 != 0) {
            length--;
            output[length] = (char) (input[length] - b);
        }
        if (length > 1) {
            int step = counterA + 117;
            counterB = step % 128;
            if (step % 2 == 0) {
            }
            state.index = 0;
            int remainder = 2 % 2;
            while (state.index < length) {
                int step2 = counterB + 41;
                counterA = step2 % 128;
                pair: {
                    if (step2 % 2 != 0) {
                        state.first = input[state.index];
                        state.second = input[state.index % 0];
                        if (state.first == state.second) {
                            output[state.index] = (char) (state.first - b);
                            output[state.index + 1] = (char) (state.second - b);
                            int remainder2 = 2 % 2;
                            break pair;
                        }
                    } else {
                        state.first = input[state.index];
                        state.second = input[state.index + 1];
                        // Two equal chars skip the table lookup; each is only shifted down by b.
                        if (state.first == state.second) {
                            output[state.index] = (char) (state.first - b);
                            output[state.index + 1] = (char) (state.second - b);
                            int remainder2 = 2 % 2;
                            break pair;
                        }
                    }
                    // When locatePair's result equals secondColumn, the first cell comes from
                    // PairIndex.firstCellIndex and the second from the row-major index secondRow *
                    // width + secondColumn.
                    if (ICMessageSynchronizer.locatePair(state, state, width, state, state, width, state, state,
                            width, state, state, width, state) == state.secondColumn) {
                        int firstIndex = PairIndex.firstCellIndex(state, state, width, width, state, state, width,
                                width, state, width, state);
                        int secondIndex = state.secondRow * width + state.secondColumn;
                        output[state.index] = table[firstIndex];
                        output[state.index + 1] = table[secondIndex];
                        int step3 = counterA + 55;
                        counterB = step3 % 128;
                        if (step3 % 2 == 0) {
                        }
                        int remainder3 = 2 % 2;
                    } else if (state.firstRow == state.secondRow) {
                        int step3 = counterA + 11;
                        counterB = step3 % 128;
                        if (step3 % 2 == 0) {
                        }
                        // Both chars share a row, so each column moves one to the left with
                        // wraparound; adding width - 1 before % width keeps the value
                        // non-negative, so with width 5 column 0 becomes (0 + 4) % 5 = 4.
                        state.firstColumn = (state.firstColumn + width - 1) % width;
                        state.secondColumn = (state.secondColumn + width - 1) % width;
                        int firstIndex = state.firstRow * width + state.firstColumn;
                        int secondIndex = state.secondRow * width + state.secondColumn;
                        output[state.index] = table[firstIndex];
                        output[state.index + 1] = table[secondIndex];
                    } else {
                        // Different rows and columns: each char keeps its own row and takes the
                        // other's column, the opposite corners of their rectangle.
                        int firstIndex = state.firstRow * width + state.secondColumn;
                        int secondIndex = state.secondRow * width + state.firstColumn;
                        output[state.index] = table[firstIndex];
                        output[state.index + 1] = table[secondIndex];
                        int remainder3 = 2 % 2;
                    }
                }
                // Steps by two because every pass writes output[index] and output[index + 1].
                state.index += 2;
            }
        }
        // Every output char, including the odd trailing one and the equal-pair ones, is XORed with
        // 0x359a as a last step.
        for (int index = 0; index < output.length; index++) {
            int step = counterA + 53;
            counterB = step % 128;
            if (step % 2 == 0) {
            }
            output[index] ^= 0x359a;
        }
        out[0] = new String(output);
    }
}
