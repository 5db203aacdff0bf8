/*
 * Sends message status updates through MessageStatusRequests.send and stores the reply.
 * onIntentReceived reads a transaction id and three more extras from an Intent, packs the extras
 * into a JSONObject and sends an INTENT status. handle sends a MESSAGE status for an ICMessage
 * through sendStatus. Each send passes a callback that acts only when error is non-null: it logs
 * at ERROR level if allowed, then saves any non-null response in StatusStore under the app user id
 * read before the send. JSON keys, extra names and log text are built at run time by unscramble or
 * decode from seeds and key fields.
 */
package com.galbevel.connect.core.internal.status;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadService;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.util.SdkState;
import com.galbevel.connect.core.internal.messaging.StatusStore;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICQuickReplyData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members, and final keeps it from being subclassed. The counters below belong to
 * this class; each callback class declares its own set with the same names, which hide these
 * inside the callback.
 */
public final class MessageStatusHandler {

    /**
     * Set by initKey during class initialization and read only by unscramble, where it is mixed
     * into every char before narrowing.
     */
    private static long keyMask;
    /**
     * The stateA and stateB values are rewritten as (other + constant) % 128, so they stay in
     * 0..127 once started from the non-negative values set below. Their parity picks between
     * branches.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Used only by unscramble, in the same way: each is reassigned from the other plus a constant,
     * modulo 128.
     */
    private static int counterA = 0;
    private static int counterB = 1;
    static {
        // Worked example: stateB = 0 and stateA = 1 here, then i = 0 + 67 = 67 below, so stateA
        // becomes 67 when initialization ends.
        stateB = 0;
        stateA = 1;
        // Must run before any call to unscramble, because unscramble reads keyMask; putting it in
        // the static block makes that order certain.
        initKey();
        AndroidCharacter.getMirror('0');
        int i = stateB + 67;
        stateA = i % 128;
        if (i % 2 == 0) {
        }
    }

    /**
     * The intent must be non-null, because getStringExtra is called on it before any check. The
     * only work is done when the transaction-id extra holds text.
     */
    public static void onIntentReceived(Context context, Intent intent) {
        int i = 2 % 2;
        int i2 = stateB + 117;
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
        }
        // The extra name is not a literal; unscramble writes it into the one-element array, and
        // the cast and intern read it back from slot 0.
        Object[] extraNameOut;
        unscramble("", 62071 + (ViewConfiguration.getWindowTouchSlop() >> 8), extraNameOut = new Object[1]);
        String transactionId;
        // TextUtils.isEmpty is true for both null and "", so an Intent without this extra, or with
        // an empty one, sends nothing.
        if (!TextUtils.isEmpty(transactionId = intent.getStringExtra(((String) extraNameOut[0]).intern()))) {
            // Payload for the request: three key/value pairs, where each key and each extra name
            // comes from its own unscramble call.
            JSONObject json = new JSONObject();
            // With Android's JSONObject, put with a null value removes the key, so an extra
            // missing from the Intent is simply absent from the payload instead of being stored as
            // null.
            try {
                Object[] firstKeyOut;
                unscramble("", 59693 - KeyEvent.getDeadChar(0, 0), firstKeyOut = new Object[1]);
                String firstKey = ((String) firstKeyOut[0]).intern();
                Object[] firstExtraOut;
                unscramble("", 59693 + (ViewConfiguration.getLongPressTimeout() >> 16), firstExtraOut = new Object[1]);
                json.put(firstKey, intent.getStringExtra(((String) firstExtraOut[0]).intern()));
                Object[] secondKeyOut;
                unscramble("", 30029 - (ViewConfiguration.getWindowTouchSlop() >> 8), secondKeyOut = new Object[1]);
                String secondKey = ((String) secondKeyOut[0]).intern();
                Object[] secondExtraOut;
                unscramble("", 30029 + Color.red(0), secondExtraOut = new Object[1]);
                json.put(secondKey, intent.getStringExtra(((String) secondExtraOut[0]).intern()));
                Object[] thirdKeyOut;
                unscramble("", 12251 + View.MeasureSpec.getMode(0), thirdKeyOut = new Object[1]);
                String thirdKey = ((String) thirdKeyOut[0]).intern();
                Object[] thirdExtraOut;
                unscramble("", 12251 + (ViewConfiguration.getJumpTapTimeout() >> 16), thirdExtraOut = new Object[1]);
                json.put(thirdKey, intent.getStringExtra(((String) thirdExtraOut[0]).intern()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // INTENT marks this status as coming from an Intent; handle uses MESSAGE for the same
            // request path.
            StatusType statusType = StatusType.INTENT;
            // Read now, before the request, so the callback saves the reply under the user id that
            // was current at send time, even if it changes before the reply arrives.
            String appUserId = SdkState.getAppUserId();
            // A single-element array carries the one transaction id. The callback captures context
            // and appUserId and holds them until it is invoked.
            com.galbevel.connect.core.internal.network.requests.MessageStatusRequests.send(statusType, new String[]{transactionId}, json, null, new com.galbevel.connect.core.internal.callback.MessageStatusCallback() {
                // The callback's own counters and key are separate from the outer class fields of
                // the same names.
                private static long key;
                private static int stateB;
                private static int stateA;
                private static int counterA = 0;
                private static int counterB = 1;

                static {
                    stateB = 0;
                    stateA = 1;
                    // The key is fixed here, so it is set before this class's unscramble can read
                    // it.
                    key = 4037806162155751058L;
                }

                // Acts only on failure: on either branch, a null error returns at once. When error
                // is set, it logs, then saves the response if there is one.
                @Override
                public final void onSetMessageStatusComplete(JSONObject response, ICException error) {
                    int i3 = 2 % 2;
                    int i4 = stateB + 15;
                    stateA = i4 % 128;
                    if (i4 % 2 == 0) {
                        int hasError;
                        try {
                            int length = ((Object[]) null).length;
                            hasError = error != null ? 1 : 0;
                        } catch (Throwable t) {
                            throw t;
                        }
                        switch (hasError) {
                            case 0:
                                return;
                            default:
                                break;
                        }
                    } else if (error == null) {
                        return;
                    }
                    // The second argument is passed as true; the message is built only when ERROR
                    // logging is allowed, so the unscramble calls are skipped otherwise.
                    if (com.galbevel.connect.core.internal.logging.Logger.isLoggable(com.galbevel.connect.core.internal.g.LogSettings.Level.ERROR, true)) {
                        com.galbevel.connect.core.internal.g.LogSettings.Level level = com.galbevel.connect.core.internal.g.LogSettings.Level.ERROR;
                        Object[] tagOut;
                        unscramble("", 21101 + (ViewConfiguration.getScrollDefaultDelay() >> 16), tagOut = new Object[1]);
                        String tag = ((String) tagOut[0]).intern();
                        StringBuilder builder = new StringBuilder();
                        Object[] prefixOut;
                        unscramble("", 28620 + (byte) KeyEvent.getModifierMetaStateMask(), prefixOut = new Object[1]);
                        // The log line is the unscrambled prefix followed by the response;
                        // StringBuilder.append turns a null response into the text "null".
                        com.galbevel.connect.core.internal.logging.Logger.log(level, tag, builder.append(((String) prefixOut[0]).intern()).append(response).toString());
                        int i5 = stateB + 119;
                        stateA = i5 % 128;
                        if (i5 % 2 == 0) {
                            int i6 = 5 << 4;
                        } else {
                            int i6 = 2 % 2;
                        }
                    }
                    // 0 means a response is present and 1 means it is null, so only a non-null
                    // response reaches StatusStore.
                    switch (response != null ? 0 : 1) {
                        case 1:
                            break;
                        default: {
                            int i5 = stateA + 11;
                            stateB = i5 % 128;
                            if (i5 % 2 != 0) {
                                // The saved value is response.toString(), the JSON text, tied to
                                // the appUserId captured before the send.
                                StatusStore.getInstance(context).save(response.toString(), appUserId);
                                try {
                                    int i6 = 34 / 0;
                                } catch (Throwable t) {
                                    throw t;
                                }
                            } else {
                                StatusStore.getInstance(context).save(response.toString(), appUserId);
                            }
                            int i6 = 2 % 2;
                            break;
                        }
                    }
                }

                // Decodes an obfuscated string literal; the result is stored in out[0].
                private static void unscramble(String input, int seed, Object[] out) {
                    // Holds the input String until it is turned into a char array; a null input
                    // stays null, so chars.length below would then throw a NullPointerException.
                    Object source = input;
                    Object[] result = out;
                    int i1 = 2 % 2;
                    switch (source != null ? 1 : 0) {
                        case 0:
                            break;
                        default: {
                            int i2 = counterA + 37;
                            // Worked example: with counterA = 0 on the first call, i2 = 37, so
                            // counterB = 37 and the odd result picks the plain toCharArray branch.
                            counterB = i2 % 128;
                            if (i2 % 2 == 0) {
                                source = ((String) source).toCharArray();
                                try {
                                    ((Object) null).hashCode();
                                } catch (Throwable t) {
                                    throw t;
                                }
                            } else {
                                source = ((String) source).toCharArray();
                            }
                            int i3 = 2 % 2;
                            break;
                        }
                    }
                    char[] chars = (char[]) source;
                    int i2 = seed;
                    // A fresh CipherState per call carries the seed and the running index, so
                    // calls do not share decoding progress.
                    com.codec.state.CipherState state = new com.codec.state.CipherState();
                    state.seed = i2;
                    // One long per input char holds the mixed value before it is narrowed to a
                    // char in the second pass.
                    long[] values = new long[chars.length];
                    state.index = 0;
                    int i3 = counterB + 95;
                    counterA = i3 % 128;
                    switch (i3 % 2 != 0 ? 96 : 81) {
                        case 96: {
                            int i4 = 5 % 4;
                            break;
                        }
                        default: {
                            int i4 = 2 % 2;
                            break;
                        }
                    }
                    // The loop moves forward only through ICPreferences.advance, because nothing
                    // else in the body changes state.index.
                    while (state.index < chars.length) {
                        // Each char goes through CipherSteps.scramble with the shared state and is
                        // then XORed with key masked by a fixed constant.
                        values[state.index] = com.galbevel.connect.core.internal.filemanager.security.crypto.CipherSteps.scramble(chars[state.index], state, state) ^ (key ^ 0x7805477e4b2c75faL);
                        ICPreferences.advance(state, state);
                    }
                    // The second pass keeps the low 16 bits of each long by casting to int and
                    // then to char.
                    char[] decoded = new char[values.length];
                    state.index = 0;
                    int i4 = 2 % 2;
                    while (state.index < chars.length) {
                        decoded[state.index] = (char) (int) values[state.index];
                        ICPreferences.advance(state, state);
                    }
                    // The caller reads the result from out[0], because a Java method cannot return
                    // it through a parameter any other way.
                    result[0] = new String(decoded);
                }
            });
        }
        int i3 = stateA + 119;
        stateB = i3 % 128;
        if (i3 % 2 != 0) {
        }
    }

    /**
     * MESSAGE status for an ICMessage; the null and empty checks are done in sendStatus. Worked
     * example: with stateB = 0, i2 = 97 is odd, so the switch gets 78 and the default branch runs.
     */
    public static void handle(Context context, ICMessage message, JSONObject json) {
        int i = 2 % 2;
        int i2 = stateB + 97;
        stateA = i2 % 128;
        switch (i2 % 2 == 0 ? 65 : 78) {
            case 65:
                sendStatus(context, message, json, StatusType.MESSAGE);
                try {
                    int i3 = 49 / 0;
                    break;
                } catch (Throwable t) {
                    throw t;
                }
            default:
                sendStatus(context, message, json, StatusType.MESSAGE);
                break;
        }
    }

    /**
     * Used by handle with MESSAGE. It sends only when message is non-null and its transaction id
     * has text; otherwise it returns without doing anything.
     */
    private static void sendStatus(Context context, ICMessage message, JSONObject json, StatusType statusType) {
        int i = 2 % 2;
        // 1 stands for a null message and leads straight to the break, so a null message is
        // ignored and does not throw.
        switch (message != null ? 0 : 1) {
            case 1:
                break;
            default: {
                int i2 = stateB + 25;
                stateA = i2 % 128;
                if (i2 % 2 == 0) {
                }
                String transactionId;
                // A null or "" transaction id from the message also ends the call without a
                // request.
                if (!TextUtils.isEmpty(transactionId = message.getTransactionId())) {
                    // Captured before the request, as in onIntentReceived, so the reply is stored
                    // for the user current at send time.
                    String appUserId = SdkState.getAppUserId();
                    // The json argument is passed through unchanged as the request payload, and
                    // the callback captures context and appUserId.
                    com.galbevel.connect.core.internal.network.requests.MessageStatusRequests.send(statusType, new String[]{transactionId}, json, null, new com.galbevel.connect.core.internal.callback.MessageStatusCallback() {
                        // The three masks are set once below and are XORed into every char that
                        // decode produces.
                        private static long longMask;
                        private static int intMask;
                        private static char charMask;
                        private static int stateB;
                        private static int stateA;
                        private static int counterA = 0;
                        private static int counterB = 1;

                        static {
                            stateB = 0;
                            stateA = 1;
                            intMask = 1788891358;
                            charMask = '\u8f7c';
                            longMask = -8067620855680577314L;
                        }

                        // On a null error nothing happens. On an error it logs if ERROR logging is
                        // allowed, then saves a non-null response.
                        @Override
                        public final void onSetMessageStatusComplete(JSONObject response, ICException error) {
                            int i4 = 2 % 2;
                            switch (error != null ? 1 : 0) {
                                case 0:
                                    break;
                                default: {
                                    int i5 = stateA + 27;
                                    stateB = i5 % 128;
                                    if (i5 % 2 != 0) {
                                    }
                                    if (com.galbevel.connect.core.internal.logging.Logger.isLoggable(com.galbevel.connect.core.internal.g.LogSettings.Level.ERROR, true)) {
                                        com.galbevel.connect.core.internal.g.LogSettings.Level level = com.galbevel.connect.core.internal.g.LogSettings.Level.ERROR;
                                        Object[] tagOut;
                                        // The tag and the prefix are each produced by a decode
                                        // call whose char and int tweaks come from platform calls.
                                        decode("", "", (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), "", 1 + TextUtils.lastIndexOf("", '0', 0), tagOut = new Object[1]);
                                        String tag = ((String) tagOut[0]).intern();
                                        StringBuilder builder = new StringBuilder();
                                        Object[] prefixOut;
                                        decode("", "", (char) (21292 + AndroidCharacter.getMirror('0')), "", 1 + MotionEvent.axisFromString(""), prefixOut = new Object[1]);
                                        com.galbevel.connect.core.internal.logging.Logger.log(level, tag, builder.append(((String) prefixOut[0]).intern()).append(response).toString());
                                    }
                                    // 83 marks a null response and returns without saving; 76 goes
                                    // on to store the reply text.
                                    switch (response != null ? 76 : 83) {
                                        case 83:
                                            return;
                                        default: {
                                            // Same storage call as the INTENT path: the JSON text
                                            // of the reply, kept under appUserId.
                                            StatusStore.getInstance(context).save(response.toString(), appUserId);
                                            int i6 = stateB + 79;
                                            stateA = i6 % 128;
                                            if (i6 % 2 == 0) {
                                            }
                                            int i7 = 2 % 2;
                                            return;
                                        }
                                    }
                                }
                            }
                        }

                        // Decodes an obfuscated string literal with two rolling key tables; the result is stored in out[0].
                        private static void decode(String data, String table, char tableTweak, String key, int stateTweak, Object[] out) {
                            // Each String argument is turned into a char array if it is non-null;
                            // a null argument stays null and would fail at the array copies below.
                            Object keySource = key;
                            Object tableSource = table;
                            Object dataSource = data;
                            Object[] result = out;
                            int i1 = 2 % 2;
                            switch (keySource != null ? 0 : 1) {
                                case 1:
                                    break;
                                default:
                                    keySource = ((String) keySource).toCharArray();
                                    break;
                            }
                            char[] keyChars = (char[]) keySource;
                            switch (tableSource != null ? 86 : 83) {
                                case 86: {
                                    tableSource = ((String) tableSource).toCharArray();
                                    int i2 = 2 % 2;
                                    break;
                                }
                                default:
                                    break;
                            }
                            char[] tableChars = (char[]) tableSource;
                            switch (dataSource != null ? 0 : 1) {
                                case 1:
                                    break;
                                default: {
                                    int i2 = counterB + 113;
                                    counterA = i2 % 128;
                                    if (i2 % 2 != 0) {
                                        dataSource = ((String) dataSource).toCharArray();
                                        try {
                                            int i3 = 2 / 0;
                                            break;
                                        } catch (Throwable t) {
                                            throw t;
                                        }
                                    }
                                    dataSource = ((String) dataSource).toCharArray();
                                    break;
                                }
                            }
                            char[] dataChars = (char[]) dataSource;
                            char[] tableInput = tableChars;
                            char tweak = tableTweak;
                            char[] keyInput = keyChars;
                            int offset = stateTweak;
                            // A fresh ICDeviceProfile per call holds the index and the carry value
                            // that the mixing steps read and write.
                            com.codec.state.ICDeviceProfile profile = new com.codec.state.ICDeviceProfile();
                            // The key and table are copied first, so the tweaks and in-loop
                            // updates change only these local arrays, never the arrays built from
                            // the arguments.
                            char[] keyCopy = new char[keyInput.length];
                            char[] tableCopy = new char[tableInput.length];
                            System.arraycopy(keyInput, 0, keyCopy, 0, keyCopy.length);
                            System.arraycopy(tableInput, 0, tableCopy, 0, tableCopy.length);
                            // The char tweak is XORed into the first key entry and the int tweak
                            // is added to table entry 2 before any mixing, so the same data
                            // decodes differently for different tweaks.
                            keyCopy[0] ^= tweak;
                            tableCopy[2] += (char) offset;
                            int length = dataChars.length;
                            char[] decoded = new char[length];
                            profile.index = 0;
                            // Each pass either emits the finished String, once profile.index
                            // reaches the data length, or decodes one char and increments the
                            // index.
                            while (true) {
                                switch (profile.index < length ? 0 : 1) {
                                    case 1: {
                                        String text = new String(decoded);
                                        int i3 = counterB + 21;
                                        counterA = i3 % 128;
                                        if (i3 % 2 != 0) {
                                        }
                                        result[0] = text;
                                        return;
                                    }
                                    default: {
                                        // Table positions w and v are taken from the current
                                        // profile before it is updated.
                                        int w = org.eclipse.paho.client.mqttv3.setServerDomain.w(profile);
                                        int v = com.lorrivel.index.CipherIndex.next(profile);
                                        // Updates the profile from the key entry at index % 4,
                                        // scaled by 32718, and from table entry w; the carry it
                                        // leaves is read two lines down.
                                        FileDownloadService.cipherStep(profile, keyCopy[profile.index % 4] * 32718, tableCopy[w]);
                                        // Table entry v is rewritten from key entry v and table
                                        // entry w, so later chars depend on every earlier step.
                                        tableCopy[v] = ICQuickReplyData.cipherMix(keyCopy[v] * 32718, tableCopy[w]);
                                        // The carry becomes the new key entry v, which is the
                                        // value XORed into the output char on the next line.
                                        keyCopy[v] = profile.carry;
                                        // The output char is the data char XORed with the updated
                                        // key entry and with the long, int and char masks, each
                                        // taken after XOR with the same constant.
                                        decoded[profile.index] = (char) (int) (dataChars[profile.index] ^ keyCopy[v]
                                                ^ (longMask ^ 0x900a0d936aa050deL)
                                                ^ (int) (intMask ^ 0x900a0d936aa050deL)
                                                ^ (char) (int) (charMask ^ 0x900a0d936aa050deL));
                                        profile.index++;
                                        continue;
                                    }
                                }
                            }
                        }
                    });
                    int i3 = stateA + 103;
                    stateB = i3 % 128;
                    switch (i3 % 2 != 0 ? 41 : 85) {
                        case 41: {
                            int i4 = 2 / 4;
                            break;
                        }
                        default: {
                            int i4 = 2 % 2;
                            break;
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Called from the static block; it sets keyMask, which unscramble needs before its first use.
     */
    static void initKey() {
        keyMask = -5811502467049372271L;
    }

    // Decodes an obfuscated string literal; the result is stored in out[0].
    private static void unscramble(String s, int seed, Object[] objArr) {
        Object source = s;
        Object[] result = objArr;
        int i = 2 % 2;
        int i2 = counterB + 19;
        counterA = i2 % 128;
        if (i2 % 2 != 0) {
        }
        // 71 marks a non-null input and converts it to chars; a null input stays null, and
        // charArray.length below would then throw.
        switch (source != null ? 71 : 26) {
            case 71:
                source = ((String) source).toCharArray();
                break;
            default:
                break;
        }
        char[] charArray = (char[]) source;
        int i3 = seed;
        // A new CipherState per call, seeded from the caller's seed, keeps each call's index
        // independent.
        com.codec.state.CipherState state = new com.codec.state.CipherState();
        state.seed = i3;
        long[] jArr = new long[charArray.length];
        state.index = 0;
        // Worked example: after the first call sets counterA to 20, i4 = 143 is odd, so the else
        // branch runs and counterB becomes 15.
        int i4 = counterA + 123;
        counterB = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 3 / 3;
        } else {
            int i5 = 2 % 2;
        }
        // counterA does not change inside this loop, so every char of one call takes the same
        // branch below.
        while (state.index < charArray.length) {
            int i5 = counterA + 91;
            counterB = i5 % 128;
            // Worked example: with counterA = 20, i5 = 111 is odd, so the default XOR branch is
            // used. Case 0, used when counterA + 91 is even, multiplies by a keyMask product
            // instead.
            switch (i5 % 2 == 0 ? 0 : 1) {
                case 0:
                    jArr[state.index] = com.galbevel.connect.core.internal.filemanager.security.crypto.CipherSteps.scramble(charArray[state.index], state, state) * (keyMask * 8648397267187561978L);
                    ICPreferences.advance(state, state);
                    continue;
                default:
                    // Each char is mixed by CipherSteps.scramble with the running state, then
                    // XORed with keyMask masked by a constant.
                    jArr[state.index] = com.galbevel.connect.core.internal.filemanager.security.crypto.CipherSteps.scramble(charArray[state.index], state, state) ^ (keyMask ^ 0x7805477e4b2c75faL);
                    ICPreferences.advance(state, state);
                    continue;
            }
        }
        // The second pass restarts at index 0 and narrows each long to a char by keeping its low
        // 16 bits.
        char[] cArr = new char[jArr.length];
        state.index = 0;
        while (state.index < charArray.length) {
            cArr[state.index] = (char) (int) jArr[state.index];
            ICPreferences.advance(state, state);
        }
        // The result is returned through slot 0 of the caller's array, which callers then cast to
        // String and intern.
        result[0] = new String(cArr);
    }
}
