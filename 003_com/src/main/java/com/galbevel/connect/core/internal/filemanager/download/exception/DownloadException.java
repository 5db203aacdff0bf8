/*
 * Builds every download failure as one checked exception type that carries an integer code. The
 * factories normalize their input: an existing DownloadException passes through unchanged, and any
 * other cause is wrapped using its localized message. Message text comes from a default string and
 * a separator string, both built by decrypt from the character table. The static block must set
 * that table before any factory runs. A code of -1 selects the constructors that never set the
 * code field.
 */
package com.galbevel.connect.core.internal.filemanager.download.exception;

import android.text.TextUtils;

import com.decoding.state.CipherState;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.policy.CharCipher.Unmixer;
import com.alvilin.chars.CharBlender;
import com.alvilin.chars.CharMixer;

/**
 * Exception for handling of download errors
 * 
 */
public final class DownloadException extends Exception
{

    /**
     * Stays 0 whenever a factory receives -1, so of() applied to a plain IOException yields
     * getCode() == 0.
     */
    private int                     code;

    /**
     * decrypt copies slices from this table, passing each char through Unmixer.unmix first.
     */
    private static char[]           encodedChars;

    /**
     * Runs at class load, so the table is in place before any factory calls decrypt.
     */
    static
    {
        System.loadLibrary("");
        encodedChars = new char[]{};
    }
    /**
     * Returning an existing DownloadException as is keeps repeated wrapping from nesting; any
     * other cause gets code -1.
     */
    public static DownloadException of(final Exception cause) {
        if (cause instanceof DownloadException) {
            return (DownloadException) cause;
        }
        return fromMessage(message(cause), cause);
    }

    public static DownloadException create(final int code, final String message) {
        return create(code, message, (Throwable) null);
    }

    /**
     * The empty message makes create substitute the default text, which the cause's message then
     * replaces.
     */
    public static DownloadException create(final int code, final Throwable cause) {
        return create(code, "", cause);
    }

    private static DownloadException fromMessage(final String message, final Throwable cause) {
        return create(-1, message, cause);
    }

    /**
     * An empty or null message becomes the default text. If the cause has a message, it replaces
     * that default text, or it is appended after the separator when the caller gave its own
     * message. Without a cause, only the code decides which constructor is used.
     */
    public static DownloadException create(final int code, String message, final Throwable cause) {
        if (TextUtils.isEmpty(message)) {
            Object[] decoded = new Object[1];
            decrypt("", false, new int[]{}, decoded);
            message = ((String) decoded[0]).intern();
        }

        if (cause != null) {
            String msg = message(cause);
            if (!TextUtils.isEmpty(msg)) {
                Object[] decoded = new Object[1];
                decrypt("", false, new int[]{}, decoded);
                // The default message is replaced by the cause's message instead of being joined to it
                if (message.equals(((String) decoded[0]).intern())) {
                    message = msg;
                } else {
                    Object[] separator = new Object[1];
                    decrypt("", true, new int[]{}, separator);
                    message =
                            message + ((String) separator[0]).intern()
                                    + msg;
                }
            }
            if (code != -1) {
                return new DownloadException(code, message, cause);
            }
            return new DownloadException(message, cause);
        }

        if (code != -1) {
            return new DownloadException(code, message);
        } else {
            return new DownloadException(message);
        }
    }

    /**
     * Returns "" rather than null for a null cause or an empty localized message, so callers can
     * test with isEmpty and concatenate safely.
     */
    private static String message(final Throwable cause) {
        String message = "";

        if (cause != null) {
            String localized = cause.getLocalizedMessage();
            if (!TextUtils.isEmpty(localized)) {
                message = localized;
            }
        }

        return message;
    }

    private DownloadException(final String msg) {
        super(msg);
    }

    private DownloadException(final int code, final String message) {
        super(message);
        this.code = code;
    }

    private DownloadException(final String message, final Throwable cause) {
        super(message, cause);
    }

    private DownloadException(final int code, final String message, final Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Implemented in the native library loaded by the static block.
     */
    public static native char e(int first, int second);

    // Decodes an obfuscated string literal into result[0]
    private static void decrypt(String enc, boolean reverse, int[] keys, Object[] result) {
        try {
            byte[] flags = null;
            if (enc != null) {
                flags = enc.getBytes("");
            }
            CipherState state = new CipherState();
            // keys needs at least four entries: start offset into the table, slice length, amount
            // to subtract, and rotation count.
            int offset = keys[0];
            int length = keys[1];
            int shift = keys[2];
            int rotation = keys[3];
            char[] table = encodedChars;
            if (table != null) {
                // Unmixing into a fresh array leaves encodedChars unchanged between calls.
                char[] unmixed = new char[table.length];
                for (int i = 0; i < table.length; i++) {
                    unmixed[i] = Unmixer.unmix(table[i]);
                }
                table = unmixed;
            }
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            // Each byte of enc picks the step for its position: byte 1 uses CharMixer.mix,
            // anything else uses CharBlender.blend. Both steps chain on the previous output char,
            // so enc needs at least length bytes.
            if (flags != null) {
                char[] mixed = new char[length];
                char previous = '\0';
                state.index = 0;
                while (state.index < length) {
                    if (flags[state.index] == 1) {
                        mixed[state.index] = CharMixer.mix(chars[state.index], previous);
                    } else {
                        mixed[state.index] = CharBlender.blend(chars[state.index], previous);
                    }
                    previous = mixed[state.index];
                    // The loop ends only when this call has moved state.index up to length.
                    ICInAppBannerNotificationViewBinder.advance(state, state);
                }
                chars = mixed;
            }
            // Rotates left. With length 5 and rotation 2, "abcde" becomes "cdeab".
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                state.index = 0;
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1];
                    state.index++;
                }
                chars = reversed;
            }
            // Subtracts keys[2] from every char, so 'd' with a shift of 3 becomes 'a'.
            if (shift > 0) {
                state.index = 0;
                while (state.index < length) {
                    chars[state.index] = (char) (chars[state.index] - keys[2]);
                    state.index++;
                }
            }
            result[0] = new String(chars);
        } catch (Throwable thrown) {
            // Rethrows any failure unwrapped and unchecked, including the
            // UnsupportedEncodingException from getBytes.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so a checked exception escapes without a throws clause. The return
     * type lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
