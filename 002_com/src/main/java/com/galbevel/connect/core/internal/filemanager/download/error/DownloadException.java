/*
 * Download error type that carries an optional integer code alongside its message and cause. Every
 * public factory ends in build, whether directly, through create, or through wrap's private
 * fromMessage. The exception is that wrap and withCause hand back an existing DownloadException
 * unchanged. build supplies a default message when none is given, merges in the cause's message,
 * and picks the constructor by whether there is a cause and whether the code is the -1 sentinel.
 * The default and separator texts come from decode, which depends on the key chars set during
 * class initialization.
 */
package com.galbevel.connect.core.internal.filemanager.download.error;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.decoder.state.DecodeCursor;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinderFactory;
import com.galbevel.connect.core.internal.decoding.CursorStepper;

public final class DownloadException extends Exception {

    /**
     * Only the code-taking constructors assign this, so it stays 0 whenever build gets the -1
     * sentinel. For example, wrap of any non-download exception yields getCode() == 0.
     */
    private int errorCode;

    static {
        System.loadLibrary("");
        keyA = '\u52a6';
        keyB = '\ub6b4';
        keyC = '\ud948';
        keyD = '\u465a';
    }

    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    /**
     * Returns the localized message, or an empty string when the throwable is null or its message
     * is null or empty, so callers test emptiness rather than null.
     */
    private static String messageOf(Throwable e) {
        if (e != null) {
            String localizedMessage = e.getLocalizedMessage();
            if (!TextUtils.isEmpty(localizedMessage)) {
                return localizedMessage;
            }
        }
        return "";
    }

    public static DownloadException wrap(Exception e) {
        // Any other exception becomes a code -1 exception that keeps e as its cause and takes its
        // message.
        if (!(e instanceof DownloadException)) {
            return fromMessage(messageOf(e), e);
        }

        return (DownloadException) e;
    }

    private static DownloadException fromMessage(String message, Throwable e) {
        return build(-1, message, e);
    }

    public static DownloadException create(int code, String message) {
        return build(code, message, null);
    }

    public static DownloadException create(int code, Throwable e) {
        return build(code, "", e);
    }

    public static DownloadException build(int code, String message, Throwable e) {
        // A null or empty message is replaced by the decoded default text.
        if (TextUtils.isEmpty(message)) {
            Object[] decoded = new Object[1];
            DownloadException.decode("", 6 - TextUtils.indexOf("", '0', 0, 0), decoded);
            message = ((String) decoded[0]).intern();
        }
        if (e != null) {
            String causeMessage = DownloadException.messageOf(e);
            // When the current message equals the default text, the cause's message replaces it;
            // otherwise the two are joined with the decoded separator. An empty cause message
            // leaves the message as it is.
            if (!TextUtils.isEmpty(causeMessage)) {
                Object[] decoded = new Object[1];
                DownloadException.decode("", 7 + TextUtils.getOffsetBefore("", 0), decoded);
                String defaultMessage = ((String) decoded[0]).intern();
                if (message.equals(defaultMessage)) {
                    message = causeMessage;
                } else {
                    Object[] separator = new Object[1];
                    DownloadException.decode("", 2 - (ViewConfiguration.getTapTimeout() >> 16), separator);
                    message = new StringBuilder().append(message).append(((String) separator[0]).intern()).append(causeMessage).toString();
                }
            }
            // A code other than -1 is kept. With -1 the code-less constructors run, so getCode()
            // returns 0. Example: build(-1, "x", null) skips both replacements and reaches the
            // message-only constructor.
            if (code != -1) {
                return new DownloadException(code, message, e);
            }
        } else {
            if (code != -1) {
                return new DownloadException(code, message);
            }
            return new DownloadException(message);
        }
        return new DownloadException(message, e);
    }

    private DownloadException(String message) {
        super(message);
    }

    private DownloadException(int code, String message) {
        super(message);
        errorCode = code;
    }

    private DownloadException(String message, Throwable e) {
        super(message, e);
    }

    private DownloadException(int code, String message, Throwable e) {
        super(message, e);
        errorCode = code;
    }

    public final int getCode() {
        return errorCode;
    }

    // Decrypts the input two characters at a time and stores the first length characters in output[0]
    private static void decode(String input, int length, Object[] output) {
        char[] chars = input.toCharArray();

        int count = length;
        DecodeCursor block = new DecodeCursor();
        char[] data = new char[chars.length];
        // Each pass reads the characters at block.index and block.index + 1, so a pass starting on
        // the last character would index past the end of the array.
        for (block.index = 0; block.index < chars.length; ) {
            char[] encryptValue = new char[2];
            encryptValue[0] = chars[block.index];
            encryptValue[1] = chars[block.index + 1];

            // Sixteen rounds run per pair. sum drops by delta after each round, and each half is
            // mixed with the other half's shifted values, the running sum and one of the four key
            // chars.
            int sum = 58224;
            int delta = 40503;
            int strideCount = 16;
            while (strideCount-- > 0) {
                encryptValue[1] = ICInAppNotificationViewBinderFactory.mixRound(encryptValue[1], encryptValue[0] + sum ^ (encryptValue[0] << 4) + (char) (int) (keyA ^ 0xb4e896c526f6a29eL), encryptValue[0] >>> 5, keyC);
                encryptValue[0] = ICInAppNotificationViewBinderFactory.mixRound(encryptValue[0], encryptValue[1] + sum ^ (encryptValue[1] << 4) + (char) (int) (keyB ^ 0xb4e896c526f6a29eL), encryptValue[1] >>> 5, keyD);
                sum -= delta;
            }

            data[block.index] = encryptValue[0];
            data[block.index + 1] = encryptValue[1];
            CursorStepper.advance(block, block);
        }
        // Only the first count characters are kept, so length must not exceed the input's length
        // or the String constructor throws.
        output[0] = new String(data, 0, count);
    }

    public static native int f(Object first, Object second, int third, int fourth, Object fifth, Object sixth, int seventh, int eighth, Object ninth, int tenth, Object eleventh);

    public static DownloadException valueOf(int code, String message) {
        return create(code, message);
    }

    public static DownloadException wrap(int code, Exception e) {
        return withCause(code, e);
    }

    // A DownloadException is kept as it is, so that its own code stays.
    public static DownloadException withCause(int code, Throwable e) {
        return e instanceof DownloadException ? (DownloadException) e : create(code, e);
    }

    public static DownloadException withMessage(int code, String message) {
        return create(code, message);
    }

    public static DownloadException withMessageAndCause(int code, String message, Throwable e) {
        return build(code, message, e);
    }

    public static DownloadException fromMessage(int code, String message) {
        return create(code, message);
    }

    public static DownloadException fromCause(int code, Throwable e) {
        return withCause(code, e);
    }

    public static DownloadException fromMessageAndCause(int code, String message, Throwable e) {
        return build(code, message, e);
    }

    /** Hidden-string helper: a key step of the download decoders, left to the native library. */
    public static native char scramble(int key, char value);
}
