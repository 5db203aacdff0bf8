/*
 * An activity with no interface that handles its launch intent inside onCreate and then finishes.
 * handleIntent first asks ServiceHelper to restart a service when the core module is enabled and a
 * restart is needed. Then, only if the intent's action equals a string built by decode, it sends a
 * package-scoped broadcast carrying the intent's extras and passes an action name read from an
 * extra to ActionMapper. Every action and extra name used here is produced at run time by decode
 * from its numeric arguments and an encoded string.
 */
package com.galbevel.connect.core.internal.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;

import com.lorrivel.engine.state.CipherCounter;
import com.codec.state.ShiftState;
import com.galbevel.connect.core.internal.ModuleRegistry;
import com.galbevel.connect.core.internal.ModuleStatus;
import com.galbevel.connect.core.internal.actions.ActionMapper;
import com.galbevel.connect.core.internal.util.ExtraParser;
import com.galbevel.connect.core.internal.util.ServiceHelper;

import org.eclipse.paho.client.mqttv3.ICConfig;

// Handles notification actions: forwards them as a broadcast and maps them to the proper actions
public class NotificationActionProxyActivity extends Activity {
    /**
     * Fed to ICConfig.k for every character decode produces; set once in the static initializer.
     */
    private static int xorKey;
    private static int branchCounter;
    private static int branchState;
    private static int decodeCounter = 0;
    private static int decodeState = 1;

    static {
        branchCounter = 0;
        branchState = 1;
        xorKey = -1910055821;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        int next = branchCounter + 85;
        branchState = next % 128;
        super.onCreate(bundle);
        // The work finishes before finish() is called, and finish() follows whether or not the
        // intent's action matched, so the activity is not kept open.
        handleIntent(this, getIntent());
        finish();
        next = branchCounter + 121;
        branchState = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * The service restart check runs before the null check on the intent, so it happens even when
     * the activity is started with no intent.
     */
    private static void handleIntent(Context context, Intent intent) {
        if (ModuleRegistry.getStatus(ModuleRegistry.CORE) == ModuleStatus.ENABLED) {
            int next = branchState + 45;
            branchCounter = next % 128;
            if (ServiceHelper.needsRestart(context)) {
                next = branchCounter + 5;
                branchState = next % 128;
                ServiceHelper.restart(context);
            }
        }
        if (intent != null) {
            String action = intent.getAction();
            Object[] out = new Object[1];
            // Arguments are, in order, output length, reverse flag, base added to each character,
            // and rotation; the result comes back in out[0].
            decode(46 + TextUtils.lastIndexOf("", '0', 0, 0), false,
                    216 + (ViewConfiguration.getScrollDefaultDelay() >> 16), 15 + Color.red(0),
                    "",
                    out);
            // Intents whose action does not match the decoded name are ignored, with no broadcast
            // and no mapping.
            if (((String) out[0]).intern().equals(action)) {
                int next = branchCounter + 43;
                branchState = next % 128;
                // The broadcast goes out before mapAction calls setPackage on the same intent, so
                // the copy reflects the intent as received.
                forwardBroadcast(context, intent);
                mapAction(context, intent);
                if (next % 2 == 0) {
                    int crash = 35 / 0;
                }
            }
        }
    }

    private static void mapAction(Context context, Intent intent) {
        int next = branchCounter + 119;
        branchState = next % 128;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] out = new Object[1];
        decode(6 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), true,
                224 + TextUtils.indexOf("", '0', 0, 0), 3 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                "", out);
        // The extra's key comes from decode, and ExtraParser.parse turns its raw string value into
        // the action name handed to ActionMapper.
        String action = ExtraParser.parse(intent.getStringExtra(((String) out[0]).intern()));
        // Restricts the incoming intent to this app's package before ActionMapper gets it.
        intent.setPackage(context.getPackageName());
        ActionMapper.mapAction(context, action, intent);
        next = branchState + 15;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    private static void forwardBroadcast(Context context, Intent intent) {
        // A fresh intent, so only the decoded action, this package and the extras are carried
        // over; the original intent's data and flags are not.
        Intent broadcast = new Intent();
        Object[] out = new Object[1];
        decode(45 - Color.alpha(0), false, 216 + View.MeasureSpec.makeMeasureSpec(0, 0),
                16 + ImageFormat.getBitsPerPixel(0),
                "",
                out);
        broadcast.setAction(((String) out[0]).intern());
        // Limits delivery to receivers inside this app.
        broadcast.setPackage(context.getPackageName());
        // getExtras returns null when the intent has no extras, in which case the broadcast is
        // sent with none.
        if (intent.getExtras() != null) {
            int next = branchState + 121;
            branchCounter = next % 128;
            broadcast.putExtras(intent.getExtras());
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }
        context.sendBroadcast(broadcast);
        int next = branchState + 31;
        branchCounter = next % 128;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decode(int length, boolean reverse, int base, int rotation, String data, Object[] out) {
        int next = decodeState + 109;
        decodeCounter = next % 128;
        if (next % 2 != 0) {
            int crash = ((Object[]) null).length;
        }
        char[] dataChars = null;
        if (data != null) {
            dataChars = data.toCharArray();
            next = decodeCounter + 47;
            decodeState = next % 128;
        }
        // Each of the first length input characters is shifted up by base and then passed through
        // ICConfig.k with xorKey.
        ShiftState state = new ShiftState();
        char[] result = new char[length];
        state.index = 0;
        while (state.index < length) {
            next = decodeCounter + 53;
            decodeState = next % 128;
            state.current = dataChars[state.index];
            result[state.index] = (char) (base + state.current);
            int position = state.index;
            result[position] = ICConfig.k(result[position], xorKey);
            // The loop ends only because this call moves state.index forward.
            CipherCounter.advance(state, state);
        }
        // Rotates the result left by rotation places; for length 5 and rotation 2, "abcde" becomes
        // "cdeab", because copy[0..1] goes to the tail and copy[2..4] to the head.
        if (rotation > 0) {
            state.shift = rotation;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - state.shift, state.shift);
            System.arraycopy(copy, state.shift, result, 0, length - state.shift);
        }
        // Reversal runs after rotation, so the "cdeab" example above ends as "baedc".
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = result[length - state.index - 1];
                CipherCounter.advance(state, state);
            }
            result = reversed;
        }
        out[0] = new String(result);
    }
}
