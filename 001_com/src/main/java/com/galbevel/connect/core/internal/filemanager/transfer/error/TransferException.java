/*
 * Builds file-transfer exceptions that carry an optional integer error code. The three public
 * factories all delegate to build, which puts a default text in place of an empty message, merges
 * in the cause's localized message, and picks one of four private constructors by whether a cause
 * is present and whether the code differs from -1. The default and separator texts come from the
 * private decode routine, which runs 16 mixing rounds over each pair of chars using the four key
 * chars. The methods also advance static counters modulo 128 whose parity picks between switch
 * arms.
 */
package com.galbevel.connect.core.internal.filemanager.transfer.error;

import android.text.TextUtils;
import android.util.TypedValue;

import com.codec.state.PairCursor;
import com.galbevel.connect.core.internal.cipher.CipherRound;

import org.eclipse.paho.client.mqttv3.internal.c.values;

public final class TransferException extends Exception {
    // Counters that select the branches of the string decoder
    private static int decodeSeed = 0;
    private static int decodeState = 1;
    // Counters that select the branches of the other members
    private static int flowSeed = 0;
    private static int flowState = 1;
    /**
     * Four key chars fed to CipherRound.mix in every decode round: parts 0 and 1 when the second
     * char of a pair is updated, parts 2 and 3 when the first is.
     */
    private static char keyPart0 = '\u68e3';
    private static char keyPart1 = '\uc100';
    private static char keyPart2 = '\ud46b';
    private static char keyPart3 = '\u88f4';
    /**
     * Code given at construction; it stays 0 for exceptions built with code -1, because the
     * constructors used in that case never assign it.
     */
    private int errorCode;

    /**
     * Wraps a plain message with no code and no cause; the -1 sends build to a constructor that
     * leaves errorCode at 0, so getErrorCode then returns 0.
     */
    public static TransferException fromMessage(String message) {
        int filler = 2 % 2;
        int next = flowSeed + 21;
        flowState = next % 128;
        TransferException exception;
        switch (next % 2 == 0 ? 28 : 49) {
            case 49:
                exception = build(-1, message, null);
                break;
            default:
                exception = build(-1, message, null);
                try {
                    int trap = 52 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        return exception;
    }

    /**
     * Creates an exception with the given code and message and no cause; passing -1 as the code
     * gives the same result as fromMessage.
     */
    public static TransferException fromCode(int code, String message) {
        int filler = 2 % 2;
        int next = flowSeed + 103;
        flowState = next % 128;
        TransferException exception;
        switch (next % 2 == 0 ? 68 : 11) {
            case 68:
                exception = build(code, message, null);
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                exception = build(code, message, null);
                break;
        }
        return exception;
    }

    /**
     * Wraps a cause under an empty message, so build first puts the decoded default text in its
     * place and then folds in the cause's own message.
     */
    public static TransferException fromCause(int code, Throwable cause) {
        int filler = 2 % 2;
        int next = flowSeed + 117;
        flowState = next % 128;
        TransferException exception;
        switch (next % 2 == 0 ? 24 : 81) {
            case 81:
                exception = build(code, "", cause);
                break;
            default:
                exception = build(code, "", cause);
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        return exception;
    }

    /**
     * The empty-message step runs first so that the later comparison in the cause branch sees the
     * default text rather than an empty string; the cause branch then settles the final message
     * and which constructor runs.
     */
    public static TransferException build(int code, String message, Throwable cause) {
        int filler = 2 % 2;
        switch (TextUtils.isEmpty(message) ? 58 : 86) {
            case 58:
                {
                    Object[] defaultMessage;
                    // A null or empty message is replaced by the decoded default text, which is
                    // written into a one-element array and read back from slot 0.
                    decode("", 7 + TextUtils.indexOf("", "", 0, 0), defaultMessage = new Object[1]);
                    message = ((String) defaultMessage[0]).intern();
                    int next = flowState + 27;
                    flowSeed = next % 128;
                    if (next % 2 != 0) {
                        int spare = 2 + 5;
                        break;
                    }
                    int spare = 2 % 2;
                    break;
                }
            default:
                break;
        }
        // Arm 0 means a cause is present; the default arm handles a missing cause and keeps the
        // message as it stands.
        switch (cause != null ? 0 : 1) {
            case 0:
                {
                    int next = flowState + 41;
                    flowSeed = next % 128;
                    withCause: {
                        String causeMessage;
                        if (next % 2 != 0) {
                            boolean empty = TextUtils.isEmpty(causeMessage = messageOf(cause));
                            try {
                                int trap = 61 / 0;
                                if (empty) {
                                    break withCause;
                                }
                            } catch (Throwable e) {
                                throw e;
                            }
                        } else {
                            // An empty cause message leaves the message unchanged by leaving the
                            // labelled block before any merging.
                            switch (!TextUtils.isEmpty(causeMessage = messageOf(cause)) ? 1 : 0) {
                                case 0:
                                    break withCause;
                                default:
                                    break;
                            }
                        }
                        int step = flowState + 51;
                        flowSeed = step % 128;
                        if (step % 2 != 0) {}
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Object[] defaultMessage;
                        decode("",
                                7 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), defaultMessage = new Object[1]);
                        // If the message is still the default text, the cause's message replaces
                        // it outright; otherwise it is appended after a decoded separator, so
                        // "Upload failed" with a cause saying "timeout" becomes "Upload failed",
                        // the separator, then "timeout".
                        if (message.equals(((String) defaultMessage[0]).intern())) {
                            message = causeMessage;
                        } else {
                            StringBuilder builder = new StringBuilder().append(message);
                            Object[] separator;
                            decode("", 2 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    separator = new Object[1]);
                            message = builder.append(((String) separator[0]).intern()).append(causeMessage).toString();
                        }
                    }
                    // A code of -1 means no code, so the constructor without a code parameter is
                    // used and errorCode keeps its default of 0.
                    if (code != -1) {
                        TransferException exception = new TransferException(code, message, cause);
                        int step = flowSeed + 53;
                        flowState = step % 128;
                        if (step % 2 == 0) {}
                        return exception;
                    }
                    return new TransferException(message, cause);
                }
            default:
                // Without a cause the message is used unchanged, with the code unless the code is
                // -1.
                if (code != -1) {
                    return new TransferException(code, message);
                }
                return new TransferException(message);
        }
    }

    /**
     * Returns the cause's localized message, or an empty string when the cause is null or its
     * localized message is null or empty, so callers need only a TextUtils.isEmpty test.
     */
    private static String messageOf(Throwable cause) {
        int filler = 2 % 2;
        int next = flowState + 117;
        flowSeed = next % 128;
        switch (next % 2 != 0 ? 95 : 97) {
            case 97:
                if (cause != null) {
                    break;
                }
                return "";
            default:
                {
                    int route;
                    try {
                        int trap = 39 / 0;
                        route = cause != null ? 37 : 47;
                    } catch (Throwable e) {
                        throw e;
                    }
                    switch (route) {
                        case 37:
                            break;
                        default:
                            return "";
                    }
                    break;
                }
        }
        String localizedMessage;
        switch (!TextUtils.isEmpty(localizedMessage = cause.getLocalizedMessage()) ? 45 : 39) {
            case 45:
                {
                    int step = flowSeed + 41;
                    flowState = step % 128;
                    String result;
                    if (step % 2 == 0) {
                        try {
                            result = localizedMessage;
                            ((Object) null).hashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        result = localizedMessage;
                    }
                    return result;
                }
            default:
                break;
        }
        return "";
    }

    /**
     * The four constructors differ only in whether a cause is chained and whether errorCode is
     * assigned; build is the only code that calls them.
     */
    private TransferException(int code, String message) {
        super(message);
        this.errorCode = code;
    }

    private TransferException(int code, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = code;
    }

    private TransferException(String message) {
        super(message);
    }

    private TransferException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Returns the stored code, which is 0 for any exception built with code -1.
     */
    public final int getErrorCode() {
        int filler = 2 % 2;
        int next = flowState + 33;
        flowSeed = next % 128;
        if (next % 2 != 0) {}
        int errorCode = this.errorCode;
        int step = flowState + 23;
        flowSeed = step % 128;
        switch (step % 2 != 0 ? 47 : 20) {
            case 47:
                try {
                    ((Object) null).hashCode();
                    return errorCode;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return errorCode;
        }
    }

    // Decodes an embedded string two chars at a time; the result is stored in result[0]
    private static void decode(String data, int length, Object[] result) {
        Object source = data;
        Object[] output = result;
        int filler = 2 % 2;
        if (source != null) {
            source = ((String) source).toCharArray();
        }
        char[] input = (char[]) source;
        int outputLength = length;
        PairCursor cursor = new PairCursor();
        // The output buffer matches the input length, but only the first length chars become the
        // result, so length must not exceed the input length.
        char[] decoded = new char[input.length];
        cursor.index = 0;
        char[] block = new char[2];
        int next = decodeState + 117;
        decodeSeed = next % 128;
        switch (next % 2 != 0 ? 61 : 4) {
            case 4:
                {
                    int spare = 2 % 2;
                    break;
                }
            default:
                {
                    int spare = 4 * 4;
                    break;
                }
        }
        // Reads the input as consecutive pairs, so it expects an even number of chars; each
        // decoded pair is written back to the same two positions in decoded.
        blocks: while (cursor.index < input.length) {
            block[0] = input[cursor.index];
            block[1] = input[cursor.index + 1];
            // Each pair restarts the running sum at the same starting value and goes through 16
            // rounds, with the sum lowered by a fixed step after every round.
            int sum = 58224;
            int round = 0;
            int step = decodeSeed + 57;
            decodeState = step % 128;
            switch (step % 2 == 0 ? 83 : 90) {
                case 83:
                    {
                        int spare = 3 / 3;
                        break;
                    }
                default:
                    {
                        int spare = 2 % 2;
                        break;
                    }
            }
            while (true) {
                switch (round < 16 ? 20 : 81) {
                    case 20:
                        // Each round first updates the second char from the first, then the first
                        // from the freshly updated second, both through CipherRound.mix with a
                        // shifted copy and a key char, so swapping these two assignments would
                        // change every result.
                        block[1] = CipherRound.mix(block[1],
                                block[0] + sum ^ (block[0] << 4) + (char) (int) (keyPart0 ^ 0x9d87cbd01f32b610L),
                                block[0] >>> 5, keyPart1);
                        block[0] = CipherRound.mix(block[0],
                                block[1] + sum ^ (block[1] << 4) + (char) (int) (keyPart2 ^ 0x9d87cbd01f32b610L),
                                block[1] >>> 5, keyPart3);
                        sum -= 40503;
                        round++;
                        continue;
                    default:
                        {
                            // After the 16th round the pair is stored; values.b is then called on
                            // the cursor before the outer loop tests its index again.
                            decoded[cursor.index] = block[0];
                            decoded[cursor.index + 1] = block[1];
                            values.b(cursor, cursor);
                            int spare = 2 % 2;
                            continue blocks;
                        }
                }
            }
        }
        // The result goes into the caller's one-element array, cut to length chars from the start
        // of the decoded buffer.
        output[0] = new String(decoded, 0, outputLength);
    }
}
