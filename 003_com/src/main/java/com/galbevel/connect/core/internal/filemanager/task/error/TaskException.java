/*
 * Builds task exceptions that carry an optional integer error code. The three public factories all
 * pass through create, which fills an empty message with a default text produced by decode and
 * folds in the localized message of any cause. An error code of -1 means no code: create then
 * picks a constructor that leaves errorCode at its default of 0, so
 * withMessage("x").getErrorCode() returns 0. Loading the class also loads the native library
 * behind the native method d.
 */
package com.galbevel.connect.core.internal.filemanager.task.error;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.cipher.CipherIndex;
import com.lorrivel.state.KeyedCipherState;
import com.galbevel.connect.core.internal.cipher.CipherSteps;
import com.galbevel.connect.core.internal.filemanager.download.cipher.KeyCombiner;
import com.galbevel.connect.core.internal.filemanager.task.event.support.KeyMixer;

public final class TaskException extends Exception {

    /**
     * Set only by the two constructors that take a code; otherwise it stays 0.
     */
    private int errorCode;

    public static TaskException withMessage(String message) {
        // -1 tells create to use a constructor without a code.
        return create(-1, message, null);
    }

    public static TaskException withCode(int errorCode, String message) {
        return create(errorCode, message, null);
    }

    public static TaskException withCause(int errorCode, Throwable cause) {
        // The empty message makes create substitute the default text, which the cause's message
        // then replaces if it is non-empty.
        return create(errorCode, "", cause);
    }

    /**
     * An empty message is replaced by a default one; the cause's message replaces
     * the default message or is appended to a custom one.
     */
    public static TaskException create(int errorCode, String message, Throwable throwable) {
        // isEmpty treats both null and "" as empty, so either one gets the default text.
        if (TextUtils.isEmpty(message)) {
            char key = (char) View.resolveSize(0, 0);
            float length = PointF.length(0.0F, 0.0F);
            Object[] results = new Object[1];
            decode(key, "\0\0\0\0", "\ua542\u77b2\u8a65\u6101",
                    1702343333 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                    "\u9851\u2d44\u29f2\u57f2\u299a\ueb6b\u27df", results);
            message = ((String) results[0]).intern();
        }

        // Without a cause, the message is used as it is, whether default or supplied by the
        // caller.
        if (throwable != null) {
            String causeMessage = messageOf(throwable);
            if (!TextUtils.isEmpty(causeMessage)) {
                Object[] defaultResults = new Object[1];
                decode((char) (ViewConfiguration.getLongPressTimeout() >> 16), "\0\0\0\0",
                        "\ua542\u77b2\u8a65\u6101", 1702343333 + View.MeasureSpec.getSize(0),
                        "\u9851\u2d44\u29f2\u57f2\u299a\ueb6b\u27df", defaultResults);
                // Decodes the default text again and compares. A message equal to the default,
                // including one just substituted above, is replaced outright by the cause's
                // message. Any other message keeps its text and gets a decoded separator plus the
                // cause's message appended.
                if (message.equals(((String) defaultResults[0]).intern())) {
                    message = causeMessage;
                } else {
                    Object[] separatorResults = new Object[1];
                    decode((char) (14151 + ExpandableListView.getPackedPositionChild(0L)), "\0\0\0\0",
                            "\udc04\u1ad6\u468b\ubf37", View.combineMeasuredStates(0, 0), "\ua4f3\u0976",
                            separatorResults);
                    message += ((String) separatorResults[0]).intern()
                            + causeMessage;
                }
            }
            // Same -1 rule as the no-cause branch, but the cause is attached to the exception.
            return errorCode != -1 ?
                    new TaskException(errorCode, message, throwable) :
                    new TaskException(message, throwable);
        } else {
            return errorCode != -1 ?
                    new TaskException(errorCode, message) :
                    new TaskException(message);
        }
    }

    /**
     * Returns "" for a null cause or one whose localized message is null or empty, which makes
     * create skip merging.
     */
    private static String messageOf(Throwable throwable) {
        if (throwable != null) {
            String localizedMessage = throwable.getLocalizedMessage();
            if (!TextUtils.isEmpty(localizedMessage)) {
                return localizedMessage;
            }
        }
        return "";
    }

    private TaskException(String message) {
        super(message);
    }

    private TaskException(int errorCode, String message) {
        super(message);

        this.errorCode = errorCode;
    }

    private TaskException(String message, Throwable cause) {
        super(message, cause);
    }

    private TaskException(int errorCode, String message, Throwable cause) {
        super(message, cause);

        this.errorCode = errorCode;
    }

    public native static int d(int num);

    static {
        // Runs once when the class is initialized, before any factory or d can be called; if the
        // library cannot be loaded, class initialization fails.
        System.loadLibrary("b25b58");
    }

    /**
     * Returns 0 for exceptions created with code -1.
     */
    public final int getErrorCode() {
        return errorCode;
    }

    /**
     * XORed, after masking with a fixed constant, into every decoded character together with
     * keyChar and keyLong.
     */
    private static int keyInt = -2058470118;
    private static char keyChar = '\u1b5c';
    private static long keyLong = 4917290226722684186L;

    /**
     * Decodes an encoded string literal and stores it in {@code results[0]}.
     */
    private static void decode(char key1, String str1, String str2, int shifter, String str3, Object[] results) {
        // str1 and str2 must not be null, because their arrays are used below without a check.
        // str1 needs at least three chars, since tmp[2] is written.
        char[] thirdArray = str3 != null ? str3.toCharArray() : null;
        char[] secondArray = str2 != null ? str2.toCharArray() : null;
        char[] firstArray = str1 != null ? str1.toCharArray() : null;
        KeyedCipherState state = new KeyedCipherState();
        char[] keys = new char[secondArray.length];
        char[] tmp = new char[firstArray.length];
        System.arraycopy(secondArray, 0, keys, 0, keys.length);
        System.arraycopy(firstArray, 0, tmp, 0, tmp.length);
        keys[0] = (char) (keys[0] ^ key1);
        tmp[2] = (char) (tmp[2] + shifter);
        char[] outArray = new char[thirdArray.length];
        state.index = 0;
        // Produces one output char per char of str3. Each step derives two indices from state,
        // updates keys and tmp through the mixers, then XORs the input char with the freshly
        // updated key and the three masked static values.
        while (state.index < outArray.length) {
            int index1 = CipherIndex.firstIndex(state);
            int index2 = CipherSteps.Indexer.secondIndex(state);
            // keys is indexed modulo 4, so str2 needs at least four chars.
            KeyMixer.mix(state, keys[state.index % 4] * 32718, tmp[index1]);
            tmp[index2] = KeyCombiner.combine(keys[index2] * 32718, tmp[index1]);
            keys[index2] = state.value;
            outArray[state.index] = (char) (thirdArray[state.index]
                    ^ keys[index2]
                    ^ (keyLong ^ 0x443db968854e3d1aL)
                    ^ (int) (keyInt ^ 0x443db968854e3d1aL)
                    ^ (char) (keyChar ^ 0x443db968854e3d1aL));
            state.index++;
        }
        results[0] = new String(outArray);
    }

}
