/*
 * A reply screen for a single message, identified by an id that MessageSender.readExtra takes from
 * the launching intent. Without an id the activity logs and closes. If an extra under a decoded
 * key matches a decoded value, it sends the reply text found in another extra straight away and
 * never shows its layout. Otherwise it inflates reply_activity, and onClick sends whatever is
 * typed, or logs and stays open when the box is empty. sendReply calls MessageSender.send with the
 * stored id and finishes the activity after every attempt. Strings here are decoded by
 * decodeString with cipherKey, which the static initialiser sets through initKey.
 */
package com.galbevel.connect.core.internal.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorrivel.ops.StateStep;
import com.codec.state.DecodeState;
import com.galbevel.connect.core.R;
import com.galbevel.connect.core.internal.g.LogSettings.LogLevel;
import com.galbevel.connect.core.internal.logging.LogGate;
import com.galbevel.connect.core.internal.support.MessageSender;
import com.galbevel.connect.core.internal.util.TextChecks;
import com.galbevel.connect.core.internal.crypto.text.CharMixer;

public class ReplyActivity extends Activity implements View.OnClickListener {
    /**
     * The send control; it gets its click listener only on the interactive path of onCreate.
     */
    private ImageView replyButton;
    /**
     * The text box whose contents onClick sends as the reply.
     */
    private EditText replyInput;
    /**
     * Id of the message being replied to, read in onCreate and passed to MessageSender.send. The
     * layout is shown only after this has text, so onClick always has an id to use.
     */
    private String messageId;
    /**
     * Key given to CharMixer.mix for every decoded character. initKey sets it during class
     * initialisation, before any decodeString call can run.
     */
    private static int cipherKey;
    // Counters driving the opaque branches of the string protection.
    private static int stateB;
    private static int stateA;
    private static int tickA = 0;
    /**
     * This pair of counters is read and written only inside decodeString.
     */
    private static int tickB = 1;

    static {
        stateB = 0;
        stateA = 1;
        initKey();
        ViewConfiguration.getMaximumDrawingCacheSize();
        android.os.Process.getThreadPriority(0);
        KeyEvent.normalizeMetaState(0);
        int step = stateB + 43;
        stateA = step % 128;
        if (step % 2 == 0) {}
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The method ends in one of three ways: it finishes early without an id, it sends a reply
        // at once from the intent's extras, or it shows the typing layout.
        int unused = 2 % 2;
        super.onCreate(bundle);
        Intent intent = this.getIntent();
        messageId = MessageSender.readExtra(intent);
        // With no message id there is nothing to reply to, so the activity logs when standard
        // logging is on and then finishes without showing any layout.
        if (!TextChecks.hasText(messageId)) {
            if (LogGate.isEnabled(LogLevel.standard)) {
                LogLevel level = LogLevel.standard;
                int tagLength = 13 - (ViewConfiguration.getTouchSlop() >> 8);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Object[] decodedTag;
                // The chained comparison subtracts the clock's sign from 242, which gives 241 for
                // any positive elapsed time and 242 at zero.
                decodeString("", true, tagLength,
                        242 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), 13 - Color.blue(0),
                        decodedTag = new Object[1]);
                String tag = ((String) decodedTag[0]).intern();
                StringBuilder builder = new StringBuilder();
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] decodedMessage;
                decodeString("",
                        true,
                        31 + (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                        223 - android.os.Process.getGidForName(""), 17 - (android.os.Process.myTid() >> 22),
                        decodedMessage = new Object[1]);
                // The logged text is a decoded prefix followed by the raw messageId.
                LogGate.log(level, tag,
                        builder.append(((String) decodedMessage[0]).intern()).append(messageId).toString());
                int step = stateB + 115;
                stateA = step % 128;
                if (step % 2 == 0) {}
                int unusedRemainder = 2 % 2;
            }
            this.finish();
            return;
        }
        Object[] decodedKey;
        decodeString("", true,
                11 + TextUtils.getOffsetBefore("", 0), 240 + (ViewConfiguration.getEdgeSlop() >> 16),
                -TextUtils.lastIndexOf("", '0'), decodedKey = new Object[1]);
        String stringExtra;
        // The extra is looked up under a decoded key; if it is missing, the code goes straight to
        // the interactive layout.
        switch ((stringExtra = intent.getStringExtra(((String) decodedKey[0]).intern())) != null ? 1 : 0) {
            case 1: {
                int valueLength = 4 - Color.alpha(0);
                float length = PointF.length(0.0F, 0.0F);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Object[] decodedValue;
                decodeString("", true, valueLength,
                        248 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                        2 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                        decodedValue = new Object[1]);
                // A case-insensitive match means the reply text is already in another extra, so it
                // is sent at once and the layout is never inflated. sendReply then finishes the
                // activity.
                switch (stringExtra.equalsIgnoreCase(((String) decodedValue[0]).intern()) ? 1 : 0) {
                    case 0:
                        break;
                    default: {
                        Object[] decodedReplyKey;
                        decodeString("", false, 5 - (KeyEvent.getMaxKeyCode() >> 16),
                                243 - ImageFormat.getBitsPerPixel(0),
                                5 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), decodedReplyKey = new Object[1]);
                        this.sendReply(intent.getStringExtra(((String) decodedReplyKey[0]).intern()));
                        int step = stateB + 43;
                        stateA = step % 128;
                        if (step % 2 == 0) {}
                        return;
                    }
                }
                break;
            }
            default:
                break;
        }
        // This interactive path is reached when the extra is missing or does not match.
        this.setContentView(R.layout.reply_activity);
        this.replyButton = (ImageView) this.findViewById(R.id.action_reply);
        this.replyInput = (EditText) this.findViewById(R.id.editText_reply);
        this.replyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The reply text comes from the input box at the moment of the tap.
        int unused = 2 % 2;
        String text;
        // TextChecks.hasText gives 42 for a send and 54 for a log. The empty path returns without
        // calling finish, so the user can type and tap again.
        switch (TextChecks.hasText(text = this.replyInput.getText().toString()) ? 42 : 54) {
            case 54: {
                switch (LogGate.isEnabled(LogLevel.standard) ? 25 : 4) {
                    case 25: {
                        int step = stateA + 53;
                        stateB = step % 128;
                        if (step % 2 != 0) {}
                        LogLevel level = LogLevel.standard;
                        Object[] decodedTag;
                        decodeString("",
                                true, 13 + Color.red(0), 240 - TextUtils.lastIndexOf("", '0'),
                                13 - TextUtils.getOffsetAfter("", 0), decodedTag = new Object[1]);
                        String tag = ((String) decodedTag[0]).intern();
                        int messageLength = 23 - Color.red(0);
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Object[] decodedMessage;
                        decodeString("",
                                false, messageLength,
                                231 + (convertQuartSecToDecDegrees > 0.0 ? 1
                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1), 19 - Color.blue(0),
                                decodedMessage = new Object[1]);
                        LogGate.log(level, tag, ((String) decodedMessage[0]).intern());
                        break;
                    }
                    default:
                        break;
                }
                int step = stateA + 43;
                stateB = step % 128;
                if (step % 2 != 0) {}
                return;
            }
            default: {
                int step = stateA + 7;
                stateB = step % 128;
                if (step % 2 != 0) {}
                this.sendReply(text);
                return;
            }
        }
    }

    private void sendReply(String reply) {
        // When MessageSender.send returns false, the failure is logged with the message id if
        // standard logging is on. finish() runs after both outcomes, so the activity never stays
        // open after an attempt.
        int unused = 2 % 2;
        switch (!MessageSender.send(this, this.messageId, reply) ? 1 : 0) {
            case 1: {
                int step = stateA + 87;
                stateB = step % 128;
                if (step % 2 != 0) {}
                if (LogGate.isEnabled(LogLevel.standard)) {
                    LogLevel level = LogLevel.standard;
                    int tagLength = 13 - KeyEvent.getDeadChar(0, 0);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Object[] decodedTag;
                    decodeString("", true, tagLength,
                            240 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                            13 + (ViewConfiguration.getDoubleTapTimeout() >> 16), decodedTag = new Object[1]);
                    String tag = ((String) decodedTag[0]).intern();
                    StringBuilder builder = new StringBuilder();
                    Object[] decodedMessage;
                    decodeString("",
                            false, 34 - (byte) KeyEvent.getModifierMetaStateMask(),
                            225 - View.MeasureSpec.getSize(0), 1 - MotionEvent.axisFromString(""),
                            decodedMessage = new Object[1]);
                    LogGate.log(level, tag,
                            builder.append(((String) decodedMessage[0]).intern()).append(this.messageId).toString());
                    int nextStep = stateB + 33;
                    stateA = nextStep % 128;
                    switch (nextStep % 2 == 0 ? 0 : 1) {
                        case 0: {
                            int unusedSum = 3 + 2;
                            break;
                        }
                        default: {
                            int unusedRemainder = 2 % 2;
                            break;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        this.finish();
    }

    static void initKey() {
        // This must run before decodeString, because every decoded character depends on cipherKey.
        cipherKey = -482849449;
    }

    // Decodes a protected string: shifts and ciphers each char, rotates, then optionally reverses into out[0].
    private static void decodeString(String encoded, boolean reverse, int length, int shift, int rotation, Object[] out) {
        int unused = 2 % 2;
        // length bounds the loop instead of the source's own length, so source must hold at least
        // length characters; a null encoded string leaves source null.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        DecodeState state = new DecodeState();
        char[] chars = new char[length];
        state.index = 0;
        while (state.index < length) {
            int step = tickA + 55;
            tickB = step % 128;
            if (step % 2 == 0) {}
            state.current = source[state.index];
            // Each character is shifted by adding shift and then mixed with cipherKey; the char
            // cast wraps the sum to 16 bits.
            chars[state.index] = (char) (shift + state.current);
            int position = state.index;
            chars[position] = CharMixer.mix(chars[position], cipherKey);
            StateStep.advance(state, state);
            int nextStep = tickB + 23;
            tickA = nextStep % 128;
            if (nextStep % 2 != 0) {}
            int unusedRemainder = 2 % 2;
        }
        // Only a positive rotation reorders the characters; zero or a negative value leaves them
        // as they are.
        switch (rotation > 0 ? 0 : 1) {
            case 0: {
                state.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                // This is a left rotation: for length 5 and rotation 2, "abcde" becomes "cdeab".
                // The rotation must not exceed length, and a rotation equal to length leaves the
                // order unchanged.
                System.arraycopy(copy, 0, chars, length - state.rotation, state.rotation);
                System.arraycopy(copy, state.rotation, chars, 0, length - state.rotation);
                int unusedRemainder = 2 % 2;
                break;
            }
            default:
                break;
        }
        // Reversal runs after rotation: each filled position i takes chars[length - i - 1].
        if (reverse) {
            int step = tickB + 37;
            tickA = step % 128;
            char[] reversed;
            switch (step % 2 != 0 ? 0 : 1) {
                case 0:
                    reversed = new char[length];
                    state.index = 1;
                    break;
                default:
                    reversed = new char[length];
                    state.index = 0;
                    break;
            }
            while (state.index < length) {
                reversed[state.index] = chars[length - state.index - 1];
                StateStep.advance(state, state);
                int unusedLoop = 2 % 2;
            }
            chars = reversed;
            int unusedEnd = 2 % 2;
        }
        // The method is void, so the result goes into out[0]; callers read it from a fresh
        // one-element array.
        out[0] = new String(chars);
    }
}
