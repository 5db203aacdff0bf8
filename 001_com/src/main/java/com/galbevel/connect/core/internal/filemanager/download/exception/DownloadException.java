/*
 * Builds download errors that carry an optional integer error code and message, fills in a default
 * message when none is given, and joins it with the cause's message. Each public factory funnels
 * into the four-argument create, which uses -1 as "no error code" and then picks one of four
 * private constructors by whether a code and a cause are present. wrap hands back an existing
 * DownloadException unchanged and wraps anything else with the code -1. The default and joining
 * strings come from decode, which reads the static key fields that the static initializer sets
 * before any factory can run.
 */
package com.galbevel.connect.core.internal.filemanager.download.exception;

import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.codec.state.DecodeCursor;
import com.galbevel.connect.core.internal.cipher.CipherRound;

import org.eclipse.paho.client.mqttv3.internal.c.values;

public final class DownloadException extends Exception {
    // Counters used by the string decoder
    private static int counterA = 0;
    private static int counterB = 1;
    // Key parts of the string decoder
    private static char keyTwo;
    private static char keyFour;
    private static char keyThree;
    private static char keyOne;
    // Counters used by the factory methods
    private static int opCounter = 0;
    private static int altCounter = 1;


    /**
     * Set only by the constructors that take a code, so an exception built with -1 keeps the field
     * default of 0.
     */
    private int errorCode;

    /**
     * Wrapping an instance of this class again would lose its code, so it is returned as is; any
     * other exception becomes the cause, with its localized message and no code.
     */
    public static DownloadException wrap(Exception exception) {
        int i = 2 % 2;
        int i1 = opCounter + 35;
        altCounter = i1 % 128;
        if (i1 % 2 == 0) {
            int i3 = 20 / 0;
        }

        if (exception instanceof DownloadException) {
            int i2 = altCounter + 25;
            opCounter = i2 % 128;
            return (DownloadException) exception;
        }
        DownloadException create = create(messageOf(exception), exception);
        int i4 = altCounter + 25;
        opCounter = i4 % 128;
        int i5 = i4 % 2;
        return create;
    }

    /**
     * Builds an exception with no cause, so the result's message is just the given message, or the
     * default when that is empty.
     */
    public static DownloadException create(int errorCode, String message) {
        int i2 = 2 % 2;
        opCounter = (altCounter + 43) % 128;
        if (opCounter % 2 != 0) {
        }
        DownloadException create = create(errorCode, message, (Throwable) null);
        int i3 = altCounter + 59;
        opCounter = i3 % 128;
        if (i3 % 2 != 0) {
        }
        return create;
    }

    /**
     * Passes an empty message, so the final text becomes the cause's message when it has one.
     */
    public static DownloadException create(int errorCode, Throwable cause) {
        int i2 = 2 % 2;
        int i3 = altCounter + 69;
        opCounter = i3 % 128;
        int i4 = i3 % 2;
        DownloadException create = create(errorCode, "", cause);
        if (i4 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return create;
    }

    /**
     * The -1 makes the main factory use the constructors without a code.
     */
    private static DownloadException create(String message, Throwable cause) {
        int i = 2 % 2;
        opCounter = (altCounter + 79) % 128;
        if (opCounter % 2 != 0) {
        }
        DownloadException create = create(-1, message, cause);
        altCounter = (opCounter + 9) % 128;
        if ((altCounter % 2 == 0 ? 14 : 'Q') != 'Q') {
            int length = ((Object[]) null).length;
        }
        return create;
    }

    /**
     * Picks the message first and the constructor second, so every constructor receives a
     * non-empty message.
     */
    public static DownloadException create(int errorCode, String message, Throwable cause) {
        int i2 = 2 % 2;
        opCounter = (altCounter + 91) % 128;

        if (opCounter % 2 != 0) {
            int i6 = 29 / 0;
        } else if (TextUtils.isEmpty(message)) {
            Object[] objArr = new Object[1];
            decode("", 7 - (KeyEvent.getMaxKeyCode() >> 16), objArr);
            message = ((String) objArr[0]).intern();
        }

        // Without a cause, -1 selects the message-only constructor and any other code the coded
        // one.
        if ((cause != null ? 24 : 'W') != 24) {
            if (errorCode != -1) {
                DownloadException downloadException = new DownloadException(errorCode, message);
                int i3 = opCounter + 121;
                altCounter = i3 % 128;
                if ((i3 % 2 == 0 ? '.' : 11) != '.') {
                    return downloadException;
                }
                Object obj = null;
                obj.hashCode();
                return downloadException;
            }
            DownloadException downloadException2 = new DownloadException(message);
            int i4 = altCounter + 35;
            opCounter = i4 % 128;
            if (i4 % 2 != 0) {
            }
            return downloadException2;
        }
        int i5 = altCounter + 77;
        opCounter = i5 % 128;

        // Empty whenever the cause has no localized message, and then the message is left as it
        // was.
        String causeMessage = messageOf(cause);
        if (i5 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }

        // Append the cause's message when it has one
        if (!TextUtils.isEmpty(causeMessage)) {
            float minVolume = AudioTrack.getMinVolume();
            Object[] objArr2 = new Object[1];
            // AudioTrack.getMinVolume returns 0.0, so this is decode("", 7), the same call that
            // made the default message; a message that was defaulted is therefore replaced by the
            // cause's message.
            decode("", 7 + (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)), objArr2);
            if (message.equals(((String) objArr2[0]).intern())) {
                message = causeMessage;
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(message);
                // Converting 0 quarter-seconds gives 0.0 degrees, so the joining string is decoded
                // with length 2.
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] objArr3 = new Object[1];
                decode("", 2 + (degrees > 0.0d ? 1 : (degrees == 0.0d ? 0 : -1)), objArr3);
                sb.append(((String) objArr3[0]).intern());
                sb.append(causeMessage);
                message = sb.toString();
            }
        }
        // Same -1 rule as the cause-less branch, now keeping the cause attached.
        if (errorCode != -1) {
            return new DownloadException(errorCode, message, cause);
        }
        return new DownloadException(message, cause);
    }

    /**
     * Never returns null, so callers can test the result with TextUtils.isEmpty or append it
     * directly.
     */
    private static String messageOf(Throwable cause) {
        int i = 2 % 2;
        opCounter = (altCounter + 119) % 128;

        if (cause != null) {
            int i2 = altCounter + 23;
            opCounter = i2 % 128;
            String localizedMessage = cause.getLocalizedMessage();
            if (i2 % 2 != 0) {
                int i6 = 52 / 0;
            }
            if (TextUtils.isEmpty(localizedMessage)) {
                return "";
            }
            int i3 = altCounter + 53;
            opCounter = i3 % 128;
            if (i3 % 2 != 0) {
                Object obj = null;
                obj.hashCode();
            }
            return localizedMessage;
        }
        return "";
    }

    private DownloadException(String message) {
        super(message);
    }

    private DownloadException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    private DownloadException(String message, Throwable cause) {
        super(message, cause);
    }

    private DownloadException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /**
     * Returns 0 for exceptions created with the code -1, because those constructors leave the
     * field unset.
     */
    public final int getErrorCode() {
        int i = 2 % 2;
        altCounter = (opCounter + 31) % 128;
        int i3 = this.errorCode;
        int i4 = opCounter + 67;
        altCounter = i4 % 128;
        int i5 = i4 % 2;
        return i3;
    }

    // Decodes an encoded string; the result of the given length is stored in objArr[0]
    private static void decode(String str, int i, Object[] objArr) {
        Object obj = str;
        Object[] objArr2 = objArr;
        int i2 = 2 % 2;
        int i3 = counterB + 91;
        counterA = i3 % 128;

        if (i3 % 2 != 0) {
            Object nullObj = null;
            nullObj.hashCode();
        }
        if (obj != null) {
            int i4 = counterA + 49;
            counterB = i4 % 128;
            obj = ((String) obj).toCharArray();
        }
        char[] cArr = (char[]) obj;
        int resultLength = i;
        DecodeCursor cursor = new DecodeCursor();
        char[] cArr2 = new char[cArr.length];
        cursor.index = 0;
        char[] cArr3 = new char[2];
        int i5 = 2 % 2;
        while (cursor.index < cArr.length) {
            int i6 = counterB + 45;
            counterA = i6 % 128;
            if (i6 % 2 == 0) {
            }
            cArr3[0] = cArr[cursor.index];
            cArr3[1] = cArr[cursor.index + 1];
            // The round value starts at 58224 and drops by 40503 each round; each round first
            // updates the second character from the first, then the first from the new second.
            int i7 = 58224;
            int i8 = 0;
            while (true) {
                if ((i8 < 16 ? 31 : 'Q') == 'Q') {
                    break;
                }
                cArr3[1] = CipherRound.mix(cArr3[1], (cArr3[0] + i7) ^ ((cArr3[0] << 4) + (char) (int) (keyOne ^ 0x9d87cbd01f32b610L)), cArr3[0] >>> 5, keyThree);
                cArr3[0] = CipherRound.mix(cArr3[0], (cArr3[1] + i7) ^ ((cArr3[1] << 4) + (char) (int) (keyTwo ^ 0x9d87cbd01f32b610L)), cArr3[1] >>> 5, keyFour);
                i7 -= 40503;
                i8++;
            }
            cArr2[cursor.index] = cArr3[0];
            cArr2[cursor.index + 1] = cArr3[1];
            values.b(cursor, cursor);
            int i9 = counterB + 15;
            counterA = i9 % 128;
        }
        // The length comes from the caller, not from the input array, so it limits how many output
        // characters the result contains.
        String str2 = new String(cArr2, 0, resultLength);
        int i11 = counterA + 41;
        counterB = i11 % 128;
        objArr2[0] = str2;
    }

    static {
        opCounter = 0;
        altCounter = 1;
        keyOne = 7453;
        keyTwo = 47915;
        keyThree = 19988;
        keyFour = 25194;
    }
}
