/*
 * Handles the token result that fetchToken produces for one RegistrationTask. Before any work, an
 * exception or an empty token is turned into a failure that is logged at ERROR and reported to the
 * task's listener. A valid token is compared with TokenState, and when it is unchanged the
 * callback stops without touching the server or the listener. A changed token goes through
 * PushRegistration.finishRegistration on the current thread, and then a CallbackRunnable is posted
 * to the main looper to notify push listeners. Log tags and messages are produced by the private
 * decodeString, which shifts, masks with xorKey, rotates and optionally reverses characters.
 */
package com.galbevel.connect.core.internal.push;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.state.ShiftState;
import com.codec.support.ShiftCounters;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.g.TokenState;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.callback.TokenCallback;
import com.galbevel.connect.core.internal.util.text.CharMasks;

final class RegistrationCallback implements TokenCallback {
    /**
     * Source of the context and listener for this registration; it is set once in the constructor.
     */
    private RegistrationTask task;
    private static int scratchIndexA = 0;
    private static int scratchIndexB = 1;
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * Mask passed to CharMasks.mask for every character decodeString produces.
     */
    private static int xorKey = -482849321;

    RegistrationCallback(RegistrationTask registrationTask) {
        this.task = registrationTask;
    }

    @Override
    public final void onToken(String token, ICException exception) {
        int i = 2 % 2;
        int i2 = counterA + 39;
        counterB = i2 % 128;
        Exception failure;
        try {
            if (i2 % 2 == 0) {
                int i3 = 13 / 0;
            }
            // Rethrowing sends a supplied exception through the same catch path as other failures,
            // so a non-null exception fails the attempt even when the token is non-empty.
            if (exception != null) {
                throw exception;
            }
            // An empty token with no exception is also a failure, reported with a decoded message.
            if (TextUtils.isEmpty(token)) {
                Object[] objArr6 = new Object[1];
                decodeString("", true, 29 - android.os.Process.getGidForName(""),
                        104 - Gravity.getAbsoluteGravity(0, 0), 76 - AndroidCharacter.getMirror('0'), objArr6);
                throw new Exception(((String) objArr6[0]).intern());
            }
            // Compares the token with the one TokenState keeps for this context; the result
            // decides whether any server work happens.
            boolean tokenChanged = TokenState.hasTokenChanged(this.task.context, token);
            if (Logger.isLoggable(LogLevel.DEBUG)) {
                LogLevel debugLevel = LogLevel.DEBUG;
                Object[] objArr4 = new Object[1];
                decodeString("", false, 21 + View.combineMeasuredStates(0, 0), 108 - TextUtils.indexOf("", "", 0),
                        2 - (android.os.Process.myTid() >> 22), objArr4);
                String tag = ((String) objArr4[0]).intern();
                StringBuilder builder = new StringBuilder();
                Object[] objArr5 = new Object[1];
                decodeString("", false, 23 + View.resolveSizeAndState(0, 0, 0),
                        101 + (ViewConfiguration.getKeyRepeatDelay() >> 16), 2 - (android.os.Process.myPid() >> 22),
                        objArr5);
                StringBuilder withToken = builder.append(((String) objArr5[0]).intern()).append(token);
                int suffixLength = 30 + (ViewConfiguration.getWindowTouchSlop() >> 8);
                long uptimeMillis = SystemClock.uptimeMillis();
                Object[] objArr7 = new Object[1];
                decodeString("", true, suffixLength, 109 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                        28 + ExpandableListView.getPackedPositionType(0L), objArr7);
                Logger.log(debugLevel, tag,
                        withToken.append(((String) objArr7[0]).intern()).append(tokenChanged).toString());
            }
            // An unchanged token ends here quietly: no server update, no main-thread notification,
            // and the listener is not called.
            if (!tokenChanged) {
                return;
            }
            // fetchToken still holds the PushRegistration class lock at this point;
            // finishRegistration is synchronized on the same class, and Java monitors are
            // reentrant, so the call does not block.
            PushRegistration.finishRegistration(this.task.context, token, this.task.listener);
            // Posted only after finishRegistration returns, so listeners on the main thread are
            // notified after TokenState has been updated.
            new Handler(Looper.getMainLooper()).post(new CallbackRunnable(this, token));
        } catch (Exception e2) {
            failure = e2;
            if (Logger.isLoggable(LogLevel.ERROR)) {
                LogLevel errorLevel = LogLevel.ERROR;
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int tagLength = 22 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                int tagOffset = 108 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] objArr = new Object[1];
                decodeString("", false, tagLength, tagOffset,
                        2 + (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                        objArr);
                String tag = ((String) objArr[0]).intern();
                int messageLength = 22 + View.combineMeasuredStates(0, 0);
                long uptimeMillis = SystemClock.uptimeMillis();
                Object[] objArr2 = new Object[1];
                decodeString("", false, messageLength, 112 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                        1 - (ViewConfiguration.getJumpTapTimeout() >> 16), objArr2);
                Logger.logError(errorLevel, tag, ((String) objArr2[0]).intern(), failure);
            }
            if (this.task.listener != null) {
                RegistrationListener listener = this.task.listener;
                new ICException(ICErrorCode.PushRegistrationFailed, failure);
                listener.onRegistrationFinished();
            }
            return;
        }
        int i5 = counterA + 107;
        counterB = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 4 * 4;
        } else {
            int i6 = 2 % 2;
        }
    }

    // Shifts, masks, rotates and optionally reverses the characters; writes the result to objArr[0].
    private static void decodeString(String str, boolean z, int i, int i2, int i3, Object[] objArr) {
        Object source = str;
        int i4 = 2 % 2;
        int i5 = scratchIndexB + 113;
        scratchIndexA = i5 % 128;
        int i13 = i5 % 2;
        if (source != null) {
            int i14 = scratchIndexB + 119;
            scratchIndexA = i14 % 128;
            int i15 = i14 % 2;
            source = ((String) source).toCharArray();
            int i16 = 2 % 2;
        }
        char[] cArr = (char[]) source;
        ShiftState state = new ShiftState();
        int i9 = i;
        char[] cArr3 = new char[i9];
        state.index = 0;
        // Each character is offset by i2 and then masked with xorKey, so every output character
        // depends on both.
        while (state.index < i9) {
            state.current = cArr[state.index];
            cArr3[state.index] = (char) (i2 + state.current);
            int i10 = state.index;
            cArr3[i10] = CharMasks.mask(cArr3[i10], xorKey);
            ShiftCounters.increment(state, state);
        }
        // Rotates left by i3, which must not exceed i9. For example, i9 = 5 and i3 = 2 turn
        // "abcde" into "cdeab".
        if (i3 > 0) {
            int i11 = scratchIndexA + 97;
            scratchIndexB = i11 % 128;
            int i17 = i11 % 2;
            state.rotation = i3;
            char[] cArr4 = new char[i9];
            System.arraycopy(cArr3, 0, cArr4, 0, i9);
            System.arraycopy(cArr4, 0, cArr3, i9 - state.rotation, state.rotation);
            System.arraycopy(cArr4, state.rotation, cArr3, 0, i9 - state.rotation);
        }
        // When z is true, the rotated characters are written in reverse order into a new array.
        if (z) {
            char[] cArr5 = new char[i9];
            state.index = 0;
            int i18 = 2 % 2;
            while (state.index < i9) {
                cArr5[state.index] = cArr3[(i9 - state.index) - 1];
                ShiftCounters.increment(state, state);
            }
            cArr3 = cArr5;
            int i12 = 2 % 2;
        }
        objArr[0] = new String(cArr3);
    }
}
