/*
 * Shows a reply screen for an incoming intent and hands the reply to ReplyHelper.sendReply,
 * finishing the activity once a reply has been attempted. onCreate reads a header from the intent
 * and quits early when it is empty. If a decoded extra matches a decoded constant, the reply is
 * sent straight from another extra without any UI; otherwise the layout is shown and onClick sends
 * the typed text. Every extra key and log text comes from move, which rebuilds characters from the
 * static key table that initTables fills when the class loads, so all calls share the seeds and
 * table.
 */
package com.galbevel.connect.core.internal.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.decoder.cipher.CipherKey;
import com.galbevel.connect.core.R;
import com.galbevel.connect.core.internal.cipher.bytes.ByteDecoder;
import com.galbevel.connect.core.internal.cipher.chars.CharDecoder;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.h.HelperKey;
import com.galbevel.connect.core.internal.util.IndexMixer;
import com.galbevel.connect.core.internal.util.ReplyHelper;
import com.galbevel.connect.core.internal.util.TextChecks;

public class ReplyActivity extends Activity implements View.OnClickListener {

    private ImageView replyButton;
    private EditText replyText;
    /**
     * Set in onCreate before any reply can be sent; handleReply passes it to sendReply and its log
     * message appends it, so onCreate must run first.
     */
    private String header;

    /**
     * Seeds used by move: seedA offsets the table index, seedB mixes the length and seedC feeds
     * the first character; all are fixed by initTables.
     */
    private static int seedA;
    private static int seedB;
    private static int seedC;
    private static byte[] keyBytes;
    private static short[] keyShorts;

    static {
        // Runs once when the class loads, so keyBytes and the seeds are set before onCreate or any
        // other caller reaches move.
        initTables();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        header = ReplyHelper.getHeader(intent);
        // With no header there is nothing to reply to, so the activity logs (only when logging is
        // enabled for HelperKey.instance) and finishes without showing a layout.
        if (!TextChecks.hasText(header)) {
            if (Logger.isEnabled(HelperKey.instance)) {
                float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                long cpuTime = android.os.Process.getElapsedCpuTime();
                // The log tag and the message prefix are both rebuilt by move; each argument is a
                // fixed number plus terms from platform calls, and intern() returns one shared
                // copy of the result.
                Logger.log(HelperKey.instance, move((short) (ViewConfiguration.getJumpTapTimeout() >> 16), (-1373044885) + View.MeasureSpec.getSize(0), (-90) - (ViewConfiguration.getJumpTapTimeout() >> 16), (byte) (91 + (ViewConfiguration.getDoubleTapTimeout() >> 16)), (-2128841751) + (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), new StringBuilder().append(move((short) TextUtils.getCapsMode("", 0, 0), (-1373044882) + (ViewConfiguration.getKeyRepeatDelay() >> 16), (-90) - ExpandableListView.getPackedPositionGroup(0L), (byte) (77 + (fraction > 0.0f ? 1 : (fraction == 0.0f ? 0 : -1))), (-2128841737) - (cpuTime < 0L ? -1 : (cpuTime == 0L ? 0 : 1))).intern()).append(header).toString());
            }
            finish();
            // The return keeps setContentView from running on an activity that is already
            // finishing.
            return;
        }
        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The extra's key is itself produced by move; a missing extra yields null and falls
        // through to the interactive layout.
        String string = intent.getStringExtra(move((short) View.MeasureSpec.makeMeasureSpec(0, 0), (-1373044863) - (childPosition < 0L ? -1 : (childPosition == 0L ? 0 : 1)), (-90) - (ViewConfiguration.getFadingEdgeLength() >> 16), (byte) (68 + (zoomTimeout < 0L ? -1 : (zoomTimeout == 0L ? 0 : 1))), (-2128841707) + View.resolveSizeAndState(0, 0, 0)).intern());
        if (string != null) {
            // The match ignores case; on a match the reply is sent at once from a second extra,
            // and the return skips inflating the layout because handleReply already finishes the
            // activity.
            if (string.equalsIgnoreCase(move((short) (ViewConfiguration.getScrollBarFadeDuration() >> 16), (-1373044850) + TextUtils.lastIndexOf("", '0', 0, 0), (-90) + TextUtils.getOffsetAfter("", 0), (byte) ((-55) + View.resolveSizeAndState(0, 0, 0)), (-2128841696) + (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
                float minVolume = AudioTrack.getMinVolume();
                long childPosition1 = ExpandableListView.getPackedPositionForChild(0, 0);
                handleReply(intent.getStringExtra(move((short) KeyEvent.normalizeMetaState(0), (-1373044849) - TextUtils.getCapsMode("", 0, 0), (-90) - (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)), (byte) (38 + (childPosition1 < 0L ? -1 : (childPosition1 == 0L ? 0 : 1))), (-2128841692) - (ViewConfiguration.getLongPressTimeout() >> 16)).intern()));
                return;
            }
        }
        // Only reached when no direct reply was sent; the listener is attached after replyText is
        // bound because onClick reads it.
        setContentView(R.layout.reply_activity);
        replyButton = findViewById(R.id.action_reply);
        replyText = findViewById(R.id.editText_reply);
        replyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String replyMessage = replyText.getText().toString();
        // Text that passes TextChecks.hasText goes to handleReply, which finishes the activity;
        // otherwise the screen stays open and only a log line is written, so the user can try
        // again.
        if (TextChecks.hasText(replyMessage)) {
            handleReply(replyMessage);
            return;
        }
        if (Logger.isEnabled(HelperKey.instance)) {
            float pointLength = PointF.length(0.0f, 0.0f);
            long cpuTime = android.os.Process.getElapsedCpuTime();
            Logger.log(HelperKey.instance, move((short) (pointLength > 0.0f ? 1 : (pointLength == 0.0f ? 0 : -1)), (-1373044885) - (ViewConfiguration.getWindowTouchSlop() >> 8), (-91) + (cpuTime < 0L ? -1 : (cpuTime == 0L ? 0 : 1)), (byte) (91 - (ViewConfiguration.getTapTimeout() >> 16)), (-2128841751) + Color.green(0)).intern(), move((short) (16777216 + Color.rgb(0, 0, 0)), (-1373044886) - TextUtils.lastIndexOf("", '0', 0), (-90) + Color.green(0), (byte) ((-59) + (android.os.Process.myTid() >> 22)), (-2128841688) - MotionEvent.axisFromString("")).intern());
        }
    }

    /**
     * Sends the given string with the stored header through ReplyHelper.sendReply; a false result
     * is only logged.
     */
    private void handleReply(String messageId) {
        if (!ReplyHelper.sendReply(this, header, messageId)) {
            if (Logger.isEnabled(HelperKey.instance)) {
                float maxVolume = AudioTrack.getMaxVolume();
                long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                Logger.log(HelperKey.instance, move((short) (ViewConfiguration.getTapTimeout() >> 16), (-1373044885) - TextUtils.getOffsetAfter("", 0), (-90) - Color.green(0), (byte) (91 + View.MeasureSpec.getMode(0)), (-2128841752) + (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1))).intern(), new StringBuilder().append(move((short) (1 + (childPosition < 0L ? -1 : (childPosition == 0L ? 0 : 1))), (-1389822098) - Color.rgb(0, 0, 0), (-90) + (ViewConfiguration.getFadingEdgeLength() >> 16), (byte) (108 - ExpandableListView.getPackedPositionType(0L)), (-2128841664) - (groupPosition < 0L ? -1 : (groupPosition == 0L ? 0 : 1))).intern()).append(header).toString());
            }
        }
        // finish runs on both outcomes, so a failed send does not leave the reply screen open.
        finish();
    }

    /**
     * Fills the shared key table and seeds; move reads keyBytes by index, so any change to its
     * length or order changes every string it produces.
     */
    static void initTables() {
        seedA = -1455023089;
        keyBytes = new byte[]{-84, 70, 72, -80, 78, -74, 82, 97, -117, 78, -65, 72, 80, -34, -77, 79, -23, 86, -87, -90, 95, -95, 1, -95, -26, 88, -87, 94, -90, 7, -23, -93, 92, -89, 6, -28, -82, 1, -18, -84, 95, 84, -90, 76, -86, 80, -95, 86, 78, -66, -90, -94, 105, -109, 87, -77, 33, -46, 47, -76, -51, 52, 54, -42, -90, 104, -40, -39, -34, -43, -104, 112, -41, -108, 102, 35, -37, 51, -35, -45, 37, -112, 122, -48, 33, -42, -50, -46, -110, 110, -58, -117, -120, 93, -110, 119, -120, -121, 126, -128, 32, -128, -57, 121, -120, 127, -121, 38, -56, -126, 125, -122, 39, -59, -113, 32, -49, -115, 126, 117, -121, 109};
        seedB = -677015487;
        seedC = -2039312129;
    }

    // Decodes an obfuscated string constant from the key table.
    private static String move(short addend, int initial, int lengthSeed, byte mask, int start) {
        // Rebuilds a string from keyBytes: lengthSeed mixed with seedB gives the character count,
        // start selects where reading begins, initial and seedC produce the first character, and
        // addend with mask turn each later table byte into a step from the previous character.
        CipherKey cipherKey = new CipherKey();
        StringBuilder sb = new StringBuilder();
        int count = IndexMixer.mix(lengthSeed, seedB);
        // A mixed count of -1 means the length is stored in the table itself, read at index
        // IndexMixer.mix(start, seedA) and offset by seedB; fromTable also shifts the starting
        // index up by one.
        boolean fromTable = count == -1;
        if (fromTable) {
            byte[] decodedTable = keyBytes;
            if (decodedTable != null) {
                int length = decodedTable.length;
                byte[] decoded = new byte[length];
                for (int i = 0; i < length; i++) {
                    decoded[i] = ByteDecoder.decode(decodedTable[i]);
                }
                decodedTable = decoded;
            }
            if (decodedTable != null) {
                count = (byte) ((byte) (int) (keyBytes[IndexMixer.mix(start, seedA)] ^ 0x4725f261d7a59018L) + (int) (seedB ^ 0x4725f261d7a59018L));
            } else {
                count = (short) ((short) (int) (keyShorts[start + (int) (seedA ^ 0x4725f261d7a59018L)] ^ 0x4725f261d7a59018L) + (int) (seedB ^ 0x4725f261d7a59018L));
            }
        }
        // A count of zero or less skips decoding, so move then returns an empty string.
        if (count > 0) {
            // Reading starts count - 2 places past start, plus the seedA offset and the fromTable
            // shift, and moves downward, so later characters come from earlier table entries.
            cipherKey.index = start + count - 2 + (int) (seedA ^ 0x4725f261d7a59018L) + (fromTable ? 1 : 0);
            ((StringBuilder) CharDecoder.decodeFirst(cipherKey, initial, seedC, sb)).append(cipherKey.current);
            cipherKey.previous = cipherKey.current;
            byte[] table = keyBytes;
            if (table != null) {
                int length = table.length;
                byte[] unmasked = new byte[length];
                for (int i = 0; i < length; i++) {
                    unmasked[i] = (byte) (int) (table[i] ^ 0x4725f261d7a59018L);
                }
                table = unmasked;
            }
            boolean useBytes = table != null;
            // position counts characters already produced; the first came from
            // CharDecoder.decodeFirst, so the loop adds count - 1 more.
            cipherKey.position = 1;
            while (cipherKey.position < count) {
                if (useBytes) {
                    byte value = (byte) (int) (keyBytes[cipherKey.index--] ^ 0x4725f261d7a59018L);
                    // Each character is the previous one plus ((byte)(value + addend) ^ mask); for
                    // example, with previous 'a' (97) and a step of 2 the next character is 'c'
                    // (99), and a negative step moves backward.
                    cipherKey.current = (char) (cipherKey.previous + ((byte) (value + addend) ^ mask));
                } else {
                    short value = (short) (int) (keyShorts[cipherKey.index--] ^ 0x4725f261d7a59018L);
                    cipherKey.current = (char) (cipherKey.previous + ((short) (value + addend) ^ mask));
                }
                sb.append(cipherKey.current);
                // previous must be updated after each append because the next step is measured
                // from it.
                cipherKey.previous = cipherKey.current;
                cipherKey.position++;
            }
        }
        return sb.toString();
    }
}
