/*
 * Sends message status reports to a server through MessageStatusRequests and, when the request
 * callback fires with a non-null exception, stores the server's response text in StatusStore under
 * the app user id read from SdkState. reportIntentStatus reads an id plus three more extras from
 * an Intent, packs them into a JSONObject and sends them as StatusType.INTENT; reportMessageStatus
 * hands off to sendMessageStatus, which sends the message's transaction id with
 * StatusType.MESSAGE. The extra names, log tags and log prefixes are built at run time by three
 * decode routines from character or int tables and static key values. The static initializer must
 * fill those keys before decodeString is first called. The static counters stateA and stateB are
 * shared by all three send paths and are rewritten modulo 128 on each pass.
 */
package com.galbevel.connect.core.internal.messaging;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.blockcipher.state.BlockState;
import com.blockcipher.state.CounterState;
import com.blockcipher.state.PairState;
import com.charcipher.steps.CounterSteps;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.callback.MessageStatusCallback;
import com.galbevel.connect.core.internal.codec.CharCodec;
import com.galbevel.connect.core.internal.filemanager.codec.keys.KeyDecoder;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.messaging.cipher.CharCipher;
import com.galbevel.connect.core.internal.network.requests.MessageStatusRequests;
import com.galbevel.connect.core.internal.network.requests.RoundMixer;
import com.galbevel.connect.core.internal.status.StatusType;
import com.galbevel.connect.core.internal.util.SdkState;
import com.galbevel.connect.core.messaging.ICMessage;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageStatusReporter {
    /**
     * Counters touched only by decodeString; each update stores a sum modulo 128, so both stay in
     * 0..127, and the parity tests on them lead to empty blocks.
     */
    private static int guardCounterA = 0;
    private static int guardCounterB = 1;
    /**
     * The four key chars read by decodeString's mixing rounds; they hold zero until initKeys runs.
     */
    private static char keyCharA;
    private static char keyCharB;

    private static char keyCharC;
    private static char keyCharD;

    /**
     * Shared by reportIntentStatus, reportMessageStatus and sendMessageStatus; each call adds a
     * constant to one counter and stores the result modulo 128 in the other.
     */
    private static int stateA = 0;
    private static int stateB = 1;


    static {
        // Must come first in static initialization because decodeString reads the key chars it
        // sets, and the initializer finishes before any static method of the class can run.
        initKeys();
        // The returned packed position is discarded.
        ExpandableListView.getPackedPositionForGroup(0);
        // Worked example: stateB starts at 1, so i is 96 and stateA becomes 96 % 128 = 96.
        int i = stateB + 95;
        stateA = i % 128;
        if (i % 2 != 0) {
        }
    }


    /**
     * Sends a report only when the Intent carries a non-empty id extra; the id becomes the single
     * entry of the id array and three other extras become fields of the status JSON.
     */
    public static void reportIntentStatus(final Context context, final Intent intent) {
        int i = 2 % 2;
        int i1 = stateB + 49;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {
        }
        Object[] objArr = new Object[1];
        // The second argument to decodeString sets how many characters of the decoded output are
        // kept as the extra name.
        decodeString("", 4 + TextUtils.indexOf("", '0'), objArr);
        final String id = intent.getStringExtra(((String) objArr[0]).intern());
        // TextUtils.isEmpty is true for both null and "", so a missing id extra and an empty one
        // both skip the report entirely.
        if (!TextUtils.isEmpty(id)) {
            JSONObject status = new JSONObject();
            try {
                Object[] objArr2 = new Object[1];
                // The fading edge length is far below 65536, so the shift yields 0 and the decoded
                // key keeps 10 characters.
                decodeString("", 10 + (ViewConfiguration.getFadingEdgeLength() >> 16), objArr2);
                String intern = ((String) objArr2[0]).intern();
                Object[] objArr3 = new Object[1];
                decodeString("", 11 + MotionEvent.axisFromString(""), objArr3);
                // With org.json, putting a null value removes the key, so a missing extra simply
                // leaves that field out of the status object.
                status.put(intern, intent.getStringExtra(((String) objArr3[0]).intern()));
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Object[] objArr4 = new Object[1];
                // The sign term is 1 for any positive uptime, giving a kept length of 7 - 1 = 6.
                decodeString("", 7 - (elapsedRealtimeNanos < 0L ? -1 : (elapsedRealtimeNanos == 0L ? 0 : 1)), objArr4);
                String intern2 = ((String) objArr4[0]).intern();
                Object[] objArr5 = new Object[1];
                // normalizeMetaState(0) returns 0, so this name keeps 6 characters.
                decodeString("", 6 + KeyEvent.normalizeMetaState(0), objArr5);
                status.put(intern2, intent.getStringExtra(((String) objArr5[0]).intern()));
                Object[] objArr6 = new Object[1];
                decodeString("", 8 - KeyEvent.keyCodeFromString(""), objArr6);
                String intern3 = ((String) objArr6[0]).intern();
                float length2 = PointF.length(0.0f, 0.0f);
                Object[] objArr7 = new Object[1];
                // PointF.length(0, 0) is 0, so the sign term is 0 and the kept length is 8.
                decodeString("", 8 - (length2 > 0.0f ? 1 : (length2 == 0.0f ? 0 : -1)), objArr7);
                status.put(intern3, intent.getStringExtra(((String) objArr7[0]).intern()));
            } catch (JSONException e) {
                // A JSON failure is only printed; the report is still sent with whatever fields
                // were added before it.
                e.printStackTrace();
            }
            // Read before the asynchronous send so the callback saves under the user id current at
            // send time, not at reply time.
            final String statusKey = SdkState.getAppUserId();
            // The fourth argument is passed as null; the anonymous callback below decides whether
            // the reply is logged and stored.
            MessageStatusRequests.send(StatusType.INTENT, new String[]{id}, status, null, new MessageStatusCallback() {
                // Counters private to this callback, each rewritten modulo 128 by decodeBlocks and
                // onSetMessageStatusComplete.
                private static int guardCounterC = 0;
                private static int guardCounterD = 1;
                private static int[] keyInts = {};
                private static int keyIntA = 0;
                private static int keyIntB = 1;

                // Decodes int-packed obfuscated text into objArr[0].
                private static void decodeBlocks(int[] iArr, int i, Object[] objArr) {
                    int i2 = 2 % 2;
                    BlockState blockState = new BlockState();
                    char[] cArr = new char[4];
                    char[] cArr2 = new char[iArr.length * 2];
                    int[] iArr2 = keyInts;
                    // keyInts is decoded into a fresh array so the static table itself is never
                    // modified.
                    switch (iArr2 != null ? 0 : 1) {
                        case 0: {
                            int i3 = guardCounterC + 71;
                            guardCounterD = i3 % 128;
                            int[] iArr3;
                            int length;
                            int[] iArr4;
                            int i4;
                            switch (i3 % 2 == 0 ? 1 : 0) {
                                case 1:
                                    iArr3 = iArr2;
                                    length = iArr3.length;
                                    iArr4 = new int[length];
                                    i4 = 0;
                                    break;
                                default:
                                    iArr3 = iArr2;
                                    length = iArr3.length;
                                    iArr4 = new int[length];
                                    i4 = 0;
                                    break;
                            }
                            int i5 = 2 % 2;
                            while (i4 < length) {
                                int i6 = guardCounterD + 69;
                                guardCounterC = i6 % 128;
                                if (i6 % 2 != 0) {
                                    iArr4[i4] = KeyDecoder.decode(iArr3[i4]);
                                    i4 >>>= 0;
                                    continue;
                                }
                                iArr4[i4] = KeyDecoder.decode(iArr3[i4]);
                                i4++;
                            }
                            iArr2 = iArr4;
                            int i7 = 2 % 2;
                            break;
                        }
                        default:
                            break;
                    }
                    // Buffer that holds the key words used by the rounds; its size follows the
                    // first decoded copy.
                    int[] iArr5 = new int[iArr2.length];
                    int[] iArr6 = keyInts;
                    if (iArr6 != null) {
                        int i3 = guardCounterD + 9;
                        guardCounterC = i3 % 128;
                        int[] iArr7;
                        int length;
                        int[] iArr8;
                        int i4;
                        if (i3 % 2 != 0) {
                            iArr7 = iArr6;
                            length = iArr7.length;
                            iArr8 = new int[length];
                            i4 = 1;
                        } else {
                            iArr7 = iArr6;
                            length = iArr7.length;
                            iArr8 = new int[length];
                            i4 = 0;
                        }
                        int i5 = 2 % 2;
                        while (true) {
                            switch (i4 < length ? 0 : 1) {
                                case 0: {
                                    int i6 = guardCounterD + 9;
                                    guardCounterC = i6 % 128;
                                    if (i6 % 2 != 0) {
                                    }
                                    iArr8[i4] = KeyDecoder.decode(iArr7[i4]);
                                    i4++;
                                    continue;
                                }
                                default:
                                    iArr6 = iArr8;
                                    break;
                            }
                            break;
                        }
                    }
                    // Copies the second decoded key copy into the round buffer, so iArr5 holds
                    // decoded words, not raw table values.
                    System.arraycopy(iArr6, 0, iArr5, 0, iArr5.length);
                    blockState.blockIndex = 0;
                    // blockIndex is moved by the call at the end of the loop body; writes at
                    // blockIndex * 2 through + 3 mean that each two-int block fills four output
                    // chars.
                    while (blockState.blockIndex < iArr.length) {
                        int i3 = guardCounterD + 25;
                        guardCounterC = i3 % 128;
                        if (i3 % 2 != 0) {
                        }
                        cArr[0] = (char) (iArr[blockState.blockIndex] >> 16);
                        cArr[1] = (char) iArr[blockState.blockIndex];
                        cArr[2] = (char) (iArr[blockState.blockIndex + 1] >> 16);
                        cArr[3] = (char) iArr[blockState.blockIndex + 1];
                        blockState.left = (cArr[0] << 16) + cArr[1];
                        blockState.right = (cArr[2] << 16) + cArr[3];
                        BlockState.prepareKey(iArr5);
                        int i4 = 0;
                        // Sixteen rounds: each one XORs the left half with key word i4, feeds it
                        // through roundFunction and the h call, then moves the old right half to
                        // the left.
                        while (i4 < 16) {
                            int i5 = guardCounterC + 41;
                            guardCounterD = i5 % 128;
                            switch (i5 % 2 == 0 ? 1 : 0) {
                                case 1: {
                                    blockState.left |= iArr5[i4];
                                    int h = org.eclipse.paho.client.mqttv3.internal.b.getServerDomain.h(blockState, BlockState.roundFunction(blockState.left), blockState, blockState);
                                    blockState.left = blockState.right;
                                    blockState.right = h;
                                    i4 += 112;
                                    continue;
                                }
                                default: {
                                    blockState.left ^= iArr5[i4];
                                    int h = org.eclipse.paho.client.mqttv3.internal.b.getServerDomain.h(blockState, BlockState.roundFunction(blockState.left), blockState, blockState);
                                    blockState.left = blockState.right;
                                    blockState.right = h;
                                    i4++;
                                    continue;
                                }
                            }
                        }
                        // Undoes the swap left by the last round, then whitens the right half with
                        // key word 16 and the left half with key word 17.
                        int i5 = blockState.left;
                        blockState.left = blockState.right;
                        blockState.right = i5;
                        blockState.right ^= iArr5[16];
                        blockState.left ^= iArr5[17];
                        int[] iArr9 = {blockState.left, blockState.right};
                        // Unsigned shifts split each 32-bit half back into two chars without sign
                        // extension.
                        cArr[0] = (char) (blockState.left >>> 16);
                        cArr[1] = (char) blockState.left;
                        cArr[2] = (char) (blockState.right >>> 16);
                        cArr[3] = (char) blockState.right;
                        BlockState.prepareKey(iArr5);
                        cArr2[blockState.blockIndex * 2] = cArr[0];
                        cArr2[(blockState.blockIndex * 2) + 1] = cArr[1];
                        cArr2[(blockState.blockIndex * 2) + 2] = cArr[2];
                        cArr2[(blockState.blockIndex * 2) + 3] = cArr[3];
                        org.eclipse.paho.client.mqttv3.internal.b.getServerDomain.j(blockState, blockState);
                    }
                    // i must not exceed the output length, which is twice the input int count.
                    objArr[0] = new String(cArr2, 0, i);
                }

                @Override
                public final void onSetMessageStatusComplete(JSONObject response, ICException exception) {
                    int i = 2 % 2;
                    switch (exception != null ? 0 : 1) {
                        case 1:
                            break;
                        default: {
                            int i2 = keyIntA + 1;
                            keyIntB = i2 % 128;
                            if (i2 % 2 == 0) {
                            }
                            if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                                LogLevel level = LogLevel.DEBUG;
                                Object[] objArr = new Object[1];
                                // Builds the debug tag from a decoded string; getOffsetAfter
                                // supplies the rest of the kept-length argument.
                                decodeBlocks(new int[]{}, 10 + TextUtils.getOffsetAfter("", 0), objArr);
                                String intern = ((String) objArr[0]).intern();
                                StringBuilder sb = new StringBuilder();
                                Object[] objArr2 = new Object[1];
                                // The scroll bar size is below 256, so the shift yields 0 and the
                                // decoded log prefix keeps 48 characters; the debug line is that
                                // prefix followed by the response text.
                                decodeBlocks(new int[]{}, 48 + (ViewConfiguration.getScrollBarSize() >> 8), objArr2);
                                Logger.log(level, intern, sb.append(((String) objArr2[0]).intern()).append(response.toString()).toString());
                            }
                            // The response text is saved through the StatusStore instance for this
                            // context under the user id captured before the send.
                            if (response != null) {
                                int i6 = keyIntB + 111;
                                keyIntA = i6 % 128;
                                if (i6 % 2 != 0) {
                                    StatusStore.getInstance(context).save(response.toString(), statusKey);
                                    try {
                                        int i7 = 34 / 0;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                } else {
                                    StatusStore.getInstance(context).save(response.toString(), statusKey);
                                }
                                int i9 = keyIntB + 123;
                                keyIntA = i9 % 128;
                                switch (i9 % 2 != 0 ? 0 : 1) {
                                    case 0: {
                                        int i10 = 3 - 4;
                                        break;
                                    }
                                    default: {
                                        int i10 = 2 % 2;
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            });
            // The shared counter is advanced after the request is queued; both switch branches
            // only assign a local.
            int i2 = stateA + 41;
            stateB = i2 % 128;
            switch (i2 % 2 == 0 ? 26 : 64) {
                case 64: {
                    int i3 = 2 % 2;
                    break;
                }
                default: {
                    int i3 = 2 >> 4;
                    break;
                }
            }
        }
    }

    /**
     * Thin entry point: the caller's status JSON goes out unchanged with StatusType.MESSAGE.
     */
    public static void reportMessageStatus(Context context, ICMessage message, JSONObject status) {
        int i = 2 % 2;
        int i2 = stateB + 81;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
        }
        // Does nothing when the message is null or has an empty transaction id, as decided inside
        // sendMessageStatus.
        sendMessageStatus(context, message, status, StatusType.MESSAGE);
        int i3 = stateA + 71;
        stateB = i3 % 128;
        switch (i3 % 2 == 0 ? 0 : 1) {
            case 1:
                return;
            default:
                try {
                    int i4 = 90 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * The labeled switch lets a null message or an empty transaction id exit through break outer
     * before any request is built; otherwise the transaction id becomes the only entry of the id
     * array sent with the given status and type.
     */
    private static void sendMessageStatus(final Context context, final ICMessage message, JSONObject status, StatusType statusType) {
        int i = 2 % 2;
        outer:
        switch (message != null ? 39 : 73) {
            case 39: {
                int i2 = stateB + 17;
                stateA = i2 % 128;
                String transactionId;
                switch (i2 % 2 != 0 ? 1 : 0) {
                    case 1: {
                        boolean z = TextUtils.isEmpty(transactionId = message.getTransactionId());
                        try {
                            int length = ((Object[]) null).length;
                            if (!z) {
                                break;
                            }
                            break outer;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    default:
                        // Both parity branches read the transaction id into the same variable,
                        // which the request below uses.
                        if (!TextUtils.isEmpty(transactionId = message.getTransactionId())) {
                            break;
                        }
                        break outer;
                }
                // Captured here for the same reason as in reportIntentStatus: the save uses the
                // user id from send time.
                final String statusKey = SdkState.getAppUserId();
                MessageStatusRequests.send(statusType, new String[]{transactionId}, status, null, new MessageStatusCallback() {
                    @Override
                    public final void onSetMessageStatusComplete(JSONObject response, ICException exception) {
                        int i = 2 % 2;
                        int i2 = statusCounterB + 107;
                        statusCounterA = i2 % 128;
                        switch (i2 % 2 != 0 ? 0 : 1) {
                            case 1:
                                switch (exception != null ? 0 : 1) {
                                    case 0:
                                        break;
                                    default:
                                        return;
                                }
                                break;
                            default: {
                                int i3;
                                try {
                                    int length = ((Object[]) null).length;
                                    i3 = exception != null ? 0 : 98;
                                } catch (Throwable e) {
                                    throw e;
                                }
                                switch (i3) {
                                    case 98:
                                        return;
                                    default:
                                        break;
                                }
                                break;
                            }
                        }
                        if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                            LogLevel level = LogLevel.DEBUG;
                            Object[] objArr = new Object[1];
                            // For any process id below 2^22 the key char is 46628; the offset term
                            // is 0 whenever the maximum drawing cache size is below 2^24, so the
                            // tag starts at index 0 of cipherChars.
                            decodeChars((char) (46628 + (android.os.Process.myPid() >> 22)), 11 + TextUtils.indexOf("", '0', 0), ViewConfiguration.getMaximumDrawingCacheSize() >> 24, objArr);
                            String intern = ((String) objArr[0]).intern();
                            StringBuilder sb = new StringBuilder();
                            Object[] objArr2 = new Object[1];
                            // For a touch slop below 256 the key char is 0; a fling velocity below
                            // 65536 leaves the count at 52, and Color.red(0) is 0, so the prefix
                            // reads 52 chars starting at index 10.
                            decodeChars((char) (ViewConfiguration.getWindowTouchSlop() >> 8), 52 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), 10 - Color.red(0), objArr2);
                            Logger.log(level, intern, sb.append(((String) objArr2[0]).intern()).append(response.toString()).toString());
                        }
                        // The response text is stored under the user id captured at send time.
                        if (response != null) {
                            int i4 = statusCounterA + 37;
                            statusCounterB = i4 % 128;
                            if (i4 % 2 == 0) {
                                StatusStore.getInstance(context).save(response.toString(), statusKey);
                                try {
                                    int length = ((Object[]) null).length;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            } else {
                                StatusStore.getInstance(context).save(response.toString(), statusKey);
                            }
                        }
                    }

                    // Decodes an obfuscated character run into objArr[0].
                    private static void decodeChars(char c, int i, int i2, Object[] objArr) {
                        int i3 = 2 % 2;
                        CounterState counterState = new CounterState();
                        long[] jArr = new long[i];
                        counterState.position = 0;
                        while (counterState.position < i) {
                            jArr[counterState.position] = CharCipher.shared.transform(CharCodec.toCode(cipherChars[i2 + counterState.position]), counterState.position, cipherSeed, c);
                            // The loop depends on CounterSteps.increment advancing position; both
                            // passes reuse the same state after it is reset to 0.
                            CounterSteps.increment(counterState, counterState);
                        }
                        char[] cArr = new char[jArr.length];
                        counterState.position = 0;
                        int i4 = guardCounterE + 57;
                        guardCounterF = i4 % 128;
                        switch (i4 % 2 == 0 ? 0 : 1) {
                            case 1: {
                                int i5 = 2 % 2;
                                break;
                            }
                            default: {
                                int i5 = 5 >> 4;
                                break;
                            }
                        }
                        while (true) {
                            switch (counterState.position < i ? 0 : 1) {
                                case 1: {
                                    String str = new String(cArr);
                                    int i5 = guardCounterF + 43;
                                    guardCounterE = i5 % 128;
                                    if (i5 % 2 != 0) {
                                    }
                                    objArr[0] = str;
                                    return;
                                }
                                default:
                                    // The cast to char keeps only the low 16 bits of each
                                    // transformed long.
                                    cArr[counterState.position] = (char) ((int) jArr[counterState.position]);
                                    CounterSteps.increment(counterState, counterState);
                                    continue;
                            }
                        }
                    }

                    private static int guardCounterE = 0;
                    private static int guardCounterF = 1;
                    // Fixed seed passed to every CharCipher transform in decodeChars.
                    private static long cipherSeed = 5286602491830422451L;
                    private static char[] cipherChars = {};
                    private static int statusCounterA = 0;
                    private static int statusCounterB = 1;
                });
                int i3 = stateB + 9;
                stateA = i3 % 128;
                if (i3 % 2 != 0) {
                }
                int i4 = 2 % 2;
                break;
            }
            default:
                break;
        }
    }

    // Decodes an obfuscated string into objArr[0].
    private static void decodeString(String str, int i, Object[] objArr) {
        Object obj = str;
        int i2 = 2 % 2;
        int i3 = guardCounterA + 123;
        guardCounterB = i3 % 128;
        if (i3 % 2 == 0) {
        }
        // A non-null input is turned into its char array; the rest of the method works on that
        // array.
        switch (obj != null ? 87 : 40) {
            case 40:
                break;
            default: {
                int i4 = guardCounterA + 83;
                guardCounterB = i4 % 128;
                if (i4 % 2 == 0) {
                }
                obj = ((String) obj).toCharArray();
                break;
            }
        }
        char[] charArray = (char[]) obj;
        PairState pairState = new PairState();
        char[] cArr = new char[charArray.length];
        pairState.pairIndex = 0;
        char[] cArr2 = new char[2];
        int i5 = 2 % 2;
        while (true) {
            switch (pairState.pairIndex < charArray.length ? 10 : 41) {
                case 41:
                    // Reached once pairIndex has passed the last pair.
                    objArr[0] = new String(cArr, 0, i);
                    return;
                default: {
                    int i6 = guardCounterA + 119;
                    guardCounterB = i6 % 128;
                    if (i6 % 2 == 0) {
                    }
                    cArr2[0] = charArray[pairState.pairIndex];
                    cArr2[1] = charArray[pairState.pairIndex + 1];
                    // The running sum starts at 58224 and drops by 40503 each round, so the second
                    // round uses 17721 and the sixteenth uses 58224 - 15 * 40503 = -549321.
                    int i7 = 58224;
                    int i8 = 0;
                    while (i8 < 16) {
                        // The cast through int and then char keeps only the low 16 bits of the key
                        // char XORed with the long constant.
                        cArr2[1] = RoundMixer.mix(cArr2[1], cArr2[0] + i7 ^ (cArr2[0] << 4) + (char) (int) (keyCharC ^ 0x7f7f75bd9c684c1dL), cArr2[0] >>> 5, keyCharD);
                        cArr2[0] = RoundMixer.mix(cArr2[0], cArr2[1] + i7 ^ (cArr2[1] << 4) + (char) (int) (keyCharA ^ 0x7f7f75bd9c684c1dL), cArr2[1] >>> 5, keyCharB);
                        i7 -= 40503;
                        i8++;
                        int i9 = 2 % 2;
                    }
                    cArr[pairState.pairIndex] = cArr2[0];
                    cArr[pairState.pairIndex + 1] = cArr2[1];
                    // The loop depends on advancePair moving pairIndex; each step writes one
                    // decoded pair at pairIndex and pairIndex + 1.
                    CounterState.advancePair(pairState, pairState);
                    int i10 = guardCounterA + 75;
                    guardCounterB = i10 % 128;
                    if (i10 % 2 == 0) {
                    }
                    int i11 = 2 % 2;
                    continue;
                }
            }
        }
    }

    /**
     * Sets the four key chars that decodeString reads; it is run from the static initializer, and
     * calling it again writes the same values.
     */
    static void initKeys() {
        keyCharC = (char) 45118;
        keyCharA = (char) 59242;
        keyCharD = (char) 9862;
        keyCharB = (char) 31132;
    }
}
