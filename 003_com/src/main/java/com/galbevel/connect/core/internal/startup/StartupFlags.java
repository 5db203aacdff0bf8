/*
 * Keeps boolean flags in a private SharedPreferences file for the app and uses one of them to
 * decide whether to start IMIconnect. The keys, the file-name suffix and the log texts are not
 * literals; each is rebuilt at run time by decode from numeric arguments and xorKey. ensureStarted
 * returns early on a BYPASS start type, otherwise goes through checkFlag, readPref and prefs to
 * read the flag, then calls IMIconnect.startup and logs the outcome. Every method rewrites the
 * shared static counters, and the static initializer must set xorKey before the first decode call
 * builds logTag.
 */
package com.galbevel.connect.core.internal.startup;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.cursor.DecodeCursor;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.internal.StartType;
import com.galbevel.connect.core.internal.CoreSettings;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.h.HelperKey;
import com.runtime.decoder.steps.CursorStepper;

/**
 * Has only static members; the write methods, the read methods and the startup gate all share one
 * preferences file.
 */
public final class StartupFlags {
    /**
     * cursorA and cursorB are advanced only inside decode; each update takes a sum modulo 128, so
     * both stay in 0..127 and their parity picks branches.
     */
    private static int cursorA = 0;
    private static int cursorB = 1;
    /**
     * stateA and stateB play the same role for the other methods; every public call rewrites them,
     * so they carry no value between calls that a caller can rely on.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * Set once in the static initializer and used as the tag for every log call in ensureStarted.
     */
    private static String logTag;
    /**
     * Passed to ICConfig.k for each character in decode, so it must be set before the first decode
     * call.
     */
    private static int xorKey;

    // Preferences file named after the application package plus a decoded suffix.
    private static SharedPreferences prefs(Context context) {
        int pad = 2 % 2;
        StringBuilder append = new StringBuilder().append(context.getApplicationContext().getPackageName());
        // View.MeasureSpec.getMode(0) is 0, so the suffix length is 23;
        // AndroidCharacter.getMirror('0') returns '0' (48), giving an offset of 244.
        int suffixLength = 23 + View.MeasureSpec.getMode(0);
        int suffixOffset = 292 - AndroidCharacter.getMirror('0');
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] objArr = new Object[1];
        decode(suffixLength, false, suffixOffset, 15 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), "", objArr);
        // Mode 0 is Context.MODE_PRIVATE; the file name is the package name followed by the
        // decoded suffix, so each app that uses this code gets its own file.
        SharedPreferences sharedPreferences = context.getSharedPreferences(append.append(((String) objArr[0]).intern()).toString(), 0);
        int counter = stateA + 17;
        stateB = counter % 128;
        if (counter % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return sharedPreferences;
            } catch (Throwable th) {
                throw th;
            }
        }
        return sharedPreferences;
    }

    // Decodes an obfuscated string: offsets and masks each char, then optionally rotates and reverses the result.
    private static void decode(int length, boolean reverse, int offset, int rotation, String encoded, Object[] out) {
        Object source = encoded;
        int pad = 2 % 2;
        if (source != null) {
            source = ((String) source).toCharArray();
        }
        char[] chars = (char[]) source;
        DecodeCursor cursor = new DecodeCursor();
        // The output length comes from the length argument, not from the input string; each index
        // below reads chars at that position.
        char[] decoded = new char[length];
        cursor.index = 0;
        int counter = cursorB + 125;
        cursorA = counter % 128;
        int parity = counter % 2;
        int pad2 = 2 % 2;
        // The loop ends only once cursor.index reaches length, which depends on
        // CursorStepper.advance moving the index on.
        while (cursor.index < length) {
            int loopCounter = cursorA + 27;
            cursorB = loopCounter % 128;
            int loopParity = loopCounter % 2;
            cursor.current = chars[cursor.index];
            // Adds the offset and truncates to 16 bits through the char cast; for example, an
            // offset of 242 plus 'A' (65) stores 307.
            decoded[cursor.index] = (char) (offset + cursor.current);
            int position = cursor.index;
            decoded[position] = org.eclipse.paho.client.mqttv3.ICConfig.k(decoded[position], xorKey);
            CursorStepper.advance(cursor, cursor);
        }
        // Rotates left by rotation places: with length 5 and rotation 2, "abcde" becomes "cdeab".
        // A rotation of zero or less skips this step, and a rotation greater than length would
        // send the copies out of bounds.
        if (rotation > 0) {
            int rotateCounter = cursorB + 21;
            cursorA = rotateCounter % 128;
            int rotateParity = rotateCounter % 2;
            cursor.rotation = rotation;
            char[] rotated = new char[length];
            // The temporary copy is needed because both slices are written back into decoded and
            // would otherwise overwrite characters not yet moved.
            System.arraycopy(decoded, 0, rotated, 0, length);
            System.arraycopy(rotated, 0, decoded, length - cursor.rotation, cursor.rotation);
            System.arraycopy(rotated, cursor.rotation, decoded, 0, length - cursor.rotation);
        }
        // Reversal runs after rotation, so the two steps applied in the other order would give a
        // different string.
        if (reverse) {
            char[] reversed = new char[length];
            cursor.index = 0;
            while (cursor.index < length) {
                int reverseCounter = cursorA + 13;
                cursorB = reverseCounter % 128;
                if (reverseCounter % 2 == 0) {
                    reversed[cursor.index] = decoded[length * cursor.index * 0];
                    CursorStepper.advance(cursor, cursor);
                    continue;
                }
                // Mirrors the index, so position 0 takes the last character.
                reversed[cursor.index] = decoded[length - cursor.index - 1];
                CursorStepper.advance(cursor, cursor);
            }
            decoded = reversed;
        }
        String result = new String(decoded);
        int endCounter = cursorB + 25;
        cursorA = endCounter % 128;
        if (endCounter % 2 != 0) {
            try {
                int nullLength = ((Object[]) null).length;
                out[0] = result;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
        // The result goes back through the one-element out array, which callers read and intern.
        out[0] = result;
    }

    // Starts the SDK when the stored flag allows it; returns whether the SDK is started.
    public static synchronized boolean ensureStarted(Context context) {
        int pad = 2 % 2;
        int entryCounter = stateB + 71;
        stateA = entryCounter % 128;
        if (entryCounter % 2 != 0) {
            StartType startType = CoreSettings.getStartType(CoreSettings.startTypeKey);
            StartType bypass = StartType.BYPASS;
            try {
                int length = ((Object[]) null).length;
                if (startType == bypass) {
                    return true;
                }
            } catch (Throwable th) {
                throw th;
            }
        } else if (CoreSettings.getStartType(CoreSettings.startTypeKey) == StartType.BYPASS) {
            return true;
        }
        // A null context skips the flag check and startup; the method then just reports the
        // current started state.
        if (context != null) {
            if (checkFlag(context)) {
                int flagCounter = stateB + 79;
                stateA = flagCounter % 128;
                int flagParity = flagCounter % 2;
                // Startup runs only while the SDK is not started, so repeated calls do not start
                // it again; the class-level lock stops two threads from both passing this check.
                if (!IMIconnect.isStarted()) {
                    int startCounter = stateA + 41;
                    stateB = startCounter % 128;
                    try {
                        IMIconnect.startup(context);
                        // Checking the level first means the decode for the message runs only when
                        // INFO logging is on.
                        if (Logger.isEnabled(HelperKey.INFO, true)) {
                            HelperKey level = HelperKey.INFO;
                            String tag = logTag;
                            float maxVolume = AudioTrack.getMaxVolume();
                            Object[] objArr = new Object[1];
                            // AudioTrack.getMaxVolume() returns 1.0, so the length argument is 23;
                            // KeyEvent.getMaxKeyCode() >> 16 is 0, giving an offset of 241.
                            decode(24 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), false,
                                    241 + (KeyEvent.getMaxKeyCode() >> 16), 18 - TextUtils.indexOf("", '0', 0), "", objArr);
                            Logger.log(level, tag, ((String) objArr[0]).intern());
                            int logCounter = stateA + 109;
                            stateB = logCounter % 128;
                            if (logCounter % 2 == 0) {
                                int shifted = 5 >>> 5;
                            }
                        }
                        int doneCounter = stateB + 83;
                        stateA = doneCounter % 128;
                        if (doneCounter % 2 != 0) {
                            int shifted = 5 >>> 2;
                        } else {
                            int remainder = 2 % 2;
                        }
                    } catch (Exception e) {
                        if (Logger.isEnabled(HelperKey.ERROR, true)) {
                            HelperKey level = HelperKey.ERROR;
                            String tag = logTag;
                            Object[] objArr8 = new Object[1];
                            decode(11 + (KeyEvent.getMaxKeyCode() >> 16), false, 232 - TextUtils.getCapsMode("", 0, 0),
                                    7 + TextUtils.lastIndexOf("", '0', 0, 0), "", objArr8);
                            Logger.logException(level, tag, ((String) objArr8[0]).intern(), e);
                        }
                    }
                }
            }
        }
        // The result is read after any startup attempt, so it also covers a start made elsewhere.
        boolean started = IMIconnect.isStarted();
        int exitCounter = stateA + 33;
        stateB = exitCounter % 128;
        int exitParity = exitCounter % 2;
        return started;
    }

    /**
     * Stores value under a decoded key. KeyEvent.getDeadChar(0, 0) is 0, and a thread priority of
     * -20..19 plus 20, shifted right by 6, is 0, so decode gets length 29 and offset 242.
     */
    public static void saveFlag(Context context, boolean value) {
        int pad = 2 % 2;
        int entryCounter = stateB + 93;
        stateA = entryCounter % 128;
        int entryParity = entryCounter % 2;
        Object[] objArr = new Object[1];
        decode(29 + KeyEvent.getDeadChar(0, 0), false, 242 + (android.os.Process.getThreadPriority(0) + 20 >> 6),
                3 + KeyEvent.keyCodeFromString(""), "", objArr);
        writePref(context, ((String) objArr[0]).intern(), value);
        int exitCounter = stateA + 15;
        stateB = exitCounter % 128;
        int exitParity = exitCounter % 2;
    }

    /**
     * Returns the flag written by saveFlag, or false if it was never written.
     */
    public static boolean readFlag(Context context) {
        int pad = 2 % 2;
        int entryCounter = stateA + 27;
        stateB = entryCounter % 128;
        boolean valueOf;
        if (entryCounter % 2 == 0) {
            int keyLength = 87 + TextUtils.indexOf("", 'S', 1, 1);
            int keyOffset = 11966 / (ViewConfiguration.getMinimumFlingVelocity() >> 116);
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] objArr = new Object[1];
            decode(keyLength, true, keyOffset, 3 >> (uptimeMillis < 1L ? -1 : uptimeMillis == 1L ? 0 : 1), "", objArr);
            valueOf = readPref(context, ((String) objArr[0]).intern());
        } else {
            // TextUtils.indexOf on an empty string returns -1, so the length is 29; the fling
            // velocity shifted right by 16 is 0, giving offset 242; a positive uptime makes the
            // rotation 3. These are the same decode arguments saveFlag uses.
            int keyLength = 30 + TextUtils.indexOf("", '0', 0, 0);
            int keyOffset = 242 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] objArr2 = new Object[1];
            decode(keyLength, false, keyOffset, 4 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), "", objArr2);
            valueOf = readPref(context, ((String) objArr2[0]).intern());
        }
        int exitCounter = stateA + 5;
        stateB = exitCounter % 128;
        int exitParity = exitCounter % 2;
        return valueOf;
    }

    /**
     * Writes the flag that gates startup in ensureStarted.
     */
    public static void saveFlagAlt(Context context, boolean value) {
        int pad = 2 % 2;
        int entryCounter = stateA + 23;
        stateB = entryCounter % 128;
        if (entryCounter % 2 != 0) {
            // With View.MeasureSpec.getSize(0) at 0 and a non-negative thread time, decode gets
            // length 22, offset 238 and rotation 18.
            int keyLength = 22 - View.MeasureSpec.getSize(0);
            long threadTime = SystemClock.currentThreadTimeMillis();
            Object[] objArr = new Object[1];
            decode(keyLength, false, 239 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), 18 - Color.red(0), "", objArr);
            writePref(context, ((String) objArr[0]).intern(), value);
            return;
        }
        int keyLength = 19 * View.MeasureSpec.getSize(0);
        long threadTime = SystemClock.currentThreadTimeMillis();
        Object[] objArr2 = new Object[1];
        decode(keyLength, true, 18297 >>> (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), 24 % Color.red(0), "", objArr2);
        writePref(context, ((String) objArr2[0]).intern(), value);
    }

    /**
     * Reads the startup gate flag; it returns false until saveFlagAlt has stored true.
     */
    private static boolean checkFlag(Context context) {
        int pad = 2 % 2;
        int entryCounter = stateA + 33;
        stateB = entryCounter % 128;
        boolean readPref;
        if (entryCounter % 2 != 0) {
            // ExpandableListView.getPackedPositionChild(0L) is -1, which gives length 22; with an
            // empty keyCodeFromString result of 0 and a positive elapsed time, the offset is 238
            // and the rotation 18. These are the same decode arguments saveFlagAlt passes.
            int keyLength = 21 - ExpandableListView.getPackedPositionChild(0L);
            int keyOffset = 238 - KeyEvent.keyCodeFromString("");
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] objArr = new Object[1];
            decode(keyLength, false, keyOffset, 19 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), "", objArr);
            readPref = readPref(context, ((String) objArr[0]).intern());
        } else {
            int keyLength = 76 + ExpandableListView.getPackedPositionChild(1L);
            int keyOffset = 7005 >> KeyEvent.keyCodeFromString("");
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] objArr = new Object[1];
            decode(keyLength, false, keyOffset, 32 * (elapsedRealtime < 1L ? -1 : elapsedRealtime == 1L ? 0 : 1), "", objArr);
            readPref = readPref(context, ((String) objArr[0]).intern());
        }
        int exitCounter = stateB + 33;
        stateA = exitCounter % 128;
        if (exitCounter % 2 == 0) {
            return readPref;
        }
        try {
            ((Object) null).hashCode();
            return readPref;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * A key that was never written reads as false, so a fresh install acts as if the flag were
     * cleared.
     */
    private static boolean readPref(Context context, String key) {
        int pad = 2 % 2;
        int counter = stateA + 97;
        stateB = counter % 128;
        boolean value;
        if (counter % 2 == 0) {
            value = prefs(context).getBoolean(key, false);
        } else {
            value = prefs(context).getBoolean(key, false);
        }
        return value;
    }

    /**
     * Each call opens a new editor on the shared file; only the one key is changed and other flags
     * are kept.
     */
    private static void writePref(Context context, String key, boolean value) {
        int pad = 2 % 2;
        int entryCounter = stateB + 119;
        stateA = entryCounter % 128;
        int entryParity = entryCounter % 2;
        SharedPreferences.Editor edit = prefs(context).edit();
        edit.putBoolean(key, value);
        // commit writes to disk synchronously on the calling thread, so a read that follows sees
        // the new value.
        edit.commit();
        int exitCounter = stateB + 89;
        stateA = exitCounter % 128;
        int exitParity = exitCounter % 2;
    }

    /**
     * Sets the key that decode passes to ICConfig.k; decode results depend on it.
     */
    static void initConfig() {
        xorKey = -1910055795;
    }

    static {
        // This must come first, because the decode call below reads xorKey to build logTag.
        initConfig();
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        ViewConfiguration.getDoubleTapTimeout();
        ViewConfiguration.getTapTimeout();
        TextUtils.getCapsMode("", 0, 0);
        ViewConfiguration.getWindowTouchSlop();
        View.combineMeasuredStates(0, 0);
        ImageFormat.getBitsPerPixel(0);
        TextUtils.indexOf("", '0', 0);
        TextUtils.getOffsetBefore("", 0);
        Object[] objArr = new Object[1];
        // The scroll-bar fade duration shifted right by 16 is 0, so the length is 11; lastIndexOf
        // on an empty string returns -1, giving offset 241.
        decode(11 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), false,
                240 - TextUtils.lastIndexOf("", '0', 0, 0), 8 + (byte) KeyEvent.getModifierMetaStateMask(), "", objArr);
        // Interning lets the same tag instance be reused for every log call.
        logTag = ((String) objArr[0]).intern();
        int counter = stateB + 109;
        stateA = counter % 128;
        int parity = counter % 2;
    }
}
